/*
 * Holds one notice card's image, title, people-count and price views and reports whole-card clicks
 * to the adapter's listener.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class NoticeContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Null is allowed; clicks are then ignored.
     */
    private NoticeContentAdapter.NoticeContentItemClickListener mListener;

    public ImageView mNoticeImg;

    public TextView mNoticeTitle;

    public TextView mNoticePeopleNum;

    public TextView mNoticeMoneyNum;


    public NoticeContentViewHolder(View itemView, NoticeContentAdapter.NoticeContentItemClickListener pListener) {
        super(itemView);
        mListener = pListener;

        mNoticeImg = (ImageView) itemView.findViewById(R.id.fragment_notice_item_img);

        mNoticeTitle = (TextView) itemView.findViewById(R.id.fragment_notice_item_title);

        mNoticePeopleNum = (TextView) itemView.findViewById(R.id.fragment_notice_item_people_num);

        mNoticeMoneyNum = (TextView) itemView.findViewById(R.id.fragment_notice_item_people_money_num);

        // The holder itself handles clicks on the card's root view.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // Reports the holder's current position when the click happens.
            mListener.onItemClick(view, getPosition());
        }
    }
}
