/*
 * Shows another user's profile, picked by the "peopleId" long extra: a collapsing header with
 * avatar, name, grade, auth and VIP badges, popularity and follower counts, and above it four
 * tabs. onCreate runs initView, which reads the id and loads the home tab, and then initEvent,
 * which wires the tab clicks, fetches the header data and reacts to the app bar collapsing. The
 * home, album and encyclopedia tabs each request the same personal-details URL again and bind a
 * different list from it. The article tab requests a paged feed and auto-starts a fully visible
 * video when scrolling stops. onClick toggles the home block, the photo block and the shared
 * RecyclerView so only the chosen tab's area and underline show.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.BaiKeListBean;
import yule.beilian.com.bean.FindContentBean;
import yule.beilian.com.bean.PersonalBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.message.ShowBigImage;
import yule.beilian.com.ui.adapter.BaiKeListAdapter;
import yule.beilian.com.ui.adapter.FindContentAdapter;
import yule.beilian.com.ui.adapter.PersonalCenterLookNoticeAdapter;
import yule.beilian.com.ui.adapter.PersonalCenterLookVideoAdapter;
import yule.beilian.com.ui.adapter.PersonalCenterPhotoAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;

/**
 * The activity is its own click listener, so the four tab TextViews share the single onClick
 * handler, which dispatches on the view id.
 */
public class PersonalPeopleShowActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout mAppBarLayout;
    private ImageView mPersonalHeard,mActivityPersonalHeardGradeImg,mAuthImg,mVipImg;
    private TextView mPersonalAutograph;
    private TextView mPersonalPopularity;
    private TextView mPersonalFanNum, mTiShi;
    /**
     * mRecyclerView is shared by the article tab and the encyclopedia tab; whichever tab loaded
     * last sets its adapter. mHomeRecyclerView is only looked up here.
     */
    private RecyclerView mRecyclerView, mHomeRecyclerView;
    private final String[] TITLES = {"主页", "动态", "相册", "百科"};
    private RelativeLayout mHomeRelate;
    private TextView mHomeTab;
    private TextView mArticleTab;
    private TextView mPhotoTab;
    private TextView mBaiKeTab;
    private View text1Line;
    private View text2Line;
    private View text3Line;
    private View text4Line;

    /**
     * Id of the profile owner, read from the intent in initView. Every request URL ends with it,
     * so it has to be set before the first fetch; that is why initView reads it before calling
     * getHomeData.
     */
    private long userId;
    /**
     * Latest parsed personal details. The header callback, getBaiKeData and getPhotoData all
     * overwrite it; getHomeData parses into a local variable of the same name and leaves this
     * field alone.
     */
    private PersonalBean mPersonalDetailsBean;
    private LinearLayout mPeopleIntroduceLinear, mPeopleLookLinear,mBackLinear;
    private TextView mPersonalIntroduce;
    private HorizontalListView mPersonalLookVideoListView;
    private HorizontalListView mPersonalLookNoticeListView;
    private TextView mPersonalLookVideoTishi;
    private TextView mPersonalLookNoticeTishi;

    /**
     * These lists are replaced on each response. The item click listeners index them by position,
     * so a click reads the list that was bound by the most recent load.
     */
    private List<PersonalBean.MessageBean.VideoViewListBean> mVideoViewListBeanList;
    private List<PersonalBean.MessageBean.MyActivityListBean> myActivityListBeanList;
    private List<PersonalBean.MessageBean.MyEncyclopediaListBean> myEncyclopediaList;
    private List<PersonalBean.MessageBean.UserPhotoListBean> mUserPhotoListBeanList;

    private PersonalBean.MessageBean.MyEncyclopediaListBean myEncyclopediaListBean;
    private PersonalCenterLookVideoAdapter mPersonalLookVideoAdapter;
    private PersonalCenterLookNoticeAdapter mPersonalLookNoticeAdapter;

    private NoScrollGridView mPersonalUserPhotoGridView;
    private PersonalCenterPhotoAdapter mPersonalPhotoAdapter;
    private TextView mPersonalPhontoTishi;

    private LinearLayout mPersonalIntorduceLinear;
    private LinearLayout mPersonalLookVideoLinear;
    private LinearLayout mPersonalLookNoticeLinear;
    private LinearLayout mPersonalPicLinear;

    private TextView mPersonalIntorduceTishi;

    private List<BaiKeListBean.MessageBean> baiKeListBeanList = new ArrayList<>();
    /**
     * Replaced by the message list of each successful article response and handed to
     * FindContentAdapter.
     */
    private List<FindContentBean.MessageBean> mFindContentBeanList = new ArrayList<>();
    /**
     * A new manager is made each time the article tab is opened and set on mRecyclerView before
     * the request goes out.
     */
    private LinearLayoutManager mLayoutManager;
    private FindContentAdapter mFindContentAdapter;
    /**
     * autoPlayVideo reads these scroll fields. visibleCount, set to the number of attached rows
     * when scrolling stops, limits how many children it checks.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    /**
     * Written only by onScrolled, together with visibleCount; autoPlayVideo does not read it.
     */
    public int totalCount = 0;
    /**
     * Sent as the &page= parameter of the article request; nothing in this class changes it from
     * 1.
     */
    int page = 1;
    private BaiKeListAdapter mBaiKeListAdapter;

    /**
     * Nickname after URL decoding, used as the collapsing toolbar title. It stays null until the
     * header response arrives, and also if decoding throws.
     */
    String mPersonalName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set first so that initView can find its views, and initView must run
        // before initEvent, which adds listeners to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_people_show);
        initView();
        initEvent();
    }

    /**
     * Adds the tab listeners, starts the header request and registers the app bar offset listener.
     * The header request is separate from the home tab's request, though both call the same URL.
     */
    private void initEvent() {
        mHomeTab.setOnClickListener(this);
        mArticleTab.setOnClickListener(this);
        mPhotoTab.setOnClickListener(this);
        mBaiKeTab.setOnClickListener(this);
        //获得别人的信息
        //请求别人的信息
        VolleyUtils.getVolleyData(Urls.getPersonalDetails + userId, new StringVolleyCallBack() {
            // The response is parsed with Gson into PersonalBean, and the header fields are taken
            // from its UcAccount part.
            @Override
            public void getVolleyData(String data) {
                // Once the screen is closing, nothing is filled.
                if (data != null && !isFinishing()) {
                    Gson gson = new Gson();
                    mPersonalDetailsBean = gson.fromJson(data, PersonalBean.class);
                    PersonalBean.MessageBean.UcAccountBean mUcAccountBean = mPersonalDetailsBean.getMessage().getUcAccount();
                    String avatar = mUcAccountBean.getAvatar();
                    // Glide loads the avatar URL into the round header image, with this activity
                    // as its lifecycle owner.
                    Glide.with(PersonalPeopleShowActivity.this).load(avatar).into(mPersonalHeard);
                    try {
                        // URLDecoder turns percent escapes back into characters and '+' into a
                        // space, so "Ann+Lee" becomes "Ann Lee". The title keeps its earlier value
                        // if the charset is refused.
                        mPersonalName = URLDecoder.decode(mUcAccountBean.getNickname(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The grade image is always filled. The VIP badge below is set only when the
                    // grade is above 0; at 0, mVipImg keeps whatever the layout gives it.
                    BaseTextUtils.initGrade(mActivityPersonalHeardGradeImg, mUcAccountBean.getGrade());
                    mPersonalAutograph.setText(mUcAccountBean.getSignature());
                    // Concatenating with "" gives setText a String. A bare numeric argument could
                    // resolve to the setText(int) overload, which treats the number as a resource
                    // id.
                    mPersonalPopularity.setText("" + mUcAccountBean.getPopularity());
                    mPersonalFanNum.setText("" + mUcAccountBean.getFollowcount());
                    // The auth badge is chosen from the account's sar value by BaseTextUtils.
                    BaseTextUtils.initAuth(mAuthImg, mUcAccountBean.getSar());
                    if (mUcAccountBean.getGrade() > 0) {
                        BaseTextUtils.initVip(mVipImg, mUcAccountBean.getGrade(), PersonalPeopleShowActivity.this);
                    }
                }
            }
        });
        // verticalOffset is 0 when the bar is fully expanded and falls to minus
        // getTotalScrollRange when it is fully collapsed. With a range of 400, an offset of 0
        // takes the first branch, -400 takes the second, and -200 changes nothing.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    // The title is set on every pass through either branch, so a name that arrives
                    // after the first callback still shows the next time an end state is reached.
                    collapsingToolbar.setTitle(mPersonalName);
                    mToolbar.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    collapsingToolbar.setTitle(mPersonalName);
                    // This overrides the white collapsed colour set in initView with black once
                    // the bar has collapsed fully.
                    collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
                    mToolbar.setVisibility(View.VISIBLE);
                    mToolbar.setLogo(R.mipmap.common_back);
                    mToolbar.setLogoDescription("返回");
                    mToolbar.setTitleTextColor(Color.BLACK);
                    // Each full collapse sets this listener again, and it replaces the previous
                    // one. Tapping the collapsed toolbar closes the screen, like the back row in
                    // initView.
                    mToolbar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PersonalPeopleShowActivity.this.finish();
                        }
                    });
                }
            }
        });
    }

    private void initView() {
        // The expanded title is black and the collapsed title starts white, and both use
        // DefaultFontStyle. initEvent later sets the collapsed colour to black.
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleColor(Color.BLACK);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.DefaultFontStyle);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.DefaultFontStyle);
        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        mPersonalHeard = (ImageView) findViewById(R.id.activity_personal_heard);
        mPersonalAutograph = (TextView) findViewById(R.id.activity_personal_autograph);
        mPersonalPopularity = (TextView) findViewById(R.id.activity_personal_popularity);
        mPersonalFanNum = (TextView) findViewById(R.id.activity_personal_fans_num);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_personal_look_type_viewPager);
        mHomeRelate = (RelativeLayout) findViewById(R.id.people_home);
        mHomeTab = (TextView) findViewById(R.id.text1);
        mArticleTab = (TextView) findViewById(R.id.text2);
        mPhotoTab = (TextView) findViewById(R.id.text3);
        mBaiKeTab = (TextView) findViewById(R.id.text4);
        text1Line = findViewById(R.id.text1_line);
        text2Line = findViewById(R.id.text2_line);
        text3Line = findViewById(R.id.text3_line);
        text4Line = findViewById(R.id.text4_line);

        // The launching intent must carry extras. Bundle.getLong returns 0 when "peopleId" is
        // missing, and 0 is then appended to every URL.
        userId = getIntent().getExtras().getLong("peopleId");

        mTiShi = (TextView) findViewById(R.id.people_tishi);

        mPeopleIntroduceLinear = (LinearLayout)findViewById(R.id.people_introduce_linear);
        // The introduction and viewed-content sections are forced visible because the home tab is
        // the first one shown.
        mPeopleIntroduceLinear.setVisibility(View.VISIBLE);
        mPeopleLookLinear = (LinearLayout)findViewById(R.id.people_look_linear);
        mPeopleLookLinear.setVisibility(View.VISIBLE);
        mPersonalIntroduce = (TextView)findViewById(R.id.people_introduce);
        mPersonalLookVideoListView = (HorizontalListView)findViewById(R.id.activity_personal_look_video_ListView);
        mPersonalLookNoticeListView = (HorizontalListView)findViewById(R.id.activity_personal_look_notice_ListView);
        mPersonalLookVideoTishi = (TextView)findViewById(R.id.activity_personal_look_video_tishi);
        mPersonalLookNoticeTishi = (TextView)findViewById(R.id.activity_personal_look_notice_tishi);
        mHomeRecyclerView = (RecyclerView)findViewById(R.id.swipe_target);
        mPersonalUserPhotoGridView = (NoScrollGridView)findViewById(R.id.activity_personal_photo_show);
        mPersonalPhontoTishi = (TextView)findViewById(R.id.activity_personal_photo_tishi);
        mPersonalPicLinear = (LinearLayout)findViewById(R.id.personal_pic_linear);
        // Loads the home tab's data at startup. This call comes after userId is read above,
        // because the URL needs it.
        getHomeData();
        // Only the home block is made visible here; the photo block and the shared list keep their
        // layout visibility until a tab is tapped.
        mHomeRelate.setVisibility(View.VISIBLE);
        // The badge images are looked up before initEvent runs, so they exist by the time the
        // header callback fills them.
        mActivityPersonalHeardGradeImg = (ImageView)findViewById(R.id.activity_personal_heard_grade_img);
        mAuthImg = (ImageView)findViewById(R.id.renzheng_icon);
        mVipImg = (ImageView)findViewById(R.id.vip_grader);
        // The back row closes the activity, giving a way out while the toolbar is hidden in the
        // expanded state.
        mBackLinear = (LinearLayout)findViewById(R.id.back_linear);
        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each case starts its fetch first and then switches visibility: one content area and one
        // underline are shown and the others hidden. Tapping the same tab again fetches again.
        switch (view.getId()) {
            case R.id.text1:
                // The home tab shows mHomeRelate and hides both the photo block and the shared
                // list.
                getHomeData();
                mHomeRelate.setVisibility(View.VISIBLE);
                mPersonalPicLinear.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                text1Line.setVisibility(View.VISIBLE);
                text2Line.setVisibility(View.GONE);
                text3Line.setVisibility(View.GONE);
                text4Line.setVisibility(View.GONE);
                break;
            case R.id.text2:
                // The article and encyclopedia tabs both show mRecyclerView; the adapter that is
                // set decides which content appears.
                getArticleData();
                mPersonalPicLinear.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mHomeRelate.setVisibility(View.GONE);
                text1Line.setVisibility(View.GONE);
                text2Line.setVisibility(View.VISIBLE);
                text3Line.setVisibility(View.GONE);
                text4Line.setVisibility(View.GONE);
                break;
            case R.id.text3:
                // The album tab shows mPersonalPicLinear, which holds the photo grid or its hint
                // text.
                getPhotoData();
                mPersonalPicLinear.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mHomeRelate.setVisibility(View.GONE);
                text1Line.setVisibility(View.GONE);
                text2Line.setVisibility(View.GONE);
                text3Line.setVisibility(View.VISIBLE);
                text4Line.setVisibility(View.GONE);
                break;
            case R.id.text4:
                getBaiKeData();
                mRecyclerView.setVisibility(View.VISIBLE);
                mPersonalPicLinear.setVisibility(View.GONE);
                mHomeRelate.setVisibility(View.GONE);
                text1Line.setVisibility(View.GONE);
                text2Line.setVisibility(View.GONE);
                text3Line.setVisibility(View.GONE);
                text4Line.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fetches the personal details again and binds their encyclopedia list to the shared
     * RecyclerView with the PersonalList layout type. It does not set a layout manager itself.
     */
    private void getBaiKeData() {
        VolleyUtils.getVolleyData(Urls.getPersonalDetails + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    Gson gson = new Gson();
                    mPersonalDetailsBean = gson.fromJson(data, PersonalBean.class);
                    myEncyclopediaList = new ArrayList<>();
                    // The response's list takes the place of the empty one; the adapter and the
                    // click handler both read this field.
                    myEncyclopediaList = mPersonalDetailsBean.getMessage().getMyEncyclopediaList();
                    mBaiKeListAdapter = new BaiKeListAdapter(PersonalPeopleShowActivity.this, myEncyclopediaList, BaiKeListAdapter.BaiKeType.PersonalList);
                    mRecyclerView.setAdapter(mBaiKeListAdapter);

                    mBaiKeListAdapter.setOnItemClickListener(new BaiKeListAdapter.BaiKeListAdapterItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(PersonalPeopleShowActivity.this, BaikeItemDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // The item's id is passed as "baiKeId", so BaikeItemDetailsActivity
                            // opens that entry.
                            bundle.putInt("baiKeId", myEncyclopediaList.get(position).getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });


                }

            }
        });

    }

    /**
     * Fetches the personal details again and fills the photo grid from the user's photo list. When
     * the list is empty, the grid is hidden and a hint is shown.
     */
    private void getPhotoData() {
        VolleyUtils.getVolleyData(Urls.getPersonalDetails + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    Gson gson = new Gson();
                    mPersonalDetailsBean = gson.fromJson(data, PersonalBean.class);
                    mPersonalDetailsBean.getMessage().getUcAccount();
                    mUserPhotoListBeanList = new ArrayList<>();
                    mUserPhotoListBeanList = mPersonalDetailsBean.getMessage().getUserPhotoList();
                    // isEmpty assumes the response contains a photo list. An empty list hides the
                    // grid and shows mPersonalPhontoTishi.
                    if (mUserPhotoListBeanList.isEmpty()) {
                        mPersonalUserPhotoGridView.setVisibility(View.GONE);
                        mPersonalPhontoTishi.setVisibility(View.VISIBLE);
                    } else {
                        mPersonalPhotoAdapter = new PersonalCenterPhotoAdapter(PersonalPeopleShowActivity.this, mUserPhotoListBeanList);
                        mPersonalUserPhotoGridView.setAdapter(mPersonalPhotoAdapter);
                        mPersonalUserPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                Intent intent = new Intent(PersonalPeopleShowActivity.this, ShowBigImage.class);
                                Bundle bundle = new Bundle();
                                // The tapped photo's picurl is passed as "remotepath" to
                                // ShowBigImage, which shows it enlarged.
                                bundle.putString("remotepath", mUserPhotoListBeanList.get(position).getPicurl());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Loads one page of the user's articles into the shared RecyclerView and adds a scroll
     * listener that drives video autoplay.
     */
    private void getArticleData() {
        mLayoutManager = new LinearLayoutManager(PersonalPeopleShowActivity.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        // The URL is getFollowActicle followed by the user id and the page; with userId 42 and
        // page 1 it ends in "42&page=1".
        VolleyUtils.getVolleyData(Urls.getFollowActicle + userId + "&page="+page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        JSONObject mJSONObject = new JSONObject(data);
                        // The server's result code picks the branch: 0 parses and binds the list,
                        // 1 shows a "no data" toast, and any other value does nothing. A missing
                        // "result" key throws a JSONException, which is only printed.
                        final int result = mJSONObject.getInt("result");
                        switch (result) {
                            case 0:
                                /**
                                 * 拿到数据解析
                                 */
                                Gson gson = new Gson();
                                // The whole response is parsed again with Gson, and its message
                                // list becomes the adapter's data.
                                FindContentBean mFindContentBean = gson.fromJson(data, FindContentBean.class);
                                mFindContentBeanList = mFindContentBean.getMessage();
                                mFindContentAdapter = new FindContentAdapter(mFindContentBeanList, PersonalPeopleShowActivity.this);
                                mRecyclerView.setAdapter(mFindContentAdapter);
                                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        // Stores the horizontal delta in firstVisible and the
                                        // vertical delta in visibleCount and totalCount, but only
                                        // when dx differs from the stored firstVisible. Before
                                        // autoPlayVideo runs, the idle branch overwrites
                                        // visibleCount, so from this method only firstVisible
                                        // reaches autoPlayVideo, and only in its log line.
                                        if (firstVisible != dx) {
                                            firstVisible = dx;
                                            visibleCount = dy;
                                            totalCount = dy;
                                        }
                                    }

                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        switch (newState) {
                                            // Stop
                                            case RecyclerView.SCROLL_STATE_IDLE:
                                                Log.e("videoTest", "SCROLL_STATE_IDLE");
                                                // getChildCount counts the rows attached at this
                                                // moment. With 4 rows on screen, autoPlayVideo
                                                // checks children 0 to 3.
                                                visibleCount = recyclerView.getChildCount();
                                                // Autoplay is checked only when scrolling has fully
                                                // stopped, not while dragging or settling, so
                                                // players are not started and released mid-scroll.
                                                autoPlayVideo(recyclerView);

                                                break;
                                            // Dragging
                                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                                Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                                                break;
                                            // Fling
                                            case RecyclerView.SCROLL_STATE_SETTLING:
                                                Log.e("videoTest", "SCROLL_STATE_FLING");
                                                break;
                                        }
                                    }
                                });

                                break;
                            case 1:
                                BaseTextUtils.toastContent("暂无数据");
                                break;
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Walks the attached rows in order, top first, and acts on the first player that is fully
     * visible. It starts that player if it is idle or in the error state and then returns either
     * way. If no row qualifies, every video is released and the application's playing reference is
     * cleared.
     */
    void autoPlayVideo(RecyclerView view) {
        Log.e("videoTest", "firstVisiblePos  =  " + firstVisible + "visibleItemCount =  " + visibleCount);
        for (int i = 0; i < visibleCount; i++) {
            // getChildAt returns null past the last attached row, and rows whose layout has no
            // fragment_find_videoView are skipped.
            if (view != null && view.getChildAt(i) != null
                    && view.getChildAt(i).findViewById(R.id.fragment_find_videoView) != null) {
                JCVideoPlayerStandard videoPlayerStandard1 = (JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.fragment_find_videoView);

                Rect rect = new Rect();
                // getLocalVisibleRect fills rect with the visible part of the player in the
                // player's own coordinates, so a player fully on screen gives top 0 and bottom
                // equal to its height.
                videoPlayerStandard1.getLocalVisibleRect(rect);
                int videoheight3 = videoPlayerStandard1.getHeight();
                Log.e("videoTest", "i=" + i + "===videoheight3:" + videoheight3 + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
                // Fully visible means the visible part starts at the view's top (0) and ends at
                // its full height. For a 300 px tall player, only a rect of 0..300 qualifies; a
                // player clipped to 40..300 does not, nor the hidden (0 px) player of a post
                // without video.
                if (videoheight3 > 0 && rect.top == 0 && rect.bottom == videoheight3) {
                    // Only start a player that is idle or in the error state
                    if (videoPlayerStandard1.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL ||
                            videoPlayerStandard1.currentState == JCVideoPlayer.CURRENT_STATE_ERROR) {
                        //把正在播放的视屏记住
                        Log.e("videoTest", videoPlayerStandard1.currentState + "======================performClick======================");
                        // Clicking the start button starts playback the same way a user tap would.
                        videoPlayerStandard1.startButton.performClick();
                        // The started player is stored on ProjectApplication; the release path at
                        // the end of this method clears it.
                        ProjectApplication.mProjectApplication.VideoPlaying = videoPlayerStandard1;
                    }
                    // Returning here also covers a fully visible player that is already playing:
                    // it keeps playing, and the release below is skipped.
                    return;
                }
            }
        }
        Log.e("videoTest", "======================releaseAllVideos=====================");
        // Reached only when no attached row has a fully visible player, so scrolling every video
        // partly off screen stops all of them.
        JCVideoPlayer.releaseAllVideos();
        ProjectApplication.mProjectApplication.VideoPlaying = null;
    }

    /**
     * Fills the home tab from the personal details: the synopsis, a horizontal list of videos and
     * a horizontal list of activities. Each list has its own empty-state hint.
     */
    private void getHomeData() {
        VolleyUtils.getVolleyData(Urls.getPersonalDetails + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    Gson gson = new Gson();
                    // This local bean hides the field of the same name, so loading the home tab
                    // leaves the field's contents as they were.
                    PersonalBean mPersonalDetailsBean = gson.fromJson(data, PersonalBean.class);
                    PersonalBean.MessageBean.UcAccountBean mUcAccountBean = mPersonalDetailsBean.getMessage().getUcAccount();
                    mPersonalIntroduce.setText(mUcAccountBean.getSynopsis());

                    mVideoViewListBeanList = new ArrayList<>();
                    mVideoViewListBeanList = mPersonalDetailsBean.getMessage().getVideoViewList();
                    // An empty video list hides the horizontal list and shows the hint text. A
                    // non-empty list gets a new adapter and click handler on every load.
                    if (mVideoViewListBeanList.isEmpty()) {
                        mPersonalLookVideoListView.setVisibility(View.GONE);
                        mPersonalLookVideoTishi.setVisibility(View.VISIBLE);
                    } else {
                        mPersonalLookVideoAdapter = new PersonalCenterLookVideoAdapter(PersonalPeopleShowActivity.this,mVideoViewListBeanList, PersonalCenterLookVideoAdapter.PersonalVideoType.PersonalLookVideo);
                        mPersonalLookVideoListView.setAdapter(mPersonalLookVideoAdapter);
                        mPersonalLookVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(PersonalPeopleShowActivity.this, PlayVideoCommonActivity.class);
                                Bundle bundle = new Bundle();
                                // The tapped video's id is sent as "videoId" to
                                // PlayVideoCommonActivity.
                                bundle.putInt("videoId", mVideoViewListBeanList.get(position).getId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    myActivityListBeanList = new ArrayList<>();
                    myActivityListBeanList = mPersonalDetailsBean.getMessage().getMyActivityList();
                    // The activity list follows the same pattern: when it is empty,
                    // mPersonalLookNoticeTishi replaces the horizontal list.
                    if (myActivityListBeanList.isEmpty()) {
                        mPersonalLookNoticeListView.setVisibility(View.GONE);
                        mPersonalLookNoticeTishi.setVisibility(View.VISIBLE);
                    } else {
                        mPersonalLookNoticeAdapter = new PersonalCenterLookNoticeAdapter(PersonalPeopleShowActivity.this,myActivityListBeanList);
                        mPersonalLookNoticeListView.setAdapter(mPersonalLookNoticeAdapter);
                        mPersonalLookNoticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(PersonalPeopleShowActivity.this, NoticeItemDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                // The activity's activityid, not a row id, is passed under the key
                                // "id" to NoticeItemDetailsActivity.
                                bundle.putInt("id", myActivityListBeanList.get(position).getActivityid());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }
}
