/*
 * Holds the image and layout views of one picture row and passes taps on the whole row to the
 * adapter's listener, together with the row position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import yule.beilian.com.R;

class BaiKeDetailsPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private BaiKeDetailsPicAdapter.BaiKeDetailsPicItemClickListener mListener;

    public ImageView imageView;
    public LinearLayout mLinearLayout;

    public BaiKeDetailsPicViewHolder(View itemView, BaiKeDetailsPicAdapter.BaiKeDetailsPicItemClickListener mListener) {
        super(itemView);

        this.mListener = mListener;
        imageView = (ImageView) itemView.findViewById(R.id.main_ranking_item_img);
        mLinearLayout = (LinearLayout) itemView.findViewById(R.id.white_bg_linear);
        // The holder itself handles the click, so no extra listener object is made per row.
        itemView.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // The listener is null when setOnItemClickListener was not called before this holder was
        // created, and the tap is then ignored.
        if (mListener != null) {
            mListener.onItemClick(view, getPosition());
        }
    }
}
