/*
 * Holds one outer row of the article-group list: the headline title and image, plus a nested
 * RecyclerView for the other articles. The nested list gets its vertical LinearLayoutManager once
 * here, so GZHListDetailsAdapter only swaps the adapter on each bind.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class GZHListDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public RecyclerView mGZHListDetailsListView;
    public TextView mGZHListDetailsTitle;
    public ImageView mGZHListDetailsImg;

    private LinearLayoutManager mLayoutManager;
    /**
     * Captured at construction and may be null; onClick checks before calling it.
     */
    private GZHListDetailsAdapter.GZHListDetailsItemClickListener mListener;

    public GZHListDetailsViewHolder(View itemView, GZHListDetailsAdapter.GZHListDetailsItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
        mGZHListDetailsListView = (RecyclerView) itemView.findViewById(R.id.activity_gzh_list_adapter_item_listView);
        mGZHListDetailsTitle = (TextView) itemView.findViewById(R.id.activity_gzh_list_details_adapter_item_content_title);
        mGZHListDetailsImg = (ImageView) itemView.findViewById(R.id.activity_gzh_list_details_adapter_item_content_image);
        mLayoutManager = new LinearLayoutManager(itemView.getContext());
        mGZHListDetailsListView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that changes in adapter content do not change this view's own size,
        // so it can skip remeasuring itself on updates.
        mGZHListDetailsListView.setHasFixedSize(true);

    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }
}
