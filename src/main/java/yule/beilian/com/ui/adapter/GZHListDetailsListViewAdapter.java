/*
 * Binds a list of articles into a nested RecyclerView, with each article's title and a picture
 * loaded by Glide. The list is kept by reference, not copied, so binding reads whatever the
 * caller's list holds at that time. GZHListDetailsAdapter passes the articles after a group's
 * first. The listener reaches only holders created after setOnItemClickListener.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.GZHListDetailsBean;

public class GZHListDetailsListViewAdapter extends RecyclerView.Adapter<GZHListDetailsListViewViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private GZHListDetailsClickListener mListener;
    /**
     * Shared with the caller; both getItemCount and onBindViewHolder read it directly.
     */
    private List<GZHListDetailsBean.MessageBean> messageBeanList;


    public GZHListDetailsListViewAdapter(List<GZHListDetailsBean.MessageBean> messageBeanList, Context mContext) {
        this.messageBeanList = messageBeanList;
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public GZHListDetailsListViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在此设置显示样子
        View view = mLayoutInflater.inflate(R.layout.activity_gzh_list_details_adapter_item_content, null);
        GZHListDetailsListViewViewHolder listViewViewHolder = new GZHListDetailsListViewViewHolder(view, mListener);
        listViewViewHolder.setIsRecyclable(true);
        return listViewViewHolder;
    }

    @Override
    public void onBindViewHolder(GZHListDetailsListViewViewHolder holder, int position) {
        GZHListDetailsBean.MessageBean messageBean = messageBeanList.get(position);
        holder.title.setText(messageBean.getTitle());
        // Unlike the outer headline image, no crop, placeholder or error drawable is requested
        // here.
        Glide.with(mContext)
                .load(messageBean.getArticlePic())
                .into(holder.img);

    }

    @Override
    public int getItemCount() {
        return messageBeanList.size();
    }

    public interface GZHListDetailsClickListener {

        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(GZHListDetailsClickListener listener) {
        this.mListener = listener;
    }
}
