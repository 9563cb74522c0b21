/*
 * Shows a popularity ranking. onCreateView binds the views and gives the upper grid two columns,
 * then requests the ranking list through VolleyUtils. The callback parses the JSON with Gson, puts
 * entry 0 into the header image and text views, and gives the entries after it to a grid adapter
 * in Popularity mode. The call order in onCreateView makes sure these views are bound before the
 * answer arrives.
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
import yule.beilian.com.bean.HomePopularityBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.HomeCountryTwoAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

public class PopularityRankFragment extends Fragment {


    private RecyclerView mCountryRecyclerViewTwo;
    private GridLayoutManager mLayoutManager;
    private HomeCountryTwoAdapter mHomeCountryTwoAdapter;
    private RecyclerView mCountryRecyclerViewThree;
    private TextView mFragmentHomeRankTitle,mFragmentHomeRankUser,mFragmentHomeRankPraise,mFragmentHomeRankGift;
    private ImageView mFragmentHomeRankImg;

    /**
     * Holds the whole parsed ranking; the two lists below are made with subList, so they are views
     * over it rather than copies.
     */
    private List<HomePopularityBean.MessageBean> homePopularityBeanList = new ArrayList<>();
    private List<HomePopularityBean.MessageBean> homePopularityOthersList = new ArrayList<>();
    private List<HomePopularityBean.MessageBean> homePopularityTailList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_four_rank_content,container,false);
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        // The request is sent each time the view is created, and its callback replaces the grid
        // adapter and header contents.
        VolleyUtils.getVolleyData(Urls.getPopularityRank, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A failed request, or an answer after the user has left (no view, no context to
                // load the picture with), shows nothing.
                if (data == null || getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                HomePopularityBean mHomePopularityBean = gson.fromJson(data,HomePopularityBean.class);
                // The list keeps the order the server sends, and that order decides which entry
                // fills the header.
                homePopularityBeanList = mHomePopularityBean.getMessage();
                // With 12 entries, index 0 fills the header. Indices 1 to 8 each rebuild the grid
                // from subList(1, 12), which gives it 11 items. Indices 10 and 11 leave
                // homePopularityTailList as subList(11, 12), and index 9 matches no branch.
                for (int i = 0;i < homePopularityBeanList.size();i++){

                    if (i == 0){
                        //排行榜中，第一个
                        Glide.with(getContext()).load(homePopularityBeanList.get(0).getPicUrl()).into(mFragmentHomeRankImg);
                        mFragmentHomeRankTitle.setText(homePopularityBeanList.get(0).getTitle());
                        mFragmentHomeRankUser.setText(homePopularityBeanList.get(0).getName());
                        // Appending "" turns the numeric count into a String for setText, because
                        // an int argument would be taken as a string resource id.
                        mFragmentHomeRankPraise.setText(homePopularityBeanList.get(0).getFirepower() + "");
                        mFragmentHomeRankGift.setText(homePopularityBeanList.get(0).getSouvenir() + "");

                    }else if (i < 9){
                        // subList(1, size) holds everything after the leader, so the header entry
                        // never appears a second time in the grid.
                        homePopularityOthersList = homePopularityBeanList.subList(1,homePopularityBeanList.size());
                        mHomeCountryTwoAdapter = new HomeCountryTwoAdapter(getContext(),homePopularityOthersList, HomeCountryTwoAdapter.HomeType.Popularity);
                        mCountryRecyclerViewTwo.setAdapter(mHomeCountryTwoAdapter);
                    }else if (i > 9){
                        // Each pass with i above 9 makes the tail start later, so only the last
                        // such pass decides what the tail holds.
                        homePopularityTailList = homePopularityBeanList.subList(i,homePopularityBeanList.size());
                    }
                }
            }
        });
    }

    private void initView(View view) {
        // Only this grid gets a layout manager and an adapter here; the third RecyclerView is
        // bound but left empty.
        mCountryRecyclerViewTwo = (RecyclerView)view.findViewById(R.id.fragment_home_rank_two_recycler);//第二排

        mCountryRecyclerViewThree= (RecyclerView)view.findViewById(R.id.fragment_home_rank_three_recycler);//第三排

        mFragmentHomeRankImg = (ImageView) view.findViewById(R.id.fragment_home_rank_one_img);//第一个排行的图片
        mFragmentHomeRankTitle = (TextView) view.findViewById(R.id.fragment_home_rank_one_title);//第一个排行的标题
        mFragmentHomeRankUser = (TextView) view.findViewById(R.id.fragment_home_rank_one_user);//第一个排行的用户名
        mFragmentHomeRankPraise = (TextView) view.findViewById(R.id.fragment_home_rank_one_praise_num);//第一个排行的点赞数
        mFragmentHomeRankGift = (TextView) view.findViewById(R.id.fragment_home_rank_one_gift_num);//第一个排行的赠送数

        mLayoutManager = new GridLayoutManager(getContext(),2);//2是网格的列数
        mCountryRecyclerViewTwo.setLayoutManager(mLayoutManager);
        mCountryRecyclerViewTwo.setHasFixedSize(true);
    }
}
