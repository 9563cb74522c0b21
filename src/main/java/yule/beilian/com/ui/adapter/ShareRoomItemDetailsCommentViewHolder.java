/*
 * Caches the avatar, name, emoji-capable comment text and star bar views of one comment row, and
 * makes the whole row clickable. A tap on the row reaches the adapter's listener with this
 * holder's position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import yule.beilian.com.R;
import yule.beilian.com.ui.view.CircleImageView;
import yule.beilian.com.ui.view.StarBarView;

class ShareRoomItemDetailsCommentViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {

    private ShareRoomItemDetailsCommentAdapter.ShareRoomItemClickListener mListener;

    public CircleImageView mCircleImageView;
    public TextView mName;
    public EmojiconTextView mContent;
    public StarBarView mStarBarView;


    public ShareRoomItemDetailsCommentViewHolder(View itemView,ShareRoomItemDetailsCommentAdapter.ShareRoomItemClickListener mListener) {
        super(itemView);
        // This is the listener current when the adapter created the holder; a later
        // setOnItemClickListener call does not reach it.
        this.mListener = mListener;
        mCircleImageView = (CircleImageView) itemView.findViewById(R.id.activity_share_room_comment_item_img);
        mName = (TextView) itemView.findViewById(R.id.activity_share_room_comment_item_name);
        mContent = (EmojiconTextView) itemView.findViewById(R.id.activity_share_room_comment_item_content);
        mStarBarView = (StarBarView) itemView.findViewById(R.id.activity_share_room_comment_item_StarBarView);
        // The holder handles row clicks itself, so the listener passed at construction is the one
        // that fires.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is null if the adapter had none at creation time, and taps then do nothing.
        if (mListener != null){
            mListener.onItemClick(v,getPosition());
        }
    }
}
