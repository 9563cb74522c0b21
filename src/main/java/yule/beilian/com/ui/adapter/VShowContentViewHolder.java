/*
 * Holds the views of one video row for VShowContentAdapter, and turns a tap on the whole row into
 * a call to the adapter's item click listener with the row's position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class VShowContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView BoboleItemVideoPic, BoboleItemUploadUserImg;
    public TextView BoboleItemTitle, BoboleItemUploadUser, BoboleItemPlayCount;
    private VShowContentAdapter.VShowContentAdapterItemClickListener mListener;

    public VShowContentViewHolder(View mView, VShowContentAdapter.VShowContentAdapterItemClickListener listener) {
        super(mView);
        this.mListener = listener;
        BoboleItemVideoPic = (ImageView) mView.findViewById(R.id.bobole_item_videoPic);
        BoboleItemTitle = (TextView) mView.findViewById(R.id.bobole_item_title);
        BoboleItemUploadUserImg = (ImageView) mView.findViewById(R.id.bobole_item_uploadUserImg);
        BoboleItemUploadUser = (TextView) mView.findViewById(R.id.bobole_item_uploadUser);
        BoboleItemPlayCount = (TextView) mView.findViewById(R.id.bobole_item_playCount);
        // The holder itself is the click listener for the row's root view, so each row forwards
        // taps through onClick.
        mView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener given at creation, taps are ignored.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }
}
