/*
 * Shows comment notifications in a RecyclerView. Each row pairs the commenter's avatar, name, time
 * and comment text with the author avatar, name and text of the article that was commented on.
 * Rows are bound straight from the list passed to the constructor. The item click listener is
 * handed to each holder when the holder is created.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.MessageCommentBean;
import yule.beilian.com.ui.utils.TimeUtils;

public class MessageCommentAdapter extends RecyclerView.Adapter<MessageCommentItemViewHolder> {

    private Context mContext;

    private MessageCommentItemClickListener mListener;

    private List<MessageCommentBean.MessageBean> messageBeanList = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    public MessageCommentAdapter(Context pContext, List<MessageCommentBean.MessageBean> pMessageBeanList) {
        mContext = pContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Keeps the caller's list itself rather than a copy, so changes the caller makes appear
        // after the adapter is notified.
        this.messageBeanList = pMessageBeanList;
    }

    public void setOnItemClickListener(MessageCommentItemClickListener pListener) {
        mListener = pListener;
    }

    @Override
    public MessageCommentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_message_comment_item_layout, parent, false);

        MessageCommentItemViewHolder messageCommentItemViewHolder = new MessageCommentItemViewHolder(view, mListener);
        messageCommentItemViewHolder.setIsRecyclable(true);
        return messageCommentItemViewHolder;

    }

    @Override
    public void onBindViewHolder(MessageCommentItemViewHolder holder, int position) {

        // A null entry skips binding, leaving the recycled row's old content visible.
        MessageCommentBean.MessageBean messageCommentBean = messageBeanList.get(position);

        if (messageCommentBean != null) {
            Glide.with(mContext).load(messageCommentBean.getCommentAvatar()).into(holder.mMessageCommentImg);
            holder.mMessageCommentName.setText(messageCommentBean.getCommentName());

            // The creation timestamp is read as a long and formatted by TimeUtils.GetTime.
            long time = messageCommentBean.getCreateDate();
            holder.mMessageContentTime.setText(TimeUtils.GetTime(time));

            try {
                // Comment text arrives URL-encoded and is decoded as UTF-8, so "%20" and "+" both
                // become spaces. If decoding throws, the content view keeps its previous text.
                String content = URLDecoder.decode(messageCommentBean.getContent(), "UTF-8");

                holder.mMessageCommentContent.setText(content);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // From here on the fields fill the article half of the row.
            Glide.with(mContext).load(messageCommentBean.getUserAvatar()).into(holder.mMessageArticleImg);
            holder.mMessageArticleName.setText(messageCommentBean.getUserName());
            holder.mMessageArticleContent.setText(messageCommentBean.getArticleContent());
        }
    }


    /**
     * Stored by the adapter and passed to each holder as it is created.
     */
    public interface MessageCommentItemClickListener {
        void onItemClick(View clickView, int position);
    }


    @Override
    public int getItemCount() {
        return messageBeanList.size();
    }
}
