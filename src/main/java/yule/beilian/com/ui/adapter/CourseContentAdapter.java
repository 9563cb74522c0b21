/*
 * Shows course cards in a RecyclerView: a background picture, the course title, the teacher's name
 * and avatar, and a learner count. The adapter copies the course beans at construction and binds
 * each one into a CourseContentViewHolder. The same fixed query suffix is appended to both picture
 * URLs before Glide loads them. Holders keep the listener set when they are created, so
 * setOnItemClickListener has to be called before rows appear.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.CourseContentBean;

public class CourseContentAdapter extends RecyclerView.Adapter<CourseContentViewHolder> {
    private List<CourseContentBean.MessageBean> mCourseContentBeanList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private CourseContentItemClickListener mListener;

    public CourseContentAdapter(final Context context, List<CourseContentBean.MessageBean> mDataLists) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Copies the beans; ArrayList.addAll throws NullPointerException when mDataLists is null.
        mCourseContentBeanList.addAll(mDataLists);
    }

    public void setOnItemClickListener(CourseContentItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public CourseContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_course_adapter_item, parent, false);
        CourseContentViewHolder courseContentViewHolder = new CourseContentViewHolder(view, mListener);
        // Holders marked not recyclable are not put back into the pool for reuse, so rows scrolled
        // back into view get fresh holders.
        courseContentViewHolder.setIsRecyclable(false);
        return courseContentViewHolder;
    }

    @Override
    public void onBindViewHolder(CourseContentViewHolder holder, int position) {
        CourseContentBean.MessageBean courseContentBean = mCourseContentBeanList.get(position);

        // A null bean skips binding, and because holders are not reused the row shows the layout
        // defaults.
        if (courseContentBean != null) {
            // A fixed query suffix appended to both the course picture URL and the teacher avatar
            // URL.
            String thumb = "?imageView2/2/w/400/h/300";
            Glide.with(mContext)
                    .load(courseContentBean.getCoursePic() + thumb)
                    .into(holder.mCourseItemBgImg);

            holder.mCourseItemTitle.setText(courseContentBean.getCourseName());
            holder.mCourseItemTeacherName.setText(courseContentBean.getTeacherName());
            // The count is shown as-is before the fixed suffix, so a value of 3 reads "3万人在学习"
            // with no scaling.
            holder.mCourseItemCount.setText(courseContentBean.getCourseViewCount() + "万人在学习");
            Glide.with(mContext)
                    .load(courseContentBean.getTeacherAvatar() + thumb)
                    .into(holder.mCourseItemHeadImg);
        }
    }


    @Override
    public int getItemCount() {
        return mCourseContentBeanList.size();
    }

    public interface CourseContentItemClickListener {
        void onItemClick(View view, int postion);
    }

}
