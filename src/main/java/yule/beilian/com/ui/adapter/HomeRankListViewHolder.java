/*
 * Holds the avatar, rank, name and follow views of one rank row and forwards whole-row clicks to
 * the adapter's listener.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class HomeRankListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * May be null, in which case row clicks do nothing.
     */
    private HomeRankListAdapter.HomeRankListAdapterItemClickListener mListener;

    public ImageView mHeadImg;

    public TextView mNum;

    public TextView mName;

    public ImageView mFollow;


    public HomeRankListViewHolder(View itemView, HomeRankListAdapter.HomeRankListAdapterItemClickListener pListener) {
        super(itemView);
        mListener = pListener;

        mHeadImg = (ImageView) itemView.findViewById(R.id.activity_home_ranks_common_topImg);
        mNum = (TextView) itemView.findViewById(R.id.activity_home_ranks_common_count);
        mName = (TextView) itemView.findViewById(R.id.activity_home_ranks_common_name);
        mFollow = (ImageView) itemView.findViewById(R.id.activity_home_ranks_common_follow);
        // Only the whole row is wired here; the follow button gets its own handler in the
        // adapter's bind step.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // Passes the holder's current position at click time, not the position it was first
            // bound at.
            mListener.onItemClick(view, getPosition());
        }
    }
}
