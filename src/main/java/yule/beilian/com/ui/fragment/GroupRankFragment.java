/*
 * Fetches a group ranking once when the view is created and lays it out in two parts. The first
 * entry fills the header image and text views, and the entries after it go to a two-column grid.
 * initView must run before initEvent because the callback writes to the views and the RecyclerView
 * it binds. The grid's layout manager is set in initView, so the callback only has to attach an
 * adapter.
 */
package yule.beilian.com.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.HomeGroupBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.HomeCountryTwoAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

public class GroupRankFragment extends Fragment {
    private TextView mFragmentHomeRankGift;//第一个礼物
    private TextView mFragmentHomeRankPraise;
    private TextView mFragmentHomeRankUser;
    private TextView mFragmentHomeRankTitle;
    private ImageView mFragmentHomeRankImg;//人气第一张图
    /**
     * Adapter for the entries after the first one, shown in mCountryRecyclerViewTwo.
     */
    private HomeCountryTwoAdapter mHomeCountryTwoAdapter;
    private RecyclerView mCountryRecyclerViewTwo;
    private RecyclerView mCountryRecyclerViewThree;
    private GridLayoutManager mLayoutManager;
    /**
     * Replaced by each response; the two lists below are taken from it with subList, which gives
     * views backed by this list.
     */
    private List<HomeGroupBean.MessageBean> homeGroupBeanList = new ArrayList<>();
    private List<HomeGroupBean.MessageBean> homeGroupOthersList = new ArrayList<>();
    private List<HomeGroupBean.MessageBean> homeGroupTailList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_four_rank_content, container, false);

        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        VolleyUtils.getVolleyData(Urls.getGroupRank, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A failed request, or an answer after the user has left (no view, no context to
                // load the picture with), shows nothing.
                if (data == null || getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                HomeGroupBean homeGroupBean = gson.fromJson(data, HomeGroupBean.class);
                homeGroupBeanList = homeGroupBean.getMessage();
                //遍历排行
                for (int i = 0; i < homeGroupBeanList.size(); i++) {
                    if (i == 0) {
                        //第一个
                        Glide.with(getContext()).load(homeGroupBeanList.get(0).getPicUrl()).into(mFragmentHomeRankImg);
                        mFragmentHomeRankTitle.setText(homeGroupBeanList.get(0).getTitle());
                        mFragmentHomeRankUser.setText(homeGroupBeanList.get(0).getName());
                        // Appending "" turns the values into a String, so setText shows them as
                        // text.
                        mFragmentHomeRankPraise.setText(homeGroupBeanList.get(0).getFirepower() + "");
                        mFragmentHomeRankGift.setText(homeGroupBeanList.get(0).getSouvenir() + "");
                    } else if (i < 9) {
                        //除第一个外的条目作为一个List
                        homeGroupOthersList = homeGroupBeanList.subList(1, homeGroupBeanList.size());
                        mHomeCountryTwoAdapter = new HomeCountryTwoAdapter(getContext(), homeGroupOthersList, HomeCountryTwoAdapter.HomeType.Group);
                        mCountryRecyclerViewTwo.setAdapter(mHomeCountryTwoAdapter);
                    } else if (i > 9) {
                        //当前位置之后的条目作为一个List
                        homeGroupTailList = homeGroupBeanList.subList(i, homeGroupBeanList.size());
                    }
                }

            }
        });
    }

    private void initView(View view) {
        mCountryRecyclerViewTwo = (RecyclerView) view.findViewById(R.id.fragment_home_rank_two_recycler);
        mCountryRecyclerViewThree = (RecyclerView) view.findViewById(R.id.fragment_home_rank_three_recycler);//待用
        mFragmentHomeRankImg = (ImageView) view.findViewById(R.id.fragment_home_rank_one_img);
        mFragmentHomeRankTitle = (TextView) view.findViewById(R.id.fragment_home_rank_one_title);
        mFragmentHomeRankUser = (TextView) view.findViewById(R.id.fragment_home_rank_one_user);
        mFragmentHomeRankPraise = (TextView) view.findViewById(R.id.fragment_home_rank_one_praise_num);
        mFragmentHomeRankGift = (TextView) view.findViewById(R.id.fragment_home_rank_one_gift_num);
        // Two columns; this layout manager stays on the RecyclerView while adapters are swapped in
        // by the callback.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mCountryRecyclerViewTwo.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells RecyclerView that its own size does not change when the adapter's
        // content changes.
        mCountryRecyclerViewTwo.setHasFixedSize(true);

    }
}
