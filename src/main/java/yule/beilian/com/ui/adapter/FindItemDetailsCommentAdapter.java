/*
 * Shows a list of comments in a RecyclerView. Each row gets an avatar loaded through Glide, a
 * name, a grade image, a creation time, URL-decoded content, address and source text, and a like
 * count. Rows are bound by position from the adapter's own copy of the constructor's list.
 * FindItemDetailsCommentViewHolder holds the row's views.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.FindItemDetailsCommentBean;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.TimeUtils;

public class FindItemDetailsCommentAdapter extends RecyclerView.Adapter<FindItemDetailsCommentViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This private copy is filled once in the constructor, and nothing here changes it afterwards,
     * so getItemCount and onBindViewHolder always agree on its size.
     */
    private List<FindItemDetailsCommentBean.MessageBean> mFindItemDetailsCommentBeanList = new ArrayList<>();

    private FindItemDetailsCommentAdapterItemClickListener mListener;

    public FindItemDetailsCommentAdapter(Context context, List<FindItemDetailsCommentBean.MessageBean> FindItemDetailsCommentBeanList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // Copies the elements, so later changes to the caller's list are not seen; a null list
        // makes addAll throw NullPointerException.
        this.mFindItemDetailsCommentBeanList.addAll(FindItemDetailsCommentBeanList);
    }

    public interface FindItemDetailsCommentAdapterItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(FindItemDetailsCommentAdapterItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public FindItemDetailsCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.fragment_find_item_details_comment_item, parent, false);
        // The listener is read now, at creation time, so a listener set later never reaches
        // holders that already exist.
        FindItemDetailsCommentViewHolder findItemDetailsCommentViewHolder = new FindItemDetailsCommentViewHolder(view, mListener);
        findItemDetailsCommentViewHolder.setIsRecyclable(true);
        return findItemDetailsCommentViewHolder;
    }

    @Override
    public void onBindViewHolder(FindItemDetailsCommentViewHolder holder, int position) {
        FindItemDetailsCommentBean.MessageBean findItemDetailsCommentBean = mFindItemDetailsCommentBeanList.get(position);
        // A null entry binds nothing, so a recycled holder keeps whatever its previous row showed.
        if (findItemDetailsCommentBean != null) {

            Glide.with(mContext)
                    .load(findItemDetailsCommentBean.getCommentAvatar())
                    .into(holder.mFindCommentItemHead);
            holder.mFindCommentItemName.setText(findItemDetailsCommentBean.getCommentName());
            BaseTextUtils.initGrade(holder.mFindCommentGrade, findItemDetailsCommentBean.getCommentGrade());
            long time = findItemDetailsCommentBean.getCreateDate();
            holder.mFindCommentItemTime.setText(TimeUtils.GetTime(time));

            try {
                // Each text is URL-decoded as UTF-8, so '%20' and '+' both become a space:
                // 'a%20b+c' shows as 'a b c'. The three decodes share one try, so once the catch
                // is taken the remaining setText calls are skipped.
                String content = URLDecoder.decode(findItemDetailsCommentBean.getContent(), "UTF-8");
                holder.mFindCommentItemContent.setText(content);
                String addr = URLDecoder.decode(findItemDetailsCommentBean.getAddr(), "UTF-8");
                holder.mFindCommentItemAddress.setText(addr);
                String cf = URLDecoder.decode(findItemDetailsCommentBean.getComeFrom(), "UTF-8");
                holder.mFindCommentItemDevice.setText(cf);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The count shows only when positive: 5 shows '5', while 0 hides it. The explicit GONE
            // branch matters because a recycled row may still be VISIBLE from an earlier comment.
            if (findItemDetailsCommentBean.getCommentLike() > 0) {
                holder.mFindCommentItemPraiseNum.setVisibility(View.VISIBLE);
                holder.mFindCommentItemPraiseNum.setText("" + findItemDetailsCommentBean.getCommentLike());
            } else {
                holder.mFindCommentItemPraiseNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFindItemDetailsCommentBeanList.size();
    }

}
