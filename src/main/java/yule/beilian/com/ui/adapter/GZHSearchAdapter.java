/*
 * Shows search results in a RecyclerView and reuses the plain list's row layout. Each row shows an
 * image loaded through Glide, a name and a company name, with the time view hidden. Results are
 * copied from the constructor's list. Each holder receives the click listener in
 * onCreateViewHolder, so setting it later does not reach holders already made.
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
import yule.beilian.com.bean.GZHTitleSearchBean;

public class GZHSearchAdapter extends RecyclerView.Adapter<GZHSearchViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<GZHTitleSearchBean.MessageBean> mDataLists = new ArrayList<>();

    private GZHSearchItemClickListener mListener;

    public GZHSearchAdapter(Context context, List<GZHTitleSearchBean.MessageBean> searchList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // A copy, so later edits to searchList do not show; null makes addAll throw
        // NullPointerException.
        this.mDataLists.addAll(searchList);
    }

    public interface GZHSearchItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(GZHSearchItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public GZHSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is GZHListAdapter's row layout, which is why GZHSearchViewHolder looks up the same
        // ids.
        View view = mLayoutInflater.inflate(R.layout.activity_gong_zhong_hao_adapter_item, parent, false);
        GZHSearchViewHolder mGzhSearchViewHolder = new GZHSearchViewHolder(view, mListener);
        mGzhSearchViewHolder.setIsRecyclable(true);
        return mGzhSearchViewHolder;
    }

    @Override
    public void onBindViewHolder(GZHSearchViewHolder holder, int position) {
        GZHTitleSearchBean.MessageBean mGzhSearchBean = mDataLists.get(position);
        if (mGzhSearchBean != null) {
            // Unlike GZHListAdapter, no centerCrop is requested; the same drawable serves while
            // loading and on failure.
            Glide.with(mContext)
                    .load(mGzhSearchBean.getHouseMark())
                    .placeholder(R.drawable.black_background) //这是默认图片
                    .error(R.drawable.black_background) // 这是加载错误显示图片
                    .into(holder.mImg);
            holder.mTitle.setText(mGzhSearchBean.getEmsCnplName());
            holder.mContent.setText(mGzhSearchBean.getCompanyName());
            // The layout has a time view, but search rows show none. Hiding it on each bind keeps
            // both new and recycled holders hidden, except when the entry is null.
            holder.mTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }
}
