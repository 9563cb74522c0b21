/*
 * Looks up the views of one comment row by id, once, when the holder is built, and exposes them as
 * public fields that FindItemDetailsCommentAdapter fills on each bind. The casts here must match
 * the view types in the row layout, or the constructor throws ClassCastException.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import yule.beilian.com.R;
import yule.beilian.com.ui.view.CircleImageView;

class FindItemDetailsCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CircleImageView mFindCommentItemHead;
    public TextView mFindCommentItemName;
    public ImageView mFindCommentItemPraise;
    /**
     * Shown only when the comment's like count is above zero; the adapter sets its visibility on
     * every bind.
     */
    public TextView mFindCommentItemPraiseNum;
    public ImageView mFindCommentItemComment;
    public TextView mFindCommentItemTime;
    /**
     * Emoji-capable text view that receives the URL-decoded comment body.
     */
    public EmojiconTextView mFindCommentItemContent;
    public TextView mFindCommentItemDevice;
    public TextView mFindCommentItemAddress;
    /**
     * Grade image, handed to BaseTextUtils.initGrade together with the comment's grade.
     */
    public ImageView mFindCommentGrade;

    /**
     * Adapter's listener as it was when this holder was created; it is null if none had been set
     * by then.
     */
    private FindItemDetailsCommentAdapter.FindItemDetailsCommentAdapterItemClickListener mListener;

    public FindItemDetailsCommentViewHolder(View itemView, FindItemDetailsCommentAdapter.FindItemDetailsCommentAdapterItemClickListener listener) {
        super(itemView);
        this.mListener = listener;

        mFindCommentItemHead = (CircleImageView) itemView.findViewById(R.id.fragment_find_comment_item_head);
        mFindCommentItemName = (TextView) itemView.findViewById(R.id.fragment_find_comment_item_name);
        mFindCommentItemPraise = (ImageView) itemView.findViewById(R.id.fragment_find_comment_item_praise);
        mFindCommentItemPraiseNum = (TextView) itemView.findViewById(R.id.fragment_find_comment_item_praise_num);
        mFindCommentItemComment = (ImageView) itemView.findViewById(R.id.fragment_find_comment_item_comment);
        mFindCommentItemTime = (TextView) itemView.findViewById(R.id.fragment_find_comment_item_time);
        mFindCommentItemContent = (EmojiconTextView) itemView.findViewById(R.id.fragment_find_comment_item_content);
        mFindCommentItemDevice = (TextView) itemView.findViewById(R.id.fragment_find_comment_item_device);
        mFindCommentItemAddress = (TextView) itemView.findViewById(R.id.fragment_find_comment_item_address);
        mFindCommentGrade = (ImageView) itemView.findViewById(R.id.fragment_find_comment_item_head_grade);

    }

    @Override
    public void onClick(View v) {

    }
}
