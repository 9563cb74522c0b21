/*
 * Looks up the views of one comment-notification row so the adapter can fill them. The commenter's
 * avatar, name, comment text and time sit on one side of the row, and the commented article's
 * image, name and text sit on the other.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import yule.beilian.com.R;
import yule.beilian.com.ui.view.shapeimageview.CustomShapeImageView;

class MessageCommentItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private MessageCommentAdapter.MessageCommentItemClickListener mListener;

    /**
     * Commenter avatar, drawn with the project's shaped image view.
     */
    public CustomShapeImageView mMessageCommentImg;

    /**
     * Image of the commented article's author.
     */
    public ImageView mMessageArticleImg;

    public TextView mMessageCommentName;

    public TextView mMessageArticleName;

    /**
     * An EmojiconTextView, so emoji in the decoded comment text render as emoji icons.
     */
    public EmojiconTextView mMessageCommentContent;

    public TextView mMessageArticleContent;

    public TextView mMessageContentTime;


    /**
     * Binds each public field once by id, so the adapter can set content on every bind without
     * searching the view tree again.
     */
    public MessageCommentItemViewHolder(View itemView, MessageCommentAdapter.MessageCommentItemClickListener pListener) {
        super(itemView);

        // Kept for row click handling; null is allowed.
        mListener = pListener;

        mMessageCommentImg = (CustomShapeImageView) itemView.findViewById(R.id.message_comment_head_img);

        mMessageArticleImg = (ImageView) itemView.findViewById(R.id.message_find_people_img);

        mMessageCommentName = (TextView) itemView.findViewById(R.id.message_comment_name);

        mMessageArticleName = (TextView) itemView.findViewById(R.id.message_find_people_name);

        mMessageCommentContent = (EmojiconTextView) itemView.findViewById(R.id.message_comment_content);

        mMessageArticleContent = (TextView) itemView.findViewById(R.id.message_find_people_content);

        mMessageContentTime = (TextView) itemView.findViewById(R.id.message_comment_time);

    }

    @Override
    public void onClick(View view) {

    }
}
