/*
 * RecyclerView adapter for a list of teacher entries followed by one footer row that shows
 * load-more status. getItemCount is the data size plus one, getItemViewType marks the last
 * position as the footer, and creation and binding branch on that type. Callers add data with
 * addItem, which puts it in front, or addMoreItem, which appends it, and switch the footer text
 * with changeMoreStatus. Each of these rebinds every row through notifyDataSetChanged.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.ShareTeacherContentBean;

public class RefreshFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Status values for changeMoreStatus. Any other value leaves the footer text as it was, since
     * the switch in onBindViewHolder has no default.
     */
    public final static int PULLUP_LOAD_MORE = 0;
    public final static int LOADING_MORE = 1;
    private int load_more_status = PULLUP_LOAD_MORE;

    /**
     * View types returned by getItemViewType; only these two are produced, so the null holder
     * branch in onCreateViewHolder is not reached.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;

    private List<ShareTeacherContentBean.MessageBean> mTeacherBeanList = null;
    private LayoutInflater mInflater;
    private Context context;
    private RefreshFootAdapterItemClickListener mListener;

    public RefreshFootAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mTeacherBeanList = new ArrayList<ShareTeacherContentBean.MessageBean>();
    }

    public void setOnItemClickListener(RefreshFootAdapterItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.common_share_country_item, parent, false);
            holder = new ItemViewHolder(view, mListener);
        } else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            holder = new FootViewHolder(foot_view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item positions index straight into the list because the footer is always last. With 3
        // items, positions 0 to 2 are items and position 3 is the footer.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).mName.setText(mTeacherBeanList.get(position).getName());

            Glide.with(context).load(mTeacherBeanList.get(position).getPic()).into(((ItemViewHolder) holder).mImg);

            ((ItemViewHolder) holder).mNum.setText(mTeacherBeanList.get(position).getNumber()+"");

            //将position保存在itemView的Tag中
            holder.itemView.setTag(position);

        } else if (holder instanceof FootViewHolder) {
            // The footer text follows load_more_status, which changeMoreStatus sets.
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
            }
        }

    }

    /**
     * Overrides the RecyclerView method even without the annotation. With an empty list, the count
     * is 1, so position 0 is the footer.
     */
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mTeacherBeanList.size() + 1;
    }

    /**
     * Prepends newDatas: the current items are appended to newDatas, the adapter list is emptied,
     * and then everything is copied back. Existing [A,B] plus new [C] gives [C,A,B]. The caller's
     * list is changed to the same contents, and duplicates are kept.
     */
    public void addItem(List<ShareTeacherContentBean.MessageBean> newDatas) {
        newDatas.addAll(mTeacherBeanList);
        mTeacherBeanList.removeAll(mTeacherBeanList);
        mTeacherBeanList.addAll(newDatas);
        //刷新整个列表
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the current items; the caller's list is left unchanged.
     */
    public void addMoreItem(List<ShareTeacherContentBean.MessageBean> newDatas) {
        mTeacherBeanList.addAll(newDatas);
        //刷新整个列表
        this.notifyDataSetChanged();
    }

    /**
     * Rebinding every row is what refreshes the footer text.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Each holder keeps the listener it was created with, so setOnItemClickListener must be called
     * before rows are created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mName;
        public ImageView mImg;
        public TextView mNum;
        private RefreshFootAdapterItemClickListener mListener;

        public ItemViewHolder(View view, RefreshFootAdapterItemClickListener mListener) {
            super(view);
            this.mListener = mListener;
            mName = (TextView) view.findViewById(R.id.common_share_country_item_title);
            mImg = (ImageView) view.findViewById(R.id.common_share_country_item_img);
            mNum = (TextView) view.findViewById(R.id.common_share_country_item_num);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Footer holder; it has no click handling.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
        }
    }

    /**
     * Callback for item taps with the row's position; footer taps never reach it.
     */
    public interface RefreshFootAdapterItemClickListener {
        void onItemClick(View view, int position);
    }
}
