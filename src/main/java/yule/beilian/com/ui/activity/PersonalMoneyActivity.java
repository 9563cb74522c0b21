/*
 * Wallet screen for the current user: it shows gift counts on four paged grids, the coin and cash
 * balances, and a VIP button image, and its buttons open the coin, VIP and recharge screens.
 * getData sends two independent requests, one for the gift list and one for the profile, and each
 * callback fills its own views with no order between them. getData runs from initEvent in
 * onCreate, again from onResume, and also from onRestart. As a result, the first display and every
 * return to the screen fetch the data more than once. The profile callback also stores the cash
 * balance in vipRmb for the recharge button.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.AllGiftBean;
import yule.beilian.com.bean.PersonalBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.GridViewAdapter;
import yule.beilian.com.ui.adapter.ViewPagerAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 个人钱包
 */

public class PersonalMoneyActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mRechargeBtn, ChongZhiMoneyBtn;
    private LinearLayout mTitleLinear;
    private ImageView mBack;
    private ImageView mRightBtn;
    private TextView mTitleName;
    private ImageView KaiTongVip;
    /**
     * Reused for whichever of the three buttons was tapped; each tap builds a fresh Intent.
     */
    private Intent mRechargeIntent;
    private ViewPager mPager;
    /**
     * The four GridView pages, rebuilt from scratch on every gift reply.
     */
    private ArrayList<GridView> array;

    /**
     * Replaced by the server's list on each gift reply; every page's adapter receives this whole
     * list.
     */
    private List<AllGiftBean.MessageBean> allGiftBeanList = new ArrayList<>();
    private TextView mPaPaNum;
    private TextView moneyGoldNum, mRMBNum;
    /**
     * Cash balance from the last profile response, forwarded to ChongzhiActivity (the recharge screen) as "vipRmb". It
     * stays 0 until that response arrives.
     */
    private int vipRmb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_money);
        initView();
        initEvent();
    }

    private void initEvent() {
        mBack.setOnClickListener(this);
        mRechargeBtn.setOnClickListener(this);
        KaiTongVip.setOnClickListener(this);
        ChongZhiMoneyBtn.setOnClickListener(this);
        getData();
    }

    private void getData() {
        //礼物列表
        VolleyUtils.getVolleyData(Urls.getGift + ProjectApplication.userId,

                new StringVolleyCallBack() {

                    @Override

                    public void getVolleyData(String data) {

                        // The reply is parsed straight into AllGiftBean without checking for null
                        // or a result code.
                        Gson giftGson = new Gson();
                        AllGiftBean allGiftBean = giftGson.fromJson(data, AllGiftBean.class);
                        allGiftBeanList = allGiftBean.getMessage();
                        //PP总量
                        mPaPaNum.setText(allGiftBean.getMessage().get(23).getSum() + "个");
                        array = new ArrayList<>();
                        // Builds four pages of four columns each; GridViewAdapter gets the full
                        // list plus the page index i, from 0 to 3.
                        for (int i = 0; i < 4; i++) {
                            GridView appPage = new GridView(PersonalMoneyActivity.this);
                            appPage.setAdapter(new GridViewAdapter(PersonalMoneyActivity.this, allGiftBeanList, i));
                            appPage.setNumColumns(4);
                            appPage.setVerticalSpacing(30);
                            array.add(appPage);
                        }
                        // A new ViewPagerAdapter replaces the previous pages each time the gift
                        // reply arrives.
                        mPager.setAdapter(new ViewPagerAdapter(PersonalMoneyActivity.this, array));
                    }
                });

        //个人信息
        VolleyUtils.getVolleyData(Urls.getPersonalDetails + ProjectApplication.userId,

                new StringVolleyCallBack() {

                    @Override

                    public void getVolleyData(String data) {
                        Gson gson = new Gson();
                        PersonalBean mPersonalDetailsBean = gson.fromJson(data, PersonalBean.class);
                        // The balances and the VIP flag come from message.ucAccount in the profile
                        // reply.
                        PersonalBean.MessageBean.UcAccountBean mUcAccountBean = mPersonalDetailsBean.getMessage().getUcAccount();
                        //金币数量
                        moneyGoldNum.setText(mUcAccountBean.getCoin() + "");
                        vipRmb = mUcAccountBean.getCash();
                        mRMBNum.setText(mUcAccountBean.getCash() + "元");
                        // An isvip value of 0 shows the open icon, and any other value shows
                        // xufei_icon.
                        if (mUcAccountBean.getIsvip() == 0) {
                            KaiTongVip.setImageResource(R.mipmap.activity_personal_money_open_icon);
                        } else {
                            KaiTongVip.setImageResource(R.mipmap.xufei_icon);
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);

        mTitleName.setText("我的财富");
        mRechargeBtn = (ImageView) findViewById(R.id.activity_personal_money_recharge_btn);
        mPager = (ViewPager) findViewById(R.id.viewpager);
        moneyGoldNum = (TextView) findViewById(R.id.activity_personal_money_gold_number);
        mRMBNum = (TextView) findViewById(R.id.rmb_num);
        KaiTongVip = (ImageView) findViewById(R.id.activity_personal_money_Vip_btn);
        ChongZhiMoneyBtn = (ImageView) findViewById(R.id.chongZhi_money);
        //用户拥有PP总量
        mPaPaNum = (TextView) findViewById(R.id.activity_personal_money_num);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; the back arrow finishes the activity and unknown ids
        // do nothing.
        switch (view.getId()) {
            case R.id.activity_personal_money_recharge_btn:
                mRechargeIntent = new Intent(this, BuyCoinActivity.class);
                startActivity(mRechargeIntent);
                break;
            case R.id.activity_personal_money_Vip_btn:
                mRechargeIntent = new Intent(this, PersonalVipActivity.class);
                startActivity(mRechargeIntent);
                break;
            case R.id.chongZhi_money:
                mRechargeIntent = new Intent(this, ChongzhiActivity.class);
                Bundle bundle = new Bundle();
                // The recharge screen receives the cash balance as an int extra under "vipRmb".
                bundle.putInt("vipRmb", vipRmb);
                mRechargeIntent.putExtras(bundle);
                startActivity(mRechargeIntent);
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
