/*
 * Shows recommendation records in a RecyclerView. Each bind sets the picture, names, count and
 * class, and maps status codes 0 to 3 to an icon, a text and a color. The constructor keeps the
 * caller's list by reference, so the caller's edits appear after a notify call. Row taps go
 * through RecommendAdapterItemViewHolder to the listener given to setOnItemClickListener, which
 * must be set before holders are created.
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
import yule.beilian.com.bean.RecommendBean;

public class RemmcommendAdapter extends RecyclerView.Adapter<RecommendAdapterItemViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The initial empty list is replaced by the constructor's argument. A null argument makes
     * getItemCount throw NullPointerException.
     */
    private List<RecommendBean.MessageBean> messageBeanList = new ArrayList<RecommendBean.MessageBean>();
    private RecommendItemClickListener mListener;

    public RemmcommendAdapter(Context mContext, List<RecommendBean.MessageBean> messageList) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        messageBeanList = messageList;
    }

    public void setOnItemClickListener(RecommendItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecommendAdapterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.recommend_item_layout, parent, false);
        RecommendAdapterItemViewHolder recommendAdapterItemViewHolder = new RecommendAdapterItemViewHolder(view, mListener);
        // Each holder copies mListener here, so a listener set later reaches only holders created
        // after that.
        recommendAdapterItemViewHolder.setIsRecyclable(true);
        return recommendAdapterItemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecommendAdapterItemViewHolder holder, int position) {
        RecommendBean.MessageBean mRecommendBean=messageBeanList.get(position);
        if(mRecommendBean!=null){
            Glide.with(mContext).load(mRecommendBean.getPic()).into(holder.mRecommendImg);
            holder.mRecommendOrganizationName.setText(mRecommendBean.getCompanyName());
            holder.mRecommendPeopleName.setText(mRecommendBean.getName());
            // The empty-string concatenation turns the count into text before setText gets it.
            holder.mRecommendPeopleNum.setText(""+mRecommendBean.getNum());
            holder.mRecommendClassName.setText(mRecommendBean.getClassObject());
            //设置推荐状态
            //状态status(0 :处理中 1:推荐成功 2: 已推荐 3 :已拒绝)
            holder.mRecommendStateImg.setVisibility(View.VISIBLE);
            // Status 0 hides the icon and shows red "处理中...". Statuses 1 to 3 each set their own
            // icon, text and color. Any other code leaves the icon visible and keeps the image,
            // text and color from the holder's previous binding.
            if(mRecommendBean.getStatus()==0){
                holder.mRecommendStateImg.setVisibility(View.GONE);
                holder.mRecommendStataText.setText("处理中...");
                holder.mRecommendStataText.setTextColor(mContext.getResources().getColor(R.color.red));
            }else if(mRecommendBean.getStatus()==1){
                holder.mRecommendStateImg.setImageResource(R.mipmap.activity_personal_notice_adapter_item_success_icon);
                holder.mRecommendStataText.setText("推荐成功");
                holder.mRecommendStataText.setTextColor(mContext.getResources().getColor(R.color.title_green_line));
            }else if(mRecommendBean.getStatus()==2){
                holder.mRecommendStateImg.setImageResource(R.mipmap.activity_personal_notice_adapter_item_conduct_icon);
                holder.mRecommendStataText.setText("已推荐");
                holder.mRecommendStataText.setTextColor(mContext.getResources().getColor(R.color.yellow));
            }else if(mRecommendBean.getStatus()==3){
                holder.mRecommendStateImg.setImageResource(R.mipmap.activity_personal_notice_adapter_item_refuse_icon);
                holder.mRecommendStataText.setText("已拒绝");
                holder.mRecommendStataText.setTextColor(mContext.getResources().getColor(R.color.hui_text));
            }
        }
    }

    /**
     * One row per record; there is no header or footer row.
     */
    @Override
    public int getItemCount() {
        return messageBeanList.size();
    }

    /**
     * Row-tap callback, called with the tapped view and the holder's position.
     */
    public interface RecommendItemClickListener {
        void onItemClick(View view, int position);
    }

}
