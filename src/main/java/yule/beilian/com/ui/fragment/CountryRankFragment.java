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

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.HomeCountryRankBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.HomeCountryTwoAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 全国榜: 第一名在顶部大图, 其余两列排列(第二、三名带奖牌)
 */
public class CountryRankFragment extends Fragment {

    private ImageView mFragmentHomeRankImg;
    private TextView mFragmentHomeRankTitle, mFragmentHomeRankUser, mFragmentHomeRankPraise, mFragmentHomeRankGift;
    private RecyclerView mCountryRecyclerViewTwo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_four_rank_content, container, false);
        mFragmentHomeRankImg = (ImageView) view.findViewById(R.id.fragment_home_rank_one_img);
        mFragmentHomeRankTitle = (TextView) view.findViewById(R.id.fragment_home_rank_one_title);
        mFragmentHomeRankUser = (TextView) view.findViewById(R.id.fragment_home_rank_one_user);
        mFragmentHomeRankPraise = (TextView) view.findViewById(R.id.fragment_home_rank_one_praise_num);
        mFragmentHomeRankGift = (TextView) view.findViewById(R.id.fragment_home_rank_one_gift_num);
        mCountryRecyclerViewTwo = (RecyclerView) view.findViewById(R.id.fragment_home_rank_two_recycler);
        mCountryRecyclerViewTwo.setLayoutManager(new GridLayoutManager(getContext(), 2));
        loadRank();
        return view;
    }

    /** 请求排行榜并显示 */
    protected void loadRank() {
        VolleyUtils.getVolleyData(rankUrl(), new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null && getView() != null) {
                    showRank(parse(data));
                }
            }
        });
    }

    protected String rankUrl() {
        return Urls.getCountryRank;
    }

    protected List<? extends HomeCountryRankBean.MessageBean> parse(String data) {
        return new Gson().fromJson(data, HomeCountryRankBean.class).getMessage();
    }

    protected HomeCountryTwoAdapter.HomeType homeType() {
        return HomeCountryTwoAdapter.HomeType.Country;
    }

    private void showRank(List<? extends HomeCountryRankBean.MessageBean> list) {
        HomeCountryRankBean.MessageBean first = list.isEmpty() ? null : list.get(0);
        Glide.with(this).load(first == null ? null : first.getPicUrl()).into(mFragmentHomeRankImg);
        mFragmentHomeRankTitle.setText(first == null ? "暂无上榜作品" : first.getTitle());
        mFragmentHomeRankUser.setText(first == null ? "" : first.getName());
        mFragmentHomeRankPraise.setText(first == null ? "" : first.getFirepower() + "");
        mFragmentHomeRankGift.setText(first == null ? "" : first.getSouvenir() + "");
        mCountryRecyclerViewTwo.setAdapter(new HomeCountryTwoAdapter(getContext(),
                list.subList(Math.min(1, list.size()), list.size()), homeType()));
    }
}
