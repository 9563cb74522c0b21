/*
 * Feeds a RecyclerView with the hot-search ranking, one row per search term, showing its rank,
 * name and hot count. The constructor copies the given terms into the adapter's own list, so later
 * changes to the caller's list are not seen. Holders receive the listener that is set when they
 * are created.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.FindHotSearchListBean;

public class FindHotSearchAdapter extends RecyclerView.Adapter<FindHotSearchViewHolder> {
    private List<FindHotSearchListBean.MessageBean> mFindHotSearchListBeanList = new ArrayList<>();
    private Context mContext;
    private FindHotSearchAdapterItemClickListener mListener;
    private LayoutInflater mLayoutInflater;

    public FindHotSearchAdapter(Context mContext, List<FindHotSearchListBean.MessageBean> mHotSearchListBeanList) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mFindHotSearchListBeanList.addAll(mHotSearchListBeanList);
    }

    public void setOnItemClickListener(FindHotSearchAdapterItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public FindHotSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_find_hot_search_list_item, parent, false);
        FindHotSearchViewHolder mFindHotSearchViewHolder = new FindHotSearchViewHolder(view, mListener);
        // Recycling stays on, since rows hold only text and can be rebound to any position.
        mFindHotSearchViewHolder.setIsRecyclable(true);
        return mFindHotSearchViewHolder;
    }

    @Override
    public void onBindViewHolder(FindHotSearchViewHolder holder, int position) {
        // A null entry skips binding, so the row keeps whatever text it last showed.
        FindHotSearchListBean.MessageBean findHotSearchListBean = mFindHotSearchListBeanList.get(position);
        if (findHotSearchListBean != null) {
            // The rank counts from 1.
            holder.mNum.setText(""+(position+1));
            holder.mName.setText(findHotSearchListBean.getSearchName());
            holder.mSize.setText(""+findHotSearchListBean.getHotNum());
        }
    }

    @Override
    public int getItemCount() {
        return mFindHotSearchListBeanList.size();
    }

    public interface FindHotSearchAdapterItemClickListener {
        void onItemClick(View view, int position);
    }
}
