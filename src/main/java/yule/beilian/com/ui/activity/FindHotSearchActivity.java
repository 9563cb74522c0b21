/*
 * Shows either the hot-search list or a paged hot-content feed, chosen by the "hot" string extra.
 * For "热搜榜", a single request fills the list through FindHotSearchAdapter. For "热门榜", it wires
 * pull-to-refresh and load-more and calls loadMore, whose response replaces the list, installs a
 * new FindContentAdapter and adds a scroll listener. When scrolling stops, autoPlayVideo starts
 * the first fully visible idle or failed video player and records it in
 * ProjectApplication.VideoPlaying, or clears that field when none qualifies. onPause releases all
 * videos, and the back key is offered to JCVideoPlayer first.
 */
package yule.beilian.com.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.FindContentBean;
import yule.beilian.com.bean.FindHotSearchListBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.FindContentAdapter;
import yule.beilian.com.ui.adapter.FindHotSearchAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 热搜、热门
 */
public class FindHotSearchActivity extends AppCompatActivity implements View.OnClickListener ,OnLoadMoreListener,OnRefreshListener{
    private LinearLayout mTitleLeftLinear;
    private ImageView mBack;
    private TextView mTitleName;
    private ImageView mAdd;
    private RecyclerView mFindHotsearchRecyclerView;
    private LinearLayoutManager mLayoutManager;
    //加载更多
    private SwipeToLoadLayout swipeToLoadLayout;
    private Banner mBanner;

    private List<FindHotSearchListBean.MessageBean> mFindHotSearchListBeanList = new ArrayList<>();//热搜bean
    private FindContentAdapter mFindContentAdapter;
    private FindHotSearchAdapter mFindHotsearchAdapter;
    String hot;
    private List<FindContentBean.MessageBean> mFindContentBeanList = new ArrayList<>();//热门bean

    /**
     * 定义刚开始进来的第一个位置和显示出来的总数
     */
    public int firstVisible = 0;
    /**
     * Set to the number of attached rows when scrolling stops; autoPlayVideo scans that many
     * children.
     */
    public int visibleCount = 0;
    /**
     * Written by onScrolled together with visibleCount; autoPlayVideo does not read it.
     */
    public int totalCount = 0;
    //显示第几页开始加载
    private int page = 1;

    //热搜 热门的列表请求
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_hot_search);
        initView();
        initEvent();
    }

    /*hot: 热搜榜 / 热门榜*/
    private void initEvent() {
        mBack.setOnClickListener(this);
        // If the extra matches neither label, no request is made, no refresh or load-more listener
        // is set and the title is left unset.
        hot = getIntent().getExtras().getString("hot");
        if ("热搜榜".equals(hot)) {
            mTitleName.setText("热搜榜");
            //热搜榜请求
            VolleyUtils.getVolleyData(Urls.getFindHotSearchList, new StringVolleyCallBack() {
                @Override
                public void getVolleyData(String data) {
                    if (data == null) {
                        return; // 请求失败
                    }
                    Gson gson = new Gson();
                    FindHotSearchListBean findHotSearchListBean = gson.fromJson(data, FindHotSearchListBean.class);
                    // The parsed list replaces the old one and a new adapter is built on it, so
                    // each response redraws the whole list.
                    mFindHotSearchListBeanList = findHotSearchListBean.getMessage();
                    mFindHotsearchAdapter = new FindHotSearchAdapter(FindHotSearchActivity.this, mFindHotSearchListBeanList);
                    mFindHotsearchRecyclerView.setAdapter(mFindHotsearchAdapter);
                }
            });

        } else if ("热门榜".equals(hot)) {
            // Refresh and load-more are wired only for the hot-content feed, so the hot-search
            // list cannot page.
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            mTitleName.setText("热门榜");
            mBanner.setBackgroundResource(R.mipmap.activity_find_hot_door_icon);
            //热门榜请求
            loadMore(page);

        }

    }
    /**
     * 加载更多的请求
     * @param page 页码
     */
    private void loadMore(int page) {
        // The page number travels as a query parameter; each response replaces the shown list
        // rather than appending to it, so only one page is visible at a time.
        VolleyUtils.getVolleyData(Urls.getFindHotDoorList+"?page="+page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    return; // 请求失败
                }
                Gson gson = new Gson();
                FindContentBean mFindContentBean = gson.fromJson(data, FindContentBean.class);
                mFindContentBeanList = mFindContentBean.getMessage();
                mFindContentAdapter = new FindContentAdapter( mFindContentBeanList, FindHotSearchActivity.this);
                mFindHotsearchRecyclerView.setAdapter(mFindContentAdapter);
                //监听滑动，用于自动播放停止播放视频
                mFindHotsearchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Stores the scroll deltas in the position fields: when dx differs from
                        // the stored firstVisible, dx goes to firstVisible and dy to visibleCount
                        // and totalCount.
                        if (firstVisible != dx) {
                            firstVisible = dx;
                            visibleCount = dy;
                            totalCount = dy;
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                    Log.e("videoTest","SCROLL_STATE_IDLE");
                                // At rest, the count is reset to the number of attached child
                                // rows, which bounds the scan in autoPlayVideo.
                                visibleCount = recyclerView.getChildCount();
                                autoPlayVideo(recyclerView);
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                                break;
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                Log.e("videoTest", "SCROLL_STATE_FLING");
                                break;
                        }
                    }
                });
            }
        });
    }

    //自动播放停止播放视频
    void autoPlayVideo(RecyclerView view) {
        Log.e("videoTest", "firstVisiblePos  =  " + firstVisible + "visibleItemCount =  " + visibleCount);

        // Child index i follows layout order among attached rows, not adapter position, so the
        // topmost fully visible player is chosen.
        for (int i = 0; i < visibleCount; i++) {
            if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.fragment_find_videoView)
                    != null) {
                JCVideoPlayerStandard videoPlayerStandard1 = (JCVideoPlayerStandard) view.getChildAt(i)
                        .findViewById(R.id.fragment_find_videoView);

                Rect rect = new Rect();
                // getLocalVisibleRect fills rect with the part of the player that is on screen in
                // its own coordinates; for a 400 px player scrolled 120 px off the top, top is 120
                // and bottom is 400, so the check below fails and the scan moves on.
                videoPlayerStandard1.getLocalVisibleRect(rect);
                int videoheight3 = videoPlayerStandard1.getHeight();
                Log.e("videoTest", "i=" + i + "===" + "videoheight3:" + videoheight3 + "===" + "rect.top:" + rect.top + "" +
                        "===" + "rect.bottom:" + rect.bottom);
                //视频完全可见 (a post without video has a hidden 0 px player, which is not)
                if (videoheight3 > 0 && rect.top == 0 && rect.bottom == videoheight3) {
                    // The start button is clicked only when the player is idle or in the error state.
                    // In any other state the method returns without changes.
                    if (videoPlayerStandard1.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL || videoPlayerStandard1.currentState == JCVideoPlayer.CURRENT_STATE_ERROR) {
                        Log.e("videoTest", videoPlayerStandard1.currentState +
                                "======================performClick======================");
                        videoPlayerStandard1.startButton.performClick();
                        ProjectApplication.mProjectApplication.VideoPlaying = videoPlayerStandard1;
                        // The method stops at the first fully visible player, so at most one video
                        // is started for each scroll stop.
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
        Log.e("videoTest", "======================releaseAllVideos=====================");
        // Reached only when no attached row holds a fully visible player, so the shared playing
        // reference is cleared.
        ProjectApplication.mProjectApplication.VideoPlaying = null;
    }
    private void initView() {

        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd = (ImageView) findViewById(R.id.title_search);
        mBanner = (Banner) findViewById(R.id.banner);
        mAdd.setVisibility(View.GONE);

        //发现热搜榜/热门
        mFindHotsearchRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mLayoutManager = new LinearLayoutManager(this);

        mFindHotsearchRecyclerView.setLayoutManager(mLayoutManager);
        // The list content is swapped by replacing the adapter, not by resizing the RecyclerView
        // itself.
        mFindHotsearchRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // When the player library returns true, it has consumed the back press and the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a 1 s delay, the next page is requested; the load-more indicator is turned
                // off as soon as the request is issued, not when its response arrives.
                page++;
                loadMore(page);
                // 结束加载更多
                swipeToLoadLayout.setLoadingMore(false);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pull-to-refresh steps back one page, e.g. from page 3 it requests page 2, and on
                // page 1 it reloads page 1, so page never drops below 1.
                if (page > 1) {
                    page--;
                    loadMore(page);

                } else if (page == 1) {
                    loadMore(page);

                }

                // 结束刷新
                swipeToLoadLayout.setRefreshing(false);
            }
        }, 1000);
    }
}
