/*
 * Caches one row's image, name, title and time views for GZHListAdapter and reports a tap on the
 * row to the adapter's listener, with the row's position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class GZHListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView mGZHImg;
    public TextView mGZHName;
    public TextView mGZHTitle;
    public TextView mGZHTime;

    private GZHListAdapter.GZHListAdapterItemClickListener mListener;

    public GZHListViewHolder(View itemView, GZHListAdapter.GZHListAdapterItemClickListener listener) {
        super(itemView);
        this.mListener = listener;

        mGZHImg = (ImageView) itemView.findViewById(R.id.activity_gong_zhong_hao_adapter_item_img);
        mGZHName = (TextView) itemView.findViewById(R.id.activity_gong_zhong_hao_adapter_item_name);
        mGZHTitle = (TextView) itemView.findViewById(R.id.activity_gong_zhong_hao_adapter_item_title);
        mGZHTime = (TextView) itemView.findViewById(R.id.activity_gong_zhong_hao_adapter_item_time);
        // Registering on the item view means a tap anywhere in the row reaches onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getPosition reports where the holder is now, which can differ from the position it
            // was bound at after items move. With a null listener, taps do nothing.
            mListener.onItemClick(v, getPosition());
        }
    }
}
