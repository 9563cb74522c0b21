/*
 * Shows one user's profile page, filled from a single details request for the user id read from
 * ProjectApplication when the activity is created. onCreate looks up every view, then wires the
 * click listeners and sends the request. The response callback parses the JSON with Gson into
 * PersonalBean and fills the header, the counters, the introduction, the encyclopedia card, the
 * watched-video and notice strips and the photo grid; any empty section is hidden and its hint
 * text is shown instead. The callback also stores the encyclopedia entry and its id in fields. The
 * card click and the flower button read those fields, so both do nothing until a response with at
 * least one entry has arrived.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.PersonalBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.PersonalCenterLookNoticeAdapter;
import yule.beilian.com.ui.adapter.PersonalCenterLookVideoAdapter;
import yule.beilian.com.ui.adapter.PersonalCenterPhotoAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;

public class PersonalCenterDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mPersonalHeard;//头像
    private TextView mPersonalName;//昵称
    private TextView mPersonalAutograph;//个性签名
    private TextView mPersonalPopularity;//人气
    private TextView mPersonaldynamicNum;//动态数量
    private TextView mPersonalFanNum;//粉丝数量
    private TextView mPersonalIntroduce;//简介

    private LinearLayout mPersonalBaikeLinear;
    private TextView mPersonalBaikeName;
    private TextView mPersonalBaikeIntroduce;
    private ImageView mPersonalBaikeHeard;
    private LinearLayout mPersonalBaikeFlowerBtn;
    private LinearLayout mPersonalBaikeShare;
    private ImageView mPersonalBaikeFlower;
    private TextView mPersonalBaikeFlowerNum;

    private LinearLayout mPersonalIntorduceLinear;
    private LinearLayout mPersonalLookVideoLinear;
    private LinearLayout mPersonalLookNoticeLinear;
    private LinearLayout mPersonalPicLinear;

    private HorizontalListView mPersonalLookVideoListView;//视频列表
    private HorizontalListView mPersonalLookNoticeListView;//通告列表
    private NoScrollGridView mPersonalUserPhotoGridView;//相册

    private TextView mPersonalLookVideoTishi;//视频存在提示
    private TextView mPersonalLookNoticeTishi;//通告提示
    private TextView mPersonalPhontoTishi;//相册提示
    private TextView mPersonalBaiekTishi;//百科提示
    private TextView mPersonalIntorduceTishi;//介绍提示

    private LinearLayout mTitleLinear;
    private TextView mTitleName;
    private ImageView mTitleBack;
    private ImageView mTitleFollow;

    private PersonalCenterPhotoAdapter mPersonalPhotoAdapter;
    private PersonalCenterLookVideoAdapter mPersonalLookVideoAdapter;
    private PersonalCenterLookNoticeAdapter mPersonalLookNoticeAdapter;
    private List<PersonalBean.MessageBean.VideoViewListBean> mVideoViewListBeanList;
    private List<PersonalBean.MessageBean.UserPhotoListBean> mUserPhotoListBeanList;
    private List<PersonalBean.MessageBean.MyActivityListBean> myActivityListBeanList;
    private List<PersonalBean.MessageBean.MyEncyclopediaListBean> myEncyclopediaList;
    /**
     * Set only by the details callback, to the last entry in its loop; the flower callback later
     * increments the flower count on this same object, so the number on the card and the object
     * stay in step.
     */
    private PersonalBean.MessageBean.MyEncyclopediaListBean myEncyclopediaListBean;

    /**
     * Stays 0 until the details response has a baike entry; the baike click and the flower button
     * do nothing before then.
     */
    private int baikeId;//百科id

    /**
     * The int is copied once, when the activity instance is built, so every request from this
     * screen uses that value even if the application field changes later.
     */
    private int userId = ProjectApplication.userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // initView must run first, because initEvent sets listeners on the fields that initView
        // fills through findViewById; in the other order those fields would still be null.
        initView();
        initEvent();
    }

    /**
     * 为各个控件添加监听事件，为每一个Adapater填充数据
     */
    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        mTitleFollow.setOnClickListener(this);
        mPersonalBaikeLinear.setOnClickListener(this);
        mPersonalBaikeFlowerBtn.setOnClickListener(this);
        mPersonalBaikeShare.setOnClickListener(this);
        // The details URL is the base string with the user id appended, e.g. base + 42; the page
        // is filled only inside this callback, when the reply arrives.
        VolleyUtils.getVolleyData(Urls.getPersonalDetails + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // On null data, or once the screen is closing, nothing is filled.
                if (data != null && !isFinishing()) {
                    Gson gson = new Gson();
                    PersonalBean mPersonalDetailsBean = gson.fromJson(data, PersonalBean.class);
                    PersonalBean.MessageBean.UcAccountBean mUcAccountBean = mPersonalDetailsBean.getMessage().getUcAccount();
                    // Resize query suffix that is appended to remote avatar URLs only, asking for
                    // an image bounded by 400 by 300.
                    String thumb = "?imageView2/2/w/400/h/300";
                    String avatar = mUcAccountBean.getAvatar();//获取头像Url
                    //使用Glide加载图片
                    if (avatar.contains("http:") || avatar.contains("https:")) {
                        Glide.with(PersonalCenterDetailsActivity.this)
                                .load(avatar + thumb)
                                .into(mPersonalHeard);
                    } else {
                        mPersonalHeard.setImageResource(R.mipmap.default_head);
                    }
                    try {
                        // The nickname arrives URL-encoded and is decoded as UTF-8, so "%41b+c"
                        // shows as "Ab c"; if decoding throws, the name view keeps its layout
                        // text.
                        String nickname = URLDecoder.decode(mUcAccountBean.getNickname(), "UTF-8");
                        mPersonalName.setText(nickname);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    mPersonalAutograph.setText(mUcAccountBean.getSignature());
                    // Appending "" turns the number into a String; an int passed straight to
                    // setText would be taken as a string resource id.
                    mPersonalPopularity.setText(mUcAccountBean.getPopularity() + "");
                    mPersonalFanNum.setText(mUcAccountBean.getFollowcount() + "");
                    mPersonaldynamicNum.setText(mUcAccountBean.getArticleCount() + "");

                    //填充简介
                    if (mUcAccountBean.getSynopsis() == null) {
                        mPersonalIntorduceLinear.setVisibility(View.GONE);
                        mPersonalIntorduceTishi.setVisibility(View.VISIBLE);
                    } else {
                        mPersonalIntroduce.setText(mUcAccountBean.getSynopsis());
                    }
                    //填充百科
                    myEncyclopediaList = new ArrayList<>();
                    myEncyclopediaList = mPersonalDetailsBean.getMessage().getMyEncyclopediaList();

                    // With no entries, the card is hidden and myEncyclopediaListBean stays null,
                    // which makes both baike click cases in onClick stop early.
                    if (myEncyclopediaList.isEmpty()) {
                        //设置百科内容不可见
                        mPersonalBaikeLinear.setVisibility(View.GONE);
                        mPersonalBaiekTishi.setVisibility(View.VISIBLE);
                    } else {
                        // Each pass overwrites the same card views and both fields, so with
                        // entries A then B the card ends up showing B's avatar, title, synopsis
                        // and flowers, and baikeId holds B's id.
                        for (int i = 0; i < myEncyclopediaList.size(); i++) {
                            myEncyclopediaListBean = mPersonalDetailsBean.getMessage().getMyEncyclopediaList().get(i);
                            Glide.with(PersonalCenterDetailsActivity.this)
                                    .load(myEncyclopediaListBean.getAvatar())
                                    .into(mPersonalBaikeHeard);
                            mPersonalBaikeName.setText(myEncyclopediaListBean.getTitle());//设置百科标题
                            mPersonalBaikeIntroduce.setText(myEncyclopediaListBean.getSynopsis());//设置百科简介
                            mPersonalBaikeFlowerNum.setText(myEncyclopediaListBean.getFlowers() + "");//设置花朵数目
                            baikeId = myEncyclopediaListBean.getId();//存储百科id
                        }
                    }
                    //填充看过的视频
                    mVideoViewListBeanList = new ArrayList<>();
                    mVideoViewListBeanList = mPersonalDetailsBean.getMessage().getVideoViewList();

                    // Same pattern as the other sections: an empty list hides the horizontal list
                    // and shows its hint, and no adapter is created.
                    if (mVideoViewListBeanList.isEmpty()) {
                        mPersonalLookVideoListView.setVisibility(View.GONE);
                        mPersonalLookVideoTishi.setVisibility(View.VISIBLE);
                    } else {
                        mPersonalLookVideoAdapter = new PersonalCenterLookVideoAdapter(PersonalCenterDetailsActivity.this,
                                mVideoViewListBeanList, PersonalCenterLookVideoAdapter.PersonalVideoType.PersonalLookVideo);
                        mPersonalLookVideoListView.setAdapter(mPersonalLookVideoAdapter);
                        mPersonalLookVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            }
                        });
                    }

                    //填充通告
                    myActivityListBeanList = new ArrayList<>();
                    myActivityListBeanList = mPersonalDetailsBean.getMessage().getMyActivityList();
                    // An empty notice list hides the strip and shows the hint; otherwise the
                    // adapter receives the same list object the bean returned.
                    if (myActivityListBeanList.isEmpty()) {
                        mPersonalLookNoticeListView.setVisibility(View.GONE);
                        mPersonalLookNoticeTishi.setVisibility(View.VISIBLE);
                    } else {
                        mPersonalLookNoticeAdapter = new PersonalCenterLookNoticeAdapter(PersonalCenterDetailsActivity.this,
                                myActivityListBeanList);

                        mPersonalLookNoticeListView.setAdapter(mPersonalLookNoticeAdapter);

                        mPersonalLookNoticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            }
                        });
                    }
                    /**
                     * 填充相册
                     */
                    mUserPhotoListBeanList = new ArrayList<>();
                    mUserPhotoListBeanList = mPersonalDetailsBean.getMessage().getUserPhotoList();
                    // An empty photo list hides the grid and shows its hint; otherwise the grid
                    // gets an adapter over the bean's list.
                    if (mUserPhotoListBeanList.isEmpty()) {
                        mPersonalUserPhotoGridView.setVisibility(View.GONE);
                        mPersonalPhontoTishi.setVisibility(View.VISIBLE);
                    } else {
                        mPersonalPhotoAdapter = new PersonalCenterPhotoAdapter(PersonalCenterDetailsActivity.this,
                                mUserPhotoListBeanList);
                        mPersonalUserPhotoGridView.setAdapter(mPersonalPhotoAdapter);
                    }


                }
            }
        });
    }

    /**
     * 初始化界面上的所有控件
     */
    private void initView() {
        //头像
        mPersonalHeard = (ImageView) findViewById(R.id.activity_personal_heard);

        //昵称
        mPersonalName = (TextView) findViewById(R.id.activity_personal_name);

        //个性签名
        mPersonalAutograph = (TextView) findViewById(R.id.activity_personal_autograph);

        //人气
        mPersonalPopularity = (TextView) findViewById(R.id.activity_personal_popularity);

        //简介
        mPersonalIntroduce = (TextView) findViewById(R.id.activity_personal_introduce);

        //粉丝数量
        mPersonalFanNum = (TextView) findViewById(R.id.activity_personal_fans_num);

        //动态数量
        mPersonaldynamicNum = (TextView) findViewById(R.id.activity_personal_dynamic_num);

        //百科
        mPersonalBaikeLinear = (LinearLayout) findViewById(R.id.activity_personal_baike_show);
        mPersonalBaikeName = (TextView) findViewById(R.id.activity_personal_baike_name);
        mPersonalBaikeIntroduce = (TextView) findViewById(R.id.activity_personal_baike_introduce);
        mPersonalBaikeHeard = (ImageView) findViewById(R.id.activity_personal_baike_heartImg);
        mPersonalBaikeFlowerBtn = (LinearLayout) findViewById(R.id.activity_personal_baike_ralate);
        mPersonalBaikeShare = (LinearLayout) findViewById(R.id.activity_personal_baike_share_ralate);
        mPersonalBaikeFlower = (ImageView) findViewById(R.id.activity_personal_baike_flower);
        mPersonalBaikeFlowerNum = (TextView) findViewById(R.id.activity_personal_baike_flower_num);

        //简介
        mPersonalIntorduceLinear = (LinearLayout) findViewById(R.id.personal_video_introduce_linear);

        //看过的视频
        mPersonalLookVideoLinear = (LinearLayout) findViewById(R.id.personal_look_video_linear);

        //看过的通告
        mPersonalLookNoticeLinear = (LinearLayout) findViewById(R.id.personal_look_notice_linear);

        //相册
        mPersonalPicLinear = (LinearLayout) findViewById(R.id.personal_pic_linear);

        //看过的视频
        mPersonalLookVideoListView = (HorizontalListView) findViewById(R.id.activity_personal_look_video_ListView);

        //看过的通告
        mPersonalLookNoticeListView = (HorizontalListView) findViewById(R.id.activity_personal_look_notice_ListView);

        //相册
        mPersonalUserPhotoGridView = (NoScrollGridView) findViewById(R.id.activity_personal_photo_show);

        //看过的视频的编辑提示
        mPersonalLookVideoTishi = (TextView) findViewById(R.id.activity_personal_look_video_tishi);

        //看过的通告的编辑提示
        mPersonalLookNoticeTishi = (TextView) findViewById(R.id.activity_personal_look_notice_tishi);

        //相册的提示信息
        mPersonalPhontoTishi = (TextView) findViewById(R.id.activity_personal_photo_tishi);

        //百科的提示信息
        mPersonalBaiekTishi = (TextView) findViewById(R.id.activity_personal_baike_tishi);

        //简介的提示信息
        mPersonalIntorduceTishi = (TextView) findViewById(R.id.activity_personal_introduce_tishi);

        //标题的名称
        mTitleName = (TextView) findViewById(R.id.title_title);

        //添加的那个LinearLayout
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        // The shared title bar's add area is hidden here, while the back and right-hand image
        // buttons are made visible below.
        mTitleLinear.setVisibility(View.GONE);//隐藏添加按钮

        mTitleName.setText("个人信息");

        //返回
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);

        //标题右侧的图片按钮
        mTitleFollow = (ImageView) findViewById(R.id.title_search);
        mTitleFollow.setVisibility(View.VISIBLE);

    }

    /*
    * 对控件的点击事件
    * */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the ids match the five views registered in
        // initEvent.
        switch (v.getId()) {
            // The key "baiKeId" must match what BaikeItemDetailsActivity reads. The id passed is
            // the one of the last encyclopedia entry shown.
            case R.id.activity_personal_baike_show://整个线性布局对整个百科点击事件
                // A null entry means either the details reply has not arrived yet or it had no
                // encyclopedia entries, and in both cases baikeId is still 0.
                if (myEncyclopediaListBean == null) {
                    break; // 百科还没加载
                }
                Intent intent = new Intent(PersonalCenterDetailsActivity.this,
                        BaikeItemDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("baiKeId", baikeId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.activity_personal_baike_ralate: //对百科送花点击事件
                if (myEncyclopediaListBean == null) {
                    break; // 百科还没加载
                }

                // First request: the server is asked, with the entry id and user id in the query,
                // whether this user may still send a flower; the answer is read from the reply's
                // "message" field.
                VolleyUtils.getVolleyData(Urls.upBaikeFlowersNum + baikeId + "&userId=" + userId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data == null) {
                            return; // 请求失败, 不送花
                        }
                        // Starts at 0, so a reply that fails to parse or has no integer "message"
                        // lands in the else branch and still triggers the send request.
                        int message = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            message = jsonObject.getInt("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the value 10 means the limit is reached: the flower icon is swapped
                        // and a toast is shown, with no second request. For example,
                        // {"message":10} stops here, while {"message":1} goes on to send.
                        if (message == 10) {
                            //不可以再送了,改变图标
                            mPersonalBaikeFlower.setImageResource(R.mipmap.fragment_find_prise);
                            Toast.makeText(PersonalCenterDetailsActivity.this, "送花上限", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any reply counts as success, because its content is never read; a
                            // failed request (null) changes nothing.
                            VolleyUtils.getVolleyData(Urls.upBaikeFlowers + userId + "&id=" + baikeId,
                                    new StringVolleyCallBack() {
                                        @Override
                                        public void getVolleyData(String data) {
                                            if (data == null) {
                                                return;
                                            }
                                            //送花成功，就改变界面
                                            myEncyclopediaListBean.setFlowers(myEncyclopediaListBean.getFlowers() + 1);
                                            mPersonalBaikeFlowerNum.setText(myEncyclopediaListBean.getFlowers() + "");
                                            Toast.makeText(PersonalCenterDetailsActivity.this, "送花成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }
                });
                break;
            // Back closes the screen; any flower request still pending can still reach its
            // callback afterwards.
            case R.id.title_back:
                finish();
                break;
        }
    }
}
