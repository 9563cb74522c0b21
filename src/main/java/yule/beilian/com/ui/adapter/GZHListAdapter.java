/*
 * Displays a list of entries in a RecyclerView. Each row has an image loaded by Glide and cropped
 * to fill its view, a name, a company name and a formatted creation time. Entries are copied from
 * the constructor's list. GZHListViewHolder finds the row views and forwards row taps to the
 * listener given to setOnItemClickListener, which must be set before holders are created.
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
import yule.beilian.com.bean.GZHShowListBean;
import yule.beilian.com.ui.utils.TimeUtils;

public class GZHListAdapter extends RecyclerView.Adapter<GZHListViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Filled only in the constructor; its size is the item count.
     */
    private List<GZHShowListBean.MessageBean> mDataLists = new ArrayList<>();

    private GZHListAdapterItemClickListener mListener;

    public GZHListAdapter(Context context, List<GZHShowListBean.MessageBean> gzhList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // A copy, so later changes to gzhList are not shown; null makes addAll throw
        // NullPointerException.
        this.mDataLists.addAll(gzhList);
    }

    public interface GZHListAdapterItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(GZHListAdapterItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public GZHListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_gong_zhong_hao_adapter_item, parent, false);
        // The holder keeps the listener current at this moment; a later setOnItemClickListener
        // call does not update holders that already exist.
        GZHListViewHolder mGzhListViewHolder = new GZHListViewHolder(view, mListener);
        mGzhListViewHolder.setIsRecyclable(true);
        return mGzhListViewHolder;
    }

    @Override
    public void onBindViewHolder(GZHListViewHolder holder, int position) {
        GZHShowListBean.MessageBean mGZHListBean = mDataLists.get(position);
        if (mGZHListBean != null) {
            // The same drawable serves while loading and on failure, so a missing image looks like
            // one still loading.
            Glide.with(mContext)
                    .load(mGZHListBean.getHouseMark())
                    .centerCrop()
                    .placeholder(R.drawable.black_background) //这是默认图片
                    .error(R.drawable.black_background) // 这是加载错误显示图片
                    .into(holder.mGZHImg);
            holder.mGZHName.setText(mGZHListBean.getEmsCnplName());
            holder.mGZHTitle.setText(mGZHListBean.getCompanyName());
            long time = mGZHListBean.getCreateDate();//这是毫秒

            // The raw value is handed to TimeUtils.GetTime, which turns it into the shown text.
            holder.mGZHTime.setText(TimeUtils.GetTime(time));
        }
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }
}
