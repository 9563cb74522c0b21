/*
 * Binds ranking rows for four list kinds with one adapter. The HomeType given to the constructor
 * decides which bean class each element is cast to. The untyped mDataLists is a copy of the
 * caller's list, and onBindViewHolder fills the same lay1 views from whichever bean matches
 * currentHomeType. The elements must therefore be of the class for that mode, or the cast throws
 * ClassCastException. Only Country mode touches the badge image, showing different icons at
 * positions 0 and 1. Row taps reach the listener through HomeCountryTwoViewHolder.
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
import yule.beilian.com.bean.HomeCityBean;
import yule.beilian.com.bean.HomeCountryRankBean;
import yule.beilian.com.bean.HomeGroupBean;
import yule.beilian.com.bean.HomePopularityBean;

public class HomeCountryTwoAdapter extends RecyclerView.Adapter<HomeCountryTwoViewHolder> {

    private Context mContext;
    /**
     * Raw list filled by copying the caller's elements, so later changes to the caller's list do
     * not appear here.
     */
    private List mDataLists = new ArrayList();
    private LayoutInflater mLayoutInflater;
    private HomeCountryTwoAdapterItemClickListener mListener;
    /**
     * The constructor always replaces this default with the mode it is given.
     */
    private HomeType currentHomeType = HomeType.Country;

    public HomeCountryTwoAdapter(Context context, List dataLists, HomeType homeType) {
        super();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataLists.addAll(dataLists);
        this.currentHomeType = homeType;
    }

    /**
     * The listener is handed to each holder when the holder is created. It must be set before rows
     * are created, or existing rows keep the old, possibly null, listener.
     */
    public void setOnItemClickListener(HomeCountryTwoAdapterItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public HomeCountryTwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.lay1, parent, false);
        HomeCountryTwoViewHolder mHomeCountryTwoViewHolder = new HomeCountryTwoViewHolder(view, mListener);
        mHomeCountryTwoViewHolder.setIsRecyclable(true);
        return mHomeCountryTwoViewHolder;
    }

    @Override
    public void onBindViewHolder(HomeCountryTwoViewHolder holder, int position) {
        switch (currentHomeType) {
            case Country:
                // Reset to VISIBLE first, because a recycled holder may have been hidden at an
                // earlier position.
                holder.mFragmentHomeOne.setVisibility(View.VISIBLE);
                // Positions 0 and 1 get distinct icons, and every later position hides the badge.
                // For example, position 2 sets it to GONE.
                if (position == 0) {
                    holder.mFragmentHomeOne.setImageResource(R.mipmap.fragment_home_item_two_icon);
                } else if (position == 1) {
                    holder.mFragmentHomeOne.setImageResource(R.mipmap.fragment_home_item_three_icon);
                } else {
                    holder.mFragmentHomeOne.setVisibility(View.GONE);
                }

                // Assumes that in Country mode every element is a HomeCountryRankBean.MessageBean.
                HomeCountryRankBean.MessageBean homeCountryRankBean = (HomeCountryRankBean.MessageBean) mDataLists.get(position);
                // Null elements are skipped, so a recycled row keeps the text and image from its
                // previous binding.
                if (homeCountryRankBean != null) {
                    Glide.with(mContext).load(homeCountryRankBean.getPicUrl()).into(holder.mFragmentHomeRankImg);
                    holder.mFragmentHomeRankTitle.setText(homeCountryRankBean.getTitle());
                    holder.mFragmentHomeRankUser.setText(homeCountryRankBean.getName());
                    // The + "" converts the count to text so setText does not treat it as a
                    // resource id.
                    holder.mFragmentHomeRankPraise.setText(homeCountryRankBean.getFirepower() + "");
                    holder.mFragmentHomeRankGift.setText(homeCountryRankBean.getSouvenir() + "");
                }
                break;
            // The non-Country modes never change mFragmentHomeOne, so the badge keeps its state
            // from the inflated lay1 layout.
            case City:
                HomeCityBean.MessageBean homeLocationBean = (HomeCityBean.MessageBean) mDataLists.get(position);
                if (homeLocationBean != null) {
                    Glide.with(mContext).load(homeLocationBean.getPicUrl()).into(holder.mFragmentHomeRankImg);
                    holder.mFragmentHomeRankTitle.setText(homeLocationBean.getTitle());
                    holder.mFragmentHomeRankUser.setText(homeLocationBean.getName());
                    holder.mFragmentHomeRankPraise.setText(homeLocationBean.getFirepower() + "");
                    holder.mFragmentHomeRankGift.setText(homeLocationBean.getSouvenir() + "");
                }
                break;
            case Group:
                HomeGroupBean.MessageBean homeGroupRankBean = (HomeGroupBean.MessageBean) mDataLists.get(position);
                if (homeGroupRankBean != null) {
                    Glide.with(mContext).load(homeGroupRankBean.getPicUrl()).into(holder.mFragmentHomeRankImg);
                    holder.mFragmentHomeRankTitle.setText(homeGroupRankBean.getTitle());
                    holder.mFragmentHomeRankUser.setText(homeGroupRankBean.getName());
                    holder.mFragmentHomeRankPraise.setText(homeGroupRankBean.getFirepower() + "");
                    holder.mFragmentHomeRankGift.setText(homeGroupRankBean.getSouvenir() + "");
                }
                break;
            case Popularity:
                HomePopularityBean.MessageBean homePopularityBean = (HomePopularityBean.MessageBean) mDataLists.get(position);
                if (homePopularityBean != null) {
                    Glide.with(mContext).load(homePopularityBean.getPicUrl()).into(holder.mFragmentHomeRankImg);
                    holder.mFragmentHomeRankTitle.setText(homePopularityBean.getTitle());
                    holder.mFragmentHomeRankUser.setText(homePopularityBean.getName());
                    holder.mFragmentHomeRankPraise.setText(homePopularityBean.getFirepower() + "");
                    holder.mFragmentHomeRankGift.setText(homePopularityBean.getSouvenir() + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    public interface HomeCountryTwoAdapterItemClickListener {
        /**
         * Receives the clicked row view and its position at the time of the click.
         */
        void onItemClick(View view, int postion);
    }

    /**
     * Selects which bean class the elements are cast to in onBindViewHolder.
     */
    public static enum HomeType {
        Country,
        City,
        Popularity,
        Group
    }
}
