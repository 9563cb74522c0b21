/*
 * Shows the detail page for one shared item of six kinds: room, teacher, artist, studio, student
 * or clothes. The kind comes from the "shareType" extra and the item ID from the "roomId" extra.
 * onCreate inflates one common layout, initView binds its views and reads both extras, and
 * initEvent registers the click handlers and calls the single loader that matches the kind. Each
 * loader hides or shows rows of the shared layout, sends one or two Volley requests made of a URL
 * prefix plus the ID, and parses the JSON with Gson. It then fills the top banner, the text
 * fields, a grid and the comment list, and stores the parsed bean in a field that onClick later
 * reads to build share extras.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.bean.ShareArtistItemDetailsBean;
import yule.beilian.com.bean.ShareArtistItemDetailsCommentBean;
import yule.beilian.com.bean.ShareClothesItemContentBean;
import yule.beilian.com.bean.ShareRoomItemDetailsBean;
import yule.beilian.com.bean.ShareStudentItemBean;
import yule.beilian.com.bean.ShareStudentItemCommentBean;
import yule.beilian.com.bean.ShareStudioItemDetailsBean;
import yule.beilian.com.bean.ShareStudioItemDetailsCommentBean;
import yule.beilian.com.bean.ShareTeacherItemDetailsBean;
import yule.beilian.com.bean.ShareTeacherItemDetailsCommentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.ShareRoomItemDetailsCommentAdapter;
import yule.beilian.com.ui.adapter.ShareStudentItemAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;

public class ShareCommonItemDetailsActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Vertical LinearLayoutManager created in initView and attached only to the comment list.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Label and value TextViews that several kinds reuse; loaders rewrite their text, such as
     * "成交数：" for studios or "学员数：" for teachers.
     */
    private TextView mTitleName, mStudentNum, mQualifications, mAddress, mShareArtistAchievementTitle,
            mShareArtistAchievementTxt, mShareStudentInfoTitle, mShareStudentText,mColor,mSize;
    private ImageView mBack, mRightBtn;
    private Banner mBanner, mShareArtistBanner;
    /**
     * Holds the Intent built by the most recent buy or share click in onClick; both cases write to
     * this one field before starting it.
     */
    Intent intent;
    /**
     * Despite its name this is a NoScrollGridView, not a RecyclerView; the room, teacher and
     * studio loaders each give it a SimpleAdapter, and the student loader hides it.
     */
    private NoScrollGridView mRecyclerView;
    private TextView mActivityShareRoomName;
    private TextView mActivityShareRoomNum;
    private TextView mActivityShareRoomIntroduction;
    private TextView mActivityShareRoomSize;
    private TextView mActivityShareRoomPosition;
    private RecyclerView mShareRoomCommentRecyclerView;
    /**
     * Twelve drawable IDs that the teacher loader turns into twelve grid cells in array order, the
     * same for every teacher because none of them come from the server.
     */
    private int[] mImgs = {
            R.mipmap.activity_share_teacher_dervice_jiewu,
            R.mipmap.activity_share_teacher_dervice_balei,
            R.mipmap.activity_share_teacher_dervice_gudian,
            R.mipmap.activity_share_teacher_dervice_jiewu,
            R.mipmap.activity_share_teacher_dervice_liuxing,
            R.mipmap.activity_share_teacher_dervice_guoji,
            R.mipmap.activity_share_teacher_dervice_minyao,
            R.mipmap.activity_share_teacher_dervice_xiandai,
            R.mipmap.activity_share_teacher_dervice_xiha,
            R.mipmap.activity_share_teacher_dervice_xiangcun,
            R.mipmap.activity_share_teacher_dervice_liuxing,
            R.mipmap.activity_share_teacher_dervice_yaogun,
    };
    /**
     * Item ID from the "roomId" extra; every kind appends it to its detail and comment URLs, and
     * the buy button forwards it. Bundle.getInt yields 0 when the key is absent.
     */
    private int mRoomId;
    /**
     * Kind string from the "shareType" extra; initEvent and both switch blocks in onClick compare
     * it against the six literal kind names.
     */
    private String shareType;
    private LinearLayout mTitleLinear, mShareArtistDeviceLinear, mShareArtistProductionLinear, mShareArtistAchievementLinear, mShareStudentVolumeLinear, mShareArtistCompanySizeLinear, mShareArtistCompanyAddressLinear, mShareStudentBottomMenuLinear, mShareClothesColorLinear, mShareClothesSizeLinear;
    private FrameLayout mActivityTeacherBuy;
    /**
     * Parsed room response, set only by the room loader; onClick returns early while it is still
     * null.
     */
    ShareRoomItemDetailsBean shareRoomItemDetailsBean;
    /**
     * Replaced by the photo list from the room response, then read once to copy each picture URL
     * into images.
     */
    private List<ShareRoomItemDetailsBean.MessageBean.PhotoListBean> sPhotoListBeanList = new ArrayList<>();
    /**
     * Parallel to mRoomName: entry i here is the icon shown next to name i. The room loader loops
     * over this array's length and indexes mRoomName with the same i, so both arrays must keep the
     * same length (twelve each).
     */
    private int[] mRoomImgs = {R.mipmap.share_room_baiban_icon,
            R.mipmap.share_room_dianshi_icon,
            R.mipmap.share_room_ditie_icon,
            R.mipmap.share_room_erji_icon,
            R.mipmap.share_room_jiancan_icon,
            R.mipmap.share_room_shexiang_icon,
            R.mipmap.share_room_tingchechang_icon,
            R.mipmap.share_room_yaopin_icon,
            R.mipmap.share_room_touyingyi_icon,
            R.mipmap.share_room_yinpin_icon,
            R.mipmap.share_room_yinxiang_icon,
            R.mipmap.share_room_luyouqi_icon,};

    /**
     * Amenity labels paired by index with mRoomImgs in the room grid.
     */
    private String[] mRoomName = {"白板", "电视", "地铁", "耳机", "简餐", "摄像", "停车场", "药品", "投影仪", "饮品", "音响", "路由器",};
    /**
     * Banner URL list shared by the room, clothes, student, studio and artist loaders. Only one
     * loader runs per screen, so it holds one kind's pictures; each loader appends to it and never
     * clears it.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Comment list taken from the room response itself; the room kind sends no separate comment
     * request.
     */
    private List<ShareRoomItemDetailsBean.MessageBean.NewCommentsBean> classroomCommentBeanList = new ArrayList<>();
    /**
     * One adapter field reused by every kind; each loader builds it with a ShareCommentType that
     * tells the adapter which bean class its list holds.
     */
    private ShareRoomItemDetailsCommentAdapter shareRoomItemDetailsCommentAdater;
    ShareTeacherItemDetailsBean shareTeacherItemDetailsBean;
    /**
     * Teacher banner URLs, kept apart from images; only the teacher loader fills it.
     */
    private List<String> imgs = new ArrayList<>();
    private List<ShareTeacherItemDetailsCommentBean.MessageBean> shareTeacherItemDetailsCommentBeanList = new ArrayList<>();
    ShareArtistItemDetailsBean shareArtistItemDetailsBean;
    /**
     * Artist model-card URLs for the second banner, split from the modelCard string.
     */
    private List<String> modelImages = new ArrayList<>();
    private List<ShareArtistItemDetailsCommentBean.MessageBean> shareArtistItemDetailsCommentBeanList = new ArrayList<>();
    ShareStudioItemDetailsBean shareStudioItemDetailsBean;
    /**
     * Indexed by the position of each comma-separated team entry in the studio response, so entry
     * i gets icon i; the array covers four positions.
     */
    private int[] mStudioImgs = {R.mipmap.activity_share_studio_dresser, R.mipmap.activity_share_studio_retoucher, R.mipmap.activity_share_studio_cameraman, R.mipmap.activity_share_studio_manufacturing};
    private String[] mStudioName = {"化妆师", "修图师", "造型师", "摄影师"};
    private List<ShareStudioItemDetailsCommentBean.MessageBean> shareStudioItemDetailsCommentBeanList = new ArrayList<>();
    ShareStudentItemBean shareStudentItemBean;
    /**
     * Class items from the student response, shown in the horizontal list by
     * ShareStudentItemAdapter.
     */
    private List<ShareStudentItemBean.MessageBean.ClassObjectsVoListBean> mShareStudentItemBeanList = new ArrayList<>();
    private List<ShareStudentItemCommentBean.MessageBean> mShareStudentItemCommentBeanList = new ArrayList<>();
    private HorizontalListView mContentHorizontalListView;
    private TextView mShareStudentInfoRecommendBtn, mShareStudentInfoApplyBtn;
    private ShareStudentItemAdapter mShareStudentItemAdapter;
    ShareClothesItemContentBean shareClothesItemContentBean;
    /**
     * Picture entries from the clothes response; each one's picurl is copied into images for the
     * top banner.
     */
    private List<ShareClothesItemContentBean.MessageBean.ListPhotoBean> mShareClothesItemBannerBeanList = new ArrayList<>();
    private List<ShareClothesItemContentBean.MessageBean.CommentListBean> mShareClothesItemCommentBeanList = new ArrayList<>();
    /**
     * setContentView must come first because initView's findViewById calls need the inflated
     * layout. initView must come before initEvent because initEvent reads shareType and the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_room_item_details);
        initView();
        initEvent();
    }

    /**
     * Registers the same five click targets for every kind, even those a loader hides later. It
     * then dispatches to exactly one loader, so only one kind's requests are ever sent on a given
     * screen.
     */
    private void initEvent() {
        mRightBtn.setOnClickListener(this);
        mShareStudentInfoRecommendBtn.setOnClickListener(this);
        mShareStudentInfoApplyBtn.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mActivityTeacherBuy.setOnClickListener(this);
        //共享教室数据请求和填充
        if ("shareRoom".equals(shareType)) {
            getShareRoomDetailsData();
        }
        //共享教师数据处理
        else if ("shareTeacher".equals(shareType)) {
            getShareTeacherDetailsData();
        }
        //共享艺人数据处理
        else if ("shareArtist".equals(shareType)) {
            getShareArtistDetailsData();
        }
        //共享摄影棚数据处理
        else if ("shareStudio".equals(shareType)) {
            getShareStudioDetailsData();
        } else if ("shareStudent".equals(shareType)) {
            getShareStudentDetailsData();
        } else if ("shareClothes".equals(shareType)) {
            getShareClothesDetailsData();
        }


    }

    /**
     * Shows the colour and size rows and hides the device, company-size and company-address rows
     * before the request goes out. A single response then carries the photos, comments and garment
     * details together, so unlike the teacher, studio and artist kinds there is no second comment
     * request.
     */
    private void getShareClothesDetailsData() {
        mShareArtistDeviceLinear.setVisibility(View.GONE);
        mShareArtistCompanySizeLinear.setVisibility(View.GONE);
        mShareArtistCompanyAddressLinear.setVisibility(View.GONE);
        mShareClothesColorLinear.setVisibility(View.VISIBLE);
        mShareClothesSizeLinear.setVisibility(View.VISIBLE);
        // The URL is the prefix with the ID appended as decimal text; for example, ID 12 adds "12"
        // to the end.
        VolleyUtils.getVolleyData(Urls.getShareClothesItemDetails + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null response leaves the page as the layout defaults and the visibility
                // changes above made it.
                if (data == null) return;
                Gson gson = new Gson();
                shareClothesItemContentBean = gson.fromJson(data, ShareClothesItemContentBean.class);
                mShareClothesItemBannerBeanList = shareClothesItemContentBean.getMessage().getListPhoto();
                for (int i = 0; i < mShareClothesItemBannerBeanList.size(); i++) {
                    images.add(mShareClothesItemBannerBeanList.get(i).getPicurl());
                }
                // The Banner needs its image loader and URL list before start() renders the pages,
                // so these three calls stay in this order.
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(images);
                mBanner.start();
                // Each banner click only toasts the tapped page index; it opens nothing.
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonItemDetailsActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                //评论数据处理
                mShareClothesItemCommentBeanList = shareClothesItemContentBean.getMessage().getCommentList();
                // The adapter receives the response's list directly.
                shareRoomItemDetailsCommentAdater = new ShareRoomItemDetailsCommentAdapter(ShareCommonItemDetailsActivity.this, mShareClothesItemCommentBeanList,ShareRoomItemDetailsCommentAdapter.ShareCommentType.Clothes);
                mShareRoomCommentRecyclerView.setAdapter(shareRoomItemDetailsCommentAdater);
                //content数据处理
                ShareClothesItemContentBean.MessageBean.SharGarmentBean mSharGarmentBean=shareClothesItemContentBean.getMessage().getSharGarment();
                // The garment name fills both the body name field and the title bar.
                mActivityShareRoomName.setText(mSharGarmentBean.getName());
                mTitleName.setText(mSharGarmentBean.getName());
                // The count is turned into text with + "" because TextView.setText(int) would
                // treat a bare int as a string resource ID.
                mActivityShareRoomNum.setText(mSharGarmentBean.getBusinessCount()+"");
                mActivityShareRoomIntroduction.setText(mSharGarmentBean.getSynopsis());
                mColor.setText(mSharGarmentBean.getColour());
                // Maps the numeric size code to a label: 1 gives S, 2 M, 3 L, 4 XL, 5 XXL and 6
                // XXXL. For example, getSize() returning 4 shows "XL", while any other value
                // leaves mSize with its layout text.
                int intSize=mSharGarmentBean.getSize();
                if (intSize==1){
                    mSize.setText("S");
                }else if(intSize==2){
                    mSize.setText("M");
                }else if(intSize==3){
                    mSize.setText("L");
                }else if(intSize==4){
                    mSize.setText("XL");
                }else if(intSize==5){
                    mSize.setText("XXL");
                }else if(intSize==6){
                    mSize.setText("XXXL");
                }
            }
        });
    }

    /**
     * Switches the shared layout to the student arrangement. It hides the volume, company-size and
     * company-address rows, the buy button and the grid, and shows the horizontal list and the
     * bottom menu with the recommend and apply buttons. It also restyles the two section headers
     * before the first request goes out.
     */
    private void getShareStudentDetailsData() {
        mShareStudentVolumeLinear.setVisibility(View.GONE);
        mShareArtistCompanySizeLinear.setVisibility(View.GONE);
        mShareArtistCompanyAddressLinear.setVisibility(View.GONE);
        mActivityTeacherBuy.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mContentHorizontalListView.setVisibility(View.VISIBLE);
        mShareStudentBottomMenuLinear.setVisibility(View.VISIBLE);
        mShareStudentText.setBackgroundColor(getResources().getColor(R.color.white));
        mShareStudentText.setText("主要内容");
        mShareStudentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // setTextSize(float) is in scaled pixels, while setPadding below takes raw pixels, so the
        // 17 left inset does not scale with screen density.
        mShareStudentText.setTextSize(12);
        mShareStudentText.setPadding(17, 0, 0, 0);
        mShareStudentInfoTitle.setBackgroundColor(getResources().getColor(R.color.white));
        mShareStudentInfoTitle.setText("公司简介");
        mShareStudentInfoTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mShareStudentInfoTitle.setTextSize(12);
        mShareStudentInfoTitle.setPadding(17, 0, 0, 0);
        // The comment request is sent from inside this callback, so comments are fetched only
        // after a non-null detail response has been parsed. If the details come back null, no
        // comment request is made.
        VolleyUtils.getVolleyData(Urls.getShareStudentItemDetails + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) return;
                Gson studentGson = new Gson();
                //顶部轮播图
                shareStudentItemBean = studentGson.fromJson(data, ShareStudentItemBean.class);
                // pic is one comma-separated string of URLs; for example, "a.jpg,b.jpg" gives two
                // banner pages, and a string without commas gives one.
                String[] pics = shareStudentItemBean.getMessage().getPic().split(",");
                for (int i = 0; i < pics.length; i++) {
                    images.add(pics[i]);
                }
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(images);
                mBanner.start();
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonItemDetailsActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                //title数据
                mTitleName.setText(shareStudentItemBean.getMessage().getName());
                //名字
                mActivityShareRoomName.setText(shareStudentItemBean.getMessage().getName());
                //底部九宫格
                mShareStudentItemBeanList = shareStudentItemBean.getMessage().getClassObjectsVoList();
                // This adapter takes the list first and the context second, the reverse of the
                // comment adapter's argument order.
                mShareStudentItemAdapter = new ShareStudentItemAdapter(mShareStudentItemBeanList, ShareCommonItemDetailsActivity.this);
                mContentHorizontalListView.setAdapter(mShareStudentItemAdapter);
                //公司简介
                mActivityShareRoomIntroduction.setText(shareStudentItemBean.getMessage().getIntroduction());
                /////////////////////////////////////////////////////////////评论
                VolleyUtils.getVolleyData(Urls.getShareStudentItemComment + mRoomId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        // Reads the "result" field before parsing with Gson. A value of 0 parses
                        // and shows the comments, 1 toasts an empty-comments message, and any
                        // other value does nothing. JSONObject.getInt throws JSONException if the
                        // body is not JSON or has no "result", and that exception is only printed.
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int result = jsonObject.getInt("result");
                                if (result == 0) {
                                    Gson studentCommentGson = new Gson();
                                    ShareStudentItemCommentBean shareStudentItemCommentBean = studentCommentGson.fromJson(data, ShareStudentItemCommentBean.class);
                                    mShareStudentItemCommentBeanList = shareStudentItemCommentBean.getMessage();
                                    shareRoomItemDetailsCommentAdater = new ShareRoomItemDetailsCommentAdapter(ShareCommonItemDetailsActivity.this, mShareStudentItemCommentBeanList,ShareRoomItemDetailsCommentAdapter.ShareCommentType.Student);
                                    mShareRoomCommentRecyclerView.setAdapter(shareRoomItemDetailsCommentAdater);
                                } else if (result == 1) {
                                    // The previous adapter, if any, stays attached, so the comment
                                    // list keeps whatever it showed before.
                                    BaseTextUtils.toastContent("暂无评论");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the founding-date row with a relabelled title, hides the company-size row and renames
     * the count label. The detail and comment requests are then sent back to back and
     * independently, so their callbacks may finish in either order; they write to different views.
     */
    private void getShareStudioDetailsData() {
        mShareArtistAchievementLinear.setVisibility(View.VISIBLE);
        mShareArtistCompanySizeLinear.setVisibility(View.GONE);
        mShareArtistAchievementTitle.setText("成立时间:");
        mStudentNum.setText("成交数：");
        // Studio details fill the name, title, deal count, founding date, address, introduction,
        // top banner and the team grid.
        VolleyUtils.getVolleyData(Urls.getShareStudioItemDetails + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(final String data) {
                if (data == null) return;
                Gson studioGson = new Gson();
                shareStudioItemDetailsBean = studioGson.fromJson(data, ShareStudioItemDetailsBean.class);
                //名字
                mActivityShareRoomName.setText(shareStudioItemDetailsBean.getMessage().getName());
                //标题
                mTitleName.setText(shareStudioItemDetailsBean.getMessage().getName());
                //成交数
                mActivityShareRoomNum.setText(shareStudioItemDetailsBean.getMessage().getVolume() + "");
                //成立时间
                mShareArtistAchievementTxt.setText(shareStudioItemDetailsBean.getMessage().getEstablishDate());
                //地址
                mActivityShareRoomPosition.setText(shareStudioItemDetailsBean.getMessage().getAddr());
                //描述
                mActivityShareRoomIntroduction.setText(shareStudioItemDetailsBean.getMessage().getIntroduction());
                //摄影棚标题图片等处理
                String[] pics = shareStudioItemDetailsBean.getMessage().getPic().split(",");
                // Same comma split as for the other kinds; each piece becomes one banner page.
                for (int i = 0; i < pics.length; i++) {
                    images.add(pics[i]);
                }
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(images);
                mBanner.start();
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonItemDetailsActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                //共享摄影棚底部图片
                List<Map<String, Object>> list = new ArrayList<>();
                // Splits the team string on commas and makes one grid cell per entry. Entry i gets
                // icon mStudioImgs[i] and the entry text as its label; for example, "A,B" yields
                // two cells, icon 0 with "A" and icon 1 with "B".
                String[] teamName = shareStudioItemDetailsBean.getMessage().getTeam().split(",");
                for (int i = 0; i < teamName.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("img", mStudioImgs[i]);
                    map.put("name", teamName[i]);
                    list.add(map);
                }
                // The from-keys and to-IDs are paired by position: "img" binds the drawable ID to
                // the ImageView, and "name" binds the team text to the TextView.
                SimpleAdapter simpleAdapter = new SimpleAdapter(ShareCommonItemDetailsActivity.this,
                        list,
                        R.layout.fragment_find_horizontal_item,
                        new String[]{"img", "name"},
                        new int[]{R.id.fragment_find_HorizontalListView_img, R.id.fragment_find_HorizontalListView_text});
                mRecyclerView.setAdapter(simpleAdapter);
            }

        });
        /////////////////////////////////////////////////////////////评论
        VolleyUtils.getVolleyData(Urls.getShareStudioItemDetailsComment + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int result = jsonObject.getInt("result");
                        if (result == 0) {
                            Gson studioCommentGson = new Gson();
                            ShareStudioItemDetailsCommentBean shareStudioItemDetailsCommentBean = studioCommentGson.fromJson(data, ShareStudioItemDetailsCommentBean.class);
                            shareStudioItemDetailsCommentBeanList = shareStudioItemDetailsCommentBean.getMessage();
                            shareRoomItemDetailsCommentAdater = new ShareRoomItemDetailsCommentAdapter(ShareCommonItemDetailsActivity.this, shareStudioItemDetailsCommentBeanList,ShareRoomItemDetailsCommentAdapter.ShareCommentType.Studio);
                            mShareRoomCommentRecyclerView.setAdapter(shareRoomItemDetailsCommentAdater);
                        } else if (result == 1) {
                            BaseTextUtils.toastContent("暂无数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * Hides the device, company-size and company-address rows, then shows the achievement and
     * production rows and the second banner for model cards. As with studios, the detail and
     * comment requests run independently.
     */
    private void getShareArtistDetailsData() {
        mShareArtistDeviceLinear.setVisibility(View.GONE);
        mShareArtistCompanySizeLinear.setVisibility(View.GONE);
        mShareArtistCompanyAddressLinear.setVisibility(View.GONE);
        mShareArtistAchievementLinear.setVisibility(View.VISIBLE);
        mShareArtistProductionLinear.setVisibility(View.VISIBLE);
        mShareArtistBanner.setVisibility(View.VISIBLE);
        // One response feeds two banners: the top banner from pic and the model-card banner from
        // modelCard, each split on commas into its own list.
        VolleyUtils.getVolleyData(Urls.getShareArtistItemDetails + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(final String data) {
                if (data == null) return;
                Gson artistGson = new Gson();
                shareArtistItemDetailsBean = artistGson.fromJson(data, ShareArtistItemDetailsBean.class);
                //标题
                mTitleName.setText(shareArtistItemDetailsBean.getMessage().getName());
                //名字
                mActivityShareRoomName.setText(shareArtistItemDetailsBean.getMessage().getName());
                //粉丝数
                mActivityShareRoomNum.setText(shareArtistItemDetailsBean.getMessage().getFollowers() + "");
                //描述
                mActivityShareRoomIntroduction.setText(shareArtistItemDetailsBean.getMessage().getIntroduction());
                //艺人标题图片等处理
                String[] pics = shareArtistItemDetailsBean.getMessage().getPic().split(",");
                for (int i = 0; i < pics.length; i++) {
                    images.add(pics[i]);
                }
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(images);
                mBanner.start();
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonItemDetailsActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                //艺人模特卡处理
                String[] modelPics = shareArtistItemDetailsBean.getMessage().getModelCard().split(",");
                // Fills modelImages, which only this banner uses, so the two banners never share
                // pages.
                for (int i = 0; i < modelPics.length; i++) {
                    modelImages.add(modelPics[i]);
                }
                // The model-card banner follows the same order as the top banner: loader, then
                // images, then start.
                mShareArtistBanner.setImageLoader(new GlideImageLoader());
                mShareArtistBanner.setImages(modelImages);
                mShareArtistBanner.start();
                mShareArtistBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonItemDetailsActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        ////////////////////////////////////////////////////////////////评论
        VolleyUtils.getVolleyData(Urls.getShareArtistItemDetailsComment + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int result = jsonObject.getInt("result");
                        if (result == 0) {
                            Gson artistCommentGson = new Gson();
                            ShareArtistItemDetailsCommentBean shareArtistItemdetailsCommentBean = artistCommentGson.fromJson(data, ShareArtistItemDetailsCommentBean.class);
                            shareArtistItemDetailsCommentBeanList = shareArtistItemdetailsCommentBean.getMessage();
                            shareRoomItemDetailsCommentAdater = new ShareRoomItemDetailsCommentAdapter(ShareCommonItemDetailsActivity.this, shareArtistItemDetailsCommentBeanList,ShareRoomItemDetailsCommentAdapter.ShareCommentType.Artist);
                            mShareRoomCommentRecyclerView.setAdapter(shareRoomItemDetailsCommentAdater);
                        } else if (result == 1) {
                            BaseTextUtils.toastContent("暂无数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Builds the service-icon grid right away from the fixed mImgs array, before any request, so
     * it appears even if both requests fail. The detail and comment requests are then sent
     * independently.
     */
    private void getShareTeacherDetailsData() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < mImgs.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", mImgs[i]);
            list.add(map);
        }
        // Only the "img" key is bound, so each cell shows an icon with no text.
        SimpleAdapter simpleAdapter = new SimpleAdapter(ShareCommonItemDetailsActivity.this,
                list,
                R.layout.fragment_personal_horizontal_item,
                new String[]{"img"},
                new int[]{R.id.fragment_personal_horizontal_img});
        mRecyclerView.setAdapter(simpleAdapter);

        //头部数据
        VolleyUtils.getVolleyData(Urls.getShareTeacherItemDetails + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) return;
                Gson gson = new Gson();
                shareTeacherItemDetailsBean = gson.fromJson(data, ShareTeacherItemDetailsBean.class);
                // Teacher pictures go into imgs, not the shared images list, and drive the top
                // banner.
                String[] spStr = shareTeacherItemDetailsBean.getMessage().getPic().split(",");
                for (int i = 0; i < spStr.length; i++) {
                    imgs.add(spStr[i]);
                }
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(imgs);
                mBanner.start();
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonItemDetailsActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                // These label texts are set inside the callback, so until the response arrives the
                // labels keep the layout's default wording.
                mStudentNum.setText("学员数：");
                mQualifications.setText("教师资历：");
                mAddress.setText("教学地址：");
                mTitleName.setText(shareTeacherItemDetailsBean.getMessage().getName());
                mActivityShareRoomName.setText(shareTeacherItemDetailsBean.getMessage().getName());
                mActivityShareRoomNum.setText(shareTeacherItemDetailsBean.getMessage().getStudentQuantity() + "");
                mActivityShareRoomIntroduction.setText(shareTeacherItemDetailsBean.getMessage().getDescription());
                // The size field, a classroom area for rooms, holds the teacher's qualifications
                // here.
                mActivityShareRoomSize.setText(shareTeacherItemDetailsBean.getMessage().getQualifications());
                mActivityShareRoomPosition.setText(shareTeacherItemDetailsBean.getMessage().getTeachingAddr());
            }
        });
        ////////////////////////////底部评论处理

        VolleyUtils.getVolleyData(Urls.getShareTeacherComment + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Same result handling as the other comment requests: 0 shows the list, 1
                        // toasts, other values are ignored and parse errors are printed.
                        int result = jsonObject.getInt("result");
                        if (result == 0) {
                            Gson shareTeacherCommentGson = new Gson();
                            ShareTeacherItemDetailsCommentBean shareTeacherItemDetailsCommentBean = shareTeacherCommentGson.fromJson(data, ShareTeacherItemDetailsCommentBean.class);
                            shareTeacherItemDetailsCommentBeanList = shareTeacherItemDetailsCommentBean.getMessage();
                            shareRoomItemDetailsCommentAdater = new ShareRoomItemDetailsCommentAdapter(ShareCommonItemDetailsActivity.this, shareTeacherItemDetailsCommentBeanList,ShareRoomItemDetailsCommentAdapter.ShareCommentType.Teacher);
                            mShareRoomCommentRecyclerView.setAdapter(shareRoomItemDetailsCommentAdater);
                        } else if (result == 1) {
                            BaseTextUtils.toastContent("暂无数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Builds a fixed twelve-entry amenity grid pairing mRoomImgs with mRoomName. It then sends one
     * request whose response carries the photos, the classroom fields and the latest comments
     * together.
     */
    private void getShareRoomDetailsData() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < mRoomImgs.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("RoomImg", mRoomImgs[i]);
            map.put("RoomName", mRoomName[i]);
            list.add(map);
        }
        // "RoomImg" binds to the image view and "RoomName" to the text view, pairing from-keys
        // with to-IDs by position.
        SimpleAdapter simpleAdapter = new SimpleAdapter(ShareCommonItemDetailsActivity.this,
                list,
                R.layout.fragment_find_horizontal_item,
                new String[]{"RoomImg", "RoomName"},
                new int[]{R.id.fragment_find_HorizontalListView_img, R.id.fragment_find_HorizontalListView_text});
        mRecyclerView.setAdapter(simpleAdapter);
        VolleyUtils.getVolleyData(Urls.getShareRoomItemDetails + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null response leaves the amenity grid in place but no banner, text or
                // comments.
                if (data == null) return;
                Gson gson = new Gson();
                shareRoomItemDetailsBean = gson.fromJson(data, ShareRoomItemDetailsBean.class);
                sPhotoListBeanList = shareRoomItemDetailsBean.getMessage().getPhotoList();
                for (int i = 0; i < sPhotoListBeanList.size(); i++) {
                    images.add(sPhotoListBeanList.get(i).getPicurl());
                }
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(images);
                mBanner.start();
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonItemDetailsActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                // Classroom fields fill the name (also used as the title), deal count, synopsis,
                // size and site.
                ShareRoomItemDetailsBean.MessageBean.ClassroomBean classroomBean = shareRoomItemDetailsBean.getMessage().getClassroom();
                mActivityShareRoomName.setText(classroomBean.getName());
                mTitleName.setText(classroomBean.getName());
                mActivityShareRoomNum.setText(classroomBean.getBusinessCount() + "");
                mActivityShareRoomIntroduction.setText(classroomBean.getSynopsis());
                // Size is an int here, so it is concatenated with "" to become text rather than a
                // resource ID.
                mActivityShareRoomSize.setText(classroomBean.getSize() + "");
                mActivityShareRoomPosition.setText(classroomBean.getSite());
                // Comments come from this same response, so the room kind has no separate comment
                // request and no result code check.
                classroomCommentBeanList = shareRoomItemDetailsBean.getMessage().getNewComments();
                shareRoomItemDetailsCommentAdater = new ShareRoomItemDetailsCommentAdapter(ShareCommonItemDetailsActivity.this, classroomCommentBeanList,ShareRoomItemDetailsCommentAdapter.ShareCommentType.Room);
                mShareRoomCommentRecyclerView.setAdapter(shareRoomItemDetailsCommentAdater);
            }
        });


    }

    /**
     * Binds every view of the shared layout whatever the kind, so each field is non-null once this
     * returns. It then adjusts the title bar and reads the two extras that initEvent depends on.
     */
    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        // The title bar shows its back icon, hides its title_linear block, and swaps the
        // title_search icon for a share icon, so that view works as the share button in onClick.
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mRightBtn.setImageResource(R.mipmap.common_share);
        mTitleName = ((TextView) findViewById(R.id.title_title));
        //预定
        mActivityTeacherBuy = ((FrameLayout) findViewById(R.id.activity_teacher_buy));
        //摄影棚流转设备
        mRecyclerView = (NoScrollGridView) findViewById(R.id.activity_share_item_details_device_recyclerView);
        //顶部banner
        mBanner = (Banner) findViewById(R.id.activity_share_item_details_banner);
        //共享教室布局一样的用作名字
        mActivityShareRoomName = ((TextView) findViewById(R.id.activity_share_item_details_name));
        //共享教室布局一样用来做成交数，用作艺人粉丝数
        mActivityShareRoomNum = ((TextView) findViewById(R.id.activity_share_item_details_num));
        //用来做商品简介
        mActivityShareRoomIntroduction = ((TextView) findViewById(R.id.activity_share_item_details_introduction));
        //用来做教室面积
        mActivityShareRoomSize = ((TextView) findViewById(R.id.activity_share_item_details_size));

        //用来地址
        mActivityShareRoomPosition = ((TextView) findViewById(R.id.activity_share_item_details_position));
        //底部评论
        mShareRoomCommentRecyclerView = (RecyclerView) findViewById(R.id.activity_share_item_details_comment);
        mStudentNum = ((TextView) findViewById(R.id.activity_share_item_details_num_txt));
        mQualifications = ((TextView) findViewById(R.id.activity_share_item_details_size_txt));
        mAddress = ((TextView) findViewById(R.id.activity_share_item_details_position_txt));
        //成立时间linear
        mShareArtistAchievementLinear = (LinearLayout) findViewById(R.id.activity_share_item_details_achievement_linear);
        //艺人填充作品集
        mShareArtistProductionLinear = ((LinearLayout) findViewById(R.id.activity_share_item_details_production_linear));
        //隐藏
        mShareArtistDeviceLinear = ((LinearLayout) findViewById(R.id.activity_share_item_details_device_linear));
        // 公司规模否则为规模
        mShareArtistCompanySizeLinear = (LinearLayout) findViewById(R.id.activity_share_company_size_linear);
        //公司地址否则为地址
        mShareArtistCompanyAddressLinear = (LinearLayout) findViewById(R.id.activity_share_company_address_linear);
        //艺人模特卡如果为艺人
        mShareArtistBanner = (Banner) findViewById(R.id.activity_share_item_details_model_banner);
        //摄影棚成立时间还是艺人成立时间
        mShareArtistAchievementTitle = (TextView) findViewById(R.id.activity_share_item_details_achievement);
        //成立时间简介
        mShareArtistAchievementTxt = (TextView) findViewById(R.id.activity_share_item_details_achievement_text);
        //配套容纳学员数
        mShareStudentVolumeLinear = (LinearLayout) findViewById(R.id.activity_share_item_details_volume_linear);
        //配套设施和主要功能
        mShareStudentText = (TextView) findViewById(R.id.activity_share_item_details_device_text);
        //学生主要功能九宫格
        mContentHorizontalListView = ((HorizontalListView) findViewById(R.id.activity_share_item_details_content_listView));
        //公司简介
        mShareStudentInfoTitle = ((TextView) findViewById(R.id.activity_share_item_details_introduction_title));
        //底部推荐预定
        mShareStudentBottomMenuLinear = ((LinearLayout) findViewById(R.id.activity_share_student_item_details_bottom_menu));
        mShareStudentInfoRecommendBtn = (TextView) findViewById(R.id.activity_share_student_item_recommend);
        mShareStudentInfoApplyBtn = (TextView) findViewById(R.id.activity_share_student_item_apply);
        mShareClothesColorLinear = ((LinearLayout) findViewById(R.id.activity_share_item_details_color_linear));
        mShareClothesSizeLinear = ((LinearLayout) findViewById(R.id.activity_share_item_clothes_size_linear));
        mColor = ((TextView) findViewById(R.id.activity_share_item_details_color_text));
        mSize = ((TextView) findViewById(R.id.activity_share_item_clothes_size_color_text));
        // The comment list is laid out vertically; setHasFixedSize tells the RecyclerView that
        // adapter changes do not alter its own size.
        mLayoutManager = new LinearLayoutManager(ShareCommonItemDetailsActivity.this);
        mShareRoomCommentRecyclerView.setLayoutManager(mLayoutManager);
        mShareRoomCommentRecyclerView.setHasFixedSize(true);
        //get传递的值
        Bundle extras = getIntent().getExtras();
        // Both extras must be read before initEvent runs, because it dispatches on shareType and
        // every request URL ends with mRoomId.
        mRoomId = extras.getInt("roomId");
        shareType = extras.getString("shareType");
    }

    /**
     * A fresh Bundle is built for each click and filled by whichever case handles it; the apply
     * button is registered in initEvent but has no case here, so its clicks fall through.
     */
    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        switch (v.getId()) {
            // Room, teacher and student items open ShareRoomBuyActivity, while studio, artist and
            // clothes items open ShareCommentBuyActivity. Both receive the same roomId and
            // shareType extras. The student loader hides this button.
            case R.id.activity_teacher_buy:
                switch (shareType) {
                    case "shareRoom":
                        intent = new Intent(ShareCommonItemDetailsActivity.this, ShareRoomBuyActivity.class);
                        break;
                    case "shareTeacher":
                        intent = new Intent(ShareCommonItemDetailsActivity.this, ShareRoomBuyActivity.class);
                        break;
                    case "shareStudio":
                        intent = new Intent(ShareCommonItemDetailsActivity.this, ShareCommentBuyActivity.class);
                        break;
                    case "shareArtist":
                        intent = new Intent(ShareCommonItemDetailsActivity.this, ShareCommentBuyActivity.class);
                        break;
                    case "shareStudent":
                        intent = new Intent(ShareCommonItemDetailsActivity.this, ShareRoomBuyActivity.class);
                        break;
                    case "shareClothes":
                        intent = new Intent(ShareCommonItemDetailsActivity.this, ShareCommentBuyActivity.class);
                        break;
                }
                // These extras are added after the switch, so every kind forwards the same two
                // keys.
                extras.putInt("roomId", mRoomId);
                extras.putString("shareType", shareType);
                intent.putExtras(extras);
                startActivity(intent);
                break;
            // Share opens ShareMenuActivity with a name, the first picture URL, a text and an H5
            // link built from the item's ID. It reads the bean from the current kind's detail
            // response, so nothing is shared until that response has arrived.
            case R.id.title_search:
                //跳转顶部九宫格
                intent = new Intent(ShareCommonItemDetailsActivity.this, ShareMenuActivity.class);
                // Each branch puts four keys, "name", "imgUrl", "content" and "targUrl", read from
                // the bean that this kind's detail response produced.
                switch (shareType) {
                    case "shareRoom":
                        if (shareRoomItemDetailsBean == null) return;
                        extras.putString("name", shareRoomItemDetailsBean.getMessage().getClassroom().getName());
                        // split(",")[0] picks the first URL of a comma-separated list;
                        // "a.jpg,b.jpg" gives "a.jpg", and a string without commas is used whole.
                        extras.putString("imgUrl", shareRoomItemDetailsBean.getMessage().getClassroom().getPicUrl().split(",")[0]);
                        extras.putString("content", shareRoomItemDetailsBean.getMessage().getClassroom().getSynopsis());
                        // The H5 link ends in a kind-specific ID: companyId for rooms, students
                        // and clothes, and teacherId, studioId or artistId for the other three.
                        extras.putString("targUrl", Urls.ShareClassRoomH5 + shareRoomItemDetailsBean.getMessage().getClassroom().getCompanyId());
                        break;
                    case "shareTeacher":
                        if (shareTeacherItemDetailsBean == null) return;
                        extras.putString("name", shareTeacherItemDetailsBean.getMessage().getName());
                        extras.putString("imgUrl", shareTeacherItemDetailsBean.getMessage().getPic().split(",")[0]);
                        extras.putString("content", shareTeacherItemDetailsBean.getMessage().getDescription());
                        // The teacher's share image comes from the same pic string that fed the
                        // teacher banner.
                        extras.putString("targUrl", Urls.ShareTeacherH5 + shareTeacherItemDetailsBean.getMessage().getTeacherId());
                        break;
                    case "shareStudio":
                        if (shareStudioItemDetailsBean == null) return;
                        extras.putString("name", shareStudioItemDetailsBean.getMessage().getName());
                        extras.putString("imgUrl", shareStudioItemDetailsBean.getMessage().getPic().split(",")[0]);
                        extras.putString("content", shareStudioItemDetailsBean.getMessage().getIntroduction());
                        extras.putString("targUrl", Urls.ShareStudioH5 + shareStudioItemDetailsBean.getMessage().getStudioId());
                        break;
                    case "shareArtist":
                        if (shareArtistItemDetailsBean == null) return;
                        extras.putString("name", shareArtistItemDetailsBean.getMessage().getName());
                        extras.putString("imgUrl", shareArtistItemDetailsBean.getMessage().getPic().split(",")[0]);
                        extras.putString("content", shareArtistItemDetailsBean.getMessage().getIntroduction());
                        extras.putString("targUrl", Urls.ShareArtistH5 + shareArtistItemDetailsBean.getMessage().getArtistId());
                        break;
                    case "shareStudent":
                        if (shareStudentItemBean == null) return;
                        extras.putString("name", shareStudentItemBean.getMessage().getName());
                        extras.putString("imgUrl", shareStudentItemBean.getMessage().getPic().split(",")[0]);
                        extras.putString("content", shareStudentItemBean.getMessage().getIntroduction());
                        extras.putString("targUrl", Urls.ShareStudentH5 + shareStudentItemBean.getMessage().getCompanyId());
                        break;
                    case "shareClothes":
                        if (shareClothesItemContentBean == null) return;
                        extras.putString("name", shareClothesItemContentBean.getMessage().getSharGarment().getName());
                        // The clothes share image comes from the garment's picUrl, not from the
                        // listPhoto entries shown in the banner.
                        extras.putString("imgUrl", shareClothesItemContentBean.getMessage().getSharGarment().getPicUrl().split(",")[0]);
                        extras.putString("content", shareClothesItemContentBean.getMessage().getSharGarment().getSynopsis());
                        extras.putString("targUrl", Urls.ShareClothersH5 + shareClothesItemContentBean.getMessage().getSharGarment().getCompanyId());
                        break;
                }

                // The extras hold whatever the matching branch put in; the null-bean guards above
                // return before this point, so no screen opens.
                intent.putExtras(extras);
                startActivity(intent);
                break;
            case R.id.title_back:
                // finish() closes only this screen and returns to whichever one launched it.
                finish();
                break;
            //学员底部推荐
            case R.id.activity_share_student_item_recommend:
                //推荐
                Intent recommendIntent = new Intent(ShareCommonItemDetailsActivity.this, ShareStudentRecommendActivity.class);
                // The recommend screen is started without any extras, so it does not receive this
                // item's ID or kind.
                startActivity(recommendIntent);
                break;
        }
    }

}
