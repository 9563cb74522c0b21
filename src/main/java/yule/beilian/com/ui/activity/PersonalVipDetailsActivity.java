/*
 * Shows the benefits of one membership tier and lets the user open a detail screen for that tier.
 * The tier is chosen by an integer id in the launching intent's extras. onCreate sets the layout,
 * initView binds the widgets and reads vipId, and initEvent wires the clicks and requests the tier
 * record by appending vipId to a base URL. The response callback parses the JSON with Gson, fills
 * the widgets, picks the title text and icon from vipId, and keeps the InterestsOne text in
 * VipOne. onClick later reads vipId and VipOne and passes them to PersonalVipMoreActivity, so both
 * fields are state shared between the callback and the click handler.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.PersonalVipDetails;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * Acts as the click listener for both the back arrow and the "more" row, and onClick tells them
 * apart by view id.
 */
public class PersonalVipDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mTitleLinear;
    private ImageView mTitleBack;
    private TextView mTitleName;
    private ImageView mTitleSearch;
    /**
     * Tier id read from the intent extras, expected to be 1 to 9. It picks the display branch and
     * the value passed onward as "title". Any other value matches no case in either switch.
     */
    private int vipId;
    /**
     * Text views filled from the server record: each one shows either the price or one of the
     * InterestsX fields.
     */
    private TextView mPaiPaiNum, mPriceNum, mReleaseBaiKeNum, mReleaseCourseNum, mDazheInfo, mFanhuanInfo, mInfoThree, mInfoXiezhen;
    private ImageView mVipIcon;
    private LinearLayout mNoticeLinear;
    /**
     * Reassigned on every "more" click rather than reused, each time pointing at
     * PersonalVipMoreActivity.
     */
    private Intent MoreItent;
    private List<String> peMessageBeanList = new ArrayList<>();
    private RelativeLayout mMore;
    /**
     * Written only by the response callback, so it stays null until a response has been parsed. A
     * "more" click before then passes null under the "Vip" key.
     */
    private String VipOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, so the activity is initialised before the layout is
        // set.
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, because findViewById searches the content
        // view set here.
        setContentView(R.layout.activity_personal_vip_details);
        // initView runs before initEvent because the request URL needs vipId and the callback
        // writes into the widgets bound here.
        initView();
        initEvent();
    }

    /**
     * Registers both click handlers and starts the request. The request fires once per onCreate,
     * so a recreated activity fetches the record again.
     */
    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        mMore.setOnClickListener(this);
        // The id is appended straight to the base URL as decimal text; for example, vipId 3 gives
        // the base string followed by "3".
        VolleyUtils.getVolleyData(Urls.getPersonalVipById + vipId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                final Gson gson = new Gson();
                // Gson maps the response body onto PersonalVipDetails, and every value shown below
                // comes from its message object.
                final PersonalVipDetails pMessageBean = gson.fromJson(data, PersonalVipDetails.class);
                // The message object is read once, so every branch and the VipOne assignment use
                // the same record.
                final PersonalVipDetails.MessageBean mPersonalVipDetails = pMessageBean.getMessage();
                // All nine branches set the same text views from the same getters and set the
                // title text and icon by tier; the only other difference is that case 1 also hides
                // the notice row.
                switch (vipId) {
                    // Tier 1 is the only branch that hides mNoticeLinear; the other tiers leave it
                    // as the layout declares it.
                    case 1:
                        mTitleName.setText("Vip");
                        mVipIcon.setImageResource(R.mipmap.fragment_personal_vip_one_default);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        // The member price is shown after a total-price label; for example, a
                        // price of 99 appears as 总价：99.
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        // Appending an empty string turns the getter's result into a String, so
                        // setText takes the text overload and never the numeric resource-id
                        // overload, whatever type the getter returns.
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mNoticeLinear.setVisibility(View.GONE);
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        // InterestsThree goes into the first info line and InterestsEight into the
                        // second, in every tier.
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                    case 2:
                        mTitleName.setText("黑钻");
                        mVipIcon.setImageResource(R.mipmap.personal_grade_black_icon);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                    case 3:
                        mTitleName.setText("绿钻");
                        mVipIcon.setImageResource(R.mipmap.personal_grade_green_icon);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                    case 4:
                        mTitleName.setText("粉钻");
                        mVipIcon.setImageResource(R.mipmap.personal_grade_pink_icon);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                    case 5:
                        mTitleName.setText("紫钻");
                        mVipIcon.setImageResource(R.mipmap.personal_grade_violet_icon);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                    case 6:
                        mTitleName.setText("蓝钻");
                        mVipIcon.setImageResource(R.mipmap.personal_grade_blue_icon);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                    case 7:
                        mTitleName.setText("黄钻");
                        mVipIcon.setImageResource(R.mipmap.personal_grade_yellow_icon);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                    case 8:
                        mTitleName.setText("红钻");
                        mVipIcon.setImageResource(R.mipmap.personal_grade_red_icon);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                    case 9:
                        mTitleName.setText("金钻");
                        mVipIcon.setImageResource(R.mipmap.personal_grade_gold_icon);
                        mPaiPaiNum.setText(mPersonalVipDetails.getInterestsTwo());
                        mPriceNum.setText("总价：" + mPersonalVipDetails.getMemberPrice());
                        mReleaseBaiKeNum.setText(mPersonalVipDetails.getInterestsFour() + "");
                        mReleaseCourseNum.setText(mPersonalVipDetails.getInterestsSix() + "");
                        mDazheInfo.setText(mPersonalVipDetails.getInterestsThree() + "");
                        mFanhuanInfo.setText(mPersonalVipDetails.getInterestsEight());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsFive());
                        mInfoThree.setText(mPersonalVipDetails.getInterestsOne());
                        mInfoXiezhen.setText(mPersonalVipDetails.getInterestsFive());
                        break;
                }
                // Stored after the switch, so it is set for any vipId, even one that matched no
                // case; onClick reads it later.
                VipOne =  mPersonalVipDetails.getInterestsOne();
            }
        });
    }

    /**
     * Binds every widget and reads vipId; both are needed by initEvent, which must run afterwards.
     */
    private void initView() {
        //标题布局
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleLinear.setVisibility(View.GONE);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleSearch.setVisibility(View.GONE);
        // Requires the launching intent to carry an extras bundle. getInt returns 0 when the
        // "vipId" key is absent, and 0 matches no tier in either switch.
        vipId = getIntent().getExtras().getInt("vipId");
        mVipIcon = (ImageView) findViewById(R.id.vip_icon);
        mPaiPaiNum = (TextView) findViewById(R.id.activity_personal_vip_details_give_name);
        mPriceNum = (TextView) findViewById(R.id.activity_personal_vip_details_price_num);
        mReleaseBaiKeNum = (TextView) findViewById(R.id.release_baiKe_num);
        mReleaseCourseNum = (TextView) findViewById(R.id.release_course_num);
        mNoticeLinear = (LinearLayout) findViewById(R.id.notice_linear);
        mDazheInfo = (TextView) findViewById(R.id.activity_personal_vip_details_info);
        mFanhuanInfo = (TextView) findViewById(R.id.activity_personal_vip_details_info1);
        mInfoThree = (TextView) findViewById(R.id.activity_personal_vip_details_content_text);
        mInfoXiezhen = (TextView) findViewById(R.id.xiezhen_info);
        // The "more" row; its id is the second case handled in onClick.
        mMore = (RelativeLayout) findViewById(R.id.activity_personal_vip_details_content_more);
    }

    /**
     * Back closes the screen. The "more" row opens the detail screen for the current tier and does
     * nothing when vipId is outside 1 to 9.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // finish closes this activity, and the user returns to whatever screen launched
                // it.
                finish();
                break;
            case R.id.activity_personal_vip_details_content_more:
                // A new bundle is made on each click, so values from an earlier click never carry
                // over.
                Bundle bundle = new Bundle();
                // Each case sends its own number as "title" along with VipOne, so for ids 1 to 9
                // this matches sending vipId directly; for example, vipId 4 sends title 4.
                switch (vipId) {
                    case 1:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 1);
                        // VipOne holds whatever the last parsed response stored, or null if no
                        // response has arrived yet.
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                    case 2:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 2);
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                    case 3:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 3);
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                    case 4:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 4);
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                    case 5:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 5);
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                    case 6:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 6);
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                    case 7:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 7);
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                    case 8:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 8);
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                    case 9:
                        MoreItent = new Intent(this, PersonalVipMoreActivity.class);
                        bundle.putInt("title", 9);
                        bundle.putString("Vip",VipOne);
                        MoreItent.putExtras(bundle);
                        startActivity(MoreItent);
                        break;
                }
                break;
        }
    }
}
