/*
 * Adapter for list-style widgets that shows each user's avatar and name from a list of
 * CourseLookUserBean.MessageBean. The caller's list is kept by reference, not copied, so edits to
 * it appear after the widget refreshes. getView reuses convertView and stores a ViewHolder in its
 * tag to skip repeated view lookups.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.CourseLookUserBean;
import yule.beilian.com.ui.view.shapeimageview.CustomShapeImageView;

public class RedNetUserAdapter extends BaseAdapter {
    private List<CourseLookUserBean.MessageBean> mRedNetUserBeanList;
    private Context mContext;

    /**
     * A null list makes getCount and getItem throw NullPointerException.
     */
    public RedNetUserAdapter(List<CourseLookUserBean.MessageBean> mRedNetUserBeanList, Context context) {
        this.mRedNetUserBeanList = mRedNetUserBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mRedNetUserBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRedNetUserBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.red_net_user_item_list, null);
            holder = new ViewHolder();
            holder.circleImageView = (CustomShapeImageView) convertView.findViewById(R.id.red_net_user_top_Img);
            holder.mName = (TextView) convertView.findViewById(R.id.red_net_user_top_name);
            // The tag carries the holder, so the else branch below can reuse the cached views of a
            // recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The thumbnail parameters are appended to each avatar URL as a query string. For example,
        // "a.jpg" becomes "a.jpg?imageView2/2/w/400/h/200"; a null avatar becomes the text "null"
        // followed by the suffix.
        String thumb = "?imageView2/2/w/400/h/200";
        CourseLookUserBean.MessageBean mUserInfoBean= mRedNetUserBeanList.get(position);
        Glide.with(mContext).load(mUserInfoBean.getUserAvatar()+thumb).into(holder.circleImageView);
        holder.mName.setText(mUserInfoBean.getUserName());
        return convertView;
    }

    /**
     * Per-row cache of the avatar and name views.
     */
    class ViewHolder{
        CustomShapeImageView circleImageView;
        TextView mName;
    }
}
