/*
 * Builds a teacher-sharing screen whose whole content is one RecyclerView: a header with a banner,
 * a news strip and two teacher grids sits above a two-column staggered list of teachers. initView
 * starts the first page request through loadMore, and only when that request succeeds is the
 * header inflated and the banner, news, national and local-city requests sent, each filling its
 * own header widget from its own callback. When the first page is full, initNetLoadMore builds a
 * listener that fetches further pages using the page field and appends them to the same adapter.
 * mShareTeacherCountryBeanList is reassigned by the first-page, national and local callbacks in
 * whatever order they return, so code that needs one particular list copies the reference first.
 * The back arrow and the three header buttons all go through onClick.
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

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.okhttp.baseline.blokhttp.WQHttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import genealogy.jczb.com.rvlibrary.BaseQuickAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

import yule.beilian.com.R;
import yule.beilian.com.bean.HomeNewBean;
import yule.beilian.com.bean.ShareTeacherBanner;
import yule.beilian.com.bean.ShareTeacherContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.adapter.CommonShareCountryAdapter;
import yule.beilian.com.ui.adapter.ShareRoomNewsAdapter;
import yule.beilian.com.ui.adapter.ShareTeacherMoreAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;
import yule.beilian.com.wcallback.ShareTeacherMoreBeanCallback;
import yule.beilian.com.wutils.wq.WQLogUtils;
import yule.beilian.com.wutils.wq.WQToastUtil;

public class ShareTeacherActivity extends AppCompatActivity implements View.OnClickListener {

    private Banner mActivityShareTeacherBanner;
    private HorizontalListView mHorizontalListView;
    private NoScrollGridView mCountryRecyclerView;
    private NoScrollGridView mLocationGridView;
    private ShareRoomNewsAdapter shareTeacherNewsAdapter;
    private CommonShareCountryAdapter mCommonShareCountryAdapter;
    /**
     * Banner entries from the banner response; they are used only to collect their picture URLs
     * into images.
     */
    private List<ShareTeacherBanner.MessageBean> messageBeanList = new ArrayList<>();
    /**
     * Picture URLs handed to the banner, appended one per banner entry in the banner callback.
     */
    private List<String> images = new ArrayList<>();
    /**
     * News items behind the horizontal strip; the item click handler indexes this field by the
     * clicked position, so it has to match what the adapter shows.
     */
    private List<HomeNewBean.MessageBean> mShareTeacherNewBeanList = new ArrayList<>();
    /**
     * Reassigned by three callbacks (first page, national grid, local grid); each adapter keeps
     * the list object it was given, so a later reassignment changes only this field.
     */
    private List<ShareTeacherContentBean.MessageBean> mShareTeacherCountryBeanList = new ArrayList<>();
    private TextView mTitleName;
    private TextView mLocationTitle;
    private TextView mNewTitle;
    private ImageView mBack;
    private ACache mCache;
    private RelativeLayout mShareTeacherCountryBtn;
    private RelativeLayout mShareTeacherLocationBtn;
    private RelativeLayout mShareTeacherMoreBtn;
    private ImageView mRightBtn;
    private LinearLayout mTitleLinear;
    /**
     * Adapter of the main staggered list; it is created in the first-page callback, before the
     * load-more listener is attached, and the load-more callbacks use it.
     */
    ShareTeacherMoreAdapter mShareTeacherMoreAdapter;
    RecyclerView shareTeacherRecyclerView;
    /**
     * Null until initNetLoadMore runs, which has to happen before it is passed to
     * setOnLoadMoreListener.
     */
    private BaseQuickAdapter.RequestLoadMoreListener moreListener;
    private LayoutInflater infalter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_yan);
        // The cache has to exist before initView, because initView starts the first request and
        // that request's callback reads the cached location.
        mCache = ACache.get(this);
        // initView also triggers the first network load, so the screen content is filled
        // asynchronously after onCreate returns.
        initView();
        initEvent();
    }

    private void initEvent() {
        // Only the back arrow is wired here; the header buttons get their listener once the header
        // is inflated in the first-page callback.
        mBack.setOnClickListener(this);
    }

    /**
     * Creates the listener the staggered list calls when its end is reached; nothing is fetched
     * until the adapter asks for more.
     */
    private void initNetLoadMore() {
        moreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request starts one second after the adapter asks for more, posted through
                // the list view.
                shareTeacherRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WQLogUtils.d("MoreVoicesActivity====run");
                        // The anonymous classes read the activity's page field, not loadMore's
                        // parameter, so each request asks for the page the last success advanced
                        // to; page size is fixed at 10.
                        WQHttpUtils.get().url(Urls.getShareTeacherMore + "?page=" + page + "&pagesize=" + 10).build().execute(new ShareTeacherMoreBeanCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                // A failed request is shown at the end of the list, which asks
                                // for the same page again when tapped.
                                WQLogUtils.d("VShowBActivity: WQHttpUtils : 错误2  " + e.toString());
                                mShareTeacherMoreAdapter.loadMoreFail();

                            }

                            @Override
                            public void onResponse(ShareTeacherContentBean shareTeacherContentBean, int i) {
                                // The page advances on every successful response, including an
                                // empty one, before the end check; a success on page 2 leaves page
                                // at 3.
                                page++;
                                WQLogUtils.d("VShowBActivity: WQHttpUtils : 成功2  " + page + shareTeacherContentBean.getMessage().toString().equals("[]"));
                                // Rows are appended before the end check, so an empty list simply
                                // adds nothing.
                                mShareTeacherMoreAdapter.addData(shareTeacherContentBean.getMessage());
                                // The end is detected from the text form of the message list: an
                                // empty list prints as "[]", and the second comparison matches the
                                // text 暂无推荐信息！！！.
                                if (shareTeacherContentBean.getMessage().toString().equals("[]") || shareTeacherContentBean.getMessage().toString().equals("暂无推荐信息！！！")) {
                                    WQToastUtil.showMsgByToast(ShareTeacherActivity.this, "没有更多");
                                    // Marks the list as finished and shows a "no more" toast; no
                                    // further page is requested from here.
                                    mShareTeacherMoreAdapter.loadMoreEnd();
                                } else {
                                    // Marks this load as done so that reaching the end again can
                                    // trigger the next page.
                                    mShareTeacherMoreAdapter.loadMoreComplete();
                                    WQToastUtil.showMsgByToast(ShareTeacherActivity.this, "加载成功");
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
     * Next page for the load-more listener. It is set past the first page when paging is switched
     * on, and then incremented in the success callback.
     */
    int page=1;
    /**
     * Fetches one page of teachers and, on success, builds the whole screen: list, header and the
     * four header requests. The parameter shadows the page field, which is why the field is
     * written through ShareTeacherActivity.this.
     */
    void loadMore(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(10));
        // Sends page and pagesize as a parameter map; the callback receives a fastjson object.
        LoadDataFromServer task = new LoadDataFromServer(this,Urls.getShareTeacherMore,map);
        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                // A result of 0 means success; any other code only shows a failure toast and
                // leaves the list without an adapter.
                int code = data.getInteger( "result");
                if (code == 0) {
                    Gson gson = new Gson();
                    // The fastjson object is turned back into text so Gson can map it onto the
                    // bean.
                    ShareTeacherContentBean shareTeacherContentBean = gson.fromJson( data.toString( ), ShareTeacherContentBean.class );
                    mShareTeacherCountryBeanList = shareTeacherContentBean.getMessage( );
                    // Two columns, laid out vertically.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager( 2, StaggeredGridLayoutManager.VERTICAL );
                    shareTeacherRecyclerView.setLayoutManager( staggeredGridLayoutManager );
                    shareTeacherRecyclerView.setHasFixedSize( true );
                    // The adapter is given the first-page list object; later reassignments of the
                    // field do not replace it.
                    mShareTeacherMoreAdapter = new ShareTeacherMoreAdapter( ShareTeacherActivity.this, mShareTeacherCountryBeanList );
                    // Paging is switched on only when the first page came back full (10 of the 10
                    // requested rows); a shorter page means there is nothing more to fetch.
                    if (mShareTeacherCountryBeanList.size( ) > 9) {
                        // 加载更多接着首页往后取（每页 10 条），不重复首页
                        ShareTeacherActivity.this.page = (mShareTeacherCountryBeanList.size( ) + 9) / 10 + 1;
                        // The listener has to exist before it is attached on the next line.
                        initNetLoadMore( );
                        mShareTeacherMoreAdapter.setOnLoadMoreListener( moreListener, shareTeacherRecyclerView );
                    }
                    infalter = LayoutInflater.from( ShareTeacherActivity.this );
                    // Inflated with no parent; every header widget below is found in this view, so
                    // none of them exist until this branch runs.
                    View headView = infalter.inflate( R.layout.activity_ti_yan_content, null );
                    // The header is added before the adapter is set, so it sits as the top row
                    // above the teacher cards.
                    mShareTeacherMoreAdapter.addHeaderView( headView );
                    shareTeacherRecyclerView.setAdapter( mShareTeacherMoreAdapter );
                    mShareTeacherMoreAdapter.openLoadAnimation( 4 );
                    mShareTeacherMoreAdapter.isFirstOnly( false );
                    mShareTeacherCountryBtn = (RelativeLayout) headView.findViewById( R.id.common_horizontal_recycler_country );
                    mShareTeacherLocationBtn = (RelativeLayout) headView.findViewById( R.id.common_horizontal_recycler_location );
                    mShareTeacherMoreBtn = (RelativeLayout) headView.findViewById( R.id.common_horizontal_recycler_more );
                    mActivityShareTeacherBanner = (Banner) headView.findViewById( R.id.activity_share_comment_clothes_banner );
                    mHorizontalListView = (HorizontalListView) headView.findViewById( R.id.common_horizontal_listView );
                    mCountryRecyclerView = (NoScrollGridView) headView.findViewById( R.id.common_share_country_RecyclerView );
                    mLocationGridView = (NoScrollGridView) headView.findViewById( R.id.common_share_location_RecyclerView );
                    mNewTitle = (TextView) headView.findViewById( R.id.common_horizontal_listView_title );
                    mNewTitle.setText( "师资新资讯" );
                    mLocationTitle = (TextView) headView.findViewById( R.id.common_horizontal_location_title );
                    mLocationTitle.setText( "本地名师" );
                    // Banner request: result 0 fills the banner, result 1 shows a no-banner toast,
                    // and other codes or unparsable text are ignored.
                    VolleyUtils.getVolleyData( Urls.getShareTeacherBanner, new StringVolleyCallBack( ) {
                        @Override
                        public void getVolleyData(String data) {
                            if (data != null) {
                                try {
                                    // The result code is read with org.json first; a JSONException
                                    // skips the whole branch and only prints the stack trace.
                                    int result = new org.json.JSONObject( data ).getInt( "result" );
                                    if (result == 0) {
                                        Gson gson = new Gson( );
                                        ShareTeacherBanner shareTeacherBean = gson.fromJson( data, ShareTeacherBanner.class );
                                        messageBeanList = shareTeacherBean.getMessage( );
                                        // Picture URLs are collected in message order, so banner
                                        // position n matches messageBeanList entry n.
                                        for (int i = 0; i < messageBeanList.size( ); i++) {
                                            images.add( messageBeanList.get( i ).getPic( ) );
                                        }
                                        // The loader and images are set before start(), which uses
                                        // them.
                                        mActivityShareTeacherBanner.setImageLoader( new GlideImageLoader( ) );
                                        mActivityShareTeacherBanner.setImages( images );
                                        mActivityShareTeacherBanner.start( );
                                        mActivityShareTeacherBanner.setOnBannerListener( new OnBannerListener( ) {
                                            @Override
                                            public void OnBannerClick(int position) {
                                                // A click only shows the position index.
                                                Toast.makeText( ShareTeacherActivity.this, "位置" + position, Toast.LENGTH_SHORT ).show( );
                                            }
                                        } );
                                    } else if (result == 1) {
                                        BaseTextUtils.toastContent( "暂无师资轮播" );
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace( );
                                }
                            }
                        }
                    } );
                    // News request; unlike the other header requests it has no result-code check
                    // and maps the text straight onto HomeNewBean.
                    VolleyUtils.getVolleyData( Urls.getShareRoomNews + "3", new StringVolleyCallBack( ) {
                        @Override
                        public void getVolleyData(String data) {
                            if (data == null) {
                                return;
                            }
                            Gson newsGson = new Gson( );
                            HomeNewBean homeNewBean = newsGson.fromJson( data, HomeNewBean.class );
                            mShareTeacherNewBeanList = homeNewBean.getMessage( );
                            shareTeacherNewsAdapter = new ShareRoomNewsAdapter( mShareTeacherNewBeanList, ShareTeacherActivity.this, ShareRoomNewsAdapter.ShareNewType.Teacher );
                            mHorizontalListView.setAdapter( shareTeacherNewsAdapter );
                            mHorizontalListView.setOnItemClickListener( new AdapterView.OnItemClickListener( ) {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent( ShareTeacherActivity.this, H5DetailsActivity.class );
                                    Bundle bundle = new Bundle( );
                                    // The detail page gets the H5 base URL followed by the item
                                    // id; the clicked position indexes the field assigned just
                                    // above.
                                    bundle.putString( "Url", Urls.getH5 + mShareTeacherNewBeanList.get( i ).getId( ) );
                                    intent.putExtras( bundle );
                                    startActivity( intent );
                                }
                            } );
                        }
                    } );
                    // National teachers: the country grid is filled on result 0, and a toast is
                    // shown on result 1.
                    VolleyUtils.getVolleyData( Urls.getShareTeacherCountry, new StringVolleyCallBack( ) {
                        @Override
                        public void getVolleyData(String data) {
                            if (data != null) {
                                try {
                                    int result = new org.json.JSONObject( data ).getInt( "result" );
                                    if (result == 0) {
                                        Gson countryGson = new Gson( );
                                        ShareTeacherContentBean shareTeacherContentBean = countryGson.fromJson( data, ShareTeacherContentBean.class );
                                        mShareTeacherCountryBeanList = shareTeacherContentBean.getMessage( );
                                        // keep this grid's own list; the shared field is overwritten by the local-teacher request
                                        final List<ShareTeacherContentBean.MessageBean> countryBeanList = mShareTeacherCountryBeanList;
                                        // The adapter field is also overwritten by the local
                                        // request; each grid keeps its own adapter object.
                                        mCommonShareCountryAdapter = new CommonShareCountryAdapter( mShareTeacherCountryBeanList, ShareTeacherActivity.this, true, CommonShareCountryAdapter.ShareType.Teacher );
                                        mCountryRecyclerView.setAdapter( mCommonShareCountryAdapter );
                                        mCountryRecyclerView.setOnItemClickListener( new AdapterView.OnItemClickListener( ) {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                Intent intent = new Intent( ShareTeacherActivity.this, ShareCommonItemDetailsActivity.class );
                                                Bundle bundle = new Bundle( );
                                                // The teacher id travels under the key roomId, with
                                                // shareType set to shareTeacher.
                                                bundle.putInt( "roomId", countryBeanList.get( i ).getTeacherId( ) );
                                                bundle.putString( "shareType", "shareTeacher" );
                                                intent.putExtras( bundle );
                                                startActivity( intent );
                                            }
                                        } );
                                    } else if (result == 1) {
                                        BaseTextUtils.toastContent( "暂无全国师资" );
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace( );
                                }
                            }
                        }
                    } );
                    // Any failure while reading the cached location, such as no cached value
                    // (null) or no '市' in it, lands in the outer catch and leaves the local grid
                    // empty; the rest of this branch still runs.
                    try {
                        String Baidu_location = mCache.getAsString( "Baidu_location" );
                        // The city name is the text before the first '市': "北京市" gives "北京". With
                        // no '市', indexOf returns -1 and substring throws.
                        String location = Baidu_location.substring( 0, Baidu_location.indexOf( '市' ) );
                        WQLogUtils.d( "location: JJJ" + location );
                        try {
                            // The city is percent-encoded as UTF-8 for the query string; Java
                            // always supports UTF-8, so the inner catch is not expected to run.
                            String strUTF8 = URLEncoder.encode( location, "UTF-8" );
                            VolleyUtils.getVolleyData( Urls.getShareTeacherLocation + "?city=" + strUTF8, new StringVolleyCallBack( ) {
                                @Override
                                public void getVolleyData(String data) {
                                    if (data != null) {
                                        try {
                                            int result = new org.json.JSONObject( data ).getInt( "result" );
                                            // Same handling as the national grid, but it fills the
                                            // local grid and shows its own no-data toast.
                                            if (result == 0) {
                                                Gson countryGson = new Gson( );
                                                ShareTeacherContentBean shareTeacherContentBean = countryGson.fromJson( data, ShareTeacherContentBean.class );
                                                mShareTeacherCountryBeanList = shareTeacherContentBean.getMessage( );
                                                // keep this grid's own list; the shared field is overwritten by the national-teacher request
                                                final List<ShareTeacherContentBean.MessageBean> locationBeanList = mShareTeacherCountryBeanList;
                                                mCommonShareCountryAdapter = new CommonShareCountryAdapter( mShareTeacherCountryBeanList, ShareTeacherActivity.this, true, CommonShareCountryAdapter.ShareType.Teacher );
                                                mLocationGridView.setAdapter( mCommonShareCountryAdapter );
                                                mLocationGridView.setOnItemClickListener( new AdapterView.OnItemClickListener( ) {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                        Intent intent = new Intent( ShareTeacherActivity.this, ShareCommonItemDetailsActivity.class );
                                                        Bundle bundle = new Bundle( );
                                                        bundle.putInt( "roomId", locationBeanList.get( i ).getTeacherId( ) );
                                                        bundle.putString( "shareType", "shareTeacher" );
                                                        intent.putExtras( bundle );
                                                        startActivity( intent );
                                                    }
                                                } );
                                            } else if (result == 1) {
                                                BaseTextUtils.toastContent( "暂无本地师资" );
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace( );
                                        }
                                    }
                                }
                            } );
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace( );
                        }
                    } catch (Exception e) {
                        // The message is read and dropped; nothing is shown or logged.
                        e.getMessage( );
                    }
                    // The three header buttons are wired only now, once the header exists, and
                    // this runs even when the location step fails.
                    mShareTeacherCountryBtn.setOnClickListener( ShareTeacherActivity.this );
                    mShareTeacherLocationBtn.setOnClickListener( ShareTeacherActivity.this );
                    mShareTeacherMoreBtn.setOnClickListener( ShareTeacherActivity.this );
                } else {
                    // A non-zero result produces only a toast: no header and no list adapter.
                    Toast.makeText(ShareTeacherActivity.this,"拉取信息失败...",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        // The back arrow is shown and the title block hidden; the search icon is hidden just
        // below, leaving the title text set to 共享师资.
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("共享师资");
        shareTeacherRecyclerView = (RecyclerView) findViewById( R.id.share_clothers_recyclerView );
        // Loads page 1, the field's initial value; everything else on the screen follows from this
        // request's callback.
        loadMore( page );
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Back closes this screen.
                finish();
                break;
            case R.id.common_horizontal_recycler_country:
                Intent intent = new Intent(ShareTeacherActivity.this, ShareCommonRankActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "共享师资");
                // Each header button opens the same rank screen with type 共享师资; only the tab
                // differs: 0 for the national button.
                bundle.putInt("tab", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.common_horizontal_recycler_location:
                Intent intent1 = new Intent(ShareTeacherActivity.this, ShareCommonRankActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "共享师资");
                // Tab 1 for the local button.
                bundle1.putInt("tab", 1);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.common_horizontal_recycler_more:
                Intent intent2 = new Intent(ShareTeacherActivity.this, ShareCommonRankActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "共享师资");
                // Tab 2 for the "more" button.
                bundle2.putInt("tab", 2);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }

}
