/*
 * Feeds a ListView with the videos of a course, one row per video, showing a 1-based episode label
 * and the video's name. The adapter keeps the caller's list by reference rather than copying it,
 * so getCount, getItem and getView read whatever that list holds when the ListView asks. Rows are
 * reused through a ViewHolder stored in each row view's tag.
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
import yule.beilian.com.bean.CourseContentItemBean;

public class CourseDetailsListAdapter extends BaseAdapter {
    //  listView的适配器
    private List<CourseContentItemBean.MessageBean.VideosBean> mCourceDetailCourceList;
    private Context mContext;

    public CourseDetailsListAdapter(List<CourseContentItemBean.MessageBean.VideosBean> mCourceDetailCourceList, Context context) {
        this.mCourceDetailCourceList = mCourceDetailCourceList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mCourceDetailCourceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourceDetailCourceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A fresh row is inflated into the parent with attachToRoot false, because the ListView
        // adds the row itself. Its two text views are looked up once and cached in the tag, so
        // reused rows skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_details_list_item, parent, false);
            holder.mCourseDetailsListItemNum = (TextView) convertView.findViewById(R.id.course_details_list_item_num);
            holder.mCourseDetailsListItemName = (TextView) convertView.findViewById(R.id.course_details_list_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseContentItemBean.MessageBean.VideosBean courceDetailCource = mCourceDetailCourceList.get(position);
        // The label counts from 1 while positions count from 0: position 0 shows 第1集 and position
        // 4 shows 第5集.
        holder.mCourseDetailsListItemNum.setText("第" + (position + 1) + "集");
        holder.mCourseDetailsListItemName.setText(courceDetailCource.getName());
        // Writes each bound video name to standard output on every bind.
        System.out.println("================" + courceDetailCource.getName());
        return convertView;
    }


    class ViewHolder {
        TextView mCourseDetailsListItemNum;
        TextView mCourseDetailsListItemName;
    }

}
