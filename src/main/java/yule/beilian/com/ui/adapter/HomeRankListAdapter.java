/*
 * Shows ranked users in RecyclerView rows, each with an avatar, a nickname, a rank number and a
 * follow button. The constructor copies the given beans into the adapter's own list, and rows are
 * bound from that list. Pressing a row's follow button sends a Volley request with the current
 * user id and that row's user id. The integer "result" field of the reply then decides how the
 * button looks. The item click listener is handed to each view holder when the holder is created.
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

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.HomeRankBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

public class HomeRankListAdapter extends RecyclerView.Adapter<HomeRankListViewHolder> {

    private Context mContext;

    private HomeRankListAdapterItemClickListener mListener;

    private LayoutInflater mLayoutInflater;

    /**
     * Owned by the adapter, so later changes to the caller's list are not seen here.
     */
    private List<HomeRankBean.MessageBean> mHomeRankBeanList = new ArrayList<>();


    public HomeRankListAdapter(List<HomeRankBean.MessageBean> pHomeRankBeanList, Context pContext) {
        mContext = pContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        mHomeRankBeanList.addAll(pHomeRankBeanList);
    }

    /**
     * Holders capture the listener when they are created, so set it before rows are first laid
     * out; rows created earlier keep the old value.
     */
    public void setOnItemClickListener(HomeRankListAdapterItemClickListener pListener) {
        mListener = pListener;
    }


    @Override
    public HomeRankListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.activity_home_rank_list_adapter_item, parent, false);

        HomeRankListViewHolder mHomeRankListViewHolder = new HomeRankListViewHolder(view, mListener);

        mHomeRankListViewHolder.setIsRecyclable(true);

        return mHomeRankListViewHolder;
    }

    @Override
    public void onBindViewHolder(final HomeRankListViewHolder holder, int position) {
        // A null entry binds nothing, so the recycled row keeps whatever it showed before.
        final HomeRankBean.MessageBean homeRankBean = mHomeRankBeanList.get(position);
        if (homeRankBean != null) {

            Glide.with(mContext).load(homeRankBean.getAvatar()).into(holder.mHeadImg);
            holder.mName.setText(homeRankBean.getNickname());
            // The displayed rank is position + 4, so position 0 shows "4". Appending "" makes
            // setText receive text instead of an int resource id.
            holder.mNum.setText(position + 4 + "");

            // 0 means not followed (button active), 1 means followed (button inactive); any other
            // value leaves the icon and state from the row's previous binding.
            if (homeRankBean.getIsAttention() == 0) {
                holder.mFollow.setImageResource(R.mipmap.activity_v_show_add_follow_icon);
                holder.mFollow.setEnabled(true);

            } else if (homeRankBean.getIsAttention() == 1) {
                holder.mFollow.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                holder.mFollow.setEnabled(false);
            }

            holder.mFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The query is built by string concatenation: base URL, then the logged-in
                    // user id, then "&attentionUserId=" and the ranked user's id.
                    VolleyUtils.getVolleyData(Urls.getUserAttentionById + ProjectApplication.userId + "&attentionUserId=" + homeRankBean.getUserid(), new StringVolleyCallBack() {
                        @Override
                        public void getVolleyData(String result) {
                            if (result != null) {
                                try {
                                    JSONObject jObject = new JSONObject(result);
                                    // A reply without an integer "result" throws JSONException,
                                    // which is caught below, and the row is left unchanged.
                                    int code = jObject.getInt("result");
                                    // Code 0 swaps in the success icon and shows a toast but
                                    // leaves the button enabled; code 1 only disables the button.
                                    if (code == 0) {
                                        holder.mFollow.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                                        BaseTextUtils.toastContent("关注成功");
                                    } else if (code == 1) {
                                        holder.mFollow.setEnabled(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Implemented by the screen and called from the view holder with the clicked view and its
     * position.
     */
    public interface HomeRankListAdapterItemClickListener {
        void onItemClick(View clickView, int position);
    }

    @Override
    public int getItemCount() {
        return mHomeRankBeanList.size();
    }
}
