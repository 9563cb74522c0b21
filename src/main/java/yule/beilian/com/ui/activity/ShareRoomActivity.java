/*
 * Shows a shared-space screen built on one RecyclerView: a two-column staggered grid of room
 * items, under a header view that holds a banner, a horizontal news strip, a country grid, a
 * location grid and three buttons leading to ranking tabs. onCreate runs initView, which starts
 * loadMore with page 1. Only after that first reply succeeds does the code inflate the header,
 * bind its views and start up to four more Volley requests, each filling one header section on its
 * own. If the first page holds more than 10 items, initNetLoadMore builds a listener that fetches
 * further pages of 10 through WQHttpUtils, using the shared page field as its cursor.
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
import yule.beilian.com.bean.ShareRoomBannerBean;
import yule.beilian.com.bean.ShareRoomContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.CommonShareCountryAdapter;
import yule.beilian.com.ui.adapter.ShareRoomMoreAdapter;
import yule.beilian.com.ui.adapter.ShareRoomNewsAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;
import yule.beilian.com.wcallback.ShareRoomMorerBeanCallback;
import yule.beilian.com.wutils.wq.WQLogUtils;
import yule.beilian.com.wutils.wq.WQToastUtil;

/**
 * Implements OnClickListener so the back arrow and the three header buttons can all pass this
 * activity as their listener; onClick tells them apart by view id.
 */
public class ShareRoomActivity extends AppCompatActivity implements View.OnClickListener {
    private
    //顶部布局

    TextView mLocationTitle;
    /**
     * Title-bar views bound in initView; of these, only mBack gets a click listener.
     */
    private ImageView mRightBtn;
    private ImageView mBack;
    private LinearLayout mTitleLinear;
    private TextView mTitleName;
    String location;
    /**
     * Opened in onCreate before initView. The first-page success path in loadMore reads the cached
     * city string under "Baidu_location" from it.
     */
    private ACache mCache;

    /**
     * The only scrolling list on screen. Its layout manager, adapter and header are set only once
     * the first page arrives, so it stays empty until then, or for good if that request fails.
     */
    RecyclerView shareRoomRecyclerView;

    /**
     * Built by initNetLoadMore and attached only when the first page has more than 10 items;
     * otherwise it stays null and no further pages are ever requested.
     */
    private BaseQuickAdapter.RequestLoadMoreListener moreListener;
    private List<ShareRoomBannerBean.MessageBean> messageBeanList = new ArrayList<>();
    private Banner mActivityShareRoomBanner;
    /**
     * Receives each banner item's picUrl in response order. It is appended to and never cleared in
     * this class.
     */
    private List<String> images = new ArrayList<>();


    /**
     * Replaced by the news response; the strip's click handler looks up ids in this list by
     * position, so it must be the same list the adapter was built from.
     */
    private List<HomeNewBean.MessageBean> mShareRoomNewBeanList = new ArrayList<>();
    private ShareRoomNewsAdapter shareRoomNewsAdapter;

    private List<ShareRoomContentBean.MessageBean> mShareRoomCountryBeanList = new ArrayList<>();
    /**
     * Shared by the country and location grids: the location reply overwrites it with a second
     * adapter, after which it no longer refers to the country grid's adapter.
     */
    private CommonShareCountryAdapter mCommonShareCountryAdapter;

    private List<ShareRoomContentBean.MessageBean> mShareRoomLocationBeanList = new ArrayList<>();
    private NoScrollGridView mLocationGridView;


    /**
     * Holds the first-page list handed to ShareRoomMoreAdapter; later pages go in through addData
     * on the adapter, not by assigning here.
     */
    private List<ShareRoomContentBean.MessageBean> mShareRoomMoreBeanList = new ArrayList<>();
    private ShareRoomMoreAdapter mShareRoomMoreAdapter;
    private LayoutInflater infalter;
    /**
     * These header views are looked up in the inflated header, not the activity layout, so all of
     * them are null until the first page succeeds.
     */
    private HorizontalListView mHorizontalListView;
    private TextView mNewTitle;
    private NoScrollGridView mCountryRecyclerView;
    private RelativeLayout mShareRoomCountryBtn;
    private RelativeLayout mShareRoomLocationBtn;
    private RelativeLayout mShareRoomMoreBtn;

    /**
     * Order matters: mCache must exist before initView, whose request path reads the cache, and
     * initEvent needs mBack, which initView binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_yan);
        mCache = ACache.get(this);
        initView();
        initEvent();
    }

    /**
     * Only the back arrow is wired here; the header buttons get their listener in loadMore, once
     * the header exists.
     */
    private void initEvent() {
        mBack.setOnClickListener(this);
    }


    //运行上拉加载更多
    private void initNetLoadMore() {
        // Only builds the listener; loadMore attaches it with setOnLoadMoreListener. The request
        // reads page when the delayed runnable runs, so it uses whatever value the last response
        // left.
        moreListener = new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // The request starts one second after the adapter asks for more, posted on the
                // RecyclerView's message queue.
                shareRoomRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WQLogUtils.d("MoreVoicesActivity====run");
                        // This request sends pagesize=10, while the first request in loadMore
                        // sends only page; the page arithmetic in loadMore counts in pages of 10.
                        WQHttpUtils.get()
                                .url(Urls.getShareRoomMore + "?page=" + page + "&pagesize=10")
                                .build()
                                .execute(new ShareRoomMorerBeanCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        WQLogUtils.d("VShowBActivity: WQHttpUtils : 错误2  " + e.toString());
                                        // page is not advanced on error, so the next attempt asks
                                        // for the same page again.
                                        mShareRoomMoreAdapter.loadMoreFail();
                                    }

                                    @Override
                                    public void onResponse(ShareRoomContentBean shareRoomContentBean, int i) {
                                        // page advances before the emptiness check, so it grows
                                        // even on an empty reply: page 3 answered with an empty
                                        // list leaves page at 4.
                                        page++;
                                        WQLogUtils.d("VShowBActivity: WQHttpUtils : 成功2  " + page + shareRoomContentBean.getMessage().toString().equals("[]"));
                                        mShareRoomMoreAdapter.addData(shareRoomContentBean.getMessage());
                                        // An empty message list prints as "[]", which is taken as
                                        // the end of data and passed to loadMoreEnd; any non-empty
                                        // reply calls loadMoreComplete so the adapter can ask
                                        // again.
                                        if (shareRoomContentBean.getMessage().toString().equals("[]")) {
                                            WQToastUtil.showMsgByToast(ShareRoomActivity.this, "没有更多");
                                            mShareRoomMoreAdapter.loadMoreEnd();
                                        } else {
                                            mShareRoomMoreAdapter.loadMoreComplete();
                                            WQToastUtil.showMsgByToast(ShareRoomActivity.this, "加载成功");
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
     * Next page number for load-more. Its initializer runs at construction, so initView passes 1.
     * loadMore then moves it past the first page's items, and each successful load-more reply adds
     * one.
     */
    int page = 1;

    /**
     * 加载第一页数据并设置头部内容
     */
    private void loadMore(int page) {
        VolleyUtils.getVolleyData(Urls.getShareRoomMore + "?page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int result = jsonObject.getInt("result");
                        // result 1 only shows a toast. Any other result, null data or a
                        // JSONException leaves the list without an adapter.
                        if (result == 0) {
                            Gson countryGson = new Gson();
                            ShareRoomContentBean shareRoomContentBean = countryGson.fromJson(data, ShareRoomContentBean.class);
                            mShareRoomMoreBeanList = shareRoomContentBean.getMessage();
                            // Two columns, scrolling vertically. It is set here rather than in
                            // initView because nothing is shown before the first page arrives.
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            shareRoomRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                            shareRoomRecyclerView.setHasFixedSize(true);
                            mShareRoomMoreAdapter = new ShareRoomMoreAdapter(ShareRoomActivity.this, mShareRoomMoreBeanList);
                            // Paging is enabled only when the first reply has more than 10 items;
                            // with 10 or fewer, the list never loads more.
                            if (mShareRoomMoreBeanList.size() > 10) {
                                // 加载更多接着首页往后取（每页 10 条），不重复首页
                                ShareRoomActivity.this.page = (mShareRoomMoreBeanList.size() + 9) / 10 + 1;
                                initNetLoadMore();
                                mShareRoomMoreAdapter.setOnLoadMoreListener(moreListener, shareRoomRecyclerView);
                            }
                            infalter = LayoutInflater.from(ShareRoomActivity.this);
                            View headView = infalter.inflate(R.layout.activity_ti_yan_content, null);
                            // The header is added before setAdapter; every header view below is
                            // found inside headView.
                            mShareRoomMoreAdapter.addHeaderView(headView);
                            shareRoomRecyclerView.setAdapter(mShareRoomMoreAdapter);
                            mShareRoomMoreAdapter.openLoadAnimation(4);
                            mShareRoomMoreAdapter.isFirstOnly(false);


                            //设置头部数据
                            mShareRoomCountryBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_country);
                            mShareRoomLocationBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_location);
                            mShareRoomMoreBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_more);
                            mActivityShareRoomBanner = (Banner) headView.findViewById(R.id.activity_share_comment_clothes_banner);
                            mHorizontalListView = (HorizontalListView) headView.findViewById(R.id.common_horizontal_listView);
                            mCountryRecyclerView = (NoScrollGridView) headView.findViewById(R.id.common_share_country_RecyclerView);
                            mLocationGridView = (NoScrollGridView) headView.findViewById(R.id.common_share_location_RecyclerView);
                            mNewTitle = (TextView) headView.findViewById(R.id.common_horizontal_listView_title);
                            mNewTitle.setText("空间新资讯");
                            //获取Banner数据
                            VolleyUtils.getVolleyData(Urls.getShareRoomBanner, new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data != null) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            int result = jsonObject.getInt("result");
                                            if (result == 0) {
                                                Gson gson = new Gson();
                                                ShareRoomBannerBean shareRoomBean = gson.fromJson(data, ShareRoomBannerBean.class);
                                                messageBeanList = shareRoomBean.getMessage();
                                                // Each banner item adds one URL, so the banner shows
                                                // as many pages as the reply has items.
                                                for (int i = 0; i < messageBeanList.size(); i++) {
                                                    images.add(messageBeanList.get(i).getPicUrl());
                                                }

                                                // The loader and images are set before start(),
                                                // which begins showing the images just supplied.
                                                mActivityShareRoomBanner.setImageLoader(new GlideImageLoader());
                                                mActivityShareRoomBanner.setImages(images);
                                                mActivityShareRoomBanner.start();

                                                mActivityShareRoomBanner.setOnBannerListener(new OnBannerListener() {
                                                    @Override
                                                    public void OnBannerClick(int position) {
                                                        // A banner click only toasts its position; it opens
                                                        // nothing.
                                                        Toast.makeText(ShareRoomActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            } else if (result == 1) {
                                                BaseTextUtils.toastContent("暂无更多资讯");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });


                            //获取资讯数据
                            VolleyUtils.getVolleyData(Urls.getShareRoomNews + "2", new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data != null) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            int result = jsonObject.getInt("result");
                                            if (result == 0) {
                                                Gson newsGson = new Gson();
                                                HomeNewBean homeNewBean = newsGson.fromJson(data, HomeNewBean.class);
                                                mShareRoomNewBeanList = homeNewBean.getMessage();
                                                shareRoomNewsAdapter = new ShareRoomNewsAdapter(mShareRoomNewBeanList, ShareRoomActivity.this, ShareRoomNewsAdapter.ShareNewType.Room);
                                                mHorizontalListView.setAdapter(shareRoomNewsAdapter);
                                                mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        Intent intent = new Intent(ShareRoomActivity.this, H5DetailsActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        // position indexes mShareRoomNewBeanList, the list
                                                        // the strip adapter got. The Url extra is Urls.getH5
                                                        // followed by that item's id.
                                                        bundle.putString("Url", Urls.getH5 + mShareRoomNewBeanList.get(position).getId());
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }
                                                });
                                            } else if (result == 1) {
                                                BaseTextUtils.toastContent("暂无更多资讯");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                            //获取国家展示数据
                            VolleyUtils.getVolleyData(Urls.getShareRoomCountry, new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data != null) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            int result = jsonObject.getInt("result");
                                            if (result == 0) {
                                                Gson countryGson = new Gson();
                                                ShareRoomContentBean shareRoomCountryBean = countryGson.fromJson(data, ShareRoomContentBean.class);
                                                mShareRoomCountryBeanList = shareRoomCountryBean.getMessage();
                                                // The flag true and ShareType.Room are passed the
                                                // same way for the location grid below.
                                                mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareRoomCountryBeanList, ShareRoomActivity.this, true, CommonShareCountryAdapter.ShareType.Room);
                                                mCountryRecyclerView.setAdapter(mCommonShareCountryAdapter);
                                                mCountryRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        Intent intent = new Intent(ShareRoomActivity.this, ShareCommonItemDetailsActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        // The detail screen gets the item's id as roomId
                                                        // plus shareType "shareRoom", the same extras the
                                                        // location grid sends.
                                                        bundle.putInt("roomId", mShareRoomCountryBeanList.get(position).getId());
                                                        bundle.putString("shareType", "shareRoom");
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }
                                                });
                                            } else if (result == 1) {
                                                BaseTextUtils.toastContent("暂无更多资讯");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                            //获取地理位置展示数据
                            try {
                                // The city is everything before the first '市': if that character
                                // is at index 2, location is the first two characters. With no
                                // '市', indexOf gives -1 and substring throws; a null cache value
                                // throws NullPointerException. Either way the outer catch ends the
                                // block and the location grid stays empty.
                                String Baidu_location = mCache.getAsString("Baidu_location");
                                int token = Baidu_location.indexOf('市');
                                String location = Baidu_location.substring(0, token);
                                WQLogUtils.d("location: JJJ" + location);
                                try {
                                    // The city is URL-encoded as UTF-8 before being appended to
                                    // the request URL, so characters outside plain ASCII survive
                                    // in the query.
                                    String strUTF8 = URLEncoder.encode(location, "UTF-8");
                                    VolleyUtils.getVolleyData(Urls.getShareRoomLocation + strUTF8, new StringVolleyCallBack() {
                                        @Override
                                        public void getVolleyData(String data) {
                                            if (data != null) {

                                                try {
                                                    JSONObject jsonObject = new JSONObject(data);
                                                    int result = jsonObject.getInt("result");
                                                    if (result == 0) {
                                                        Gson countryGson = new Gson();
                                                        ShareRoomContentBean shareRoomContentBean = countryGson.fromJson(data, ShareRoomContentBean.class);
                                                        mShareRoomLocationBeanList = shareRoomContentBean.getMessage();
                                                        // Overwrites the shared adapter field; the country
                                                        // grid keeps its own adapter instance.
                                                        mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareRoomLocationBeanList, ShareRoomActivity.this, true, CommonShareCountryAdapter.ShareType.Room);
                                                        mLocationGridView.setAdapter(mCommonShareCountryAdapter);
                                                        mLocationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                Intent intent = new Intent(ShareRoomActivity.this, ShareCommonItemDetailsActivity.class);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt("roomId", mShareRoomLocationBeanList.get(position).getId());
                                                                bundle.putString("shareType", "shareRoom");

                                                                intent.putExtras(bundle);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                    } else if (result == 1) {
                                                        BaseTextUtils.toastContent("暂无更多资讯");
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
                                // Any exception in the location block ends it here and is not
                                // logged.
                                e.getMessage();
                            }
                            // These are set after the location try block, so they are wired even
                            // when that block throws. They exist only on this success path, which
                            // is why initEvent cannot set them.
                            mShareRoomCountryBtn.setOnClickListener(ShareRoomActivity.this);
                            mShareRoomLocationBtn.setOnClickListener(ShareRoomActivity.this);
                            mShareRoomMoreBtn.setOnClickListener(ShareRoomActivity.this);
                        } else if (result == 1) {
                            BaseTextUtils.toastContent("暂无更多资讯");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    /**
     * Binds the title bar: the back arrow is shown, the title_linear row and search icon are
     * hidden, and the title text is set. It ends by starting the first-page request, and
     * everything else on screen depends on that reply.
     */
    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("共享空间");

        shareRoomRecyclerView = (RecyclerView) findViewById(R.id.share_clothers_recyclerView);

        loadMore(page);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. The three header buttons all open ShareCommonRankActivity with
        // the same type string and differ only in tab: country 0, location 1, more 2.
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.common_horizontal_recycler_country:
                Intent countryIntent = new Intent(ShareRoomActivity.this, ShareCommonRankActivity.class);
                Bundle countryBundle = new Bundle();
                countryBundle.putString("type", "共享教室");
                countryBundle.putInt("tab", 0);
                countryIntent.putExtras(countryBundle);
                startActivity(countryIntent);
                break;
            case R.id.common_horizontal_recycler_location:
                Intent locationIntent = new Intent(ShareRoomActivity.this, ShareCommonRankActivity.class);
                Bundle locationBundle = new Bundle();
                locationBundle.putString("type", "共享教室");
                locationBundle.putInt("tab", 1);
                locationIntent.putExtras(locationBundle);
                startActivity(locationIntent);
                break;
            case R.id.common_horizontal_recycler_more:
                Intent moreIntent = new Intent(ShareRoomActivity.this, ShareCommonRankActivity.class);
                Bundle moreBundle = new Bundle();
                moreBundle.putString("type", "共享教室");
                moreBundle.putInt("tab", 2);
                moreIntent.putExtras(moreBundle);
                startActivity(moreIntent);
                break;
        }
    }
}
