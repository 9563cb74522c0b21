/*
 * Binds saved items into a RecyclerView in one of two modes fixed at construction: video shows or
 * courses. The mode picks the row layout in onCreateViewHolder, and the view holder uses the same
 * mode to find its widgets. The mode also picks the bean class that onBindViewHolder casts each
 * element to, so every element must match it or the cast throws ClassCastException. Clicks reach
 * whichever listener was set when each holder was created.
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
import yule.beilian.com.bean.VShowContentBean;

public class PersonalCollectItemAdapter extends RecyclerView.Adapter<PersonalCollectItemViewHolder> {
    /**
     * Raw list filled by copying the constructor's argument, so later edits to the caller's list
     * are not seen; a null argument makes addAll throw.
     */
    private List mDataLists = new ArrayList();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private PersonalCollectItemClickListener mListener;
    private PersonalType currentType;

    public PersonalCollectItemAdapter(Context context, List dataLists, PersonalType personalType) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDataLists.addAll(dataLists);
        currentType = personalType;
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    public void setOnItemClickListener(PersonalCollectItemClickListener listener) {
        mListener = listener;
    }

    View view;

    @Override
    public PersonalCollectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows currentType, not viewType, so every row in one adapter shares the
        // same layout.
        switch (currentType) {
            case VShow:
                view = mLayoutInflater.inflate(R.layout.activity_vshow_adapter_item, parent, false);
                break;
            case Course:
                view = mLayoutInflater.inflate(R.layout.personal_collect_adapter_item, parent, false);
                break;
        }
        // The holder keeps the listener it is given now, so setOnItemClickListener must be called
        // before rows are created for their clicks to be delivered.
        PersonalCollectItemViewHolder personalCollectItemViewHolder = new PersonalCollectItemViewHolder(view, mListener, currentType);
        personalCollectItemViewHolder.setIsRecyclable(true);
        return personalCollectItemViewHolder;
    }

    @Override
    public void onBindViewHolder(PersonalCollectItemViewHolder holder, int position) {
        switch (currentType) {
            case VShow:
                // In video mode the holder's fields carry other meanings: the type image shows the
                // uploader avatar, the money text shows the uploader name, and the teacher text
                // shows the view count, turned into a string by concatenation (42 becomes "42").
                VShowContentBean.MessageBean vShowContentBean = (VShowContentBean.MessageBean) mDataLists.get(position);
                if (vShowContentBean != null) {
                    Glide.with(mContext).load(vShowContentBean.getPicUrl()).into(holder.personalCollectItemVideoPic);
                    Glide.with(mContext).load(vShowContentBean.getUserAvatar()).into(holder.personalCollectItemType);
                    holder.personalCollectItemMoney.setText(vShowContentBean.getUserName());
                    holder.personalCollectItemTitle.setText(vShowContentBean.getTitle());
                    holder.personalCollectItemTeacher.setText(vShowContentBean.getViewCount() + "");
                }
                break;
            case Course:
                // Course rows set only the picture, name and teacher; the type icon, money and
                // introduction views keep whatever the layout defines.
                CourseContentBean.MessageBean courseContentBean = (CourseContentBean.MessageBean) mDataLists.get(position);
                if (courseContentBean != null) {
                    Glide.with(mContext).load(courseContentBean.getCoursePic()).into(holder.personalCollectItemVideoPic);
                    holder.personalCollectItemTitle.setText(courseContentBean.getCourseName());
                    holder.personalCollectItemTeacher.setText(courseContentBean.getTeacherName());
                }
                break;
        }
    }

    public interface PersonalCollectItemClickListener {
        void onItemClick(View view, int position);
    }

    public enum PersonalType {
        Course,
        VShow
    }

}
