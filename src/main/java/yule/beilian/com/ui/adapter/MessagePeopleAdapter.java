/*
 * Adapter for a contacts list that shows a letter header only above the first person of each
 * letter group. updateListView swaps in a filtered list and redraws. getPositionForSection finds
 * the first row for a letter, and getView reuses it to decide whether a row shows its header.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.PersonalAttentionBean;

/**
 * 联系人列表: 按拼音首字母分组, 每组第一行显示字母头
 */
public class MessagePeopleAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutRes;
    private List<PersonalAttentionBean.MessageBean> mList;

    public MessagePeopleAdapter(Context context, int layoutRes, List<PersonalAttentionBean.MessageBean> list) {
        mContext = context;
        mLayoutRes = layoutRes;
        mList = list;
    }

    /** 换成过滤后的列表 */
    public void updateListView(List<PersonalAttentionBean.MessageBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /** 首字母为 section 的第一行的位置, 没有则 -1 */
    public int getPositionForSection(int section) {
        // Linear scan that returns the first match, so groups appear as intended only when rows
        // are sorted by header; the header's first character is upper-cased before it is compared
        // with the section code.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getHeader().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PersonalAttentionBean.MessageBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so every field, including header visibility, is set again on each
            // call.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        }
        PersonalAttentionBean.MessageBean user = mList.get(position);
        TextView header = (TextView) convertView.findViewById(R.id.people_item_header);
        header.setText(user.getHeader());
        // Example: headers A, A, B show the header on rows 0 and 2 only; each call rescans the
        // list, so the cost grows with its length.
        header.setVisibility(position == getPositionForSection(user.getHeader().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.people_item_name)).setText(user.getNickname());
        Glide.with(mContext).load(user.getAvatar()).into((ImageView) convertView.findViewById(R.id.people_item_avatar));
        return convertView;
    }
}
