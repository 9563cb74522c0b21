/*
 * Caches a search row's image, title, content and time views for GZHSearchAdapter and forwards a
 * tap on the row to the adapter's listener, with the holder's position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class GZHSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView mImg;
    public TextView mTitle;
    public TextView mContent;
    public TextView mTime;

    private GZHSearchAdapter.GZHSearchItemClickListener mListener;

    public GZHSearchViewHolder(View itemView, GZHSearchAdapter.GZHSearchItemClickListener listener) {
        super(itemView);
        this.mListener = listener;

        mImg = (ImageView) itemView.findViewById(R.id.activity_gong_zhong_hao_adapter_item_img);
        // The field names differ from the ids: mTitle takes the name id and mContent the title id,
        // which matches what the adapter writes into each.
        mTitle = (TextView) itemView.findViewById(R.id.activity_gong_zhong_hao_adapter_item_name);
        mContent = (TextView) itemView.findViewById(R.id.activity_gong_zhong_hao_adapter_item_title);
        mTime = (TextView) itemView.findViewById(R.id.activity_gong_zhong_hao_adapter_item_time);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // With a null listener, taps have no effect.
            mListener.onItemClick(v, getPosition());
        }
    }
}
