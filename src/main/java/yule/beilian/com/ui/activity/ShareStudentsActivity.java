/*
 * Shows the shared class-enrollment screen: a two-column staggered list of enrollment entries
 * under a header with a banner, a horizontal news strip and two grids for country-wide and local
 * entries. onCreate sets the layout and cache, then initView fills the title bar and calls
 * loadMore. The list, the header views and the four header requests are built only once the
 * first-page reply succeeds, and each header callback fills its own widget. When the first page
 * holds more than ten items, a load-more listener appends later pages of ten and advances the page
 * field. The back button and three header buttons all route through onClick.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.okhttp.baseline.blokhttp.WQHttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import genealogy.jczb.com.rvlibrary.BaseQuickAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.bean.HomeNewBean;
import yule.beilian.com.bean.ShareStudentBannerBean;
import yule.beilian.com.bean.ShareStudentCountryBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.CommonShareCountryAdapter;
import yule.beilian.com.ui.adapter.ShareRoomNewsAdapter;
import yule.beilian.com.ui.adapter.ShareStudentsMoreAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;
import yule.beilian.com.wcallback.ShareStudentMoreBeanCallback;
import yule.beilian.com.wutils.wq.WQLogUtils;
import yule.beilian.com.wutils.wq.WQToastUtil;

//        [悦儿-我要共享-班级招生]
public class ShareStudentsActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mTitleLinear;
    private ImageView mBack;
    private ImageView mRightBtn;
    private TextView mTitleName;
    private RecyclerView mShareStudentRecyclerView;
    private ShareRoomNewsAdapter shareStudentNewsAdapter;
    private TextView mLocationTitle;
    private TextView textView;
    private RelativeLayout mShareStudentCountryBtn;
    private RelativeLayout mShareStudentLocationBtn;
    private RelativeLayout mShareStudentMoreBtn;
    private CommonShareCountryAdapter mCommonShareCountryAdapter;
    /**
     * Starts as an empty list and is overwritten by each enrollment reply that parses; its last
     * value depends on which reply arrived last.
     */
    private List<ShareStudentCountryBean.MessageBean> mShareStudentCountryBeanList;
    private List<HomeNewBean.MessageBean> mShareStudentNewBeanList;
    private LayoutInflater infalter;
    private Banner mActivityShareStudentBanner;
    private List<ShareStudentBannerBean.MessageBean> messageBeanList ;
    /**
     * First image URL of each banner entry; it is only appended to, never cleared, so every
     * handled banner reply adds one URL per entry.
     */
    private List<String> images ;
    private HorizontalListView mHorizontalListView;
    private TextView mNewTitle;
    String location;
    private ACache mCache;
    private NoScrollGridView mCountryRecyclerView;
    private NoScrollGridView mLocationGridView;
    /**
     * Stays null until initNetLoadMore runs, which happens only when the first page holds more
     * than ten items.
     */
    private BaseQuickAdapter.RequestLoadMoreListener moreListener;
    View footView;
    ShareStudentsMoreAdapter shareStudentsMoreAdapter;
    /**
     * Next page number for load-more. It starts at 1 for the first request, is reset from the size
     * of the first page, and goes up by one on every successful load-more reply, empty replies
     * included.
     */
    int page = 1;

    /**
     * Gives these list fields empty lists instead of null until the network callbacks assign the
     * parsed lists.
     */
    public ShareStudentsActivity() {
        messageBeanList = new ArrayList<>();
        images = new ArrayList<>();
        mShareStudentNewBeanList = new ArrayList<>();
        mShareStudentCountryBeanList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls look up the title bar
        // and the RecyclerView in it.
        setContentView(R.layout.activity_ti_yan);

        // Assigned before initView because the first-page callback later reads the stored city
        // from this cache for the local request.
        mCache = ACache.get(this);
        initView();
        // Must follow initView, since mBack is only assigned there.
        initEvent();

    }

    /**
     * Only the back button is wired here; the three header buttons get their listeners in
     * loadMore, after the header view has been inflated.
     */
    private void initEvent() {
        // 添加返回按钮监听事件
        mBack.setOnClickListener(this);

    }

    /**
     * Builds the load-more callback and stores it in moreListener; it must run before the listener
     * is handed to the adapter, or a null listener would be passed.
     */
    private void initNetLoadMore() {
        moreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits one second before the request; the URL is built inside run, so it uses the
                // value of the page field at the moment the Runnable executes.
                mShareStudentRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WQLogUtils.d("MoreVoicesActivity====run");
                        // Requests pages of ten; for example, with page at 3 the URL ends in
                        // "?page=3&pagesize=10".
                        WQHttpUtils.get()
                                .url(Urls.getShareStudentLocation+"?page=" + page + "&pagesize=10")
                                .build()
                                .execute(new ShareStudentMoreBeanCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        WQLogUtils.d("VShowBActivity: WQHttpUtils : 错误2  " + e.toString());
                                        // page is not advanced on failure, so the next attempt
                                        // asks for the same page again.
                                        shareStudentsMoreAdapter.loadMoreFail();
                                    }

                                    @Override
                                    public void onResponse(ShareStudentCountryBean shareStudentCountryBean, int i) {
                                        // Advanced before the reply is checked, so an empty last
                                        // page still moves page forward by one.
                                        page++;
                                        // getMessage() is dereferenced here and below, so a reply
                                        // without a message list throws a NullPointerException
                                        // inside this callback.
                                        WQLogUtils.d("VShowBActivity: WQHttpUtils : 成功2  " + page + shareStudentCountryBean.getMessage().toString().equals("[]"));
                                        // Appends before the end check; an empty message list adds
                                        // nothing.
                                        shareStudentsMoreAdapter.addData(shareStudentCountryBean.getMessage());

                                        // 判断是否这最后一页
                                        if (shareStudentCountryBean.getMessage().toString().equals("[]")
                                                || shareStudentCountryBean.getMessage().toString().equals("暂无推荐信息！！！")) {
                                            WQToastUtil.showMsgByToast(ShareStudentsActivity.this, "没有更多");
                                            // Paging ends when the list prints as "[]", which is
                                            // how an empty list prints, or as the no-more text;
                                            // otherwise loadMoreComplete below leaves paging open
                                            // for the next page.
                                            shareStudentsMoreAdapter.loadMoreEnd();
                                        } else {
                                            shareStudentsMoreAdapter.loadMoreComplete();
                                            WQToastUtil.showMsgByToast(ShareStudentsActivity.this, "加载成功");
                                            WQLogUtils.d("VShowBActivity==onResponse==moer=== ");
                                        }
                                    }
                                });


                    }
                }, 1000);
            }
        };
    }

    /**
     * Loads the first page of the staggered list, then builds the header and starts its four
     * requests: banner, news, country-wide and local. The parameter page shadows the field; the
     * field is moved past the first page when load-more is attached.
     */
    private void loadMore(final int page) {

        // The first request goes through Volley without a pagesize parameter, unlike later pages.
        // A null reply, a JSON error or a result other than 0 or 1 leaves the screen with no list
        // or header.
        VolleyUtils.getVolleyData(Urls.getShareStudentLocation+"?page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getInt throws JSONException when "result" is missing; the catch at the
                        // end only prints it.
                        int result = jsonObject.getInt("result");

                        if (result == 0) {
                            Gson countryGson = new Gson();
                            ShareStudentCountryBean shareStudentCountryBean = countryGson.fromJson(data, ShareStudentCountryBean.class);
                            // This field is reassigned later by the country and local callbacks;
                            // each grid's click handler keeps its own list.
                            mShareStudentCountryBeanList = shareStudentCountryBean.getMessage();
                            // 2.设置Layoutnager
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            // Two columns with vertical scrolling, so items of different heights
                            // stagger.
                            mShareStudentRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                            mShareStudentRecyclerView.setHasFixedSize(true);

                            // 3.设置Adapter
                            shareStudentsMoreAdapter = new ShareStudentsMoreAdapter(ShareStudentsActivity.this, mShareStudentCountryBeanList);

                            // Load-more is attached only when the first page has more than ten
                            // items; with ten or fewer, the list shows just this page.
                            if (mShareStudentCountryBeanList.size() > 10) {
                                // 加载更多接着首页往后取（每页 10 条），不重复首页
                                ShareStudentsActivity.this.page = (mShareStudentCountryBeanList.size() + 9) / 10 + 1;
                                // 设置上拉加载更多
                                initNetLoadMore();
                                // Relies on initNetLoadMore having just set moreListener.
                                shareStudentsMoreAdapter.setOnLoadMoreListener(moreListener, mShareStudentRecyclerView);
                            }
                            infalter = LayoutInflater.from(ShareStudentsActivity.this);
                            //  将在LV中添加的HeadView转化成View
                            View headView = infalter.inflate(R.layout.activity_ti_yan_content, null); //  直接将HeadView转化成view
                            // The header is added before setAdapter. The header widgets below are
                            // looked up in this inflated view, not in the activity layout.
                            shareStudentsMoreAdapter.addHeaderView(headView);
                            mShareStudentRecyclerView.setAdapter(shareStudentsMoreAdapter);
                            shareStudentsMoreAdapter.openLoadAnimation(4);
                            shareStudentsMoreAdapter.isFirstOnly(false);  //动画是否只在第一次出现
                            // These views exist only after the header is inflated, so everything
                            // that fills them runs from inside this callback.
                            mShareStudentCountryBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_country);
                            mShareStudentLocationBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_location);
                            mShareStudentMoreBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_more);
                            //                          初始化控件
                            mActivityShareStudentBanner = (Banner) headView.findViewById(R.id.activity_share_comment_clothes_banner);
                            mHorizontalListView = (HorizontalListView) headView.findViewById(R.id.common_horizontal_listView);
                            mCountryRecyclerView = (NoScrollGridView) headView.findViewById(R.id.common_share_country_RecyclerView);
                            mLocationGridView = (NoScrollGridView) headView.findViewById(R.id.common_share_location_RecyclerView);
                            mNewTitle = (TextView) headView.findViewById(R.id.common_horizontal_listView_title);
                            mNewTitle.setText("招生新资讯");

                            //  请求网络加载头布局中的数据
                            VolleyUtils.getVolleyData(Urls.getShareStudentBanner, new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {

                                    if (data != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            int result = jsonObject.getInt("result");
                                            if (result == 0) {
                                                Gson gson = new Gson();
                                                ShareStudentBannerBean shareStudentBannerBean = gson.fromJson(data, ShareStudentBannerBean.class);
                                                messageBeanList = shareStudentBannerBean.getMessage();
                                                // Runs once per banner entry; an empty message list
                                                // leaves images unchanged and starts the banner with
                                                // nothing new.
                                                for (int i = 0; i < messageBeanList.size(); i++) {
                                                    // 轮播图数据
                                                    String pic = messageBeanList.get(i).getPic();
                                                    // Keeps only the first comma-separated URL of each
                                                    // pic; for example, "a.jpg,b.jpg" gives "a.jpg".
                                                    String[] split = pic.split(",");
                                                    images.add(split[0]);
                                                }
                                                // The image loader and image list are set before
                                                // start, so the banner has what it needs when it
                                                // begins showing pictures.
                                                mActivityShareStudentBanner.setImageLoader(new GlideImageLoader());
                                                mActivityShareStudentBanner.setImages(images);
                                                mActivityShareStudentBanner.start();
                                                mActivityShareStudentBanner.setOnBannerListener(new OnBannerListener() {
                                                    @Override
                                                    public void OnBannerClick(int position) {
                                                        // A banner click only shows its position in a toast
                                                        // and does not navigate anywhere.
                                                        Toast.makeText(ShareStudentsActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            } else if (result == 1) {
                                                // A result of 1 means there are no banner entries;
                                                // any other non-zero result is ignored silently.
                                                BaseTextUtils.toastContent("暂无招生轮播");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                            //  招生新资讯相应的请求
                            VolleyUtils.getVolleyData(Urls.getShareRoomNews + "7", new StringVolleyCallBack() {
                                // Unlike the other header requests, this one skips only null data
                                // and does not check "result" before parsing.
                                @Override
                                public void getVolleyData(String data) {
                                    if (data == null) {
                                        return;
                                    }
                                    Gson newsGson = new Gson();
                                    // A reply that is not valid JSON makes fromJson throw here,
                                    // because this callback has no try block.
                                    HomeNewBean homeNewBean = newsGson.fromJson(data, HomeNewBean.class);
                                    mShareStudentNewBeanList = homeNewBean.getMessage();
                                    // The news list is stored in the field that the item click
                                    // handler below reads, so a click indexes the same list the
                                    // strip shows.
                                    shareStudentNewsAdapter = new ShareRoomNewsAdapter(mShareStudentNewBeanList, ShareStudentsActivity.this,
                                            ShareRoomNewsAdapter.ShareNewType.Teacher);
                                    mHorizontalListView.setAdapter(shareStudentNewsAdapter);
                                    mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent = new Intent(ShareStudentsActivity.this,
                                                    H5DetailsActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("Url",
                                                    Urls.getH5 + mShareStudentNewBeanList.get(i).getId());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });

                            //     全国招生
                            VolleyUtils.getVolleyData(Urls.getShareStudentCountry, new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {

                                    if (data != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            int result = jsonObject.getInt("result");
                                            if (result == 0) {
                                                Gson countryGson = new Gson();
                                                ShareStudentCountryBean shareStudentCountryBean = countryGson.fromJson(data, ShareStudentCountryBean.class);
                                                mShareStudentCountryBeanList = shareStudentCountryBean.getMessage();
                                                // Captured as a final local so that clicks keep
                                                // indexing this country list even after the local
                                                // reply overwrites the shared field.
                                                final List<ShareStudentCountryBean.MessageBean> countryBeanList = mShareStudentCountryBeanList;
                                                //  全国招生item
                                                mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudentCountryBeanList,
                                                        ShareStudentsActivity.this, true, CommonShareCountryAdapter.ShareType.Student);
                                                mCountryRecyclerView.setAdapter(mCommonShareCountryAdapter);
                                                mCountryRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                        Intent intent = new Intent(ShareStudentsActivity.this,
                                                                ShareCommonItemDetailsActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        // Passes the clicked entry's enrollment id under
                                                        // "roomId" and tags it with shareType
                                                        // "shareStudent".
                                                        bundle.putInt("roomId", countryBeanList.get(i).getEnrollmentId());
                                                        bundle.putString("shareType", "shareStudent");
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }
                                                });
                                            } else if (result == 1) {
                                                // A result of 1 means there are no country-wide
                                                // entries, and the grid is left without an adapter.
                                                BaseTextUtils.toastContent("暂无全国招生");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }});

                            //  本地招生
                            try {
                                // Reads the city stored under "Baidu_location". If nothing is
                                // stored, the substring call below throws a NullPointerException,
                                // the outer catch swallows it, and no local request is made.
                                String city = mCache.getAsString("Baidu_location");
                                // Keeps the text before the first 市 as the city name. If 市 is
                                // absent, indexOf returns -1 and substring throws, which the outer
                                // catch also swallows. This local variable shadows the location
                                // field.
                                String location = city.substring(0, city.indexOf('市'));
                                WQLogUtils.d("location: JJJ" +location);
                                try {
                                    // Percent-encodes the city so that its non-ASCII characters
                                    // can be sent in the query string.
                                    String strUTF8 = URLEncoder.encode(location, "UTF-8");
                                    VolleyUtils.getVolleyData(Urls.getShareStudentLocation + "?city=" + strUTF8, new StringVolleyCallBack() {
                                        @Override
                                        public void getVolleyData(String data) {
                                            if (data != null) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(data);
                                                    int result = jsonObject.getInt("result");

                                                    if (result == 0) {
                                                        Gson countryGson = new Gson();
                                                        ShareStudentCountryBean shareStudentContentBean = countryGson.fromJson(data, ShareStudentCountryBean.class);
                                                        mShareStudentCountryBeanList = shareStudentContentBean.getMessage();
                                                        // Captured for the same reason as the country list:
                                                        // later writes to the shared field do not change
                                                        // what this grid's clicks index.
                                                        final List<ShareStudentCountryBean.MessageBean> locationBeanList = mShareStudentCountryBeanList;
                                                        mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudentCountryBeanList,
                                                                ShareStudentsActivity.this, true, CommonShareCountryAdapter.ShareType.Student);
                                                        // Reuses the mCommonShareCountryAdapter field, so
                                                        // after this line the field refers to the local
                                                        // grid's adapter rather than the country grid's.
                                                        mLocationGridView
                                                                .setAdapter(mCommonShareCountryAdapter);
                                                        mLocationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                                Intent intent = new Intent(ShareStudentsActivity.this,
                                                                        ShareCommonItemDetailsActivity.class);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt("roomId", locationBeanList.get(i).getEnrollmentId());
                                                                bundle.putString("shareType", "shareStudent");
                                                                intent.putExtras(bundle);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                    } else if (result == 1) {
                                                        // A result of 1 means there are no local entries,
                                                        // and the local grid stays empty.
                                                        BaseTextUtils.toastContent("暂无本地招生");

                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                        }});
                                } catch (UnsupportedEncodingException e) {
                                    // Java guarantees that UTF-8 is supported, so this branch is
                                    // not expected to run.
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                // Any exception from the local section ends up here and is
                                // dropped. Execution then continues, so the header buttons below
                                // are still wired.
                                e.getMessage();
                            }

                            //                          初始化控件监听事件
                            mShareStudentCountryBtn.setOnClickListener(ShareStudentsActivity.this);
                            mShareStudentLocationBtn.setOnClickListener(ShareStudentsActivity.this);
                            mShareStudentMoreBtn.setOnClickListener(ShareStudentsActivity.this);

                        } else if (result == 1) {
                            // A result of 1 on the first page only shows a toast; no list, header,
                            // banner or grids are built.
                            BaseTextUtils.toastContent("暂无更多招生");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Sets up the title bar, then starts the first-page load while page is still 1.
     */
    private void initView() {

        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        // Hides the title_linear view while the back button is shown, and the search button is
        // hidden below.
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("共享招生");

        mShareStudentRecyclerView = (RecyclerView) findViewById(R.id.share_clothers_recyclerView);
        // Starts the asynchronous first-page request; the list and header appear only when it
        // succeeds.
        loadMore(page);
    }


    @Override
    public void onClick(View view) {
        // Back finishes the screen. The three header buttons each open ShareCommonRankActivity
        // with type 共享招生 and a tab index: 0 for country, 1 for local and 2 for more. Other view
        // ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.common_horizontal_recycler_country:
                Intent intent = new Intent(ShareStudentsActivity.this, ShareCommonRankActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "共享招生");
                bundle.putInt("tab", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.common_horizontal_recycler_location:
                Intent intent1 = new Intent(ShareStudentsActivity.this, ShareCommonRankActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "共享招生");
                bundle1.putInt("tab", 1);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.common_horizontal_recycler_more:
                Intent intent2 = new Intent(ShareStudentsActivity.this, ShareCommonRankActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "共享招生");
                bundle2.putInt("tab", 2);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }

}
