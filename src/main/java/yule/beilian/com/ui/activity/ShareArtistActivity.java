/*
 * Shows a shared-artist screen: a two-column staggered list of artists whose header holds a
 * banner, a horizontal news strip and two artist grids. Startup runs onCreate, then initView,
 * which calls loadMore. loadMore fetches the first list page and, only when its result code is 0,
 * builds the adapter, attaches the header and fires four more requests that fill the header parts
 * as they answer. When that first page has more than ten items, initNetLoadMore installs a
 * listener that fetches later pages through a second HTTP client, driven by the shared page field.
 * Taps on header rows, grid items and news items open ranking, detail or web-page activities,
 * passing values in an Intent bundle.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.bean.HomeNewBean;
import yule.beilian.com.bean.ShareArtistBannerBean;
import yule.beilian.com.bean.ShareArtistContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.CommonShareCountryAdapter;
import yule.beilian.com.ui.adapter.ShareArtistMoreAdapter;
import yule.beilian.com.ui.adapter.ShareRoomNewsAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;
import yule.beilian.com.wcallback.ShareArtistMorerBeanCallback;
import yule.beilian.com.wutils.wq.WQLogUtils;
import yule.beilian.com.wutils.wq.WQToastUtil;

public class ShareArtistActivity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout mTitleLinear;
    private ImageView mBack;
    private ImageView mRightBtn;
    private TextView mTitleName;
    private RecyclerView mShareArtistMoreRecyclerView;
    private RelativeLayout mShareArtistMoreBtn;
    private RelativeLayout mShareArtistLocationBtn;
    private RelativeLayout mShareArtistCountryBtn;
    /**
     * Horizontal news strip inside the list header, filled by the news request.
     */
    private HorizontalListView mHorizontalListView;
    private TextView mNewTitle;
    private TextView mLocationTitle;
    private NoScrollGridView mLocationGridView;
    /**
     * Both header grids assign their adapter here, so after both responses it holds whichever was
     * created last; each grid keeps its own adapter through setAdapter.
     */
    private CommonShareCountryAdapter mCommonShareCountryAdapter;
    private NoScrollGridView mCountryRecyclerView;
    String location;
    private Banner mActivityShareArtistBanner;
    private ShareRoomNewsAdapter shareArtistNewsAdapter;

    private List<ShareArtistBannerBean.MessageBean> messageBeanList = new ArrayList<>();
    /**
     * Banner picture URLs, appended one per banner item when the banner response arrives.
     */
    private List<String> images = new ArrayList<>();
    /**
     * News items from the news response; the strip's click handler indexes this list by position.
     */
    private List<HomeNewBean.MessageBean> mShareArtistNewBeanList  = new ArrayList<>();
    /**
     * Artists shown in the first header grid; its click handler reads the artist id from this list
     * by position.
     */
    private List<ShareArtistContentBean.MessageBean> mShareArtistCountryBeanList = new ArrayList<>();
    /**
     * Artists shown in the second header grid (the type=0 request), indexed the same way on click.
     */
    private List<ShareArtistContentBean.MessageBean> mShareArtistLocationBeanList = new ArrayList<>();
    /**
     * First page of the main list, replaced by the type=1 response and handed to the main adapter.
     */
    private List<ShareArtistContentBean.MessageBean> mShareArtistMoreBeanList = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Only created when the first page has more than ten items; until then it stays null and no
     * load-more runs.
     */
    private BaseQuickAdapter.RequestLoadMoreListener moreListener;
    /**
     * Created inside the first-page callback; the load-more callbacks append to it and report
     * their state to it.
     */
    ShareArtistMoreAdapter mShareArtistMoreAdapter;

    /**
     * Page index sent by the load-more listener. It is set past the first page when paging is
     * switched on and only advances when a load-more response arrives, so a failed request is
     * retried with the same page.
     */
    int page = 1;
    /**
     * initView must run before initEvent, because initEvent attaches the listener to mBack, which
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_yan);
        initView();
        initEvent();
    }

    private void initEvent() {
        mBack.setOnClickListener(this);
    }

    /**
     * Builds the load-more listener but does not attach it; loadMore passes it to the adapter
     * right after calling this.
     */
    private void initNetLoadMore() {
        moreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request starts one second after the adapter asks for it, posted
                // on the list view so the request is issued from the main thread.
                mShareArtistMoreRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WQLogUtils.d("MoreVoicesActivity====run");
                        // Load-more requests ask for the same list as the first page (type=1), with
                        // pagesize=10.
                        WQHttpUtils.get().url(Urls.getShareArtistLocation + "?type=1&page=" + page + "&pagesize=10").build().execute(new ShareArtistMorerBeanCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                // On failure page is left unchanged, so the next request asks for
                                // the same page again.
                                WQLogUtils.d("VShowBActivity: WQHttpUtils : 错误2  " + e.toString());
                                // Tells the adapter this load failed, so it can ask again later.
                                mShareArtistMoreAdapter.loadMoreFail();
                            }

                            @Override
                            public void onResponse(final ShareArtistContentBean shareArtistContentBean, int i) {
                                // The page advances before the empty check, so it also moves on
                                // after an empty page. For example, a response to page 3 sets page
                                // to 4.
                                page ++;
                                WQLogUtils.d("VShowBActivity: WQHttpUtils : 成功2  " + page + shareArtistContentBean.getMessage().toString().equals("[]"));
                                // The items are appended before the check, so an empty page adds
                                // nothing but still runs through addData.
                                mShareArtistMoreAdapter.addData(shareArtistContentBean.getMessage());
                                // An empty Java list prints as "[]", so this string test detects a
                                // page with no items.
                                if (shareArtistContentBean.getMessage().toString().equals("[]")) {
                                    WQToastUtil.showMsgByToast(ShareArtistActivity.this,"没有更多");
                                    // Marks the end of the data, so the adapter stops asking for
                                    // more pages.
                                    mShareArtistMoreAdapter.loadMoreEnd();
                                }else {
                                    mShareArtistMoreAdapter.loadMoreComplete();
                                    WQToastUtil.showMsgByToast(ShareArtistActivity.this,"加载成功");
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
     * The parameter shadows the page field; code in here that needs the field must write
     * ShareArtistActivity.this.page.
     */
    void loadMore(int page) {
        // The first request carries no pagesize, unlike later load-more requests, which send
        // pagesize=10.
        VolleyUtils.getVolleyData(Urls.getShareArtistLocation + "?type=1&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null response does nothing, so the list stays empty and the header is never
                // built.
                if (data != null) {
                    try {
                        // Reading the result code first separates success (0) and "no data" (1)
                        // from other codes, which are silently ignored.
                        int result = new JSONObject(data).getInt("result");
                        if (result == 0) {
                            Gson countryGson = new Gson();
                            ShareArtistContentBean shareArtistContentBean = countryGson.fromJson(data, ShareArtistContentBean.class);
                            mShareArtistMoreBeanList = shareArtistContentBean.getMessage();
                            // Two columns, scrolling vertically.
                            StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            //给recyclerView添加适配器
                            mShareArtistMoreRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
                            mShareArtistMoreRecyclerView.setHasFixedSize(true);
                            mShareArtistMoreAdapter = new ShareArtistMoreAdapter(ShareArtistActivity.this, mShareArtistMoreBeanList);
                            //调用加载框
                            if (mShareArtistMoreBeanList.size() > 10) {
                                // 加载更多接着首页往后取（每页 10 条），不重复首页
                                ShareArtistActivity.this.page = (mShareArtistMoreBeanList.size() + 9) / 10 + 1;
                                // This must precede setOnLoadMoreListener, which would otherwise
                                // receive a null listener.
                                initNetLoadMore();
                                mShareArtistMoreAdapter.setOnLoadMoreListener(moreListener, mShareArtistMoreRecyclerView);
                            }
                            infalter = LayoutInflater.from(ShareArtistActivity.this);
                            // The header is inflated with no parent; its views are looked up below
                            // through headView, since they are not part of the activity layout.
                            View headView = infalter.inflate(R.layout.activity_ti_yan_content, null);
                            // The header is added before setAdapter, so the list shows it from its
                            // first layout.
                            mShareArtistMoreAdapter.addHeaderView(headView);
                            mShareArtistMoreRecyclerView.setAdapter(mShareArtistMoreAdapter);
                            mShareArtistMoreAdapter.openLoadAnimation(4);
                            mShareArtistMoreAdapter.isFirstOnly(false);
                            // Every view below belongs to the header, so these lookups must follow
                            // the inflate call and go through headView.
                            mShareArtistCountryBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_country);
                            mShareArtistLocationBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_location);
                            mShareArtistMoreBtn = (RelativeLayout) headView.findViewById(R.id.common_horizontal_recycler_more);
                            mActivityShareArtistBanner = (Banner) headView.findViewById(R.id.activity_share_comment_clothes_banner);
                            mHorizontalListView = (HorizontalListView) headView.findViewById(R.id.common_horizontal_listView);
                            mCountryRecyclerView = (NoScrollGridView) headView.findViewById(R.id.common_share_country_RecyclerView);
                            mLocationGridView = (NoScrollGridView) headView.findViewById(R.id.common_share_location_RecyclerView);
                            mNewTitle = (TextView) headView.findViewById(R.id.common_horizontal_listView_title) ;
                            mNewTitle.setText("艺人新资讯");
                            mLocationTitle = (TextView) headView.findViewById(R.id.common_horizontal_location_title);
                            mLocationTitle.setText("新晋之星");
                            // The four header requests are started together and answer in any
                            // order; each fills only its own part of the header.
                            VolleyUtils.getVolleyData(Urls.getShareArtistBanner, new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data == null) {
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    ShareArtistBannerBean shareArtistBannerBean = gson.fromJson(data, ShareArtistBannerBean.class);
                                    messageBeanList = shareArtistBannerBean.getMessage();
                                    // Collects one picture URL per banner item, in response order,
                                    // which is also the banner's display order.
                                    for (int i = 0; i < messageBeanList.size(); i++) {
                                        images.add(messageBeanList.get(i).getPic());
                                    }
                                    // The image loader and image list are set before start, so the
                                    // banner has both when it begins showing pictures.
                                    mActivityShareArtistBanner.setImageLoader(new GlideImageLoader());
                                    mActivityShareArtistBanner.setImages(images);
                                    mActivityShareArtistBanner.start();
                                    mActivityShareArtistBanner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // A banner tap only shows a toast with the tapped
                                            // position.
                                            Toast.makeText(ShareArtistActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                            VolleyUtils.getVolleyData(Urls.getShareRoomNews + "4", new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data == null) {
                                        return;
                                    }
                                    Gson newsGson = new Gson();
                                    HomeNewBean homeNewBean = newsGson.fromJson(data, HomeNewBean.class);
                                    // This list is replaced before the click listener is set, so
                                    // taps index the same items the strip adapter shows.
                                    mShareArtistNewBeanList = homeNewBean.getMessage();
                                    shareArtistNewsAdapter = new ShareRoomNewsAdapter(mShareArtistNewBeanList, ShareArtistActivity.this, ShareRoomNewsAdapter.ShareNewType.Artist);
                                    mHorizontalListView.setAdapter(shareArtistNewsAdapter);
                                    mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(ShareArtistActivity.this, H5DetailsActivity.class);
                                            Bundle bundle = new Bundle();
                                            // The web page address is the H5 base URL followed by
                                            // the tapped news item's id, passed under the key
                                            // "Url".
                                            bundle.putString("Url", Urls.getH5 + mShareArtistNewBeanList.get(position).getId());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });

                            //共享艺人
                            VolleyUtils.getVolleyData(Urls.getShareArtistCountry, new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data == null) {
                                        return;
                                    }
                                    Gson countryGson = new Gson();
                                    // This response's result code is not checked; the parsed
                                    // message list goes straight into the first grid.
                                    ShareArtistContentBean shareArtistContentBean = countryGson.fromJson(data, ShareArtistContentBean.class);
                                    mShareArtistCountryBeanList = shareArtistContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareArtistCountryBeanList, ShareArtistActivity.this, true,CommonShareCountryAdapter.ShareType.Artist);
                                    mCountryRecyclerView.setAdapter(mCommonShareCountryAdapter);
                                    mCountryRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(ShareArtistActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle = new Bundle();
                                            // The detail screen reads the artist id under the key
                                            // "roomId", and "shareArtist" under "shareType"
                                            // selects the artist view.
                                            bundle.putInt("roomId", mShareArtistCountryBeanList.get(position).getArtistId());
                                            bundle.putString("shareType", "shareArtist");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                            // Unlike the request above, this one checks the result code and parses
                            // the list only when it is 0.
                            VolleyUtils.getVolleyData(Urls.getShareArtistLocation + "?type=0", new StringVolleyCallBack() {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data != null) {
                                        try {
                                            int result = new JSONObject(data).getInt("result");
                                            if (result == 0) {
                                                Gson countryGson = new Gson();
                                                ShareArtistContentBean shareArtistContentBean = countryGson.fromJson(data, ShareArtistContentBean.class);
                                                mShareArtistLocationBeanList = shareArtistContentBean.getMessage();
                                                // This also overwrites mCommonShareCountryAdapter;
                                                // the first grid keeps the adapter it was given
                                                // earlier.
                                                mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareArtistLocationBeanList, ShareArtistActivity.this, true, CommonShareCountryAdapter.ShareType.Artist);
                                                mLocationGridView.setAdapter(mCommonShareCountryAdapter);
                                                mLocationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        Intent intent = new Intent(ShareArtistActivity.this, ShareCommonItemDetailsActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("roomId", mShareArtistLocationBeanList.get(position).getArtistId());
                                                        bundle.putString("shareType", "shareArtist");
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }
                                                });
                                            } else if (result == 1) {
                                                // Result 1 only shows a toast; the second grid stays
                                                // empty.
                                                BaseTextUtils.toastContent("暂无新晋之星");
                                            }
                                        } catch (JSONException e) {
                                            // Malformed JSON is only logged, so the second grid
                                            // stays empty with no message.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            // These three headers route to the tab 0, 1 and 2 cases in onClick.
                            mShareArtistCountryBtn.setOnClickListener(ShareArtistActivity.this);
                            mShareArtistLocationBtn.setOnClickListener(ShareArtistActivity.this);
                            mShareArtistMoreBtn.setOnClickListener(ShareArtistActivity.this);
                        } else if (result == 1) {
                            BaseTextUtils.toastContent("暂无更多");
                        }
                    } catch (JSONException e) {
                        // A parse failure of the first page is only logged, leaving the screen
                        // with its title bar alone.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Wires the title bar, then starts the first page load; everything else on screen grows from
     * that response.
     */
    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        // mTitleLinear is hidden while the back button is set visible.
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("共享艺人");
        mShareArtistMoreRecyclerView = (RecyclerView) findViewById(R.id.share_clothers_recyclerView);
        // page is still 1 here, so the first request always asks for page 1.
        loadMore(page);
    }

    /**
     * Handles the back button and the three header rows; the header rows only reach here once
     * loadMore has registered them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Back closes this screen.
                finish();
                break;
            case R.id.common_horizontal_recycler_country:
                // Each header row opens the same ranking screen with the same "type" string; only
                // the "tab" value differs.
                Intent intent = new Intent(this, ShareCommonRankActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "共享艺人");
                bundle.putInt("tab", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.common_horizontal_recycler_location:
                Intent mIntent = new Intent(this, ShareCommonRankActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "共享艺人");
                mBundle.putInt("tab", 1);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            case R.id.common_horizontal_recycler_more:
                Intent mIntentMore = new Intent(this, ShareCommonRankActivity.class);
                Bundle mBundleMore = new Bundle();
                mBundleMore.putString("type", "共享艺人");
                mBundleMore.putInt("tab", 2);
                mIntentMore.putExtras(mBundleMore);
                startActivity(mIntentMore);
                break;
            // Other views that reach this listener are ignored.
            default:
                break;
        }
    }
}
