/*
 * Shows time slots as start and end text in a list or grid widget. The list is raw, and its
 * element type depends on the ShareClassType given at construction. Room expects
 * ShareRoomBuyTimeBean items and Teacher expects
 * ShareTeacherClassTimeBean.MessageBean.TeacherHourListBean items; getView casts accordingly
 * before copying the two time strings. Row views are reused through a ViewHolder kept in the
 * view's tag.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.ShareRoomBuyTimeBean;
import yule.beilian.com.bean.ShareTeacherClassTimeBean;

public class TimeShareRoomGridViewAdapter extends BaseAdapter {

    public enum ShareClassType {Room, Teacher}

    /**
     * The caller's list, stored by reference; getCount and getItem read it directly, so it must
     * not be null.
     */
    private List mShareRoomBuyTimeBeanList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ShareClassType currentType;

    public TimeShareRoomGridViewAdapter(Context context, List list, ShareClassType type) {
        mContext = context;
        mShareRoomBuyTimeBeanList = list;
        currentType = type;
    }

    @Override
    public int getCount() {
        return mShareRoomBuyTimeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShareRoomBuyTimeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflated with a null parent, so the item layout's root layout parameters are
            // dropped; the two time views are found once and cached.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_room_time_gridview_item, null);
            mViewHolder.mStartTime = (TextView) convertView.findViewById(R.id.start_time);
            mViewHolder.mEndTime = (TextView) convertView.findViewById(R.id.end_time);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // currentType must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (currentType) {
            case Room: {
                // Throws ClassCastException if the list was built with the other type's items; a
                // null item throws NullPointerException on the next line.
                ShareRoomBuyTimeBean time = (ShareRoomBuyTimeBean) mShareRoomBuyTimeBeanList.get(position);
                mViewHolder.mStartTime.setText(time.getStartTime());
                mViewHolder.mEndTime.setText(time.getEndTime());
            }
            break;
            case Teacher: {
                // Same binding as the Room case, but with the teacher hour bean type.
                ShareTeacherClassTimeBean.MessageBean.TeacherHourListBean time = (ShareTeacherClassTimeBean.MessageBean.TeacherHourListBean) mShareRoomBuyTimeBeanList.get(position);
                mViewHolder.mStartTime.setText(time.getStartTime());
                mViewHolder.mEndTime.setText(time.getEndTime());
            }
            break;
        }

        return convertView;
    }

    class ViewHolder {
        private TextView mStart, mEnd;
        private TextView mStartTime, mEndTime;
    }
}
