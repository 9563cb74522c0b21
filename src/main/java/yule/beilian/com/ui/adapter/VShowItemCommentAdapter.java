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
 * V秀视频评论列表：头像、昵称、时间和（URL解码后的）评论内容。
 */
public class VShowItemCommentAdapter extends BaseAdapter {

    private List<VShowItemCommentBean.MessageBean> commentList;
    private Context mContext;

    public VShowItemCommentAdapter(List<VShowItemCommentBean.MessageBean> commentList, Context context) {
        this.commentList = commentList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_v_show_item_comment_list, parent, false);
        }
        VShowItemCommentBean.MessageBean comment = commentList.get(position);
        Glide.with(mContext).load(comment.getAvatar()).into((CustomShapeImageView) convertView.findViewById(R.id.bobole_item_comment_TopPic));
        ((TextView) convertView.findViewById(R.id.bobole_item_comment_userName)).setText(comment.getUserName());
        ((TextView) convertView.findViewById(R.id.bobole_item_comment_time)).setText(TimeUtils.GetTime(comment.getAddTime()));
        String content = comment.getContent();
        try {
            content = URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // 不是合法的URL编码时按原文显示
        }
        ((EmojiconTextView) convertView.findViewById(R.id.bobole_item_comment_content)).setText(content);
        return convertView;
    }
}
