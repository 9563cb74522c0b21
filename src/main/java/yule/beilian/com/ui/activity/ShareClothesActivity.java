/*
 * Builds a shared-clothing screen: a two-column staggered list of clothing items under a header
 * that holds a news strip, a banner and two grids. On launch, onCreate sets the layout and binds
 * the list view, and initView sets the title and calls loadMore. The Volley response in loadMore
 * creates the list adapter, inflates the header and sends four more requests, and each of those
 * fills one header widget when it answers. Paging is wired only when that first list has more than
 * ten items. In that case initNetLoadMore builds a listener that waits one second, fetches a page
 * of ten through WQHttpUtils and appends it. Taps open the H5 detail, item detail or rank screens.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.okhttp.baseline.blokhttp.WQHttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import genealogy.jczb.com.rvlibrary.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import yule.beilian.com.R;
import yule.beilian.com.bean.HomeNewBean;
import yule.beilian.com.bean.ShareClothesBannerBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.CommonShareCountryAdapter;
import yule.beilian.com.ui.adapter.ShareClothesMoreAdapter;
import yule.beilian.com.ui.adapter.ShareRoomNewsAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;
import yule.beilian.com.wcallback.ShareClothesBannerBeanCallback;
import yule.beilian.com.wutils.wq.WQLogUtils;
import yule.beilian.com.wutils.wq.WQToastUtil;

/**
 * The activity is its own click listener for the back button and the three header buttons, and
 * onClick tells them apart by view id.
 */
public class ShareClothesActivity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout mTitleLinear;
    private LayoutInflater infalter;
    private RelativeLayout mShareClothesCountryBtn;
    private RelativeLayout mShareClothesLocationBtn;
    private RelativeLayout mShareClothesMoreBtn;
    private ACache mCache;
    private HorizontalListView mHorizontalListView;
    private NoScrollGridView mCountryRecyclerView;
    private NoScrollGridView mLocationGridView;
    private Banner mActivityShareClothesBanner;
    private ShareRoomNewsAdapter mShareClothesNewsAdapter;
    /**
     * Replaced by the banner response and read once to build images.
     */
    private List<ShareClothesBannerBean.MessageBean> messageBeanList = new ArrayList<>();
    /**
     * Banner picture URLs, appended in response order with one per banner entry.
     */
    private List<String> images = new ArrayList<>();
    private List<HomeNewBean.MessageBean> mShareClothesNewBeanList = new ArrayList<>();
    private List<ShareClothesBannerBean.MessageBean> mShareClothesCountryBeanList = new ArrayList<>();
    private List<ShareClothesBannerBean.MessageBean> mShareClothesHotBeanList = new ArrayList<>();
    /**
     * Replaced by the first list response, and the list adapter is built around that same list.
     */
    private List<ShareClothesBannerBean.MessageBean> mShareClothesMoreBeanList = new ArrayList<>();
    private CommonShareCountryAdapter mCommonShareCountryAdapter;
    /**
     * Stays null until initNetLoadMore runs, which happens only inside the first list response and
     * only when paging is wired.
     */
    private BaseQuickAdapter.RequestLoadMoreListener moreListener;
    private TextView mTitleName;
    private ImageView mBack;
    private ImageView mRightBtn;
    private TextView mLocationTitle;
    /**
     * Created only inside the first list response, so every load-more callback that uses it runs
     * after it exists.
     */
    ShareClothesMoreAdapter showContentAdapter;
    @BindView(R.id.share_clothers_recyclerView)
    RecyclerView shareClothersRecyclerView;
    /**
     * Page number for the load-more request. It is set past the first page when paging is wired,
     * and a successful load-more response moves it forward.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_yan);
        // Binding must come before initView, because loadMore's response uses the bound
        // RecyclerView.
        ButterKnife.bind(this);
        mCache = ACache.get(this);
        initView();
        // Runs after initView because mBack is looked up there and would still be null before it.
        initEvent();
    }

    private void initEvent() {
        mBack.setOnClickListener(this);
    }

    private void initNetLoadMore() {
        moreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request starts one second after the adapter asks for more.
                shareClothersRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                            WQLogUtils.d("MoreVoicesActivity====run");
                            // The page field goes into the URL with a fixed page size of ten; for
                            // example, page 4 gives ?page=4&pagesize=10.
                            WQHttpUtils.get()
                                    .url(Urls.getShareClothesMore+"?page="+page+"&pagesize=10")
                                    .build()
                                    .execute(new ShareClothesBannerBeanCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            WQLogUtils.d("VShowBActivity: WQHttpUtils : 错误2  "+e.toString());
                                            // page is not advanced on failure, so the next
                                            // load-more asks for the same page again.
                                            showContentAdapter.loadMoreFail();
                                        }

                                        @Override
                                        public void onResponse(ShareClothesBannerBean shareClothesBannerBean, int i) {
                                            // page advances on every successful answer, including
                                            // an empty one.
                                            page ++;
                                            WQLogUtils.d("VShowBActivity: WQHttpUtils : 成功2  "+page+shareClothesBannerBean.getMessage().toString().equals("[]"));
                                            // Items are appended before the empty check, and an
                                            // empty list appends nothing.
                                            showContentAdapter.addData(shareClothesBannerBean.getMessage());
                                            // The end is detected from the list's string form,
                                            // which is "[]" for an empty list. loadMoreEnd then
                                            // stops further requests, while loadMoreComplete lets
                                            // the adapter ask again when the user reaches the
                                            // bottom.
                                            if (shareClothesBannerBean.getMessage().toString().equals("[]")){
                                                WQToastUtil.showMsgByToast(ShareClothesActivity.this,"没有更多");
                                                showContentAdapter.loadMoreEnd();
                                            }
                                            else {
                                                showContentAdapter.loadMoreComplete();
                                                WQToastUtil.showMsgByToast(ShareClothesActivity.this,"加载成功");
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
     * The parameter page goes only into this URL; the field page is set past it when paging is
     * wired. This response also builds the adapter, the header and every header request below.
     */
    void loadMore(int page){
        // This first request sends only a page number and no page size, so the server decides how
        // many items come back.
        VolleyUtils.getVolleyData(Urls.getShareClothesMore+"?page="+page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null answer returns before anything is built, which leaves the screen without
                // list, header, header requests or header button listeners.
                if (data == null) {
                    return;
                }
                //解析出服装列表
                Gson countryGson = new Gson();
                ShareClothesBannerBean shareClothesBannerBean= countryGson.fromJson(data, ShareClothesBannerBean.class);

                mShareClothesMoreBeanList = shareClothesBannerBean.getMessage();

                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

                shareClothersRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                shareClothersRecyclerView.setHasFixedSize(true);
                showContentAdapter = new ShareClothesMoreAdapter(ShareClothesActivity.this,mShareClothesMoreBeanList);
                // Paging is wired only when the list has more than ten items, so a first answer of
                // ten or fewer never triggers load-more.
                if (mShareClothesMoreBeanList.size()>10){
                    // 加载更多接着首页往后取（每页 10 条），不重复首页
                    ShareClothesActivity.this.page = (mShareClothesMoreBeanList.size() + 9) / 10 + 1;
                    initNetLoadMore();
                    showContentAdapter.setOnLoadMoreListener(moreListener, shareClothersRecyclerView);
                }
                infalter = LayoutInflater.from(ShareClothesActivity.this);
                // The header is inflated with no parent, and the adapter then places it above the
                // items.
                View headView = infalter.inflate(R.layout.activity_ti_yan_content,null);

                // The header is added before setAdapter, so the first layout already includes it.
                showContentAdapter.addHeaderView(headView);
                shareClothersRecyclerView.setAdapter(showContentAdapter);
                showContentAdapter.openLoadAnimation(4);
                showContentAdapter.isFirstOnly(false);

                // These widgets live in the header layout, so they are found through headView and
                // not the activity. They must be set before the four requests below, whose
                // callbacks use them.
                mShareClothesCountryBtn = (RelativeLayout)headView.findViewById(R.id.common_horizontal_recycler_country);
                mShareClothesLocationBtn = (RelativeLayout)headView.findViewById(R.id.common_horizontal_recycler_location);
                mShareClothesMoreBtn = (RelativeLayout)headView.findViewById(R.id.common_horizontal_recycler_more);
                mActivityShareClothesBanner = (Banner)headView.findViewById(R.id.activity_share_comment_clothes_banner);
                mHorizontalListView = (HorizontalListView)headView.findViewById(R.id.common_horizontal_listView);
                mCountryRecyclerView = (NoScrollGridView)headView.findViewById(R.id.common_share_country_RecyclerView);
                mLocationGridView = (NoScrollGridView)headView.findViewById(R.id.common_share_location_RecyclerView);


                // Fills the horizontal news strip from the news endpoint with the suffix "5".
                VolleyUtils.getVolleyData(Urls.getShareRoomNews + "5", new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data == null) {
                            return;
                        }

                        Gson newsGson = new Gson();
                        HomeNewBean homeNewBean = newsGson.fromJson(data,HomeNewBean.class);
                        // Kept in a field because the item click listener reads it later by
                        // position.
                        mShareClothesNewBeanList = homeNewBean.getMessage();

                        System.out.println("数据跑哪里去了呢========="+mShareClothesNewBeanList);
                        mShareClothesNewsAdapter = new ShareRoomNewsAdapter(mShareClothesNewBeanList,ShareClothesActivity.this, ShareRoomNewsAdapter.ShareNewType.Clothes);
                        mHorizontalListView.setAdapter(mShareClothesNewsAdapter);

                        //设置item点击事件
                        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(ShareClothesActivity.this, H5DetailsActivity.class);
                                // The tapped position indexes the news list, and the opened page's
                                // URL is Urls.getH5 followed by that item's id.
                                intent.putExtra("Url", Urls.getH5 + mShareClothesNewBeanList.get(i).getId());
                                startActivity(intent);

                            }
                        });
                    }
                });

                // Fills the first grid from the country endpoint.
                VolleyUtils.getVolleyData(Urls.getShareClothesCountry, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data == null) {
                            return;
                        }

                        //解析出国家
                        Gson countryGson = new Gson();
                        ShareClothesBannerBean shareClothesBannerBean= countryGson.fromJson(data, ShareClothesBannerBean.class);

                        mShareClothesCountryBeanList = shareClothesBannerBean.getMessage();


                        // This adapter field is also reassigned by the hot-list response below, so
                        // whichever answer arrives last is the one it holds.
                        mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareClothesCountryBeanList,ShareClothesActivity.this,true, CommonShareCountryAdapter.ShareType.Clothes);
                        mCountryRecyclerView.setAdapter(mCommonShareCountryAdapter);


                        mCountryRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                Intent intent = new Intent(ShareClothesActivity.this, ShareCommonItemDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                // The detail screen gets the tapped item's id as "roomId" and the
                                // fixed "shareClothes" type.
                                bundle.putInt("roomId",mShareClothesCountryBeanList.get(i).getId());
                                bundle.putString("shareType","shareClothes");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                });
                // The banner endpoint with the suffix "1" supplies the banner pictures.
                VolleyUtils.getVolleyData(Urls.getShareClothesBanner + "1", new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data == null) {
                            return;
                        }


                        Gson gson = new Gson();
                        ShareClothesBannerBean shareClothesBannerBean = gson.fromJson(data,ShareClothesBannerBean.class);
                        WQLogUtils.d("ShareClothesActivity: getVolleyData :"+shareClothesBannerBean.toString());
                        messageBeanList = shareClothesBannerBean.getMessage();
                        // Collects one picture URL per banner entry, in order, before the banner
                        // is started.
                        for (int i = 0; i < messageBeanList.size(); i++) {

                            images.add(messageBeanList.get(i).getPicUrl());

                        }
                        //设置图片加载器
                        mActivityShareClothesBanner.setImageLoader(new GlideImageLoader());

                        //设置图片资源:url或本地资源
                        mActivityShareClothesBanner.setImages(images);

                        //banner设置方法全部调用完毕时最后调用

                        mActivityShareClothesBanner.start();
                        // A banner tap only shows a toast with the tapped position.
                        mActivityShareClothesBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Toast.makeText(ShareClothesActivity.this,"位置"+position,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

                // The same banner endpoint with the suffix "2" supplies the hot list for the
                // second grid.
                VolleyUtils.getVolleyData(Urls.getShareClothesBanner+"2", new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data == null) {
                            return;
                        }

                        //解析出热门列表
                        Gson countryGson = new Gson();
                        ShareClothesBannerBean shareClothesBannerBean= countryGson.fromJson(data, ShareClothesBannerBean.class);

                        mShareClothesHotBeanList = shareClothesBannerBean.getMessage();


                        // Builds the same adapter type as the country grid, but over the hot list.
                        mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareClothesHotBeanList,ShareClothesActivity.this,true, CommonShareCountryAdapter.ShareType.Clothes);
                        mLocationGridView.setAdapter(mCommonShareCountryAdapter);


                        mLocationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                Intent intent = new Intent(ShareClothesActivity.this, ShareCommonItemDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                // The id is read from the hot list at the tapped position, not
                                // from the country list.
                                bundle.putInt("roomId",mShareClothesHotBeanList.get(i).getId());
                                bundle.putString("shareType","shareClothes");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                });
                // These listeners are attached right after the four requests are sent, not when
                // they answer, so the buttons work before the header content arrives.
                mShareClothesCountryBtn.setOnClickListener(ShareClothesActivity.this);
                mShareClothesLocationBtn.setOnClickListener(ShareClothesActivity.this);
                mShareClothesMoreBtn.setOnClickListener(ShareClothesActivity.this);
            }
        });
    }

    /**
     * Shows only the back button and the title, hides the search icon and the title linear, and
     * starts the first list load.
     */
    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("共享服装");
        // page is still 1 here, so the first request asks for page 1.
        loadMore(page);

    }

    @Override
    public void onClick(View view) {

        // The three header buttons open the same rank screen with the type "共享服饰" and tabs 0, 1
        // and 2 in that order. Clicks from any other id do nothing.
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.common_horizontal_recycler_country:
                Intent intent = new Intent(ShareClothesActivity.this, ShareCommonRankActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type","共享服饰");
                bundle.putInt("tab",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.common_horizontal_recycler_location:
                Intent intent1 = new Intent(ShareClothesActivity.this, ShareCommonRankActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","共享服饰");
                bundle1.putInt("tab",1);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.common_horizontal_recycler_more:
                Intent intent2 = new Intent(ShareClothesActivity.this, ShareCommonRankActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("type","共享服饰");
                bundle2.putInt("tab",2);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }
}
