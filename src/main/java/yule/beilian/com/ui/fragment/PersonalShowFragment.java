/*
 * Shows one tab of a personal page, chosen by the name string given to newInstance and read back
 * in onCreate. onCreateView inflates a shared layout and binds its views in initView, then
 * initEvent switches on the name. "主页" requests the user's details and fills the introduction,
 * watched-video and activity sections. "百科" requests an encyclopedia list into the RecyclerView,
 * and "动态" and "相册" only show a toast. Both requests go through VolleyUtils with callbacks that
 * parse the JSON with Gson and write into views bound earlier, so initView must run before
 * initEvent.
 */
package yule.beilian.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.BaiKeListBean;
import yule.beilian.com.bean.PersonalBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.activity.BaikeItemDetailsActivity;
import yule.beilian.com.ui.adapter.BaiKeListAdapter;
import yule.beilian.com.ui.adapter.PersonalCenterLookNoticeAdapter;
import yule.beilian.com.ui.adapter.PersonalCenterLookVideoAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;

public class PersonalShowFragment extends Fragment {

    /**
     * Key under which newInstance stores the tab name and onCreate reads it back.
     */
    private static final String ARG_NAME = "name";
    private LinearLayout mPeopleIntroduceLinear;
    private LinearLayout mPeopleLookLinear;
    private TextView mTiShi;
    private String name;//判断条件显示不同的界面
    private RecyclerView mRecyclerView;
    private HorizontalListView mPersonalLookVideoListView,mPersonalLookNoticeListView;//被观看视频，动态列表
    private LinearLayoutManager mLayoutManager;
    /**
     * The logged-in user, appended to Urls.getPersonalDetails in getHomeData.
     */
    private int userId = ProjectApplication.userId;//用户ID

    private TextView mPersonalIntroduce,mPersonalLookVideoTishi,mPersonalLookNoticeTishi,mPersonalIntorduceTishi;
    private LinearLayout mPersonalIntorduceLinear,mPersonalLookVideoLinear,mPersonalLookNoticeLinear;

    private List<PersonalBean.MessageBean.VideoViewListBean> mVideoViewListBeanList;
    private List<PersonalBean.MessageBean.MyActivityListBean> myActivityListBeanList;
    /**
     * Starts empty and is replaced by the parsed list in getBaiKeData, so the item click handler
     * reads from the same list the adapter shows.
     */
    private List<BaiKeListBean.MessageBean> baiKeListBeanList = new ArrayList<>();

    private PersonalCenterLookVideoAdapter mPersonalLookVideoAdapter;
    private PersonalCenterLookNoticeAdapter mPersonalLookNoticeAdapter;

    private BaiKeListAdapter mBaiKeListAdapter;

    /**
     * PersonalShowFragment初始化
     * (外界都通过newInstance这个方法来构建PersonalShowFragment.)
     */
    public static PersonalShowFragment newInstance(String name) {
        PersonalShowFragment mPersonalShowFragment = new PersonalShowFragment();
        // The name goes into the arguments Bundle rather than a field because the framework keeps
        // a fragment's arguments when it recreates the fragment, and onCreate reads it from there.
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NAME, name);
        mPersonalShowFragment.setArguments(bundle);
        return mPersonalShowFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built through newInstance, since the plain constructor
        // sets no arguments to read.
        name = getArguments().getString(ARG_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_content, container, false);
        initView(view);
        // initEvent comes after initView because both request callbacks write into the views that
        // initView binds.
        initEvent();
        return view;
    }

    private void initEvent() {
        // A name matching none of the four cases loads nothing and leaves the layout as initView
        // set it.
        switch (name){
            case "主页" :
                getHomeData();
                BaseTextUtils.toastContent("主页来了");
                break;
            case "动态" :
                BaseTextUtils.toastContent("动态来了");
                break;
            case "相册" :
                BaseTextUtils.toastContent("相册来了");
                break;
            case "百科" :
                BaseTextUtils.toastContent("百科来了");
                getBaiKeData();
                break;
        }
    }

    private void getBaiKeData() {
        // The request carries no user id, unlike getHomeData.
        VolleyUtils.getVolleyData(Urls.getHomeBaiKE, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    return; // 请求失败
                }
                Gson gson = new Gson();
                BaiKeListBean baiKeListBean = gson.fromJson(data,BaiKeListBean.class);
                // The field is replaced before the adapter is built, so a click at position 2
                // opens the entry at index 2 of the parsed message list.
                baiKeListBeanList = baiKeListBean.getMessage();
                mBaiKeListAdapter = new BaiKeListAdapter(getContext(), baiKeListBeanList, BaiKeListAdapter.BaiKeType.BaiKeList);
                mRecyclerView.setAdapter(mBaiKeListAdapter);
                mBaiKeListAdapter.setOnItemClickListener(new BaiKeListAdapter.BaiKeListAdapterItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(getContext(), BaikeItemDetailsActivity.class);
                        Bundle bundle=new Bundle();
                        // The detail screen receives only the entry's id, under the key "baiKeId".
                        bundle.putInt("baiKeId", baiKeListBeanList.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void getHomeData() {
        // The user id is joined straight onto the base URL: user 15 requests
        // Urls.getPersonalDetails followed by "15".
        VolleyUtils.getVolleyData(Urls.getPersonalDetails + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null answer leaves every section as initView left it.
                if (data != null){
                    Gson gson = new Gson();
                    PersonalBean mPersonalDetailsBean = gson.fromJson(data,PersonalBean.class);
                    PersonalBean.MessageBean.UcAccountBean mUcAccountBean = mPersonalDetailsBean.getMessage().getUcAccount();
                    // With no synopsis the introduction block is hidden and the tip text shown.
                    // mPersonalIntorduceLinear and mPersonalIntorduceTishi are looked up by the
                    // same ids as mPeopleIntroduceLinear and mTiShi, so they are the same views.
                    if (mUcAccountBean.getSynopsis() == null){
                        mPersonalIntorduceLinear.setVisibility(View.GONE);
                        mPersonalIntorduceTishi.setVisibility(View.VISIBLE);
                    }else {
                        mPersonalIntroduce.setText(mUcAccountBean.getSynopsis());
                    }

                    mVideoViewListBeanList = new ArrayList<>();
                    mVideoViewListBeanList = mPersonalDetailsBean.getMessage().getVideoViewList();
                    // An empty list swaps the horizontal list for its tip text. Otherwise the
                    // adapter is built in PersonalLookVideo mode over the parsed list.
                    if (mVideoViewListBeanList.isEmpty()){
                        mPersonalLookVideoListView.setVisibility(View.GONE);
                        mPersonalLookVideoTishi.setVisibility(View.VISIBLE);
                    }else {
                        mPersonalLookVideoAdapter = new PersonalCenterLookVideoAdapter(getContext(),mVideoViewListBeanList, PersonalCenterLookVideoAdapter.PersonalVideoType.PersonalLookVideo);
                        mPersonalLookVideoListView.setAdapter(mPersonalLookVideoAdapter);
                        mPersonalLookVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    }

                    myActivityListBeanList = new ArrayList<>();
                    myActivityListBeanList = mPersonalDetailsBean.getMessage().getMyActivityList();
                    // The user's activities follow the same rule: an empty list shows the tip, a
                    // non-empty one fills the second horizontal list.
                    if (myActivityListBeanList.isEmpty()){
                        mPersonalLookNoticeListView.setVisibility(View.GONE);
                        mPersonalLookNoticeTishi.setVisibility(View.VISIBLE);
                    }else {

                        mPersonalLookNoticeAdapter = new PersonalCenterLookNoticeAdapter(getContext(),myActivityListBeanList);
                        mPersonalLookNoticeListView.setAdapter(mPersonalLookNoticeAdapter);
                        mPersonalLookNoticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    }
                }
            }
        });
    }

    private void initView(View view) {
        mTiShi = (TextView) view.findViewById(R.id.people_tishi);
        mPeopleIntroduceLinear = (LinearLayout) view.findViewById(R.id.people_introduce_linear);
        // Both sections are made visible here, and getHomeData later hides the introduction block
        // when there is no synopsis.
        mPeopleIntroduceLinear.setVisibility(View.VISIBLE);
        mPeopleLookLinear = (LinearLayout) view.findViewById(R.id.people_look_linear);
        mPeopleLookLinear.setVisibility(View.VISIBLE);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);

        mPersonalIntroduce = (TextView) view.findViewById(R.id.people_introduce);
        mPersonalIntorduceLinear = (LinearLayout) view.findViewById(R.id.people_introduce_linear);
        mPersonalIntorduceTishi = (TextView) view.findViewById(R.id.people_tishi);
        mPersonalLookVideoListView = (HorizontalListView) view.findViewById(R.id.activity_personal_look_video_ListView);
        mPersonalLookNoticeListView = (HorizontalListView) view.findViewById(R.id.activity_personal_look_notice_ListView);

        mPersonalLookVideoTishi = (TextView) view.findViewById(R.id.activity_personal_look_video_tishi);
        mPersonalLookNoticeTishi = (TextView) view.findViewById(R.id.activity_personal_look_notice_tishi);
        // Gives the RecyclerView a vertical list layout; in the shown code only the "百科" tab sets
        // an adapter on it.
        mLayoutManager = new LinearLayoutManager(getContext());//线性布局
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
    }
}
