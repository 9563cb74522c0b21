/*
 * Displays groups of articles. Each outer row takes one inner list and shows its first article as
 * a headline with a title and a cropped image. It hands the remaining articles to a nested
 * GZHListDetailsListViewAdapter inside the row. The outer list is copied at construction, but each
 * group list inside it is shared with the caller.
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
import yule.beilian.com.bean.GZHListDetailsBean;

public class GZHListDetailsAdapter extends RecyclerView.Adapter<GZHListDetailsViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced on every bind and meaningful only for the row just bound; both are views into a
     * group list, not copies.
     */
    private List<GZHListDetailsBean.MessageBean> mDataListsHead = new ArrayList<>();
    private List<GZHListDetailsBean.MessageBean> mDataListsFoot = new ArrayList<>();
    /**
     * One entry per outer row; each entry is the ordered article list of one group.
     */
    private List<List<GZHListDetailsBean.MessageBean>> mDataLists = new ArrayList<>();

    private GZHListDetailsItemClickListener mListener;

    public GZHListDetailsAdapter(Context context, List<List<GZHListDetailsBean.MessageBean>> groupList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mDataLists.addAll(groupList);
    }

    public interface GZHListDetailsItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(GZHListDetailsItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public GZHListDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_gzh_list_details_adapter_item, parent, false);
        GZHListDetailsViewHolder mGzhListDetailsViewHolder = new GZHListDetailsViewHolder(view, mListener);
        mGzhListDetailsViewHolder.setIsRecyclable(true);
        return mGzhListDetailsViewHolder;
    }

    @Override
    public void onBindViewHolder(GZHListDetailsViewHolder holder, int position) {
        List<GZHListDetailsBean.MessageBean> messageBeenList = mDataLists.get(position);//取出一个item的数据
        // The group must hold at least one article, because subList(0, 1) throws
        // IndexOutOfBoundsException on an empty list. For a group of 4, the head is index 0 and
        // the foot is indices 1 to 3; a group of 1 gives an empty foot.
        mDataListsHead = messageBeenList.subList(0, 1);//将这个数据按条件分为两个部分
        mDataListsFoot = messageBeenList.subList(1, messageBeenList.size());//将这个数据按条件分为两个部分

        holder.mGZHListDetailsTitle.setText(mDataListsHead.get(0).getTitle());
        Glide.with(mContext)
                .load(mDataListsHead.get(0).getArticlePic())
                .centerCrop()
                .placeholder(R.drawable.black_background) //这是默认图片
                .error(R.drawable.black_background) // 这是加载错误显示图片
                .into(holder.mGZHListDetailsImg);
        // A fresh inner adapter is built on each bind and holds the foot sublist itself.
        // Structural changes to that group list afterwards make the sublist unusable. No click
        // listener is set on the inner adapter.
        holder.mGZHListDetailsListView.setAdapter(new GZHListDetailsListViewAdapter(mDataListsFoot, mContext));
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }
}
