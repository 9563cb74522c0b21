/*
 * Shows one encyclopedia entry chosen by the integer extra "baiKeId". onCreate binds the views in
 * initView, then initEvent reads the id and calls getData, which fetches JSON from
 * Urls.getBaiKeDetailsId followed by that id through VolleyUtils. The callback parses the reply
 * with Gson into BaiKeListDetailsBean, copies each text field of its message into a TextView and
 * loads the avatar with Glide. It also splits the comma-separated mirror-picture field into the
 * list behind a three-column image grid; tapping a cell opens ImagePagerActivity on that same list
 * at the tapped position. initView must run before initEvent, because the callback writes into the
 * views initView looks up.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.BaiKeListDetailsBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.BaiKeDetailsPicAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.CircleImageView;

public class BaikeItemDetailsActivity extends AppCompatActivity {

    private ImageView mTitleBack;
    private TextView mTitleName;
    private LinearLayout mTitleLinear;
    private ImageView mTitleSearch;
    private GridLayoutManager mLayoutManager;
    private List<BaiKeListDetailsBean.MessageBean> mMainBaiKeDetailsBeanList;        //解析数据集

    private int baikeId;
    private RecyclerView mBaikeDetailsPicRecyclerView;
    private boolean isFristLoad = true;
    private ProgressBar mBaikeDetailsLoading;
    private Button mBaikeDetailsRefreshBtn;
    private CircleImageView mBaikeDetailsHeadPic;
    private TextView mBaikeDetailsName;
    private TextView mBaikeDetailsGender;
    private TextView mBaikeDetailsProfession;
    private TextView mBaikeDetailsFlowers;
    private TextView mBaikeDetailsIntroduce;
    private TextView mBaikeDetailsTime;
    private TextView mBaikeDetailsFanName;
    private TextView mBaikeDetailsDeputy;
    private TextView mBaikeDeatilsPerformance;
    private TextView mBaikeDetailsResources;
    private TextView mBaikeDetailsHonnr;
    private TextView mBaikeDetailsMaterial;
    private BaiKeDetailsPicAdapter mBaiKeDetailsPicAdapter;
    private RelativeLayout mBaikeDetailsPicRecyclerViewmore;
    private ImageView mBaikeDetailsFlowerbtn;


    /**
     * Raw comma-separated picture field from the latest response, split into list inside the
     * callback.
     */
    private String imgUrls;
    /**
     * Picture URLs behind the grid. The click listener reads this field when a cell is tapped, so
     * the viewer and the adapter work from the same list and their positions line up.
     */
    List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike_item_details);
        initView();
        initEvent();
    }

    /**
     * Looks up the title bar and content views; the title bar keeps only the back arrow and the
     * title text.
     */
    private void initView() {
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("个人百科");
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleLinear.setVisibility(View.GONE);      //没有单选
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleSearch.setVisibility(View.GONE);       //没有查询按钮

        mBaikeDetailsName = (TextView) findViewById(R.id.baike_content_name);   //姓名
        mBaikeDetailsGender = (TextView) findViewById(R.id.baike_content_gender);//性别
        mBaikeDetailsProfession = (TextView) findViewById(R.id.baike_content_profession);//职业
        mBaikeDetailsFlowers = (TextView) findViewById(R.id.baike_content_flower_num);//鲜花数量
        mBaikeDetailsHeadPic = (CircleImageView) findViewById(R.id.baike_content_topImg);//头像
        mBaikeDetailsIntroduce = (TextView) findViewById(R.id.baike_content_introduce);//简介
        mBaikeDetailsTime = (TextView) findViewById(R.id.baike_content_time);//出道时间
        mBaikeDetailsFanName = (TextView) findViewById(R.id.baike_content_fanName);//粉丝名
        mBaikeDetailsDeputy = (TextView) findViewById(R.id.baike_content_deputy);//代表作品
        mBaikeDeatilsPerformance = (TextView) findViewById(R.id.baike_content_performance);//表演经历
        mBaikeDetailsResources = (TextView) findViewById(R.id.baike_content_resources);//影视作品
        mBaikeDetailsHonnr = (TextView) findViewById(R.id.baike_content_honnr);//所获荣誉
        mBaikeDetailsMaterial = (TextView) findViewById(R.id.baike_content_data);//资料来源
        mBaikeDetailsPicRecyclerView = (RecyclerView) findViewById(R.id.baike_content_ImgList);//图片列表

        mBaikeDetailsPicRecyclerViewmore = (RelativeLayout) findViewById(R.id.baike_content_picture_into);//图片更多
        mBaikeDetailsFlowerbtn = (ImageView) findViewById(R.id.baike_content_flower_btn);//送鲜花

        // Three columns filled row by row, so seven pictures take rows of 3, 3 and 1; vertical
        // scrolling of the grid itself is turned off.
        mLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //列表自身不纵向滚动
                return false;
            }
        };
        //为RecyclerView设置布局管理器
        mBaikeDetailsPicRecyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so it
        // can skip re-measuring itself when items change.
        mBaikeDetailsPicRecyclerView.setHasFixedSize(true);

    }

    /**
     * Wires the back arrow to close the screen, then reads the entry id and starts the request.
     * getExtras() returns null when the launching Intent carries no extras, so callers must put
     * "baiKeId"; if extras exist but the key is absent, getInt yields 0.
     */
    private void initEvent() {

        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baikeId = getIntent().getExtras().getInt("baiKeId");
        getData();

    }


    /**
     * Only starts the request; every view update happens in the callback. A null response leaves
     * the screen as initView set it up.
     */
    private void getData() {
        mMainBaiKeDetailsBeanList = new ArrayList<>();
        VolleyUtils.getVolleyData(Urls.getBaiKeDetailsId + baikeId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {

                    Gson gson = new Gson();
                    BaiKeListDetailsBean baiKeListDetailsBean = gson.fromJson(data, BaiKeListDetailsBean.class);
                    BaiKeListDetailsBean.MessageBean mainBaiKeBean = baiKeListDetailsBean.getMessage();


                    mBaikeDetailsName.setText(baiKeListDetailsBean.getMessage().getCreationPerson());
                    // A sex of 0 shows the male text and 1 the female text; any other value leaves
                    // the gender view with its layout text.
                    if (mainBaiKeBean.getSex() == 0) {
                        mBaikeDetailsGender.setText("男");
                    } else if (mainBaiKeBean.getSex() == 1) {
                        mBaikeDetailsGender.setText("女");
                    }
                    mBaikeDetailsProfession.setText(mainBaiKeBean.getProfession());
                    // Appending "" turns the numeric flower count into a String; an int passed to
                    // setText would be read as a string resource id.
                    mBaikeDetailsFlowers.setText(mainBaiKeBean.getFlowers() + "");
                    // Glide loads the avatar URL asynchronously into the circular view, tied to
                    // this activity's lifecycle.
                    Glide.with(BaikeItemDetailsActivity.this).load(mainBaiKeBean.getAvatar()).into(mBaikeDetailsHeadPic);
                    System.out.println(mainBaiKeBean.getAvatar());
                    mBaikeDetailsIntroduce.setText(mainBaiKeBean.getSynopsis());
                    mBaikeDetailsTime.setText(mainBaiKeBean.getDebutDate());
                    mBaikeDetailsFanName.setText(mainBaiKeBean.getFanName());
                    mBaikeDetailsDeputy.setText(mainBaiKeBean.getRepresentative());
                    mBaikeDeatilsPerformance.setText(mainBaiKeBean.getExperience());
                    mBaikeDetailsResources.setText(mainBaiKeBean.getShowreel());
                    mBaikeDetailsHonnr.setText(mainBaiKeBean.getHonor());
                    mBaikeDetailsMaterial.setText(mainBaiKeBean.getReferenceNews());

                    imgUrls = mainBaiKeBean.getMirrorPicture();

                    System.out.println("百科的图片" + imgUrls);

                    // 没有图片的百科: 字段为空或null, 不显示图片
                    String[] spStr = TextUtils.isEmpty(imgUrls) ? new String[0] : imgUrls.split(",");

                    // For example "a.jpg,b.jpg,c.jpg" yields three URLs and three grid cells;
                    // String.split drops trailing empty pieces but keeps inner ones, so "a,,b"
                    // gives three entries, one of them empty.
                    list = new ArrayList<String>();
                    for (int i = 0; i < spStr.length; i++) {
                        list.add(spStr[i]);
                    }

                    // A fresh adapter is built on each response and replaces any previous one.
                    mBaiKeDetailsPicAdapter = new BaiKeDetailsPicAdapter(list, BaikeItemDetailsActivity.this);
                    mBaikeDetailsPicRecyclerView.setAdapter(mBaiKeDetailsPicAdapter);


                    mBaiKeDetailsPicAdapter.setOnItemClickListener(new BaiKeDetailsPicAdapter.BaiKeDetailsPicItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // The viewer gets the same list the grid shows, so the tapped position
                            // opens the matching picture.
                            PictureConfig config = new PictureConfig.Builder()
                                    .setListData((ArrayList) list)   //图片数据List<String>  传入后自动识别网络或本地图片
                                    .setPosition(position)         //图片浏览起始位置
                                    .setDownloadPath("pictureviewer")//图片下载文件夹location
                                    .needDownload(true)         //是否可以下载
                                    .setPlacrHolder(R.color.background_dark) //占位符
                                    .build();
                            ImagePagerActivity.startActivity(BaikeItemDetailsActivity.this, config);

                        }
                    });
                }
            }

        });

    }
}
