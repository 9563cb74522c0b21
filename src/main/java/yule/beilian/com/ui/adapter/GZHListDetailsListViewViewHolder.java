/*
 * Holds the title and image views of one follow-up article row. A tap anywhere on the row is
 * forwarded to the adapter's click listener with the row's position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

/**
 * 公众号一次推送里头条之后的文章: 标题和图片
 */
class GZHListDetailsListViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView title;
    public ImageView img;

    private GZHListDetailsListViewAdapter.GZHListDetailsClickListener mListener;

    public GZHListDetailsListViewViewHolder(View itemView, GZHListDetailsListViewAdapter.GZHListDetailsClickListener listener) {
        super(itemView);
        this.mListener = listener;
        title = (TextView) itemView.findViewById(R.id.activity_gzh_list_details_content_title);
        img = (ImageView) itemView.findViewById(R.id.activity_gzh_list_details_content_img);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, rows ignore taps.
        if (mListener != null) {
            // Passes the whole row view, not the title or image, along with its position.
            mListener.onItemClick(v, getPosition());
        }
    }
}
