package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import yule.beilian.com.R;

/**
 * 订单页横向日期条：每格一个有空闲时段的日期
 */
public class TimeShareRoomAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mDays;

    public TimeShareRoomAdapter(Context context, List<String> days) {
        mContext = context;
        mDays = days;
    }

    @Override
    public int getCount() {
        return mDays.size();
    }

    @Override
    public Object getItem(int position) {
        return mDays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_room_time_day_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.share_room_time_day)).setText(mDays.get(position));
        return convertView;
    }
}
