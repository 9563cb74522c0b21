/*
 * Binds one of two kinds of entry beans into the same row layout: avatar, title, synopsis and
 * flower count. The BaiKeType given to the constructor fixes, for the adapter's lifetime, which
 * bean class each element is cast to. Both branches fill the same four views of
 * BaiKeListViewHolder. Holders keep the listener set when they are created, so
 * setOnItemClickListener must come before the list is shown.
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
import yule.beilian.com.bean.PersonalBean;

/**
 * The list holds untyped elements whose class depends on currentType:
 * BaiKeListBean.MessageBean for BaiKeList, PersonalBean.MessageBean.MyEncyclopediaListBean for
 * PersonalList.
 */
public class BaiKeListAdapter extends RecyclerView.Adapter<BaiKeListViewHolder>{
    private List mBaiKeListBeanList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private BaiKeListAdapterItemClickListener mListener;
    /**
     * Set once in the constructor and never changed, so one adapter never mixes the two bean
     * kinds.
     */
    private BaiKeType currentType;

    /**
     * Elements are copied into the adapter's own list. Their class must match currentType, or
     * the cast in onBindViewHolder throws ClassCastException.
     */
    public BaiKeListAdapter(final Context context, final List mBaiKeListBeanList, final BaiKeType currentType) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Copies the elements, so changes to the caller's list after construction do not reach the
        // adapter.
        this.mBaiKeListBeanList.addAll(mBaiKeListBeanList);
        this.currentType = currentType;
    }

    public void setOnItemClickListener(BaiKeListAdapterItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public BaiKeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_baike_adapter_item, parent, false);
        BaiKeListViewHolder baiKeListViewHolder = new BaiKeListViewHolder(view, mListener);
        // Rows are reused, so every view bound below must be overwritten on each bind or it shows
        // the previous entry's data.
        baiKeListViewHolder.setIsRecyclable(true);
        return baiKeListViewHolder;
    }

    @Override
    public void onBindViewHolder(BaiKeListViewHolder holder, int position) {
        // Each enum value has its own case, so no default branch is reached.
        switch (currentType){
            case BaiKeList:
                BaiKeListBean.MessageBean baiKeListBean = (BaiKeListBean.MessageBean) mBaiKeListBeanList.get(position);
                // A null element skips binding, so a reused row keeps the previous entry's texts
                // and image.
                if (baiKeListBean != null){
                    Glide.with(mContext).load(baiKeListBean.getAvatar()).into(holder.fragMainBaiKeImg);
                    holder.fragMainBaiKeName.setText(baiKeListBean.getTitle());
                    holder.fragMainBaiKeIntroduce.setText(baiKeListBean.getSynopsis());
                    // Integer.toString turns a count of 12 into "12"; an int passed straight to
                    // setText would be read as a string resource id.
                    holder.fragMainBaikeFlowers.setText(Integer.toString(baiKeListBean.getFlowers()));
                }
                break;
            case PersonalList:
                PersonalBean.MessageBean.MyEncyclopediaListBean personalBaiKeListBean = (PersonalBean.MessageBean.MyEncyclopediaListBean) mBaiKeListBeanList.get(position);
                if (personalBaiKeListBean != null){
                    Glide.with(mContext).load(personalBaiKeListBean.getAvatar()).into(holder.fragMainBaiKeImg);
                    holder.fragMainBaiKeName.setText(personalBaiKeListBean.getTitle());
                    holder.fragMainBaiKeIntroduce.setText(personalBaiKeListBean.getSynopsis());
                    // Same conversion as the other branch; the personal bean supplies the same
                    // four getters.
                    holder.fragMainBaikeFlowers.setText(Integer.toString(personalBaiKeListBean.getFlowers()));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mBaiKeListBeanList.size();
    }

    public interface BaiKeListAdapterItemClickListener {
        void onItemClick(View view, int postion);
    }

    public enum BaiKeType{
        BaiKeList,PersonalList
    }
}
