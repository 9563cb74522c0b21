/*
 * Drives the app's home screen: it builds the view, starts a one-shot location request and fires
 * four network requests whose callbacks fill a banner, two rotating notice lines and a horizontal
 * rank list. Two Handlers run self-rescheduling loops that show the next top message and the next
 * newest message every 2.4 seconds. These loops share their counters and the current item ids with
 * onClick, which opens the detail page of whatever is shown. A tab row swaps four lazily created
 * child rank fragments inside one container, hiding the others in the same transaction. Cached
 * location values set the title and the city tab label at start and on later visible resumes.
 */
package yule.beilian.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.HomeBannerBean;
import yule.beilian.com.bean.HomeNewBean;
import yule.beilian.com.bean.HomeRankBean;
import yule.beilian.com.bean.HomeTopBean;
import yule.beilian.com.interfaces.MyLocationListener;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.activity.H5DetailsActivity;
import yule.beilian.com.ui.activity.HomeBaiKeListActivity;
import yule.beilian.com.ui.activity.HomeRankListActivity;
import yule.beilian.com.ui.activity.LocationRankActivity;
import yule.beilian.com.ui.activity.PersonalPeopleShowActivity;
import yule.beilian.com.ui.activity.PlayVideoCommonActivity;
import yule.beilian.com.ui.activity.ShareArtistActivity;
import yule.beilian.com.ui.activity.ShareClothesActivity;
import yule.beilian.com.ui.activity.ShareRoomActivity;
import yule.beilian.com.ui.activity.ShareStudentsActivity;
import yule.beilian.com.ui.activity.ShareStudioActivity;
import yule.beilian.com.ui.activity.ShareTeacherActivity;
import yule.beilian.com.ui.activity.VShowBActivity;
import yule.beilian.com.ui.adapter.HomeRankAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.wutils.wq.WQLogUtils;
import yule.beilian.com.wutils.wq.WQSpUtils;
import yule.beilian.com.wutils.wq.WQToastUtil;

/**
 * Acts as the click listener for every view wired in initEvent; onClick dispatches on the tapped
 * view's id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private Banner mBannerView;
    private LinearLayout mVShowLinear, mTiYanLinear, mBaikeLinear, mCourseLinear, mRoomLinear, mClothesLinear, mStudioLinear, mArtistLinear;
    private ViewFlipper mAutoTextView;//自定义上下滚动View
    private RelativeLayout mHomeRankToListBtn;//首页更多人点击跳转到排行榜列表
    private Intent mTextIntent, mVideoIntent, mH5Intent;
    //首页banner图片数据
    private List<HomeBannerBean.MessageBean> mHomeBannerBeanList = new ArrayList<>();
    /**
     * Picture URLs copied from mHomeBannerBeanList in the same order, so a banner position indexes
     * both lists alike.
     */
    private List<String> images = new ArrayList<>();
    //首页置顶消息数据
    private List<HomeTopBean.MessageBean> mHomeTopBeanList = new ArrayList<>();
    //首页最新消息数据
    private List<HomeNewBean.MessageBean> mHomeNewBeanList = new ArrayList<>();
    //首页人气排行榜数据
    private List<HomeRankBean.MessageBean> mHomeRankBeanList = new ArrayList<>();
    //排行榜适配器
    private HomeRankAdapter mHomeRankAdapter;
    //排行榜横向ListView
    private HorizontalListView mHorizontalListView;
    //置顶消息和最新消息的文本
    private TextView mFragmentHomeTopText, mFragmentHomeInfoText;

    /**
     * Each child rank fragment stays null until showFragment first needs it, then that one
     * instance is reused for later tab switches.
     */
    private CountryRankFragment mCountryRankFragment = null;
    private CityRankFragment mCityRankFragment = null;
    private PopularityRankFragment mPopularityRankFragment = null;
    private GroupRankFragment mGroupRankFragment = null;

    private TextView mCountryRankTab, mCityRankTab, mPopularityRankTab, mGroupRankTab;


    // Fragment管理器
    private FragmentManager fragmentManager;

    /**
     * Read once when this fragment object is constructed, so a later change to
     * ProjectApplication.userId does not reach the rank request URL.
     */
    private long userId = ProjectApplication.userId;
    //数据缓存
    private ACache mCache;
    /**
     * Rotation counter for the top messages. It is not reset when the view is recreated, so a new
     * loop continues from the old count, wrapped by the modulo in the handler.
     */
    private int mTopCount = 0;
    //最新消息的滚动计数
    private int mNewCount = 0;

    //置顶消息跳转到 H5页面所需要的id值
    private int topH5Id = 0;
    //最新消息跳转到 H5页面所需要的id值
    private int newH5Id = 0;

    //百度定位的所需要的东西
    private ImageView mLocationRankbtn;
    //用于判断是否是第一次进入主页
    private int mResumeCount = 0;
    /**
     * Created in initView; the listener must be registered on it before initLocation calls start.
     */
    public LocationClient mLocationClient = null;
    private TextView mTitleLocation;
    // 下面四个  排行榜标签下方的指示线
    private View text1Line;
    private View text2Line;
    private View text3Line;
    private View text4Line;
    /**
     * Built in initView from the cache and the title view, then registered on mLocationClient.
     */
    public BDLocationListener myListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // 创建数据缓存
        mCache = ACache.get(getActivity());

        // initView must run first: initEvent attaches listeners to the views it looks up, and the
        // network callbacks started from initEvent write into them.
        initView(view);
        initEvent();
        WQToastUtil.showMsgByToast(getActivity(), "sdjhfkjlahsdfjkhasjkl");
        return view;
    }

    /**
     * 启动定位的方法
     */
    private void initLocation() {
        // Requests a single high-accuracy fix in bd09ll coordinates, with address, location
        // description and POI list included in the result.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");
        option.setScanSpan(0);//可选，默认0，主动定位触发间隔 单位毫秒 ，大于等1000有效，连续定位的时候适用，单次定位的时候就为0，
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认false，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
        // Starts the request; the result is delivered later to myListener, not returned here.
        mLocationClient.start();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { // isVisibleToUser
        // 这个boolean值表示:该Fragment的UI 用户是否可见
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager, visibility can change while the fragment stays resumed, so onResume is
        // called by hand to rerun the city tab refresh. The isResumed check keeps this from
        // running before the views exist.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes while hidden are ignored and do not count, so the first visible resume is the
        // one that gets skipped.
        if (getUserVisibleHint()) {
            // The first visible resume is skipped because initEvent has just set the city tab. Later visible
            // resumes re-read "locationbb", which may have been changed elsewhere since then.
            if (mResumeCount > 0) {
                WQLogUtils.d("tt3："+WQSpUtils.get(getActivity(), "locationbb", "00").toString());
                mCityRankTab.setText(WQSpUtils.get(getActivity(), "locationbb", "null").toString() + "榜");

            }
            mResumeCount++;

        }
    }

    //各种控件点击事件
    private void initEvent() {
        // Each registration routes a tap to onClick, which tells the views apart by id.
        mVShowLinear.setOnClickListener(this);
        mTiYanLinear.setOnClickListener(this);
        mBaikeLinear.setOnClickListener(this);
        mCourseLinear.setOnClickListener(this);
        mArtistLinear.setOnClickListener(this);
        mRoomLinear.setOnClickListener(this);
        mStudioLinear.setOnClickListener(this);
        mClothesLinear.setOnClickListener(this);
        mLocationRankbtn.setOnClickListener(this);
        mHomeRankToListBtn.setOnClickListener(this);
        mFragmentHomeTopText.setOnClickListener(this);
        mFragmentHomeInfoText.setOnClickListener(this);
        mCountryRankTab.setOnClickListener(this);
        mCityRankTab.setOnClickListener(this);
        mPopularityRankTab.setOnClickListener(this);
        mGroupRankTab.setOnClickListener(this);
        //获取数据
        getData();
        // Shows the country rank child first, creating it and adding it to the container on this
        // first call.
        showFragment(1);
        // This reads whatever the cache holds at this moment. If "isFirst" is missing or empty,
        // neither branch runs and the title and the city tab keep their layout text.
        String isFirst = mCache.getAsString("isFirst");
        //根据缓存中的 isFirst 判断，是的话就取定位结果中市之前的部分，否则读取已保存的值
        if (!TextUtils.isEmpty(isFirst)) {
            // Any other non-empty value reuses the "locationbb" value saved earlier instead of the
            // fresh location result.
            if ("true".equals(isFirst)) {
                String Baidu_location = mCache.getAsString("Baidu_location");
                WQLogUtils.d("看看位置wwwwwwww：" + Baidu_location);
                if (Baidu_location != null) {
                    mTitleLocation.setText(Baidu_location);
                    // Keeps the text before the first '市', e.g. "A市B区" gives "A". The value must
                    // contain '市': with none, indexOf returns -1 and substring throws.
                    String location = Baidu_location.substring(0, Baidu_location.indexOf('市'));
                    WQLogUtils.d("tt1：" + location);
                    // Saving the short city name lets the else branch on a later start, and
                    // onResume, label the city tab without a location result.
                    WQSpUtils.put(getActivity(), "locationbb", location);
                    mCityRankTab.setText(location + "榜");

                    WQLogUtils.d("看看位置：" + Baidu_location);
                    // The full location text is also stored, under key "00", in the
                    // application-level preferences.
                    WQSpUtils.put(ProjectApplication.getInstance(), "00", Baidu_location);
                }

            } else {
                WQLogUtils.d("tt2：" + WQSpUtils.get(getActivity(), "locationbb", "00").toString());
                // "00" is the default returned when "locationbb" was never stored.
                String location = WQSpUtils.get(getActivity(), "locationbb", "00").toString();
                mCityRankTab.setText(location + "榜");
                mTitleLocation.setText(location);
            }

        }

    }

    /**
     * Starts four independent requests. Their callbacks can arrive in any order, and each fills
     * only its own section of the screen.
     */
    private void getData() {
        //获取首页banner图
        VolleyUtils.getVolleyData(Urls.getHomeBanner, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    return;
                }
                Gson gson = new Gson();
                // The parsed list replaces the field, so banner clicks index the same list that
                // images is rebuilt from below.
                HomeBannerBean homeBannerBean = gson.fromJson(data, HomeBannerBean.class);
                mHomeBannerBeanList = homeBannerBean.getMessage();
                // images is emptied and refilled, so a recreated view shows each banner once, in the
                // order the server returned them.
                images.clear();
                for (int i = 0; i < mHomeBannerBeanList.size(); i++) {
                    images.add(mHomeBannerBeanList.get(i).getPicUrl());
                }
                //设置banner样式
                mBannerView.setImageLoader(new GlideImageLoader());
                //设置图片集合
                mBannerView.setImages(images);
                //banner设置方法全部调用完毕时最后调用
                mBannerView.start();

                // A listener is set again on each response and reads mHomeBannerBeanList at click
                // time.
                mBannerView.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(getContext(), "位置" + position, Toast.LENGTH_SHORT).show();
                        // Only type 0 opens a page; any other type just shows the position toast.
                        int typeH5 = mHomeBannerBeanList.get(position).getType();
                        //如果type的值是  0   则跳转到视频界面
                        if (typeH5 == 0) {
                            Intent mVideoIntent = new Intent(getActivity(), PlayVideoCommonActivity.class);
                            Bundle bundle = new Bundle();
                            System.out.println("查看数据" + mHomeBannerBeanList.get(position).getForwardTo());
                            // forwardTo is converted with Integer.valueOf and handed to the video
                            // page as "videoId".
                            bundle.putInt("videoId", Integer.valueOf(mHomeBannerBeanList.get(position).getForwardTo()));
                            mVideoIntent.putExtras(bundle);
                            startActivity(mVideoIntent);
                        }
                    }
                });


            }
        });
        //获取首页置顶消息
        VolleyUtils.getVolleyData(Urls.getHomeTop, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(final String data) {
                // A failed request, or an answer that comes after the view is gone, starts no loop.
                if (data == null || getView() == null) {
                    return;
                }
                Gson gsonTop = new Gson();
                HomeTopBean homeTopBean = gsonTop.fromJson(data, HomeTopBean.class);
                mHomeTopBeanList = homeTopBean.getMessage();
                // The handler divides by the list size, so an empty list must not start the loop:
                // the modulo by zero would throw ArithmeticException.
                if (mHomeTopBeanList == null || mHomeTopBeanList.isEmpty()) {
                    return;
                }

                // The handler ignores the message content and reads mTopCount directly. This
                // send only starts the rotation loop.
                Message msg = mTopHandler.obtainMessage(1);
                msg.what = mTopCount;
                // Sent without delay, so the first title appears as soon as the data arrives.
                mTopHandler.sendMessage(msg);
            }
        });
        //获取首页最新消息
        VolleyUtils.getVolleyData(Urls.getHomeNew, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(final String data) {
                // A failed request, or an answer that comes after the view is gone, starts no loop.
                if (data == null || getView() == null) {
                    return;
                }
                Gson gsonNew = new Gson();
                HomeNewBean homeNewBean = gsonNew.fromJson(data, HomeNewBean.class);
                mHomeNewBeanList = homeNewBean.getMessage();
                // Same guard as for the top messages: the modulo in mNewHandler needs at least one
                // item.
                if (mHomeNewBeanList == null || mHomeNewBeanList.isEmpty()) {
                    return;
                }

                // As with the top loop, the message content is unused; this only starts
                // mNewHandler's loop at once.
                Message msg = mNewHandler.obtainMessage(1);
                msg.what = mNewCount;
                mNewHandler.sendMessage(msg);

            }
        });
        //获取首页排行榜数据
        VolleyUtils.getVolleyData(Urls.getHomeRank + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    return;
                }
                Gson gsonRank = new Gson();
                HomeRankBean homeRankBean = gsonRank.fromJson(data, HomeRankBean.class);
                // This callback has no view check, and a new adapter is built from the list on
                // each response.
                mHomeRankBeanList = homeRankBean.getMessage();

                //适配排行榜数据
                mHomeRankAdapter = new HomeRankAdapter(mHomeRankBeanList, getContext());
                mHorizontalListView.setAdapter(mHomeRankAdapter);
                mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(getActivity(), PersonalPeopleShowActivity.class);
                        Bundle bundle = new Bundle();
                        // Position i indexes mHomeRankBeanList, the list the adapter was built
                        // from, so the tapped entry's user id reaches the profile page as
                        // "peopleId".
                        bundle.putLong("peopleId", mHomeRankBeanList.get(i).getUserid());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });


            }
        });

    }

    private void initView(View view) {
        // Every lookup below runs against the freshly inflated layout, so these fields point at
        // the current view only.
        mBannerView = (Banner) view.findViewById(R.id.main_banner);
        //需要跳转的点击事件
        mVShowLinear = (LinearLayout) view.findViewById(R.id.fragment_home_V_show);
        mTiYanLinear = (LinearLayout) view.findViewById(R.id.fragment_home_tiYan);
        mBaikeLinear = (LinearLayout) view.findViewById(R.id.fragment_home_baiKe);
        mCourseLinear = (LinearLayout) view.findViewById(R.id.fragment_home_course);
        mRoomLinear = (LinearLayout) view.findViewById(R.id.fragment_home_shizi);
        mClothesLinear = (LinearLayout) view.findViewById(R.id.fragment_home_fushi);
        mStudioLinear = (LinearLayout) view.findViewById(R.id.fragment_home_yinlou);
        mArtistLinear = (LinearLayout) view.findViewById(R.id.fragment_home_yiren);

        mAutoTextView = (ViewFlipper) view.findViewById(R.id.marquee_view);
        // The notice layout is inflated and added as a child of the ViewFlipper. The two text
        // views are then found inside it, which only works after addView.
        mAutoTextView.addView(View.inflate(getContext(), R.layout.fragment_home_notice_textview, null));
        mFragmentHomeTopText = (TextView) mAutoTextView.findViewById(R.id.fragment_home_top_text);
        mFragmentHomeInfoText = (TextView) mAutoTextView.findViewById(R.id.fragment_home_info_text);

        mHomeRankToListBtn = (RelativeLayout) view.findViewById(R.id.fragment_home_ranking_more);
        mHorizontalListView = (HorizontalListView) view.findViewById(R.id.common_horizontal_listView);


        mCountryRankTab = (TextView) view.findViewById(R.id.text1);
        mCityRankTab = (TextView) view.findViewById(R.id.text2);
        mPopularityRankTab = (TextView) view.findViewById(R.id.text3);
        mGroupRankTab = (TextView) view.findViewById(R.id.text4);

        mLocationRankbtn = (ImageView) view.findViewById(R.id.location_rank);
        // 获取Fragment 管理器
        fragmentManager = getChildFragmentManager();
        text1Line = view.findViewById(R.id.text1_line);
        text2Line = view.findViewById(R.id.text2_line);
        text3Line = view.findViewById(R.id.text3_line);
        text4Line = view.findViewById(R.id.text4_line);
        mTitleLocation = (TextView) view.findViewById(R.id.title_location_name);
        // The listener is handed the cache and the title view so it can use them when a result
        // arrives.
        myListener=new MyLocationListener(mCache,mTitleLocation);
        //定位
        mLocationClient = new LocationClient(getActivity());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // Must come after the client is created and the listener registered, since it sets the
        // options and starts the request.
        initLocation();

    }


    @Override
    public void onClick(View view) {
        // Tabs text1 to text4 switch the child fragment and make exactly one indicator line
        // visible; every other id starts an activity.
        switch (view.getId()) {
            // Opens the full rank list page.
            case R.id.fragment_home_ranking_more:
                Intent intent6 = new Intent(getActivity(), HomeRankListActivity.class);
                startActivity(intent6);
                break;
            // Country tab: shows child 1 and moves the indicator under the first tab.
            case R.id.text1:
                showFragment(1);
                text1Line.setVisibility(view.VISIBLE);
                text2Line.setVisibility(view.GONE);
                text3Line.setVisibility(view.GONE);
                text4Line.setVisibility(view.GONE);
                break;
            // City tab: shows child 2 and moves the indicator under the second tab.
            case R.id.text2:
                showFragment(2);
                text1Line.setVisibility(view.GONE);
                text2Line.setVisibility(view.VISIBLE);
                text3Line.setVisibility(view.GONE);
                text4Line.setVisibility(view.GONE);
                break;
            // Opens the city ranking page without changing the selected tab.
            case R.id.location_rank:
                //城市排行
                Intent locationIntent = new Intent(getActivity(), LocationRankActivity.class);
                startActivity(locationIntent);
                break;
            // Popularity tab: shows child 3 and moves the indicator under the third tab.
            case R.id.text3:
                showFragment(3);
                text1Line.setVisibility(view.GONE);
                text2Line.setVisibility(view.GONE);
                text3Line.setVisibility(view.VISIBLE);
                text4Line.setVisibility(view.GONE);
                break;
            // Group tab: shows child 4 and moves the indicator under the fourth tab.
            case R.id.text4:
                showFragment(4);
                text1Line.setVisibility(view.GONE);
                text2Line.setVisibility(view.GONE);
                text3Line.setVisibility(view.GONE);
                text4Line.setVisibility(view.VISIBLE);
                break;
            case R.id.fragment_home_top_text:

                Intent intent7 = new Intent(getActivity(), H5DetailsActivity.class);
                Bundle bundle = new Bundle();
                // topH5Id is the id of the top message shown by the last tick, or 0 if no tick has
                // run yet; it is appended to the detail URL.
                bundle.putString("Url", Urls.getHomeTopDetailsH5 + topH5Id);
                intent7.putExtras(bundle);
                startActivity(intent7);

                break;
            case R.id.fragment_home_info_text:
                Intent intent8 = new Intent(getActivity(), H5DetailsActivity.class);
                Bundle bundle1 = new Bundle();
                // newH5Id follows the newest-message loop in the same way and is appended to that
                // loop's own detail URL.
                bundle1.putString("Url", Urls.getHomeNewDetailsH5 + newH5Id);
                intent8.putExtras(bundle1);
                startActivity(intent8);
                break;
            // The remaining cases each open a section page with no extras.
            case R.id.fragment_home_V_show:
                //跳转到 V 秀界面
                Intent intent = new Intent(getActivity(), VShowBActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_home_baiKe:
                Intent intent2 = new Intent(getActivity(), HomeBaiKeListActivity.class);
                startActivity(intent2);
                break;
            case R.id.fragment_home_course:
                Intent intent3 = new Intent(getActivity(), ShareStudentsActivity.class);
                startActivity(intent3);
                break;
            case R.id.fragment_home_tiYan:
                Intent intent1 = new Intent(getActivity(), ShareRoomActivity.class);
                startActivity(intent1);
                break;
            case R.id.fragment_home_shizi:
                Intent intent4 = new Intent(getActivity(), ShareTeacherActivity.class);
                startActivity(intent4);
                break;
            case R.id.fragment_home_yinlou:
                Intent studioIntent = new Intent(getActivity(), ShareStudioActivity.class);
                startActivity(studioIntent);
                break;
            case R.id.fragment_home_fushi:
                Intent clothesIntent = new Intent(getActivity(), ShareClothesActivity.class);
                startActivity(clothesIntent);
                break;
            case R.id.fragment_home_yiren:
                Intent intent5 = new Intent(getActivity(), ShareArtistActivity.class);
                startActivity(intent5);
                break;
        }
    }

    /** The two rotation loops end with the view; a new view starts them again from getData. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message of the handler, so no delayed
        // tick runs against the destroyed view's text views.
        mTopHandler.removeCallbacksAndMessages(null);
        mNewHandler.removeCallbacksAndMessages(null);
    }

    //置顶消息和最新消息每隔2.4秒滚动一次
    //创建Handler对象，用于发送消息及处理消息
    private Handler mTopHandler = new Handler() {
        // 处理接收的消息
        public void handleMessage(Message msg) {
            // Each tick shows one item, records its id for clicks, then schedules the next tick.
            super.handleMessage(msg);

            // The modulo wraps the counter into the list. For example, with 3 items and a count of 5, index
            // 2 is shown.
            int index = mTopCount % mHomeTopBeanList.size();

            // Text and id are taken from the same index, so a tap on the line opens the item
            // currently shown.
            mFragmentHomeTopText.setText(mHomeTopBeanList.get(index).getTitle());

            topH5Id = mHomeTopBeanList.get(index).getId();

            // Only this loop advances mTopCount (the news loop has mNewCount), so each tick shows the
            // next item.
            mTopCount++;
            //延时发送下一条消息，继续滚动
            Message msgg = mTopHandler.obtainMessage(1);
            msgg.what = mTopCount;
            // Each tick reschedules itself 2.4 s later, so the loop runs until onDestroyView clears
            // the handler's queue.
            mTopHandler.sendMessageDelayed(msgg, 2400);
        }
    };

    private Handler mNewHandler = new Handler() {
        // 处理接收的消息
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This loop mirrors the top-message loop, using the newest-message list and its own
            // counter mNewCount.
            int index = mNewCount % mHomeNewBeanList.size();
            // Shows the title for this tick; the id below comes from the same item.
            mFragmentHomeInfoText.setText(mHomeNewBeanList.get(index).getTitle());

            newH5Id = mHomeNewBeanList.get(index).getId();

            mNewCount++;
            //延时发送下一条消息，继续滚动
            Message msgg = mNewHandler.obtainMessage(1);
            msgg.what = mNewCount;
            // This reschedules itself on mNewHandler, independently of mTopHandler. The two loops never
            // stop each other.
            mNewHandler.sendMessageDelayed(msgg, 2400);
        }
    };

    /**
     * 根据传入的索引值显示fragment
     *
     * @param index 要显示的排行榜序号 1-4
     */
    public void showFragment(int index) {
        // 开启事务
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 隐藏Fragment
        hideFragments(ft);
        // Case 0, or any index outside 1 to 4, shows nothing, so the transaction only hides the
        // children that exist.
        switch (index) {
            case 1:
                if (null != mCountryRankFragment) {
                    ft.show(mCountryRankFragment);
                } else {
                    mCountryRankFragment = new CountryRankFragment();
                    // Added to R.id.relate only on first use; later calls show this same instance
                    // instead of adding a second copy.
                    ft.add(R.id.relate, mCountryRankFragment);
                }
                break;
            case 2:
                if (null != mCityRankFragment) {
                    ft.show(mCityRankFragment);
                } else {
                    mCityRankFragment = new CityRankFragment();
                    ft.add(R.id.relate, mCityRankFragment);
                }
                break;
            case 3:
                if (null != mPopularityRankFragment) {
                    ft.show(mPopularityRankFragment);
                } else {
                    mPopularityRankFragment = new PopularityRankFragment();
                    ft.add(R.id.relate, mPopularityRankFragment);
                }
                break;
            case 4:
                if (null != mGroupRankFragment) {
                    ft.show(mGroupRankFragment);
                } else {
                    mGroupRankFragment = new GroupRankFragment();
                    ft.add(R.id.relate, mGroupRankFragment);
                }
                break;
            case 0:
                break;
        }
        // The hides and the show are committed as one transaction, so only the chosen child stays
        // visible.
        ft.commit();
    }

    /**
     * Hide all fragments
     *
     * @param ft
     */
    public void hideFragments(FragmentTransaction ft) {
        // Only fragments already created are hidden; a null one was never added to the container.
        if (null != mCountryRankFragment) {
            ft.hide(mCountryRankFragment);
        }
        if (null != mCityRankFragment) {
            ft.hide(mCityRankFragment);
        }
        if (null != mPopularityRankFragment) {
            ft.hide(mPopularityRankFragment);
        }
        if (null != mGroupRankFragment) {
            ft.hide(mGroupRankFragment);
        }
    }
}
