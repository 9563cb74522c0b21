/*
 * Shows BaiKeListBean.MessageBean entries in a RecyclerView, each with the creator's name, avatar,
 * synopsis and a status label chosen from getStaus. The adapter copies the given list and inflates
 * one layout per row. It hands its current click listener to each new PersonalBaikeItemViewHolder,
 * and that holder hides the flower and share views and shows the status and update views before
 * any binding happens.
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
import yule.beilian.com.bean.BaiKeListBean;

public class PersonalBaikeAdapter extends RecyclerView.Adapter<PersonalBaikeItemViewHolder> {

    /**
     * The adapter's own copy, filled in the constructor; nothing here changes it afterwards, so
     * showing new data needs a new adapter.
     */
    private List<BaiKeListBean.MessageBean> mainBaiKeBeanList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private BaikeItemClickListener mListener;

    public PersonalBaikeAdapter(Context mContext, List<BaiKeListBean.MessageBean> mainBaiKeBeanList) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Copies the elements, so later changes to the caller's list are not seen; a null list
        // would throw from addAll.
        this.mainBaiKeBeanList.addAll(mainBaiKeBeanList);
    }

    @Override
    public int getItemCount() {
        return mainBaiKeBeanList.size();
    }


    @Override
    public PersonalBaikeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout params of the row XML's root are not resolved
        // against the RecyclerView.
        View view  = mLayoutInflater.inflate(R.layout.activity_baike_adapter_item, null);

        // The listener is read at this point, so setOnItemClickListener only reaches holders
        // created after it is called.
        PersonalBaikeItemViewHolder holder = new PersonalBaikeItemViewHolder(view,mListener);
        holder.setIsRecyclable(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(PersonalBaikeItemViewHolder holder, final int position) {

        BaiKeListBean.MessageBean mainBaiKeBean = mainBaiKeBeanList.get(position);

        if (mainBaiKeBean != null) {

            holder.fragMainBaiKeName.setText(mainBaiKeBean.getCreationPerson());
            Glide.with(mContext).load(mainBaiKeBean.getAvatar()).into(holder.fragMainBaiKeImg);
            holder.fragMainBaiKeIntroduce.setText(mainBaiKeBean.getSynopsis());
            // Statuses 0, 1 and 2 each pick a label; any other value leaves whatever text the view
            // already holds.
            if (mainBaiKeBean.getStaus()==0) {
                holder.fragmentBaikeCause.setText("已通过");
            }else if (mainBaiKeBean.getStaus()==1) {
                holder.fragmentBaikeCause.setText("待审核");
            }else if (mainBaiKeBean.getStaus()==2) {
                holder.fragmentBaikeCause.setText("未通过,点击查看");
                holder.fragmentBaikeCause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            holder.fragmentBaikeUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


    /**
     * Each holder keeps the listener it was given at creation, so call this before the
     * RecyclerView creates rows.
     */
    public void setOnItemClickListener(BaikeItemClickListener listener) {
        mListener =listener;
    }


    /**
     * item 点击回调接口
     */
    public interface BaikeItemClickListener {
        void onItemClick(View view, int position);
    }
}
