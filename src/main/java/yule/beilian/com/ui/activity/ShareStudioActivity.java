/*
 * Shows the shared-studio screen: a two-column staggered list of studios with a header holding a
 * banner, a horizontal news strip, a nationwide grid and a local-city grid. onCreate binds the
 * title bar and sends the first page request. Only when that answer arrives with result 0 does
 * loadMore build the list adapter, inflate the header, send the four header requests and wire the
 * header buttons, so header views exist only from then on. If the first page holds more than 10
 * items, a load-more listener is attached that fetches further pages of 10, reading and advancing
 * the page field. Several answers reassign the shared list field mShareStudioCountryBeanList, so
 * the grid click handlers capture their own final lists.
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
import yule.beilian.com.bean.ShareStudioBannerBean;
import yule.beilian.com.bean.ShareStudioContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.CommonShareCountryAdapter;
import yule.beilian.com.ui.adapter.ShareRoomNewsAdapter;
import yule.beilian.com.ui.adapter.ShareStudioMoreAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;
import yule.beilian.com.wcallback.ShareStudioMoreBeanCallback;
import yule.beilian.com.wutils.wq.WQLogUtils;
import yule.beilian.com.wutils.wq.WQToastUtil;

/**
 * 共享影楼页面
 */

public class ShareStudioActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Title-bar views from the activity layout; initView shows the back arrow and hides the linear
     * block and the right button.
     */
    private LinearLayout mTitleLinear;
    private ImageView mBack;
    private ImageView mRightBtn;
    private TextView mTitleName;
    private TextView mLocationTitle;


    /**
     * Set in the first-page answer and used there once to inflate the list header.
     */
    private LayoutInflater inflater;

    /**
     * These header views are found in the inflated header, not the activity layout, so they stay
     * null until a first-page answer with result 0 has been handled.
     */
    private RelativeLayout mShareStudioCountryBtn;
    private RelativeLayout mShareStudioLocationBtn;
    private RelativeLayout mShareStudioMoreBtn;
    private Banner mActivityShareStudioBanner;
    private HorizontalListView mHorizontalListView;
    private NoScrollGridView mLocationGridView;

    //网络缓存数据
    private ACache mCache;

    /**
     * Banner entries from the banner answer; images collects their picture strings in the same
     * order, and it is this list the banner displays.
     */
    private List<ShareStudioBannerBean.MessageBean> messageBeanList = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    /**
     * News items for the horizontal strip; the strip's click handler reads this field by position,
     * so a later reassignment changes what a tap opens.
     */
    private List<HomeNewBean.MessageBean> mShareStudioNewBeanList = new ArrayList<>();
    private NoScrollGridView mCountryRecyclerView;
    /**
     * Reassigned in turn by the first-page, nationwide and local answers, so its content depends
     * on which answer came last; each adapter keeps the list it was built with.
     */
    private List<ShareStudioContentBean.MessageBean> mShareStudioCountryBeanList = new ArrayList<>();
    private CommonShareCountryAdapter mCommonShareCountryAdapter;
    private ShareRoomNewsAdapter shareStudioNewsAdapter;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_yan);
        // The cache is set before initView, which starts loadMore, whose answer later reads the
        // saved location from it.
        mCache=ACache.get(this);

        // initView must run before initEvent, because initEvent uses mBack, which initView finds.
        initView();
        initEvent();

    }

    /**
     * Only the back arrow can be wired here; the other click targets sit in the list header.
     */
    private void initEvent() {
        mBack.setOnClickListener(this);
    }

    /**
     * Found in initView; loadMore's answer and the load-more runnable both configure or post to
     * it, so it must be set before loadMore is called.
     */
    RecyclerView shareStudioRecyclerView;

    /**
     * Builds the load-more listener and stores it in moreListener; loadMore calls this right
     * before attaching it, so the listener exists only when the first page had more than 10 items.
     */
    private void initNetLoadMore() {
        moreListener = new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // The request is sent 1000 ms after the adapter asks for more, by posting a
                // runnable to the list view.
                shareStudioRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WQLogUtils.d("MoreVoicesActivity====run");
                        // Asks for page number page with 10 items per page; page is read when the
                        // runnable runs, so it always reflects the latest advance.
                        WQHttpUtils
                                .get()
                                .url(Urls.getShareStudioLocationMore + "?page=" + page + "&pagesize=10")
                                .build()
                                .execute(new ShareStudioMoreBeanCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        // On failure page is not advanced, so the next request
                                        // asks for the same page again; loadMoreFail reports the
                                        // failure to the adapter.
                                        WQLogUtils.d("VShowBActivity: WQHttpUtils : 错误2  " + e.toString());
                                        mShareStudioMoreAdapter.loadMoreFail();
                                    }

                                    @Override
                                    public void onResponse(ShareStudioContentBean shareStudioContentBean, int i) {
                                        // page is advanced before the empty check, so it also
                                        // grows after an answer with no items.
                                        page++;
                                        WQLogUtils.d("VShowBActivity: WQHttpUtils : 成功2  " + page +
                                                shareStudioContentBean.getMessage().toString().equals("[]"));
                                        // Items are appended first; an empty message list prints
                                        // as "[]", which the check below compares against to
                                        // choose between loadMoreEnd and loadMoreComplete.
                                        mShareStudioMoreAdapter.addData(shareStudioContentBean.getMessage());

                                        if (shareStudioContentBean.getMessage().toString().equals("[]")) {
                                            WQToastUtil.showMsgByToast(ShareStudioActivity.this, "没有更多");
                                            mShareStudioMoreAdapter.loadMoreEnd();
                                        } else {
                                            mShareStudioMoreAdapter.loadMoreComplete();
                                            WQToastUtil.showMsgByToast(ShareStudioActivity.this, "加载成功");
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
     * The parameter shadows the field. The field is set past the first page when load-more is
     * attached; the load-more request reads and advances it.
     */
    private void loadMore(int page) {
        // The first request sends only the page number, without the pagesize=10 used by load-more.
        // The whole screen is built inside this answer: nothing below runs if data is null, result
        // is not 0, or the JSON cannot be parsed.
        VolleyUtils.getVolleyData(Urls.getShareStudioLocationMore + "?page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        // result 0 means content, 1 means none (the toast at the end of this
                        // method); any other value leaves the screen empty without a message.
                        int result = new JSONObject(data).getInt("result");
                        if (result == 0) {
                            Gson countryGson = new Gson();
                            ShareStudioContentBean shareStudioContentBean = countryGson.fromJson(data, ShareStudioContentBean.class);
                            mShareStudioCountryBeanList = shareStudioContentBean.getMessage();
                            // Two vertical columns of staggered items.
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            shareStudioRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                            shareStudioRecyclerView.setHasFixedSize(true);
                            // The adapter gets the first-page list now; the header is added and
                            // the adapter set on the view further down.
                            mShareStudioMoreAdapter = new ShareStudioMoreAdapter(ShareStudioActivity.this, mShareStudioCountryBeanList);

                            // The next page follows from how many items came back: with 15 items,
                            // (15 + 9) / 10 + 1 = 3, and any count from 11 to 20 gives page 3.
                            // With 10 or fewer items no load-more listener is attached, so only
                            // the first page is shown.
                            if (mShareStudioCountryBeanList.size() > 10) {
                                // 加载更多接着首页往后取（每页 10 条），不重复首页
                                ShareStudioActivity.this.page = (mShareStudioCountryBeanList.size() + 9) / 10 + 1;
                                // initNetLoadMore must run before the next line so moreListener is
                                // not null when it is attached.
                                initNetLoadMore();
                                mShareStudioMoreAdapter.setOnLoadMoreListener(moreListener, shareStudioRecyclerView);

                            }
                            inflater = LayoutInflater.from(ShareStudioActivity.this);
                            View headView = inflater.inflate(R.layout.activity_ti_yan_content, null);
                            // The header is inflated without a parent and handed to the adapter
                            // before the adapter is set on the view.
                            mShareStudioMoreAdapter.addHeaderView(headView);
                            shareStudioRecyclerView.setAdapter(mShareStudioMoreAdapter);
                            mShareStudioMoreAdapter.openLoadAnimation(4);
                            mShareStudioMoreAdapter.isFirstOnly(false);



                            // All header views are looked up in headView; the four requests below
                            // fill them independently, in whatever order their answers arrive.
                            mShareStudioCountryBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_country);
                            mShareStudioLocationBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_location);
                            mShareStudioMoreBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_more);


                            mActivityShareStudioBanner = (Banner) headView.findViewById(R.id.activity_share_comment_clothes_banner);
                            mHorizontalListView = (HorizontalListView) headView.findViewById(R.id.common_horizontal_listView);
                            mCountryRecyclerView = (NoScrollGridView) headView.findViewById(R.id.common_share_country_RecyclerView);
                            mLocationGridView = (NoScrollGridView) headView.findViewById(R.id.common_share_location_RecyclerView);
                            // Banner request: on result 0 each entry's picture is appended to
                            // images in list order, then the banner starts with GlideImageLoader;
                            // a tap only toasts its position.
                            VolleyUtils.getVolleyData(Urls.getShareStudioBanner, new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data != null) {
                                        try {
                                            int result = new JSONObject(data).getInt("result");
                                            if (result == 0) {
                                                Gson gson = new Gson();
                                                ShareStudioBannerBean shareStudioBannerBean = gson.fromJson(data, ShareStudioBannerBean.class);
                                                messageBeanList = shareStudioBannerBean.getMessage();

                                                for (int i = 0; i < messageBeanList.size(); i++) {
                                                    images.add(messageBeanList.get(i).getPic());
                                                }
                                                //设置图片加载器
                                                mActivityShareStudioBanner.setImageLoader(new GlideImageLoader());
                                                mActivityShareStudioBanner.setImages(images);
                                                mActivityShareStudioBanner.start();

                                                //----------------------------轮播图监听点击事件-----------------------------------------
                                                mActivityShareStudioBanner.setOnBannerListener(new OnBannerListener() {
                                                    @Override
                                                    public void OnBannerClick(int position) {
                                                        Toast.makeText(ShareStudioActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            } else if (result == 1) {
                                                // result 1 means no banner entries; only a toast is
                                                // shown.
                                                BaseTextUtils.toastContent("暂无影楼轮播");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }

                                }
                            });
                            // A failed news request (null) is skipped; an answer is parsed without a
                            // result check.
                            VolleyUtils.getVolleyData(Urls.getShareRoomNews + "6", new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data == null) {
                                        return;
                                    }
                                    Gson newsGson = new Gson();
                                    // No result check is made here, so the parse assumes a news
                                    // answer shape.
                                    HomeNewBean homeNewBean = newsGson.fromJson(data, HomeNewBean.class);
                                    //找到数据源
                                    mShareStudioNewBeanList = homeNewBean.getMessage();

                                    shareStudioNewsAdapter = new ShareRoomNewsAdapter(mShareStudioNewBeanList, ShareStudioActivity.this, ShareRoomNewsAdapter.ShareNewType.Studio);
                                    mHorizontalListView.setAdapter(shareStudioNewsAdapter);
                                    // A tap at position i opens H5DetailsActivity with the "Url"
                                    // extra set to Urls.getH5 followed by the id of item i in
                                    // mShareStudioNewBeanList.
                                    mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent = new Intent(ShareStudioActivity.this, H5DetailsActivity.class);
                                            intent.putExtra("Url", Urls.getH5 + mShareStudioNewBeanList.get(i).getId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });


                            // Nationwide request: on result 0 the grid gets a new adapter over the
                            // parsed list, and a tap opens ShareCommonItemDetailsActivity with
                            // that item's studio id as "roomId" and "shareType" set to
                            // "shareStudio".
                            VolleyUtils.getVolleyData(Urls.getShareStudioCountry, new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data != null) {
                                        try {
                                            int result = new JSONObject(data).getInt("result");
                                            if (result == 0) {

                                                Gson countryGson = new Gson();
                                                ShareStudioContentBean shareStudioContentBean = countryGson.fromJson(data, ShareStudioContentBean.class);
                                                // the field is reassigned by other requests, so clicks use this list
                                                final List<ShareStudioContentBean.MessageBean> countryBeanList = shareStudioContentBean.getMessage();
                                                mShareStudioCountryBeanList = countryBeanList;
                                                // The local grid below builds its adapter with the
                                                // same flag and ShareType.Studio.
                                                mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudioCountryBeanList, ShareStudioActivity.this, true, CommonShareCountryAdapter.ShareType.Studio);

                                                mCountryRecyclerView.setAdapter(mCommonShareCountryAdapter);
                                                mCountryRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                        Intent intent = new Intent(ShareStudioActivity.this, ShareCommonItemDetailsActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("roomId", countryBeanList.get(i).getStudioId());
                                                        bundle.putString("shareType", "shareStudio");
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);

                                                    }
                                                });
                                            } else if (result == 1) {
                                                BaseTextUtils.toastContent("暂无全国影楼");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            });
                            // Local request: the city is the cached "Baidu_location" text up to,
                            // not including, the first '市', so "上海市浦东新区" gives "上海". A missing
                            // cache entry (null) or text without '市' (indexOf returns -1) throws
                            // here, the outer catch takes it, and the local grid stays empty.
                            try {
                                String Baidu_location = mCache.getAsString("Baidu_location");
                                final String location = Baidu_location.substring(0, Baidu_location.indexOf('市'));
                                WQLogUtils.d("location: JJJ" + location);
                                try {
                                    // The city name is URL-encoded as UTF-8 so its Chinese
                                    // characters can travel in the query string.
                                    String strUTF8 = URLEncoder.encode(location, "UTF-8");
                                    // Same endpoint as the first page, but queried by city instead
                                    // of page.
                                    VolleyUtils.getVolleyData(Urls.getShareStudioLocationMore + "?city=" + strUTF8, new StringVolleyCallBack() {
                                        @Override
                                        public void getVolleyData(String data) {


                                            if (data != null) {
                                                try {
                                                    int result = new JSONObject(data).getInt("result");
                                                    if (result == 0) {
                                                        Gson countryGson = new Gson();
                                                        ShareStudioContentBean shareStudioContentBean = countryGson.fromJson(data, ShareStudioContentBean.class);
                                                        // the field is reassigned by other requests, so clicks use this list
                                                        final List<ShareStudioContentBean.MessageBean> locationBeanList = shareStudioContentBean.getMessage();
                                                        // The local answer also overwrites the shared field,
                                                        // replacing whatever the first-page or nationwide
                                                        // answer left there.
                                                        mShareStudioCountryBeanList = locationBeanList;
                                                        mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudioCountryBeanList, ShareStudioActivity.this, true, CommonShareCountryAdapter.ShareType.Studio);
                                                        mLocationGridView.setAdapter(mCommonShareCountryAdapter);
                                                        mLocationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                                Intent intent = new Intent(ShareStudioActivity.this, ShareCommonItemDetailsActivity.class);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt("roomId", locationBeanList.get(i).getStudioId());
                                                                bundle.putString("shareType", "shareStudio");
                                                                intent.putExtras(bundle);
                                                                startActivity(intent);

                                                            }
                                                        });
                                                    } else if (result == 1) {
                                                        // result 1 means no local studios; only a toast is
                                                        // shown.
                                                        BaseTextUtils.toastContent("暂无本地影楼");
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });

                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.getMessage();
                            }

                            // The header buttons live in the header, so they can only be wired
                            // here, after it is inflated. This runs even when the local-city block
                            // above threw.
                            mShareStudioCountryBtn.setOnClickListener(ShareStudioActivity.this);

                            // All three header buttons go to onClick, which tells them apart by
                            // view id.
                            mShareStudioLocationBtn.setOnClickListener(ShareStudioActivity.this);
                            mShareStudioMoreBtn.setOnClickListener(ShareStudioActivity.this);
                        } else if (result == 1) {
                            // With result 1 on the first page, no list, header or header requests
                            // are created.
                            BaseTextUtils.toastContent("暂无更多影楼");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Binds the title bar, then sends the first page request; page is still 1 because the field
     * initializer runs when the activity object is constructed.
     */
    private void initView() {

        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        // The linear title block and the right search button are hidden; only the back arrow and
        // the title text stay.
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);

        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("共享影楼");
        // Must be found before loadMore runs, since loadMore's answer sets its layout manager and
        // adapter.
        shareStudioRecyclerView = (RecyclerView) findViewById(R.id.share_clothers_recyclerView);


        // The field page is passed in; loadMore's parameter shadows it inside the method.
        loadMore(page);
    }

    /**
     * Created in the first-page answer; load-more answers append to it and report their state to
     * it.
     */
    ShareStudioMoreAdapter mShareStudioMoreAdapter;
    //加载更多监听
    private BaseQuickAdapter.RequestLoadMoreListener moreListener;
    View footView;

    /**
     * Handles the back arrow and the three header buttons. Each header button opens
     * ShareCommonRankActivity with type "共享影楼" and a tab index: 0 for the nationwide button, 1 for
     * local, 2 for more.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.title_back:
                // Back closes this screen.
                this.finish();
                break;

            case R.id.common_horizontal_recycler_country:
                intent = new Intent(ShareStudioActivity.this,ShareCommonRankActivity.class);
                bundle = new Bundle();
                bundle.putString("type", "共享影楼");
                bundle.putInt("tab", 0);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.common_horizontal_recycler_location:
                intent = new Intent(ShareStudioActivity.this,ShareCommonRankActivity.class);
                bundle = new Bundle();
                bundle.putString("type", "共享影楼");
                bundle.putInt("tab", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.common_horizontal_recycler_more:
                intent = new Intent(ShareStudioActivity.this,ShareCommonRankActivity.class);
                bundle = new Bundle();
                bundle.putString("type", "共享影楼");
                bundle.putInt("tab", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    String location;
    /**
     * Next page to request: 1 for the first load, then set by loadMore from the first-page size
     * and advanced by each successful load-more answer.
     */
    int page = 1;
}
