/*
 * Shows comments on shared items in a RecyclerView, with one adapter serving several item kinds
 * whose comment beans use different field names. A ShareCommentType fixed at construction picks
 * the branch in onBindViewHolder. That branch casts the raw list element, loads the avatar with
 * Glide, and sets the name and the URL-decoded comment text. Each holder is built with the
 * listener current at its creation and reports row clicks with its position.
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
import yule.beilian.com.bean.ShareArtistItemDetailsCommentBean;
import yule.beilian.com.bean.ShareClothesItemContentBean;
import yule.beilian.com.bean.ShareRoomItemDetailsBean;
import yule.beilian.com.bean.ShareStudentItemCommentBean;

public class ShareRoomItemDetailsCommentAdapter extends RecyclerView.Adapter<ShareRoomItemDetailsCommentViewHolder> {

    /**
     * Raw list. All its elements must be the bean class for currentType, or binding a row throws
     * ClassCastException.
     */
    private List classroomCommentBeanList = new ArrayList();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ShareCommentType currentType;
    private ShareRoomItemClickListener mListener;

    public ShareRoomItemDetailsCommentAdapter(Context mContext,List classroomCommentBeanList,ShareCommentType shareRoomItemDetailsCommentAdapterType) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        // Takes a snapshot of the caller's references; nothing in this class changes the rows
        // afterwards.
        this.classroomCommentBeanList.addAll(classroomCommentBeanList);
        currentType = shareRoomItemDetailsCommentAdapterType;
    }

    /**
     * Call this before the RecyclerView creates holders. Holders that already exist keep the
     * listener they were built with.
     */
    public void setOnItemClickListener(ShareRoomItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ShareRoomItemDetailsCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_share_room_item_details_comment_item, parent, false);
        ShareRoomItemDetailsCommentViewHolder shareRoomItemDetailsCommentViewholder = new ShareRoomItemDetailsCommentViewHolder(view,mListener);
        // Recycling stays on, so a reused holder shows only what the current bind sets on it.
        shareRoomItemDetailsCommentViewholder.setIsRecyclable(true);
        return shareRoomItemDetailsCommentViewholder;
    }

    @Override
    public void onBindViewHolder(ShareRoomItemDetailsCommentViewHolder holder, int position) {

        switch (currentType){
            case Student:
                ShareStudentItemCommentBean.MessageBean shareStudentItemCommentBean = (ShareStudentItemCommentBean.MessageBean)classroomCommentBeanList.get(position);
                // Student comments use nickName and comment, as artist comments do. Room and
                // clothes comments use userName and content.
                Glide.with(mContext).load(shareStudentItemCommentBean.getAvatar()).into(holder.mCircleImageView);

                holder.mName.setText(shareStudentItemCommentBean.getNickName());

                try {
                    // Comment text arrives URL-encoded. URLDecoder turns %XX escapes into UTF-8
                    // characters and '+' into a space, so "great%21+thanks" shows as "great!
                    // thanks".
                    String content = URLDecoder.decode(shareStudentItemCommentBean.getComment(), "UTF-8");
                    holder.mContent.setText(content);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                holder.mStarBarView.getStarRating();
                break;
            case Room:
                // Room comments are beans nested inside the room details bean.
                ShareRoomItemDetailsBean.MessageBean.NewCommentsBean classroomCommentBean = (ShareRoomItemDetailsBean.MessageBean.NewCommentsBean)classroomCommentBeanList.get(position);
                Glide.with(mContext).load(classroomCommentBean.getAvatar()).into(holder.mCircleImageView);

                holder.mName.setText(classroomCommentBean.getUserName());

                try {
                    String content = URLDecoder.decode(classroomCommentBean.getContent(), "UTF-8");
                    holder.mContent.setText(content);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                holder.mStarBarView.getStarRating();
                break;
            // Teacher and studio comments have the artist comments' shape (their beans extend it).
            case Teacher:
            case Studio:
            case Artist:
                ShareArtistItemDetailsCommentBean.MessageBean shareArtistItemDetailsCommentBean = (ShareArtistItemDetailsCommentBean.MessageBean)classroomCommentBeanList.get(position);
                Glide.with(mContext).load(shareArtistItemDetailsCommentBean.getAvatar()).into(holder.mCircleImageView);
                holder.mName.setText(shareArtistItemDetailsCommentBean.getNickName());
                try {
                    String content = URLDecoder.decode(shareArtistItemDetailsCommentBean.getComment(), "UTF-8");
                    holder.mContent.setText(content);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                holder.mStarBarView.getStarRating();
                break;
            case Clothes:
                // Clothes comments are entries of the comment list nested in the clothes content
                // bean.
                ShareClothesItemContentBean.MessageBean.CommentListBean shareClothesItemContentBean = (ShareClothesItemContentBean.MessageBean.CommentListBean)classroomCommentBeanList.get(position);
                Glide.with(mContext).load(shareClothesItemContentBean.getAvatar()).into(holder.mCircleImageView);
                holder.mName.setText(shareClothesItemContentBean.getUserName());
                try {
                    String content = URLDecoder.decode(shareClothesItemContentBean.getContent(), "UTF-8");
                    holder.mContent.setText(content);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                holder.mStarBarView.getStarRating();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return classroomCommentBeanList.size();
    }


    /**
     * Receives the clicked row view and its position.
     */
    public interface ShareRoomItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Teacher, Studio and Artist share one bind branch; each of the other three reads its own
     * bean.
     */
    public static enum ShareCommentType{
        Student,Room,Teacher,Artist,Studio,Clothes;
    }
}
