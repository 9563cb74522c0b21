/*
 * Holds one lay1 row's views for HomeCountryTwoAdapter and handles clicks itself. The constructor
 * looks up the row's views and registers the holder on the row. onClick forwards the clicked view
 * and the holder's position to the listener received at creation, and does nothing if that
 * listener was null.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class HomeCountryTwoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView mFragmentHomeRankImg;
    public TextView mFragmentHomeRankTitle;
    public TextView mFragmentHomeRankUser;
    public TextView mFragmentHomeRankPraise;
    public TextView mFragmentHomeRankGift;
    public ImageView mFragmentHomeOne;
    private HomeCountryTwoAdapter.HomeCountryTwoAdapterItemClickListener mListener;

    public HomeCountryTwoViewHolder(View itemView, HomeCountryTwoAdapter.HomeCountryTwoAdapterItemClickListener mListener) {
        super(itemView);
        this.mListener = mListener;
        mFragmentHomeRankImg = (ImageView) itemView.findViewById(R.id.fragment_home_rank_one_img);
        mFragmentHomeRankTitle = (TextView) itemView.findViewById(R.id.fragment_home_rank_one_title);
        mFragmentHomeRankUser = (TextView) itemView.findViewById(R.id.fragment_home_rank_one_user);
        mFragmentHomeRankPraise = (TextView) itemView.findViewById(R.id.fragment_home_rank_one_praise_num);
        mFragmentHomeRankGift = (TextView) itemView.findViewById(R.id.fragment_home_rank_one_gift_num);
        mFragmentHomeOne = (ImageView) itemView.findViewById(R.id.fragment_home_item_one_img);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The position is read when the click happens, so it matches the row's current place
            // in the list.
            mListener.onItemClick(view, getPosition());
        }
    }
}
