/*
 * Binds comment messages to ListView rows that show the commenter's avatar, name, formatted time
 * and URL-decoded text in an emoji-capable text view. The list is held by reference, so the caller
 * owns it and must refresh the ListView after changing it. getView inflates a row only when no
 * view is offered for reuse, and caches the row's four views in a ViewHolder kept in the view's
 * tag.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.VShowItemCommentBean;
import yule.beilian.com.ui.utils.TimeUtils;
import yule.beilian.com.ui.view.shapeimageview.CustomShapeImageView;

/**
 * Description:评论界面ListView的Adapter
 */

public class CourseItemCommentAdapter extends BaseAdapter {

    private List<VShowItemCommentBean.MessageBean> boboleItemCommentBeanList;
    private Context mContext;


    public CourseItemCommentAdapter(List<VShowItemCommentBean.MessageBean> boboleItemCommentBeanList, Context context) {
        this.boboleItemCommentBeanList = boboleItemCommentBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return boboleItemCommentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return boboleItemCommentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the ListView's layout parameters are not used
            // when the layout's root attributes are read.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_v_show_item_comment_list, null);
            holder = new ViewHolder();
            holder.mBoboleItemCommentTopPic = (CustomShapeImageView) convertView.findViewById(R.id.bobole_item_comment_TopPic);
            holder.mBoboleItemCommentUserName = (TextView) convertView.findViewById(R.id.bobole_item_comment_userName);
            holder.mBoboleItemCommentTime = (TextView) convertView.findViewById(R.id.bobole_item_comment_time);
            holder.mBoboleItemCommentContent = (EmojiconTextView) convertView.findViewById(R.id.bobole_item_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VShowItemCommentBean.MessageBean boboleItemCommentBean = boboleItemCommentBeanList.get(position);
        // A null entry skips all binding, so a reused view keeps whatever it showed for its
        // previous position.
        if (boboleItemCommentBean != null){
            // This fixed query suffix is appended to the avatar URL, and the result is what Glide
            // loads into the shaped image view.
            String thumb = "?imageView2/2/w/400/h/300";
            Glide.with(mContext).load(boboleItemCommentBean.getAvatar()+thumb).into(holder.mBoboleItemCommentTopPic);
            // The comment's add time is turned into display text by TimeUtils.GetTime.
            holder.mBoboleItemCommentTime.setText(TimeUtils.GetTime(boboleItemCommentBean.getAddTime()));
            holder.mBoboleItemCommentUserName.setText(boboleItemCommentBean.getUserName());
            try {
                // Comment text arrives URL-encoded and is decoded before display. For example,
                // "hi%21+there" becomes "hi! there". If decoding throws the checked exception, the
                // content view is left as it was.
                String strUTF8 = URLDecoder.decode(boboleItemCommentBean.getContent(), "UTF-8");
                holder.mBoboleItemCommentContent.setText(strUTF8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return convertView;
    }

    class ViewHolder {
        CustomShapeImageView mBoboleItemCommentTopPic;
        TextView mBoboleItemCommentUserName;
        TextView mBoboleItemCommentTime;
        EmojiconTextView mBoboleItemCommentContent;

    }
}
