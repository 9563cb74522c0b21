/*
 * Binds a list widget's rows to class entries of type
 * ShareStudentItemBean.MessageBean.ClassObjectsVoListBean, showing each entry's course, class time
 * and content in three text views. Views are recycled through a ViewHolder stored as the row
 * view's tag. The list is the caller's own reference, read directly for the count and the items.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.ShareStudentItemBean;

public class ShareStudentItemAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Typed list, so getView reads items without a cast; the constructor replaces this default
     * with the caller's list.
     */
    private List<ShareStudentItemBean.MessageBean.ClassObjectsVoListBean> mDataLists = new ArrayList<>();

    public ShareStudentItemAdapter(List<ShareStudentItemBean.MessageBean.ClassObjectsVoListBean> mDataLists, Context mContext) {
        this.mDataLists = mDataLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataLists.get(position);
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
            // Inflated only when no view is offered for reuse; the three text views are then
            // looked up once and cached in the holder.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_share_student_contet_adapter_item, null);
            mViewHolder.mName = (TextView) convertView.findViewById(R.id.activity_share_student_content_item_name);
            mViewHolder.mTime = (TextView) convertView.findViewById(R.id.activity_share_student_content_item_time);
            mViewHolder.mInfo = (TextView) convertView.findViewById(R.id.activity_share_student_content_item_info);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        ShareStudentItemBean.MessageBean.ClassObjectsVoListBean mClassObjectsVoListBean = mDataLists.get(position);
        // A null entry binds nothing, leaving whatever text a recycled row last showed.
        if (mClassObjectsVoListBean != null) {
            mViewHolder.mName.setText(mClassObjectsVoListBean.getCourse());
            mViewHolder.mTime.setText(mClassObjectsVoListBean.getClassTime());
            mViewHolder.mInfo.setText(mClassObjectsVoListBean.getContent());
        }

        return convertView;
    }

    class ViewHolder {
        private TextView mName;
        private TextView mTime;
        private TextView mInfo;
    }
}
