/*
 * Looks up the views of one entry row once, when the holder is created, and sends taps on the row
 * to the adapter's click listener with the row's position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class BaiKeListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private BaiKeListAdapter.BaiKeListAdapterItemClickListener mListener;

    ImageView fragMainBaiKeImg;
    TextView fragMainBaiKeName;
    TextView fragMainBaiKeIntroduce;
    TextView fragMainBaikeFlowers;
    /**
     * This field and fragmentShare are looked up here but not set by BaiKeListAdapter's binding,
     * so these icons show what the layout defines.
     */
    ImageView fragmentBaikeUpflowers;
    ImageView fragmentShare;

    public BaiKeListViewHolder(View itemView, BaiKeListAdapter.BaiKeListAdapterItemClickListener mListener) {
        super(itemView);

        this.mListener = mListener;
        fragMainBaiKeImg = (ImageView) itemView.findViewById(R.id.frag_main_baiKe_img);
        fragMainBaiKeName = (TextView) itemView.findViewById(R.id.frag_main_baiKe_name);
        fragMainBaiKeIntroduce = (TextView) itemView.findViewById(R.id.frag_main_baiKe_introduce);
        fragMainBaikeFlowers = (TextView) itemView.findViewById(R.id.frag_main_baiKe_flower_num);
        fragmentBaikeUpflowers = (ImageView) itemView.findViewById(R.id.frag_main_baiKe_flower);
        fragmentShare = (ImageView) itemView.findViewById(R.id.frag_main_baiKe_flower_share_img);
        // The whole row is clickable, and the holder itself is the handler.
        itemView.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The position is read at tap time, so it matches the entry currently bound after the
            // row has been recycled.
            mListener.onItemClick(view, getPosition());
        }
    }
}
