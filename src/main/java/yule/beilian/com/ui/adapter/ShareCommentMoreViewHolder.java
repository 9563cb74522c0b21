/*
 * Holds the title, picture and count views of one share card for ShareCommentMoreAdapter. Clicks
 * it receives are forwarded to the adapter's item listener along with the holder's position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class ShareCommentMoreViewHolder extends  RecyclerView.ViewHolder  implements View.OnClickListener{

    private ShareCommentMoreAdapter.ShareCommentMoreAdapterItemClickListener mListener;

    public TextView mName;
    public ImageView mImg;
    public TextView mNum;

    public ShareCommentMoreViewHolder(View itemView,ShareCommentMoreAdapter.ShareCommentMoreAdapterItemClickListener mListener) {
        super(itemView);
        this.mListener = mListener;

        mName = (TextView) itemView.findViewById(R.id.common_share_country_item_title);
        mImg = (ImageView) itemView.findViewById(R.id.common_share_country_item_img);
        mNum = (TextView) itemView.findViewById(R.id.common_share_country_item_num);
    }

    @Override
    public void onClick(View v) {
        // The listener is null if none was set before this holder was created, and the click is
        // then ignored.
        if (mListener != null){
            mListener.onItemClick(v,getPosition());
        }
    }
}
