/*
 * Shows one of six shared-listing categories, chosen by the "type" extra, as a banner above a grid
 * that can be re-sorted by praise, count, price or distance. onCreate calls initView, which binds
 * the views and reads GPS, and then initEvent, which reads the "type" and "tab" extras and calls
 * that category's loader. Each loader requests the banner, arranges for its column popups to be
 * built after layout, and loads the list sorted by praise. Picking a popup item calls
 * initClassData, initMoneyData or initDistanceData. Their Volley callbacks parse the JSON with
 * Gson, replace a list field and the grid adapter, and make grid taps open
 * ShareCommonItemDetailsActivity.
 */
package yule.beilian.com.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.bean.ShareArtistBannerBean;
import yule.beilian.com.bean.ShareArtistContentBean;
import yule.beilian.com.bean.ShareClothesBannerBean;
import yule.beilian.com.bean.ShareRoomBannerBean;
import yule.beilian.com.bean.ShareRoomContentBean;
import yule.beilian.com.bean.ShareRoomDistanceBean;
import yule.beilian.com.bean.ShareStudentBannerBean;
import yule.beilian.com.bean.ShareStudentCountryBean;
import yule.beilian.com.bean.ShareStudioBannerBean;
import yule.beilian.com.bean.ShareStudioContentBean;
import yule.beilian.com.bean.ShareTeacherBanner;
import yule.beilian.com.bean.ShareTeacherContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.CommonShareCountryAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.NoScrollGridView;
import yule.beilian.com.ui.view.PPCPopMenu;

/**
 * 共享列表排序总类  共享招生、共享教室、共享影楼、共享服饰、共享艺人、共享师资
 */
public class ShareCommonRankActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sort and range codes used by every request builder. What a code means depends on the
     * category and on the method that sends it. The first count item sends seven for Room, five
     * for Clothes and One for the other four categories, while the praise sort sends five for
     * Room, Three for Clothes and One for the rest. Changing a value here changes the code that
     * every category using it sends.
     */
    private final int One=1;
    private final int Two=2;
    private final int Three=3;
    private final int Four=4;
    private final int five=5;
    private final int six=6;
    private final int seven=7;
    private final int nine=9;
    /**
     * Category labels compared against the "type" extra and used as case labels in every switch
     * over type. Case labels must be constant expressions. These final fields with literal
     * initializers qualify, so making one non-final or computing it would stop each switch from
     * compiling. The extra must match a label exactly; for example "共享教室" selects the Room paths.
     */
    private final String Student="共享招生";
    private final String Room="共享教室";
    private final String Teacher="共享师资";
    private final String Studio="共享影楼";
    private final String Clothes="共享服饰";
    private final String Artist="共享艺人";

    /**
     * Count column and its label. Tapping the column opens mPPCPopMenu, and a pick replaces the
     * label with the chosen item's text. For Teacher the label is set to 累计课时 before the popup is
     * built.
     */
    private LinearLayout mActivityShareCommonNumLinear;
    private TextView mActivityShareCommonNumTxt;


    /**
     * Price column and its label. Student hides this column and never calls initPopup1, so in that
     * category the column cannot be tapped while popupWindow is still null.
     */
    private TextView mActivityShareCommonMoneyTxt;
    private LinearLayout mActivityShareCommonMoneyLinear;


    /**
     * Praise column, the default order. Each loader highlights this label when it starts, and
     * tapping the column reloads the praise order through onClick.
     */
    private TextView mActivityShareCommonDefaultTxt;
    private LinearLayout mActivityShareCommonDefaultLinear;

    /**
     * Grid whose adapter is replaced by each successful list response. Its item listener is
     * replaced at the same time and reads the matching list field when the user taps.
     */
    private NoScrollGridView mActivityShareCommonGridView;
    private CommonShareCountryAdapter mCommonShareCountryAdapter;
    private TextView mTitleName;
    private ImageView mRightBtn;
    private ImageView mBack;
    private LinearLayout mTitleLinear;
    /**
     * Price popup. Only initPopup1's layout callback assigns it, and onClick shows it under the
     * price column.
     */
    private PPCPopMenu popupWindow;
    /**
     * Width of whichever column most recently finished its first layout and built its popup. It
     * stays 0 until one of those callbacks runs.
     */
    int menuWidth;
    /**
     * Count popup. Only initPopup's layout callback assigns it, and onClick shows it under the
     * count column, so it is null until that first layout pass has run.
     */
    private PPCPopMenu mPPCPopMenu;
    /**
     * Banner at the top of the screen. A loader's banner callback gives it the image loader and
     * the images list, starts it, and sets a click handler that only toasts the tapped position.
     * It stays empty until that response arrives, and also when the response has no usable data.
     */
    private Banner mActivityShareCommonBanner;
    /**
     * Category label read from the "type" extra in initEvent. onClick reads it again when the
     * praise column is tapped.
     */
    String type;
    /**
     * The "tab" extra. initEvent loads data only when it is 0, 1 or 2. The Student, Studio and
     * Artist sort URLs append it straight after the base URL, while Room, Teacher and Clothes list
     * requests never send it.
     */
    private int tab;
    /**
     * Distance column and its label. Tapping the column opens nearPopupWindow, and the Artist and
     * Clothes loaders set the column to GONE.
     */
    private TextView mActivityShareCommonNearTxt;
    private LinearLayout mActivityShareCommonNearLinear;
    /**
     * Distance popup. It is built only when a loader calls initPopup2, which the Student, Room,
     * Teacher and Studio loaders do.
     */
    private PPCPopMenu nearPopupWindow;
    /**
     * Coordinates in degrees, written only by updateToNewLocation. Both stay 0.0 when neither
     * location permission is granted or when GPS has no fix yet.
     */
    double latitude;
    double longitude;
    /**
     * Last known GPS location read in initGPSLocation. It is null when the provider has no stored
     * fix.
     */
    private Location location=null;
    /**
     * Kept so that onDestroy can unregister the listener. It stays null when the permission check
     * fails and no updates are requested.
     */
    private LocationListener mLocationListener;
    /**
     * Progress dialog shared by every request. Each request stores a new dialog here, and the
     * response callbacks dismiss whichever dialog the field holds when they run, not necessarily
     * the one their own request showed.
     */
    private ProgressDialog mDialog;
    private final int StudentCountry=0;
    private final int StudentLocation=1;
    private final int StudentMore=2;
    /**
     * City name sent with Student, Room and Studio distance requests, URL-encoded first. It keeps
     * this initial value because no method in this class assigns it.
     */
    String city="北京";


    /**
     * Banner image URLs. The banner callbacks append to this list without clearing it. It holds
     * one category's pictures because initEvent runs a single loader per activity instance.
     */
    private List<String> images=new ArrayList<>();
    /**
     * The latest parsed list for each category. Each response assigns its field together with a
     * new adapter built on the same list, so a grid click at index i reads the item the adapter
     * shows. The Clothes field is also assigned by the Clothes banner callback.
     */
    private List<ShareStudentBannerBean.MessageBean> mShareStudentBannerBeanList=new ArrayList<>();
    private List<ShareStudentCountryBean.MessageBean> mShareStudentCountryBeanList=new ArrayList<>();
    private List<ShareRoomBannerBean.MessageBean> mShareRoomBannerBeanList=new ArrayList<>();
    private List<ShareRoomContentBean.MessageBean> mShareRoomContentBeanList=new ArrayList<>();
    private List<ShareRoomDistanceBean.MessageBean> mShareRoomDistanceBeanList=new ArrayList<>();
    private List<ShareTeacherBanner.MessageBean> mShareTeacherBannerList=new ArrayList<>();
    private List<ShareTeacherContentBean.MessageBean> mShareTeacherCountryBeanList=new ArrayList<>();
    private List<ShareStudioBannerBean.MessageBean> mShareStudioBannerBeanList=new ArrayList<>();
    private List<ShareStudioContentBean.MessageBean> mShareStudioCountryBeanList=new ArrayList<>();
    private List<ShareClothesBannerBean.MessageBean> mShareClothesCountryBeanList=new ArrayList<>();
    private List<ShareArtistContentBean.MessageBean> mShareArtistCountryBeanList=new ArrayList<>();
    private List<ShareArtistBannerBean.MessageBean> mShareArtistBannerBeanList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_room_rank);
        // initView must run before initEvent. It binds every view that initEvent attaches
        // listeners to, and it reads GPS before the loaders pass latitude and longitude into
        // initPopup2.
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the GPS updates that initGPSLocation asked for.
        if (mLocationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
        }
    }

    /**
     * Sends the four column taps and the back button to onClick, then reads the extras and
     * dispatches to a loader. getExtras() must return a Bundle with a "type" string. A null type
     * makes the String switch throw NullPointerException. A label outside the six, or a tab other
     * than 0, 1 or 2, leaves the screen blank with no request sent.
     */
    private void initEvent() {
        mBack.setOnClickListener(this);
        mActivityShareCommonNumLinear.setOnClickListener(this);
        mActivityShareCommonDefaultLinear.setOnClickListener(this);
        mActivityShareCommonNearLinear.setOnClickListener(this);
        mActivityShareCommonMoneyLinear.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        tab = bundle.getInt("tab");
        // In each category every tab branch calls the same loader with tab as the argument, so 0,
        // 1 and 2 behave alike here and tab only matters inside the request URLs. For example,
        // type 共享教室 with tab 1 runs getShareRoomData(1).
        switch (type){
            case Student:
                if (tab==0){
                    getShareStudentData(tab);
                }else if (tab==One){
                    getShareStudentData(tab);
                }else if (tab==Two){
                    getShareStudentData(tab);
                }
                break;
            case Room:
                if (tab==0){
                    getShareRoomData(tab);
                }else if (tab==One){
                    getShareRoomData(tab);
                }else if (tab==Two){
                    getShareRoomData(tab);
                }
                break;
            case Teacher:
                if (tab==0){
                    getShareTeacherData(tab);
                }else if (tab==One){
                    getShareTeacherData(tab);
                }else if (tab==Two){
                    getShareTeacherData(tab);
                }
                break;
            case Studio:
                if (tab==0){
                    getShareStudioData(tab);
                }else if (tab==One){
                    getShareStudioData(tab);
                }else if (tab==Two){
                    getShareStudioData(tab);
                }
                break;
            case Clothes:
                if (tab==0){
                    getShareClothesData(tab);
                }else if (tab==One){
                    getShareClothesData(tab);
                }else if (tab==Two){
                    getShareClothesData(tab);
                }
                break;
            case Artist:
                if (tab==0){
                    getShareArtistData(tab);
                }else if (tab==One){
                    getShareArtistData(tab);
                }else if (tab==Two){
                    getShareArtistData(tab);
                }
                break;
        }
    }

    /**
     * Artist has no distance column, so this loader hides that column and skips initPopup2, and
     * nearPopupWindow stays null. It sets up the count and price popups and starts with the praise
     * order, code One.
     */
    private void getShareArtistData(int tab) {
        //共享艺人接口
        mActivityShareCommonNearLinear.setVisibility(View.GONE);
        mTitleName.setText("共享艺人");
        // Unlike the Studio, Room, Teacher and Student banners, this callback parses the response
        // without first checking a result field. A null response returns before the banner is
        // touched.
        VolleyUtils.getVolleyData(Urls.getShareArtistBanner, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    return; // 请求失败
                }
                Gson gson=new Gson();
                ShareArtistBannerBean shareArtistBannerBean=gson.fromJson(data,ShareArtistBannerBean.class);
                mShareArtistBannerBeanList = shareArtistBannerBean.getMessage();
                // Adds one picture URL per banner item, in response order. For a message of three
                // items the banner gets three pages, and the click handler reports positions 0 to
                // 2.
                for (int i = 0; i <mShareArtistBannerBeanList.size() ; i++) {
                    images.add(mShareArtistBannerBeanList.get(i).getPic()) ;
                }
                // setImageLoader and setImages come before start(), which builds the pages from
                // them. All of this runs inside the response callback, so the banner stays empty
                // until the request returns.
                mActivityShareCommonBanner.setImageLoader(new GlideImageLoader());
                mActivityShareCommonBanner.setImages(images);
                mActivityShareCommonBanner.start();
                mActivityShareCommonBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonRankActivity.this,"位置"+position,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // initPopup and initPopup1 only register layout listeners. The popups themselves are
        // created on the next layout pass, after this method has returned, and the column taps
        // rely on that pass having happened.
        initPopup(mActivityShareCommonNumLinear, mActivityShareCommonNumTxt,Artist,tab);
        initPopup1(mActivityShareCommonMoneyLinear, mActivityShareCommonMoneyTxt,Artist,tab);
        mActivityShareCommonDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
        // Artist praise code One. The first list request is getShareArtistSort + tab +
        // "&comment=1".
        initPraiseData(One,Artist,tab);
    }

    /**
     * Clothes, like Artist, hides the distance column and skips initPopup2. Its banner URL is
     * getShareClothesBanner with "1" appended. The parsed banner list goes into the same field
     * that the Clothes list responses later assign.
     */
    private void getShareClothesData(int tab) {
        //共享服饰接口
        mActivityShareCommonNearLinear.setVisibility(View.GONE);
        mTitleName.setText("共享服饰");
        VolleyUtils.getVolleyData(Urls.getShareClothesBanner+"1", new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    return; // 请求失败
                }
                Gson gson=new Gson();
                ShareClothesBannerBean shareClothesBannerBean=gson.fromJson(data,ShareClothesBannerBean.class);
                mShareClothesCountryBeanList = shareClothesBannerBean.getMessage();
                for (int i = 0; i <mShareClothesCountryBeanList.size() ; i++) {
                    // Clothes and Room banner items give their picture through getPicUrl, while
                    // the Student, Studio, Teacher and Artist banners use getPic.
                    images.add(mShareClothesCountryBeanList.get(i).getPicUrl()) ;
                }
                mActivityShareCommonBanner.setImageLoader(new GlideImageLoader());
                mActivityShareCommonBanner.setImages(images);
                mActivityShareCommonBanner.start();
                mActivityShareCommonBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(ShareCommonRankActivity.this,"位置"+position,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        initPopup(mActivityShareCommonNumLinear, mActivityShareCommonNumTxt,Clothes,tab);
        initPopup1(mActivityShareCommonMoneyLinear, mActivityShareCommonMoneyTxt,Clothes,tab);
        mActivityShareCommonDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
        // Clothes praise code Three, sent as getShareClothesSort + "3". Clothes count uses five
        // and Four and price uses Two and One on the same URL, so the value alone selects the
        // Clothes sort.
        initPraiseData(Three,Clothes,tab);
    }

    /**
     * Studio shows all four columns, so this loader sets up the count, price and distance popups.
     * Its banner callback fills the banner on result 0 and toasts on result 1. Any other result, a
     * null response or malformed JSON leaves the banner empty with no message.
     */
    private void getShareStudioData(int tab) {
        //共享影楼接口
        mTitleName.setText("共享影楼");
        //请求影楼Banner
        VolleyUtils.getVolleyData(Urls.getShareStudioBanner, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        // getInt throws JSONException when "result" is missing or not numeric. The
                        // catch below only prints the stack trace, so the banner stays empty.
                        int result=jsonObject.getInt("result");
                        if (result==0){
                            Gson gson=new Gson();
                            ShareStudioBannerBean shareStudioBannerBean=gson.fromJson(data, ShareStudioBannerBean.class);
                            mShareStudioBannerBeanList = shareStudioBannerBean.getMessage();
                            for (int i = 0; i <mShareStudioBannerBeanList.size() ; i++) {
                                images.add(mShareStudioBannerBeanList.get(i).getPic()) ;
                            }
                            mActivityShareCommonBanner.setImageLoader(new GlideImageLoader());
                            mActivityShareCommonBanner.setImages(images);
                            mActivityShareCommonBanner.start();
                            mActivityShareCommonBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    Toast.makeText(ShareCommonRankActivity.this,"位置"+position,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else if (result==1){
                            BaseTextUtils.toastContent("暂无影楼轮播");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        initPopup(mActivityShareCommonNumLinear, mActivityShareCommonNumTxt,Studio,tab);
        initPopup1(mActivityShareCommonMoneyLinear, mActivityShareCommonMoneyTxt,Studio,tab);
        // longitude and latitude are passed by value, so the distance popup keeps the coordinates
        // known at this moment. Later GPS updates change the fields but not what the popup sends.
        // With no fix yet, both values are 0.0.
        initPopup2(mActivityShareCommonNearLinear, mActivityShareCommonNearTxt,Studio,longitude,latitude,tab,city);
        mActivityShareCommonDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
        // Studio praise code One. The request is getShareStudioSort + tab + "&comment=1".
        initPraiseData(One,Studio,tab);
    }

    /**
     * Room shows all four columns. Its banner comes from getShareRoomBanner with one getPicUrl per
     * item, and its praise code is five.
     */
    private void getShareRoomData(final int tab) {
        //请求轮播接口
        mTitleName.setText("共享教室");
        VolleyUtils.getVolleyData(Urls.getShareRoomBanner, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        int result=jsonObject.getInt("result");
                        // Result 0 carries the banner list. Result 1 means there are no Room
                        // banners and only shows a toast.
                        if (result==0){
                            Gson gson=new Gson();
                            ShareRoomBannerBean shareRoomBean=gson.fromJson(data,ShareRoomBannerBean.class);
                            mShareRoomBannerBeanList = shareRoomBean.getMessage();
                            for (int i = 0; i <mShareRoomBannerBeanList.size() ; i++) {
                                images.add(mShareRoomBannerBeanList.get(i).getPicUrl()) ;
                            }
                            mActivityShareCommonBanner.setImageLoader(new GlideImageLoader());
                            mActivityShareCommonBanner.setImages(images);
                            mActivityShareCommonBanner.start();
                            mActivityShareCommonBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    Toast.makeText(ShareCommonRankActivity.this,"位置"+position,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else if (result==1){
                            BaseTextUtils.toastContent("暂无教室轮播");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        initPopup(mActivityShareCommonNumLinear, mActivityShareCommonNumTxt,Room,tab);
        initPopup1(mActivityShareCommonMoneyLinear, mActivityShareCommonMoneyTxt,Room,tab);
        initPopup2(mActivityShareCommonNearLinear, mActivityShareCommonNearTxt,Room,longitude,latitude,tab,city);
        mActivityShareCommonDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
        // Room praise code five is sent as getShareRoomSort + "5". Room count uses seven and six
        // and price uses Two and One on the same URL, so the value alone selects the Room sort.
        initPraiseData(five,Room,tab);
    }

    /**
     * Teacher relabels the count column before its popup is built. Its count, price and praise
     * requests all use getShareTeacherCountry with a single query key: hour, price or comment.
     */
    private void getShareTeacherData(int tab) {
        //共享师资接口
        mActivityShareCommonNumTxt.setText("累计课时");
        mTitleName.setText("共享师资");
        VolleyUtils.getVolleyData(Urls.getShareTeacherBanner, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        int result=jsonObject.getInt("result");
                        // Result 0 fills the banner from the pic of each item. Result 1 toasts
                        // that no Teacher banners exist. Other values do nothing.
                        if (result==0){
                            Gson gson=new Gson();
                            ShareTeacherBanner shareTeacherBean=gson.fromJson(data,ShareTeacherBanner.class);
                            mShareTeacherBannerList = shareTeacherBean.getMessage();
                            for (int i = 0; i <mShareTeacherBannerList.size() ; i++) {
                                images.add(mShareTeacherBannerList.get(i).getPic()) ;
                            }
                            mActivityShareCommonBanner.setImageLoader(new GlideImageLoader());
                            mActivityShareCommonBanner.setImages(images);
                            mActivityShareCommonBanner.start();
                            mActivityShareCommonBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    Toast.makeText(ShareCommonRankActivity.this,"位置"+position,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else if (result==1){
                            BaseTextUtils.toastContent("暂无师资轮播");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        initPopup(mActivityShareCommonNumLinear, mActivityShareCommonNumTxt,Teacher,tab);
        initPopup1(mActivityShareCommonMoneyLinear, mActivityShareCommonMoneyTxt,Teacher,tab);
        initPopup2(mActivityShareCommonNearLinear, mActivityShareCommonNearTxt,Teacher,longitude,latitude,tab,city);
        mActivityShareCommonDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
        // Teacher praise code One, sent as getShareTeacherCountry + "?comment=1". tab is not part
        // of the URL.
        initPraiseData(One,Teacher,tab);
    }

    /**
     * Student hides the price column and skips initPopup1, so popupWindow stays null in this
     * category. This loader shows its own dialog, but initPraiseData at the end dismisses it
     * through the mDialog guard and shows a new one. The banner callback's dismiss then acts on
     * whichever dialog mDialog holds when the response arrives.
     */
    private void getShareStudentData(int tab) {
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        mActivityShareCommonMoneyLinear.setVisibility(View.GONE);
        mTitleName.setText("共享招生");
        VolleyUtils.getVolleyData(Urls.getShareStudentBanner, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        int result=jsonObject.getInt("result");
                        if (result==0){
                            // The dialog is dismissed only in the result 0 and result 1 branches.
                            // A null response or a JSONException leaves it showing.
                            mDialog.dismiss();
                            Gson gson=new Gson();
                            ShareStudentBannerBean shareStudentBannerBean=gson.fromJson(data, ShareStudentBannerBean.class);
                            mShareStudentBannerBeanList = shareStudentBannerBean.getMessage();
                            for (int i = 0; i <mShareStudentBannerBeanList.size() ; i++) {
                                images.add(mShareStudentBannerBeanList.get(i).getPic()) ;
                            }
                            mActivityShareCommonBanner.setImageLoader(new GlideImageLoader());
                            mActivityShareCommonBanner.setImages(images);
                            mActivityShareCommonBanner.start();
                            mActivityShareCommonBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    Toast.makeText(ShareCommonRankActivity.this,"位置"+position,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else if (result==1){
                            mDialog.dismiss();
                            BaseTextUtils.toastContent("暂无招生轮播");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        initPopup(mActivityShareCommonNumLinear, mActivityShareCommonNumTxt,Student,tab);
        // No initPopup1 call: the price column is gone for Student, so its popup is never needed.
        initPopup2(mActivityShareCommonNearLinear, mActivityShareCommonNearTxt,Student,longitude,latitude,tab,city);
        mActivityShareCommonDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
        // Student praise code One, sent as getShareStudentSort + tab + "&comment=1".
        initPraiseData(One,Student,tab);
    }

    /**
     * Binds the title bar and the sort views. The title's own row and the search icon are hidden
     * and the back arrow is shown. Every category uses the same activity_share_room_* views, so
     * the loaders change only labels and visibility.
     */
    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn= (ImageView) findViewById(R.id.title_search);
        mRightBtn.setVisibility(View.GONE);
        mTitleName= (TextView) findViewById(R.id.title_title);

        mActivityShareCommonNumLinear= (LinearLayout) findViewById(R.id.activity_share_room_num_linear);
        mActivityShareCommonMoneyLinear= (LinearLayout) findViewById(R.id.activity_share_room_money_linear);
        mActivityShareCommonNumTxt= (TextView) findViewById(R.id.activity_share_room_num_text);
        mActivityShareCommonMoneyTxt= (TextView) findViewById(R.id.activity_share_room_money_text);
        mActivityShareCommonDefaultTxt= (TextView) findViewById(R.id.activity_share_room_praise_text);
        mActivityShareCommonDefaultLinear= (LinearLayout) findViewById(R.id.activity_share_room_praise_linear);
        mActivityShareCommonNearTxt= (TextView) findViewById(R.id.activity_share_room_near_text);
        mActivityShareCommonNearLinear= (LinearLayout) findViewById(R.id.activity_share_room_near_linear);

        mActivityShareCommonBanner = (Banner) findViewById(R.id.activity_share_room_banner);
        mActivityShareCommonGridView = (NoScrollGridView) findViewById(R.id.activity_share_room_GridView);
        // Runs before initEvent, so any last known fix is already stored in latitude and longitude
        // when the loaders hand them to initPopup2.
        initGPSLocation();
    }

    /**
     * Reads the last GPS fix and subscribes to updates with a minimum interval of 2000 ms and a
     * minimum distance of 10 m. The listener is created inline and stored in mLocationListener in
     * the same expression, which is what lets onDestroy unregister it. The request is made from
     * onCreate on the main thread without a Looper argument, so the callbacks use the main
     * thread's looper.
     */
    private void initGPSLocation() {
        String serviceName = Context.LOCATION_SERVICE;
        LocationManager locationManager = (LocationManager) getSystemService(serviceName);

        // The GPS provider needs fine location; from Android 12 on, coarse is enough too (the fix
        // then comes coarsened). Otherwise nothing is requested and latitude/longitude stay 0.0.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED){
            //通过GPS获取最后一次地理位置
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Runs even when the provider has no stored fix. In that case updateToNewLocation
            // shows the enable-GPS toast and leaves the coordinates unchanged.
            updateToNewLocation(location);
            //设置监听，当位置发生变化时更新位置信息
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, mLocationListener = new LocationListener() {
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }

                @Override
                public void onLocationChanged(Location locations) {
                    // Each delivered fix overwrites latitude and longitude and shows a toast.
                    // Popups already built keep the coordinates they were given.
                    updateToNewLocation(locations);
                }
            });
        }
    }

    /**
     * Greys all four column labels. Popup picks and the praise tap call this first and then
     * highlight the column just used, so after the tap that column is the only highlighted label
     * of the four.
     */
    private void ResetColor(){
        mActivityShareCommonNumTxt.setTextColor(getResources().getColor(R.color.gray_text));
        mActivityShareCommonMoneyTxt.setTextColor(getResources().getColor(R.color.gray_text));
        mActivityShareCommonDefaultTxt.setTextColor(getResources().getColor(R.color.gray_text));
        mActivityShareCommonNearTxt.setTextColor(getResources().getColor(R.color.gray_text));
    }

    /**
     * A null location, such as when GPS has never fixed, keeps the previous coordinates (0.0 at
     * start) and asks the user to turn GPS on. Otherwise both fields are replaced and the new
     * values are toasted.
     */
    private void updateToNewLocation(Location location) {
        if (location!=null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            BaseTextUtils.toastContent("经纬度为：n纬度：" + latitude + "经度" + longitude);
        }else {
            BaseTextUtils.toastContent("无法获取地理信息,请打开GPS");
        }
    }

    /**
     * Loads the list sorted by the count column. tabNum is the sort code sent to the server and tab
     * is the "tab" extra. A type with no case here still shows the dialog but sends no request.
     */
    private void initClassData(int tabNum, String type, int tab) {
        // Unlike initPraiseData, this does not dismiss a dialog the field already holds before
        // storing the new one.
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        switch (type){
            case Student:
                // Student count sort appends tab, then "&students=" and the code. For example, tab
                // 0 with the first menu item gives getShareStudentSort + "0&students=1".
                VolleyUtils.getVolleyData(Urls.getShareStudentSort + tab + "&students=" +tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareStudentCountryBean shareStudentCountryBean=countryGson.fromJson(data, ShareStudentCountryBean.class);
                                    mShareStudentCountryBeanList = shareStudentCountryBean.getMessage();
                                    // A new adapter is built on the freshly parsed list and
                                    // replaces any earlier one, with the activity as context,
                                    // false, and the Student type tag.
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudentCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Student);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            // Every category opens the same detail screen. The id
                                            // always goes under "roomId", and "shareType" tells
                                            // the screen what kind of id it is, here shareStudent
                                            // with the enrollment id.
                                            bundle.putInt("roomId",mShareStudentCountryBeanList.get(i).getEnrollmentId());
                                            bundle.putString("shareType","shareStudent");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多招生");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Room:
                // Room count sort sends only the code, for example getShareRoomSort + "7" for the
                // first menu item and + "6" for the second. tab is not part of the URL.
                VolleyUtils.getVolleyData(Urls.getShareRoomSort+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareRoomContentBean shareRoomCountryBean=countryGson.fromJson(data, ShareRoomContentBean.class);
                                    mShareRoomContentBeanList = shareRoomCountryBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareRoomContentBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Room);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            // Room items are identified by getId, sent with
                                            // shareType shareRoom.
                                            bundle.putInt("roomId",mShareRoomContentBeanList.get(i).getId());
                                            bundle.putString("shareType","shareRoom");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多教室");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Teacher:
                // Teacher count sort uses the hour key, for example "?hour=1" for the first item
                // and "?hour=2" for the second.
                VolleyUtils.getVolleyData(Urls.getShareTeacherCountry+"?hour="+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareTeacherContentBean shareTeacherContentBean=countryGson.fromJson(data, ShareTeacherContentBean.class);
                                    mShareTeacherCountryBeanList = shareTeacherContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareTeacherCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Teacher);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            // Teacher items send their teacher id under "roomId"
                                            // with shareType shareTeacher.
                                            bundle.putInt("roomId",mShareTeacherCountryBeanList.get(i).getTeacherId());
                                            bundle.putString("shareType","shareTeacher");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多师资");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Studio:
                // Studio count sort appends tab, then "&volume=" and the code, for example
                // getShareStudioSort + "1&volume=2" for tab 1 and the second item.
                VolleyUtils.getVolleyData(Urls.getShareStudioSort + tab + "&volume=" +tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson studioGson =new Gson();
                                    ShareStudioContentBean shareStudioContentBean=studioGson.fromJson(data, ShareStudioContentBean.class);
                                    mShareStudioCountryBeanList = shareStudioContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudioCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Studio);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareStudioCountryBeanList.get(i).getStudioId());
                                            bundle.putString("shareType","shareStudio");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多影楼");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Clothes:
                // Clothes count sort sends getShareClothesSort + "5" or + "4". The response is
                // parsed with the banner bean type into the list field that the Clothes banner
                // callback also assigns.
                VolleyUtils.getVolleyData(Urls.getShareClothesSort+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareClothesBannerBean shareClothesBannerBean=countryGson.fromJson(data, ShareClothesBannerBean.class);
                                    mShareClothesCountryBeanList = shareClothesBannerBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareClothesCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Clothes);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            // Clothes items send getId under "roomId" with
                                            // shareType shareClothes.
                                            bundle.putInt("roomId",mShareClothesCountryBeanList.get(i).getId());
                                            bundle.putString("shareType","shareClothes");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多影楼");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Artist:
                // Artist count sort appends tab, then "&followers=" and the code.
                VolleyUtils.getVolleyData(Urls.getShareArtistSort + tab + "&followers="+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareArtistContentBean shareArtistContentBean=countryGson.fromJson(data, ShareArtistContentBean.class);
                                    mShareArtistCountryBeanList = shareArtistContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareArtistCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Artist);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            // Artist items send their artist id under "roomId"
                                            // with shareType shareArtist.
                                            bundle.putInt("roomId",mShareArtistCountryBeanList.get(i).getArtistId());
                                            bundle.putString("shareType","shareArtist");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多影楼");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Loads the list sorted by praise, the default order each loader starts with and the one the
     * default column restores. tabNum is the sort code and tab is the "tab" extra.
     */
    private void initPraiseData(int tabNum, String type, int tab) {
        // Every request shows a new dialog stored in mDialog. The response branches for result 0
        // and 1 dismiss it through that field, so a dialog still showing is closed first.
        if (mDialog!=null) mDialog.dismiss();
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        switch (type){
            case Student:
                // Student praise appends tab, then "&comment=" and the code. Both the loader and
                // the praise tap send One.
                VolleyUtils.getVolleyData(Urls.getShareStudentSort +tab+ "&comment=" +tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                // Result 0 carries the list and result 1 means there is nothing to
                                // show. With any other value the dialog stays up and the grid
                                // keeps its previous adapter.
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareStudentCountryBean shareStudentCountryBean=countryGson.fromJson(data, ShareStudentCountryBean.class);
                                    mShareStudentCountryBeanList = shareStudentCountryBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudentCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Student);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareStudentCountryBeanList.get(i).getEnrollmentId());
                                            bundle.putString("shareType","shareStudent");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多招生");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Room:
                // Room praise sends getShareRoomSort + "5"; the same URL with other codes serves
                // the Room count and price sorts.
                VolleyUtils.getVolleyData(Urls.getShareRoomSort+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareRoomContentBean shareRoomCountryBean=countryGson.fromJson(data, ShareRoomContentBean.class);
                                    mShareRoomContentBeanList = shareRoomCountryBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareRoomContentBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Room);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareRoomContentBeanList.get(i).getId());
                                            bundle.putString("shareType","shareRoom");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多教室");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Teacher:
                // Teacher praise sends "?comment=" with code One after getShareTeacherCountry.
                VolleyUtils.getVolleyData(Urls.getShareTeacherCountry+"?comment="+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareTeacherContentBean shareTeacherContentBean=countryGson.fromJson(data, ShareTeacherContentBean.class);
                                    mShareTeacherCountryBeanList = shareTeacherContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareTeacherCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Teacher);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareTeacherCountryBeanList.get(i).getTeacherId());
                                            bundle.putString("shareType","shareTeacher");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多师资");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Studio:
                // Studio praise appends tab, then "&comment=" and code One.
                VolleyUtils.getVolleyData(Urls.getShareStudioSort + tab + "&comment=" +tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareStudioContentBean shareStudioContentBean=countryGson.fromJson(data, ShareStudioContentBean.class);
                                    mShareStudioCountryBeanList = shareStudioContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudioCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Studio);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareStudioCountryBeanList.get(i).getStudioId());
                                            bundle.putString("shareType","shareStudio");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多影楼");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Clothes:
                // Clothes praise sends getShareClothesSort + "3", and the response again uses the
                // banner bean type.
                VolleyUtils.getVolleyData(Urls.getShareClothesSort+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareClothesBannerBean shareClothesBannerBean=countryGson.fromJson(data, ShareClothesBannerBean.class);
                                    mShareClothesCountryBeanList = shareClothesBannerBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareClothesCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Clothes);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareClothesCountryBeanList.get(i).getId());
                                            bundle.putString("shareType","shareClothes");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多服饰");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Artist:
                // Artist praise appends tab, then "&comment=" and code One.
                VolleyUtils.getVolleyData(Urls.getShareArtistSort + tab + "&comment="+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareArtistContentBean shareArtistContentBean=countryGson.fromJson(data, ShareArtistContentBean.class);
                                    mShareArtistCountryBeanList = shareArtistContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareArtistCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Artist);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareArtistCountryBeanList.get(i).getArtistId());
                                            bundle.putString("shareType","shareArtist");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多服饰");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Loads the list sorted by price. There is no Student case, which matches Student's hidden
     * price column. An unmatched type still shows a dialog but sends no request.
     */
    private void initMoneyData(int tabNum, String type, int tab) {
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        switch (type){
            case Room:
                // Room price sends getShareRoomSort + "2" for the first menu item and + "1" for
                // the second, the reverse of the order Teacher, Studio and Artist use.
                VolleyUtils.getVolleyData(Urls.getShareRoomSort+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareRoomContentBean shareRoomCountryBean=countryGson.fromJson(data, ShareRoomContentBean.class);
                                    mShareRoomContentBeanList = shareRoomCountryBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareRoomContentBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Room);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareRoomContentBeanList.get(i).getId());
                                            bundle.putString("shareType","shareRoom");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多教室");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Teacher:
                // Teacher price uses the price key, for example "?price=1" for the first menu
                // item.
                VolleyUtils.getVolleyData(Urls.getShareTeacherCountry+"?price="+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareTeacherContentBean shareTeacherContentBean=countryGson.fromJson(data, ShareTeacherContentBean.class);
                                    mShareTeacherCountryBeanList = shareTeacherContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareTeacherCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Teacher);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareTeacherCountryBeanList.get(i).getTeacherId());
                                            bundle.putString("shareType","shareTeacher");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多师资");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Studio:
                // Studio price appends tab, then "&price=" and the code.
                VolleyUtils.getVolleyData(Urls.getShareStudioSort + tab + "&price=" +tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareStudioContentBean shareStudioContentBean=countryGson.fromJson(data, ShareStudioContentBean.class);
                                    mShareStudioCountryBeanList = shareStudioContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudioCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Studio);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareStudioCountryBeanList.get(i).getStudioId());
                                            bundle.putString("shareType","shareStudio");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多师资");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Clothes:
                // Clothes price sends getShareClothesSort + "2" for the first item and + "1" for
                // the second, on the same URL as the Clothes count and praise sorts.
                VolleyUtils.getVolleyData(Urls.getShareClothesSort+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareClothesBannerBean shareClothesBannerBean=countryGson.fromJson(data, ShareClothesBannerBean.class);
                                    mShareClothesCountryBeanList = shareClothesBannerBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareClothesCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Clothes);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareClothesCountryBeanList.get(i).getId());
                                            bundle.putString("shareType","shareClothes");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多服饰");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Artist:
                // Artist price appends tab, then "&price=" and the code.
                VolleyUtils.getVolleyData(Urls.getShareArtistSort + tab + "&price="+tabNum, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareArtistContentBean shareArtistContentBean=countryGson.fromJson(data, ShareArtistContentBean.class);
                                    mShareArtistCountryBeanList = shareArtistContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareArtistCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Artist);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareArtistCountryBeanList.get(i).getArtistId());
                                            bundle.putString("shareType","shareArtist");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多艺人");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
        }
    }

    //点击数量进行排序popup相关
    private void initPopup(final LinearLayout layout, final TextView text, final String type1, final int tab) {
        // The count popup is built only once layout has run, because getWidth() returns 0 before
        // the column is measured. The handlers capture type1 and tab, so a pick always sends the
        // category and tab given to this call.
        ViewTreeObserver vto2 = layout.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removing the listener inside its first call means later layout passes, such as
                // those caused by a label change, do not build the popup again.
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The three popup builders share menuWidth. Each reads it straight after setting it,
                // so the order in which their layout callbacks fire does not matter.
                menuWidth = layout.getWidth();
                mPPCPopMenu = new PPCPopMenu(ShareCommonRankActivity.this,
                        ViewGroup.LayoutParams.WRAP_CONTENT, menuWidth);
                // Two items: position 0 is 由高到低 (high to low) and position 1 is 由低到高 (low to
                // high).
                mPPCPopMenu.addItems(new String[]{"由高到低", "由低到高"});
                mPPCPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        ResetColor();
                        // Position 0 maps to seven for Room, five for Clothes and One for the
                        // others. Position 1 maps to six, Four or Two. For example, the first
                        // Clothes item runs initClassData(5, Clothes, tab).
                        switch (position) {
                            case 0:
                                // The column label takes the picked item's text, so after a pick
                                // it shows 由高到低 or 由低到高 instead of its original label.
                                text.setText("" + mPPCPopMenu.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                switch (type1){
                                    case Student:
                                        initClassData(One,type1,tab);
                                        break;
                                    case Room:
                                        initClassData(seven,type1,tab);
                                        break;
                                    case Teacher:
                                        initClassData(One,type1,tab);
                                        break;
                                    case Studio:
                                        initClassData(One,type1,tab);
                                        break;
                                    case Clothes:
                                        initClassData(five,type1,tab);
                                        break;
                                    case Artist:
                                        initClassData(One,type1,tab);
                                        break;
                                }
                                break;
                            case 1:
                                text.setText("" + mPPCPopMenu.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                switch (type1){
                                    case Student:
                                        initClassData(Two,type1,tab);
                                        break;
                                    case Room:
                                        initClassData(six,type1,tab);
                                        break;
                                    case Teacher:
                                        initClassData(Two,type1,tab);
                                        break;
                                    case Studio:
                                        initClassData(Two,type1,tab);
                                        break;
                                    case Clothes:
                                        initClassData(Four,type1,tab);
                                        break;
                                    case Artist:
                                        initClassData(Two,type1,tab);
                                        break;
                                }
                                break;
                        }
                        mPPCPopMenu.dismiss();
                    }
                });
            }
        });
    }
    //距离popup代码
    private void initPopup2(final LinearLayout layout, final TextView text, final String type1,final double longitude,final double latitude,final int tab,final String city) {
        // The distance popup is built the same deferred way. Its handlers capture the longitude,
        // latitude and city passed in, so a pick sends those coordinates rather than the current
        // fields.
        ViewTreeObserver vto4 = layout.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                menuWidth = layout.getWidth();
                nearPopupWindow = new PPCPopMenu(ShareCommonRankActivity.this,
                        ViewGroup.LayoutParams.WRAP_CONTENT, menuWidth);
                // The four ranges map to codes One to Four in order: 3km以内 sends 1, 3-5km sends 2,
                // 5-8km sends 3 and 8km以上 sends 4.
                nearPopupWindow.addItems(new String[]{"3km以内", "3-5km","5-8km","8km以上"});
                nearPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        ResetColor();
                        switch (position) {
                            case 0:
                                text.setText("" + nearPopupWindow.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                // Positions 0 and 3 switch on the category while 1 and 2 do not.
                                // Either way only Student, Room, Teacher and Studio reach a
                                // request, because only those build this popup.
                                switch (type1){
                                    case Student:
                                        initDistanceData(One,type1,latitude,longitude,city);
                                        break;
                                    case Room:
                                        initDistanceData(One,type1,latitude,longitude,city);
                                        break;
                                    case Teacher:
                                        initDistanceData(One,type1,latitude,longitude,city);
                                        break;
                                    case Studio:
                                        initDistanceData(One,type1,latitude,longitude,city);
                                        break;
                                }
                                break;
                            case 1:
                                text.setText("" + nearPopupWindow.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initDistanceData(Two,type1,latitude,longitude,city);
                                break;
                            case 2:
                                text.setText("" + nearPopupWindow.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initDistanceData(Three,type1,latitude,longitude,city);
                                break;
                            case 3:
                                text.setText("" + nearPopupWindow.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                switch (type1){
                                    case Student:
                                        initDistanceData(Four,type1,latitude,longitude,city);
                                        break;
                                    case Room:
                                        initDistanceData(Four,type1,latitude,longitude,city);
                                        break;
                                    case Teacher:
                                        initDistanceData(Four,type1,latitude,longitude,city);
                                        break;
                                    case Studio:
                                        initDistanceData(Four,type1,latitude,longitude,city);
                                        break;
                                }
                                break;
                        }
                        nearPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Loads the list filtered by distance range. tabNum is the range code. Only Student, Room,
     * Teacher and Studio are handled, the types that show the distance column.
     */
    private void initDistanceData(int tabNum, String type, double latitude, double longitude, String city) {
        // A new dialog replaces the field without dismissing one already shown. Result 0 or 1 in
        // the callbacks below dismisses it.
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        switch (type){
            case Student:
                // Student distance reads the tab field, then appends "&distance=", the code,
                // "&lng=" and "&lat=" with Java's default double text. The city goes through
                // one-argument URLEncoder.encode, which uses the platform default charset. For
                // example, code 2 at 0.0, 0.0 gives tab + "&distance=2&lng=0.0&lat=0.0&city=" plus
                // the encoded city.
                VolleyUtils.getVolleyData(Urls.getShareStudentSort + tab + "&distance=" +tabNum+"&lng="+longitude+"&lat="+latitude+"&city="+URLEncoder.encode(city), new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareStudentCountryBean shareStudentCountryBean=countryGson.fromJson(data, ShareStudentCountryBean.class);
                                    mShareStudentCountryBeanList = shareStudentCountryBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudentCountryBeanList,ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Student);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareStudentCountryBeanList.get(i).getEnrollmentId());
                                            bundle.putString("shareType","shareStudent");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多招生");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Room:
                try {
                    // The two-argument encode declares UnsupportedEncodingException, hence the
                    // try. If it were thrown, no request would be sent and the dialog shown above
                    // would stay up.
                    String uTf=URLEncoder.encode(city,"UTF-8");
                    // Room distance goes to getShareRoomCitySort with a fixed 9 in place of tab
                    // and sends longitude under "log". For example, code 1 at latitude 39.9 and
                    // longitude 116.4 gives "9&distance=1&log=116.4&lat=39.9&city=" plus the
                    // encoded city.
                    VolleyUtils.getVolleyData(Urls.getShareRoomCitySort+"9&distance=" +tabNum+"&log="+longitude+"&lat="+latitude+"&city="+uTf, new StringVolleyCallBack() {
                        @Override
                        public void getVolleyData(String data) {
                            if (data!=null){
                                try {
                                    JSONObject jsonObject=new JSONObject(data);
                                    int result=jsonObject.getInt("result");
                                    if (result==0){
                                        mDialog.dismiss();
                                        Gson countryGson =new Gson();
                                        // Room distance responses use their own bean type and the
                                        // Distance adapter tag. Clicks take ids from
                                        // mShareRoomDistanceBeanList, not from the Room content
                                        // list.
                                        ShareRoomDistanceBean shareRoomCountryBean=countryGson.fromJson(data, ShareRoomDistanceBean.class);
                                        mShareRoomDistanceBeanList = shareRoomCountryBean.getMessage();
                                        mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareRoomDistanceBeanList,
                                                ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Distance);
                                        mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                        mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                                Bundle bundle=new Bundle();
                                                bundle.putInt("roomId",mShareRoomDistanceBeanList.get(i).getId());
                                                bundle.putString("shareType","shareRoom");
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        });
                                    }else if (result==1){
                                        mDialog.dismiss();
                                        BaseTextUtils.toastContent("暂无更多教室");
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
                break;
            case Teacher:
                // Teacher distance queries send the range code and the coordinates, with no city.
                // The "?" is added here, so getShareTeacherCountry must not already carry a query.
                VolleyUtils.getVolleyData(Urls.getShareTeacherCountry+"?distance="+tabNum+"&log="+longitude+"&lat="+latitude, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                int result=jsonObject.getInt("result");
                                if (result==0){
                                    mDialog.dismiss();
                                    Gson countryGson =new Gson();
                                    ShareTeacherContentBean shareTeacherContentBean=countryGson.fromJson(data, ShareTeacherContentBean.class);
                                    mShareTeacherCountryBeanList = shareTeacherContentBean.getMessage();
                                    mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareTeacherCountryBeanList,
                                            ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Teacher);
                                    mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                    mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("roomId",mShareTeacherCountryBeanList.get(i).getTeacherId());
                                            bundle.putString("shareType","shareTeacher");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (result==1){
                                    mDialog.dismiss();
                                    BaseTextUtils.toastContent("暂无更多师资");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Studio:
                try {
                    String uTf=URLEncoder.encode(city,"UTF-8");
                    // Studio distance appends the tab field, the code, longitude under "log",
                    // latitude and the UTF-8-encoded city.
                    VolleyUtils.getVolleyData(Urls.getShareStudioSort + tab + "&distance=" +tabNum+"&log="+longitude+"&lat="+latitude+"&city="+uTf, new StringVolleyCallBack() {
                        @Override
                        public void getVolleyData(String data) {
                            if (data!=null){
                                try {
                                    JSONObject jsonObject=new JSONObject(data);
                                    int result=jsonObject.getInt("result");
                                    if (result==0){
                                        mDialog.dismiss();
                                        Gson countryGson =new Gson();
                                        ShareStudioContentBean shareStudioContentBean=countryGson.fromJson(data, ShareStudioContentBean.class);
                                        mShareStudioCountryBeanList = shareStudioContentBean.getMessage();
                                        mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareStudioCountryBeanList,
                                                ShareCommonRankActivity.this,false,CommonShareCountryAdapter.ShareType.Studio);
                                        mActivityShareCommonGridView.setAdapter(mCommonShareCountryAdapter);
                                        mActivityShareCommonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                Intent intent=new Intent(ShareCommonRankActivity.this, ShareCommonItemDetailsActivity.class);
                                                Bundle bundle=new Bundle();
                                                // Studio items send their studio id under "roomId"
                                                // with shareType shareStudio.
                                                bundle.putInt("roomId",mShareStudioCountryBeanList.get(i).getStudioId());
                                                bundle.putString("shareType","shareStudio");
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        });
                                    }else if (result==1){
                                        mDialog.dismiss();
                                        BaseTextUtils.toastContent("暂无更多影楼");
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
                break;
        }
    }

    //价格popup代码
    private void initPopup1(final LinearLayout layout, final TextView text, final String type1, final int tab) {
        // The price popup is built the same deferred way. It writes menuWidth and the popupWindow
        // field that onClick shows for the price column.
        ViewTreeObserver vto3 = layout.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                menuWidth = layout.getWidth();
                popupWindow = new PPCPopMenu(ShareCommonRankActivity.this,
                        ViewGroup.LayoutParams.WRAP_CONTENT, menuWidth);
                // Same two items as the count menu: position 0 is high to low, position 1 is low
                // to high.
                popupWindow.addItems(new String[]{"由高到低", "由低到高"});
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        ResetColor();
                        // Codes for positions 0 and 1 are Room Two/One, Teacher One/Two, Studio
                        // One/Two, Clothes Two/One and Artist One/Two. There is no Student case
                        // because Student never builds this popup.
                        switch (position) {
                            case 0:
                                text.setText("" + mPPCPopMenu.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                switch (type1){
                                    case Room:
                                        initMoneyData(Two,type1,tab);
                                        break;
                                    case Teacher:
                                        initMoneyData(One,type1,tab);
                                        break;
                                    case Studio:
                                        initMoneyData(One,type1,tab);
                                        break;
                                    case Clothes:
                                        initMoneyData(Two,type1,tab);
                                        break;
                                    case Artist:
                                        initMoneyData(One,type1,tab);
                                        break;
                                }
                                break;
                            case 1:
                                text.setText("" + mPPCPopMenu.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                switch (type1){
                                    case Room:
                                        initMoneyData(One,type1,tab);
                                        break;
                                    case Teacher:
                                        initMoneyData(Two,type1,tab);
                                        break;
                                    case Studio:
                                        initMoneyData(Two,type1,tab);
                                        break;
                                    case Clothes:
                                        initMoneyData(One,type1,tab);
                                        break;
                                    case Artist:
                                        initMoneyData(Two,type1,tab);
                                        break;
                                }
                                break;
                        }
                        // Closes the menu after the request for the picked position has started.
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the column taps registered in initEvent. Each popup field is assigned only in a
        // layout callback, so a tap relies on that first layout pass having run. The price and
        // distance columns are hidden in the categories that never build their popups.
        switch (view.getId()){
            case R.id.activity_share_room_num_linear:
                mPPCPopMenu.showAsDropDown(mActivityShareCommonNumLinear);
                break;
            case R.id.activity_share_room_praise_linear:
                //根据点赞排序
                ResetColor();
                // The praise tap sends the same per-category codes as the loaders: five for Room,
                // Three for Clothes and One for the rest. The list therefore returns to the order
                // the screen opened with.
                mActivityShareCommonDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
                switch (type){
                    case Student:
                        initPraiseData(One,Student,tab);
                        break;
                    case Room:
                        initPraiseData(five,Room,tab);
                        break;
                    case Teacher:
                        initPraiseData(One,Teacher,tab);
                        break;
                    case Studio:
                        initPraiseData(One,Studio,tab);
                        break;
                    case Clothes:
                        initPraiseData(Three,Clothes,tab);
                        break;
                    case Artist:
                        initPraiseData(One,Artist,tab);
                        break;
                }
                break;
            case R.id.activity_share_room_money_linear:
                popupWindow.showAsDropDown(mActivityShareCommonMoneyLinear);
                break;
            case R.id.activity_share_room_near_linear:
                nearPopupWindow.showAsDropDown(mActivityShareCommonNearLinear);
                break;
            case R.id.title_back:
                // Back closes this screen; the GPS listener is released in onDestroy.
                finish();
                break;
        }
    }
}
