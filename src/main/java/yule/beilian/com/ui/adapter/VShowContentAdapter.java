/*
 * Drives a RecyclerView of video entries of type VShowContentBean.MessageBean with the
 * activity_vshow_adapter_item layout. The constructor copies the given entries into the adapter's
 * own list, and onCreateViewHolder builds a VShowContentViewHolder around each inflated row.
 * onBindViewHolder fills in the cover, avatar, name, title and view count. Clicks travel from the
 * holder to the listener handed to it at creation.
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
import yule.beilian.com.bean.VShowContentBean;

public class VShowContentAdapter extends RecyclerView.Adapter<VShowContentViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Filled once by addAll in the constructor; later changes to the caller's list do not reach
     * the adapter.
     */
    private List<VShowContentBean.MessageBean> vShowContentBeanList = new ArrayList<>();
    private VShowContentAdapterItemClickListener mListener;

    public VShowContentAdapter(Context context, List<VShowContentBean.MessageBean> vShowContentBeanList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.vShowContentBeanList.addAll(vShowContentBeanList);
    }

    @Override
    public VShowContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's layout parameters and
        // leaves attachment to RecyclerView.
        View mView = mLayoutInflater.inflate(R.layout.activity_vshow_adapter_item, parent, false);
        // The holder receives whatever listener is set at this moment, so setOnItemClickListener
        // must be called before rows are created; a later call does not reach existing holders.
        VShowContentViewHolder vShowContentViewHolder = new VShowContentViewHolder(mView, mListener);
        vShowContentViewHolder.setIsRecyclable(true);
        return vShowContentViewHolder;
    }

    public void setOnItemClickListener(VShowContentAdapterItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(VShowContentViewHolder holder, int position) {
        VShowContentBean.MessageBean vShowContentBean = vShowContentBeanList.get(position);
        // A null entry binds nothing, so a reused holder keeps the content of its previous row.
        if (vShowContentBean != null) {
            Glide.with(mContext).load(vShowContentBean.getPicUrl()).into(holder.BoboleItemVideoPic);
            Glide.with(mContext).load(vShowContentBean.getUserAvatar()).into(holder.BoboleItemUploadUserImg);
            holder.BoboleItemUploadUser.setText(vShowContentBean.getUserName());
            holder.BoboleItemTitle.setText(vShowContentBean.getTitle());
            holder.BoboleItemPlayCount.setText(vShowContentBean.getViewCount() + "");
        }
    }

    @Override
    public int getItemCount() {
        return vShowContentBeanList.size();
    }

    public interface VShowContentAdapterItemClickListener {
        void onItemClick(View view, int position);
    }
}
