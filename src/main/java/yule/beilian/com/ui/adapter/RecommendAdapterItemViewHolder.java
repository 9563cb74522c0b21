/*
 * Holds one recommendation row's views (picture, organization, person, count, class, and a status
 * icon with text) and reports taps on the whole row through RemmcommendAdapter's listener. The
 * views are looked up once here, and RemmcommendAdapter fills them on each bind.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class RecommendAdapterItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView mRecommendImg;
    public TextView mRecommendOrganizationName;
    public TextView mRecommendPeopleName;
    public TextView mRecommendPeopleNum;
    public TextView mRecommendClassName;
    /**
     * The status icon and status text are set together from one status code by the adapter.
     */
    public ImageView mRecommendStateImg;
    public TextView mRecommendStataText;
    private RemmcommendAdapter.RecommendItemClickListener mListener;

    public RecommendAdapterItemViewHolder(View itemView, RemmcommendAdapter.RecommendItemClickListener mListener) {
        super(itemView);
        this.mListener = mListener;
        mRecommendImg = (ImageView) itemView.findViewById(R.id.recommend_organization_pic);
        mRecommendStateImg = (ImageView) itemView.findViewById(R.id.recommend_state_img);
        mRecommendStataText = (TextView) itemView.findViewById(R.id.recommend_state_text);

        mRecommendOrganizationName = (TextView) itemView.findViewById(R.id.recommend_organization_name);
        mRecommendPeopleName = (TextView) itemView.findViewById(R.id.recommend_people_name);
        mRecommendPeopleNum = (TextView) itemView.findViewById(R.id.recommend_people_num);
        mRecommendClassName = (TextView) itemView.findViewById(R.id.recommend_class_name);
        // Registers this holder as the row's click handler, so the onClick below fires for taps
        // anywhere on the row.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener means taps are ignored; otherwise the listener gets the tapped view and
        // the holder's current position.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }

}
