/*
 * Finds the five views of one course card when the holder is built and passes taps on the card to
 * the adapter's listener, together with the row position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;
import yule.beilian.com.ui.view.CircleImageView;

class CourseContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private CourseContentAdapter.CourseContentItemClickListener mListener;

    ImageView mCourseItemBgImg;
    TextView mCourseItemTitle;
    /**
     * A circular avatar view that the adapter fills with the teacher's picture.
     */
    CircleImageView mCourseItemHeadImg;
    TextView mCourseItemTeacherName;
    TextView mCourseItemCount;

    public CourseContentViewHolder(View itemView, CourseContentAdapter.CourseContentItemClickListener mListener) {
        super(itemView);

        this.mListener = mListener;
        mCourseItemBgImg = (ImageView) itemView.findViewById(R.id.course_item_bgImg);
        mCourseItemTitle = (TextView) itemView.findViewById(R.id.course_item_title);
        mCourseItemHeadImg = (CircleImageView) itemView.findViewById(R.id.course_item_headImg);
        mCourseItemTeacherName = (TextView) itemView.findViewById(R.id.course_item_name);
        mCourseItemCount = (TextView) itemView.findViewById(R.id.course_item_count);
        // The whole card is clickable, and the holder itself handles the click.
        itemView.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // With no listener at creation time taps do nothing, and setting one later does not reach
        // holders that already exist.
        if (mListener != null) {
            mListener.onItemClick(view, getPosition());
        }
    }
}
