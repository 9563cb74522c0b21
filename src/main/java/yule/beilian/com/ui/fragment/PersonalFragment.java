/*
 * Builds the personal-center screen: a profile header, two three-cell icon grids, a six-row menu
 * list and a horizontal strip of the user's V show items. onCreateView binds the views in
 * initView. It then calls initEvent, which fills the grids and the list from parallel title and
 * icon arrays, wires each tap to an activity launch, and sends a single request for the V show
 * list. initPersonalData fills the header on every onStart from a profile request keyed by userId,
 * and its callback does nothing once the view is gone. Taps on the avatar, auth badge, sign-in
 * icon and VIP button go through onClick, and the sign-in tap posts a check-in request in Sign.
 */
package yule.beilian.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.PersonalBean;
import yule.beilian.com.bean.VShowContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.activity.GZHSearchActivity;
import yule.beilian.com.ui.activity.HomeCourseListActivity;
import yule.beilian.com.ui.activity.PersonalBaiKeActivity;
import yule.beilian.com.ui.activity.PersonalCollectActivity;
import yule.beilian.com.ui.activity.PersonalFollowActivity;
import yule.beilian.com.ui.activity.PersonalMoneyActivity;
import yule.beilian.com.ui.activity.PersonalPeopleShowActivity;
import yule.beilian.com.ui.activity.PersonalRecommendActivity;
import yule.beilian.com.ui.activity.PersonalReleaseNoticeActivity;
import yule.beilian.com.ui.activity.PersonalSettingActivity;
import yule.beilian.com.ui.activity.PersonalShareActivity;
import yule.beilian.com.ui.activity.PersonalSignActivity;
import yule.beilian.com.ui.activity.PersonalVipActivity;
import yule.beilian.com.ui.adapter.PersonalCenterLookVideoAdapter;
import yule.beilian.com.ui.adapter.PersonalCenterLookVideoBAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.CircleImageView;
import yule.beilian.com.ui.view.ExpandListView;
import yule.beilian.com.ui.view.NoScrollGridView;

/**
 * Serves as the click listener for the four header views that initEvent registers; grid and list
 * taps use their own anonymous listeners.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {
    private LinearLayout mTitleLinear;
    private ImageView mTitleRightImg;
    private TextView mTitleName;
    private ExpandListView mPersonalListView;
    private CircleImageView mPersonalHead;
    private TextView mPersonalName;
    private TextView mPersonalFansNum;
    private TextView mPersonalIntroduce;
    private NoScrollGridView mTopThreeNoScrollGridView;
    private ImageView mKaiTongVipBtn;
    private RecyclerView mPersonalHorizontalListView;
    private ImageView mGradeImg;
    private ImageView mAuthImg;
    private TextView tiShi;
    private ImageView mSignImg;
    private ImageView mQuanYiImg;



    /**
     * Each title pairs by index with the icon at the same index in mTopThreeImgs. That index is
     * also the position handled by the top grid's click switch, so the arrays and the switch cases
     * must be reordered together. The icon array must be at least as long as the title array, or
     * the fill loop throws.
     */
    private String[] mTopThreeTitles = {"我的收藏", "我的关注", "我的财富"};
    private int[] mTopThreeImgs = {R.mipmap.fragment_personal_collect_icon, R.mipmap.fragment_personal_follow_icon, R.mipmap.fragment_personal_money_icon};

    /**
     * Same pairing as the top three: index i gives the second grid's title, its icon in mTopImgs,
     * and the case in that grid's click switch.
     */
    private String[] mTopTitles = {"共享", "百科", "公众号"};
    private int[] mTopImgs = {R.mipmap.fragment_personal_share_icon, R.mipmap.fragment_personal_baike_icon,
            R.mipmap.fragment_personal_public_icon};

    /**
     * Six rows, positions 0 to 5, each matching one case of the list's click switch; mImgs is read
     * with the same index, so it needs at least six entries.
     */
    private String[] mTitles = {"我的课程", "发布通告", "我的报名", "我的推荐", "我的发布", "设置"};
    private int[] mImgs = {R.mipmap.fragment_personal_class_icon, R.mipmap.fragment_personal_notice_icon,
            R.mipmap.fragment_personal_sign_icon, R.mipmap.fragment_personal_recommend_icon, R.mipmap.fragment_personal_release_icon,
            R.mipmap.fragment_personal_setting_icon};

    private NoScrollGridView mNoScrollGridView;
    /**
     * These intents are rebuilt on every tap, so each field only holds the most recent intent for
     * its target.
     */
    private Intent mGZHSearchIntent;
    private Intent mClassIntent;
    private Intent mPersonalNoticeIntent;
    private Intent mSignIntent;
    private Intent mRecommendIntent;
    private Intent mReleaseNoticeIntent;
    private Intent mSettingIntent;
    private Intent mCollectIntent;
    private Intent mFollowIntent;
    private Intent mMoneyIntent;
    private Intent mShareIntent;
    private Intent mBaiKeIntent;

    private PersonalCenterLookVideoAdapter mPersonalVShowAdapter;
    /**
     * Holds the list parsed from the last response with result 0; the same list is handed to the
     * strip's adapter.
     */
    private List<VShowContentBean.MessageBean> mVShowListBeanList;
    private Intent mVipIntent;
    /**
     * Read once when the fragment instance is created, so a later change to
     * ProjectApplication.userId does not reach the profile request, the V show request or the
     * avatar click. Sign reads the application field afresh instead.
     */
    private long userId = ProjectApplication.userId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // initView must run first, because initEvent and the header callbacks use the view fields
        // it assigns, and those are null until it runs.
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        // Only these four views route to onClick, and its switch has exactly one case for each of
        // them.
        mKaiTongVipBtn.setOnClickListener(this);
        mPersonalHead.setOnClickListener(this);
        mSignImg.setOnClickListener(this);
        mAuthImg.setOnClickListener(this);


        // Each map is one grid cell for SimpleAdapter. "topThreeTitle" goes to the text view and
        // "topThreeImg", an int drawable id, goes to the image view, matched by the order of the
        // from and to arrays.
        List<Map<String, Object>> topThreeList = new ArrayList<>();
        for (int i = 0; i < mTopThreeTitles.length; i++) {
            Map<String, Object> topThreeMap = new HashMap<>();
            topThreeMap.put("topThreeTitle", mTopThreeTitles[i]);
            topThreeMap.put("topThreeImg", mTopThreeImgs[i]);
            topThreeList.add(topThreeMap);
        }
        SimpleAdapter topThreeSimpleAdapter = new SimpleAdapter(getContext(), topThreeList, R.layout.fragment_personal_three_icon, new String[]{"topThreeTitle", "topThreeImg"}, new int[]{R.id.fragment_personal_collect_text, R.id.fragment_personal_collect_img});
        mTopThreeNoScrollGridView.setAdapter(topThreeSimpleAdapter);
        mTopThreeNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens collections, 1 opens follows and 2 opens money; any other
                // position does nothing.
                switch (position) {
                    case 0:
                        mCollectIntent = new Intent(getActivity(), PersonalCollectActivity.class);
                        startActivity(mCollectIntent);
                        break;
                    case 1:
                        mFollowIntent = new Intent(getActivity(), PersonalFollowActivity.class);
                        Bundle bundle = new Bundle();
                        // PersonalFollowActivity serves two menu entries, and this "type" extra is
                        // what separates this launch from the menu list's position 4.
                        bundle.putString("type", "我的关注");
                        mFollowIntent.putExtras(bundle);
                        startActivity(mFollowIntent);
                        break;
                    case 2:
                        mMoneyIntent = new Intent(getActivity(), PersonalMoneyActivity.class);
                        startActivity(mMoneyIntent);
                        break;
                }
            }
        });
        // Reuses the three-icon cell layout and its view ids, with "topTitle" and "topImg" as the
        // keys.
        List<Map<String, Object>> topList = new ArrayList<>();
        for (int i = 0; i < mTopTitles.length; i++) {
            Map<String, Object> topMap = new HashMap<>();
            topMap.put("topTitle", mTopTitles[i]);
            topMap.put("topImg", mTopImgs[i]);
            topList.add(topMap);
        }
        SimpleAdapter topSimpleAdapter = new SimpleAdapter(getContext(), topList, R.layout.fragment_personal_three_icon, new String[]{"topTitle", "topImg"}, new int[]{R.id.fragment_personal_collect_text, R.id.fragment_personal_collect_img});
        mNoScrollGridView.setAdapter(topSimpleAdapter);
        mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens share, 1 opens the encyclopedia screen and 2 opens the
                // public-account search, following the order of mTopTitles.
                switch (position) {
                    case 0:
                        mShareIntent = new Intent(getActivity(), PersonalShareActivity.class);
                        startActivity(mShareIntent);
                        break;
                    case 1:
                        mBaiKeIntent = new Intent(getActivity(), PersonalBaiKeActivity.class);
                        startActivity(mBaiKeIntent);
                        break;
                    case 2:
                        mGZHSearchIntent = new Intent(getActivity(), GZHSearchActivity.class);
                        startActivity(mGZHSearchIntent);
                        break;
                }
            }
        });

        // Every row gets the same trailing arrow icon under "info"; only the icon and the title
        // vary by index.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", mImgs[i]);
            map.put("title", mTitles[i]);
            map.put("info", R.mipmap.more);
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), list, R.layout.fragment_personal_item, new String[]{"img", "title", "info"}, new int[]{R.id.fragment_personal_item_img, R.id.fragment_personal_item_name, R.id.fragment_personal_item_more});
        mPersonalListView.setAdapter(simpleAdapter);
        mPersonalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cases follow the order of mTitles; position 4 reuses PersonalFollowActivity
                // with a different "type" value.
                switch (position) {
                    case 0:
                        mClassIntent = new Intent(getActivity(), HomeCourseListActivity.class);
                        startActivity(mClassIntent);
                        break;
                    case 1:
                        mReleaseNoticeIntent = new Intent(getActivity(), PersonalReleaseNoticeActivity.class);
                        startActivity(mReleaseNoticeIntent);
                        break;
                    case 2:
                        mSignIntent = new Intent(getActivity(), PersonalSignActivity.class);
                        startActivity(mSignIntent);
                        break;
                    case 3:
                        mRecommendIntent = new Intent(getActivity(), PersonalRecommendActivity.class);
                        startActivity(mRecommendIntent);
                        break;
                    case 4:
                        mPersonalNoticeIntent = new Intent(getActivity(), PersonalFollowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "我的发布");
                        mPersonalNoticeIntent.putExtras(bundle);
                        startActivity(mPersonalNoticeIntent);
                        break;
                    case 5:
                        mSettingIntent = new Intent(getActivity(), PersonalSettingActivity.class);
                        startActivity(mSettingIntent);
                        break;
                }
            }
        });

        // Runs only when the view is created, not in onStart, so the V show strip is not reloaded
        // when the user comes back from another screen.
        VolleyUtils.getVolleyData(Urls.getPersonalVShowById + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null response is handled like an empty list: the hint text is shown and the
                // strip is hidden.
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Result 0 carries data. Result 1 only shows a toast and leaves both views
                        // as laid out, and any other code changes nothing.
                        int result = jsonObject.getInt("result");
                        if (result == 0) {
                            // The hint is hidden and the strip shown before the size check; the
                            // else branch below reverses both when the list is empty.
                            tiShi.setVisibility(View.GONE);
                            mPersonalHorizontalListView.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // org.json is used only to read "result"; the full body is parsed a
                            // second time with Gson into the bean.
                            VShowContentBean vShowContentBean = gson.fromJson(data, VShowContentBean.class);
                            mVShowListBeanList = vShowContentBean.getMessage();
                            if (mVShowListBeanList.size()>0){
                                // A horizontal LinearLayoutManager makes the strip scroll
                                // sideways. A new manager and adapter are built for each non-empty
                                // response.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                mPersonalHorizontalListView.setLayoutManager(linearLayoutManager);
                                PersonalCenterLookVideoBAdapter personalCenterLookVideoBAdapter = new PersonalCenterLookVideoBAdapter(getActivity(),mVShowListBeanList);
                                personalCenterLookVideoBAdapter.openLoadAnimation(2);
                                personalCenterLookVideoBAdapter.isFirstOnly(false);
                                mPersonalHorizontalListView.setAdapter(personalCenterLookVideoBAdapter);
                            }else {
                                tiShi.setVisibility(View.VISIBLE);
                                mPersonalHorizontalListView.setVisibility(View.GONE);
                            }
                        } else if (result == 1) {
                            BaseTextUtils.toastContent("暂无V秀");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    tiShi.setVisibility(View.VISIBLE);
                    mPersonalHorizontalListView.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onStart() {
        // onStart runs on first display and again each time the user returns from an activity
        // started here, so the header shows changes such as VIP status or check-in made there.
        super.onStart();
        initPersonalData();

    }


    private void initPersonalData() {
        // A userId of zero or below skips the request, and the header keeps its layout defaults.
        if (userId > 0) {
            VolleyUtils.getVolleyData(Urls.getPersonalDetails + userId, new StringVolleyCallBack() {
                @Override
                public void getVolleyData(String data) {
                    // A failed request, or an answer after the user has left (no view, no context to
                    // load the avatar with), keeps the header as it is.
                    if (data == null || getView() == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    PersonalBean mPersonalDetailsBean = gson.fromJson(data, PersonalBean.class);
                    // The profile fields sit under message.ucAccount in the response.
                    PersonalBean.MessageBean.UcAccountBean mUcAccountBean = mPersonalDetailsBean.getMessage().getUcAccount();
                    Glide.with(getContext()).load(mUcAccountBean.getAvatar()).into(mPersonalHead);
                    mPersonalName.setText(mUcAccountBean.getNickname());
                    // Appending "" turns the value into a String; passing an int straight to
                    // setText would choose the resource-id overload instead.
                    mPersonalFansNum.setText(mUcAccountBean.getPopularity() + "");
                    // A null signature is shown as empty text.
                    if (mUcAccountBean.getSignature() == null) {
                        mPersonalIntroduce.setText("");
                    } else {
                        mPersonalIntroduce.setText(mUcAccountBean.getSignature());
                    }
                    BaseTextUtils.initAuth(mAuthImg,mUcAccountBean.getSar());
                    // getGrade feeds both the grade badge and the VIP badge below.
                    BaseTextUtils.initGrade(mGradeImg,mUcAccountBean.getGrade());
                    BaseTextUtils.initVip(mQuanYiImg,mUcAccountBean.getGrade(),getActivity());
                    // Only a non-zero isvip swaps the image. A zero leaves the button's current
                    // image, so within the same view it never switches back.
                    if (mUcAccountBean.getIsvip()!=0){
                        mKaiTongVipBtn.setImageResource(R.mipmap.look_vip_icon);
                    }
                    // 0 shows the not-yet-signed image, 1 hides the icon, and any other value
                    // leaves it unchanged. Nothing here makes the icon visible again, so once
                    // hidden it stays hidden until the view is rebuilt.
                    if (mUcAccountBean.getIsTodyCheckin() == 0) {
                        mSignImg.setImageResource(R.mipmap.fragment_personal_sign_in_icon);

                    } else if (mUcAccountBean.getIsTodyCheckin() == 1) {
                        mSignImg.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    private void initView(View view) {
        mTitleLinear = (LinearLayout) view.findViewById(R.id.title_linear);
        // The whole shared title bar is hidden; the title text set below is not visible while its
        // container is gone.
        mTitleLinear.setVisibility(View.GONE);
        mTitleRightImg = (ImageView) view.findViewById(R.id.title_search);
        mTitleRightImg.setVisibility(View.GONE);
        mTitleName = (TextView) view.findViewById(R.id.title_title);
        // Relies on getActivity being non-null, which holds while onCreateView is running.
        mTitleName.setText(getActivity().getText(R.string.title_personal));
        mPersonalListView = (ExpandListView) view.findViewById(R.id.fragment_personal_listView);
        mPersonalHead = (CircleImageView) view.findViewById(R.id.fragment_personal_head);
        mPersonalName = (TextView) view.findViewById(R.id.fragment_personal_name);
        mPersonalFansNum = (TextView) view.findViewById(R.id.fragment_personal_fans_num);
        mPersonalIntroduce = (TextView) view.findViewById(R.id.fragment_personal_introduce);
        mNoScrollGridView = (NoScrollGridView) view.findViewById(R.id.fragment_personal_gridView);
        mTopThreeNoScrollGridView = (NoScrollGridView) view.findViewById(R.id.fragment_personal_top_three_gridView);
        mKaiTongVipBtn = (ImageView) view.findViewById(R.id.fragment_personal_kaiTong);
        mPersonalHorizontalListView = (RecyclerView) view.findViewById(R.id.fragment_personal_horizontalListView_v);
        tiShi = (TextView) view.findViewById(R.id.activity_personal_tishi);
        mGradeImg = (ImageView) view.findViewById(R.id.fragment_personal_head_relate);
        mAuthImg = (ImageView) view.findViewById(R.id.fragment_auth_img);
        mSignImg = (ImageView) view.findViewById(R.id.fragment_personal_sign);
        mQuanYiImg = (ImageView)view.findViewById(R.id.fragment_personal_quanYi);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any id other than these four falls through and does nothing.
        switch (v.getId()) {
            case R.id.fragment_personal_head:
                Intent intent = new Intent(getContext(), PersonalPeopleShowActivity.class);
                Bundle bundle = new Bundle();
                // The user's own userId is passed as "peopleId", so this opens their own profile
                // page.
                bundle.putLong("peopleId", userId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.fragment_auth_img:
                // The message text and the fragment's layout id are passed to the dialog helper.
                BaseTextUtils.showdialogMessageCenter(getActivity(),"请关注微信娱人节公众号，进行认证",R.layout.fragment_personal);
                break;
            case R.id.fragment_personal_sign:
                Sign();
                break;
            case R.id.fragment_personal_kaiTong:
                mVipIntent = new Intent(getContext(), PersonalVipActivity.class);
                startActivity(mVipIntent);
                break;
        }
    }

    private void Sign(){
        Map<String, String> map = new HashMap<String, String>();
        // Sent as the "userid" form field, taken from ProjectApplication.userId at the moment of
        // the tap.
        map.put("userid", String.valueOf(ProjectApplication.userId));
        LoadDataFromServer task = new LoadDataFromServer(getActivity(), Urls.userCheckIn, map);
        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(com.alibaba.fastjson.JSONObject data) {
                try {
                    // Code 0 means success; any other code is treated as already checked in.
                    int code = data.getInteger("result");
                    if (code == 0) {
                        // Neither branch updates mSignImg; it only changes when initPersonalData
                        // runs again, for example on the next onStart.
                        BaseTextUtils.toastContent("签到成功，送啪啪*2");
                    } else {
                        Toast.makeText(getActivity(), "已经签到过", Toast.LENGTH_SHORT).show();
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    // Reached when fastjson cannot read "result" as an integer; shows a
                    // busy-server toast and prints the trace.
                    Toast.makeText(getActivity(), "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        });
    }
}
