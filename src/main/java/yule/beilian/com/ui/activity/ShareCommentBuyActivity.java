/*
 * Order screen for renting a shared studio, clothing item or artist. It reads an item id and a
 * share type from the launching intent, fetches that item's details with Volley, fills the price
 * views and keeps a running total in AllMoney. The share type decides which details request runs
 * and which rows are visible. For artists the user also picks a work type, which sets the unit
 * price, and steps a day count up or down. Pressing buy opens a bottom popup for a phone number.
 * Confirming posts a studio order when the type is shareStudio, then a background thread runs the
 * Alipay payment for AllMoney and hands the result string to mHandler, which shows the outcome on
 * the main thread.
 */
package yule.beilian.com.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.ShareArtistItemDetailsBean;
import yule.beilian.com.bean.ShareClothesItemContentBean;
import yule.beilian.com.bean.ShareStudioItemDetailsBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.alipay.AlipayAPI;
import yule.beilian.com.ui.alipay.PayResult;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * onClick is the single listener for every button wired in initEvent; price, money, mMailPriceFull
 * and AllMoney are shared between the details callbacks, the click handlers and the payment
 * thread, which reads AllMoney.
 */
public class ShareCommentBuyActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView mBack;
    private LinearLayout mTitleLeftLinear;
    private TextView mTitleName;
    private ImageView mAdd;

    private ImageView mStudioImg;
    private TextView mStudioName;
    View view;
    /**
     * Number of days chosen with the minus and plus buttons; it starts at 0 and multiplies price
     * in showAllMoney.
     */
    int money=0;
    private TextView mAddressName;
    private TextView mMailPrice;
    private RelativeLayout mBuyNumRelate;
    private TextView mAllMoney;
    private TextView mBottomAllMoney;
    private TextView mPrice;
    private LinearLayout mLinear;
    private RelativeLayout mBuyNameRelate;
    private LinearLayout mTypeLinear;
    private TextView mPriceTitleName;
    /**
     * Unit price: the studio's price from its details, or the selected artist work type's sell
     * price; it stays 0 for clothes and until an artist type is chosen.
     */
    private int price;
    private TextView mTVName;
    private TextView mYingShiName;
    private TextView mMoveName;
    private TextView mNoticeName;
    private TextView mNumTitleName;
    private TextView mNum;
    private ImageView mJianshao;
    private ImageView mZengjia;
    private int mId;
    private ImageView mBuyBtn;
    private String shareType;
    private ShareArtistItemDetailsBean shareArtistItemDetailsBean;
    private LinearLayout mArtistLinear;
    /**
     * Fixed charge added on top of money × price: the studio mail price or the clothes rent, and 0
     * for artists because their path never sets it.
     */
    private int mMailPriceFull;
    /**
     * Amount charged by AliPayThread and sent as price by getData; it holds 1 until a details
     * response or showAllMoney replaces it.
     */
    private int AllMoney=1;
    private static final int SDK_PAY_FLAG =1;
    /**
     * Created on the thread that builds the activity, so messages posted from AliPayThread are
     * handled, and their toasts shown, on the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string that AlipayAPI.pay returned; only its status
                    // code decides which toast appears.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    System.out.println("resultInfo:"+resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ShareCommentBuyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ShareCommentBuyActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(ShareCommentBuyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initEvent, because it finds the views and reads shareType,
        // which initEvent switches on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_studio_buy);
        initView();
        initEvent();
    }
    private void initEvent() {
        mBuyBtn.setOnClickListener(this);
        mTVName.setOnClickListener(this);
        mYingShiName.setOnClickListener(this);
        mMoveName.setOnClickListener(this);
        mNoticeName.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mJianshao.setOnClickListener(this);
        mZengjia.setOnClickListener(this);

        // shareType comes from the intent extras, and a null value would make this String switch
        // throw NullPointerException. The student and teacher types load nothing, so their screen
        // keeps the layout defaults.
        switch (shareType){
            case "shareStudio":
                getStudioData();
                break;
            case "shareClothes":
                getClothesData();
                break;
            case "shareArtist":
                getArtistData();
                break;
            case "shareStudent":
                break;
            case "shareTeacher":
                break;
            default:
                break;
        }

    }

    /**
     * Hides the item and name rows and shows the work-type selector. The response is kept in
     * shareArtistItemDetailsBean for the type buttons. Until one is clicked, price and money are
     * both 0, so the fee and the total show 0元. Here mMailPrice is reused to show the labour fee
     * rather than a mail price.
     */
    private void getArtistData() {
        mLinear.setVisibility(View.GONE);
        mBuyNameRelate.setVisibility(View.GONE);
        mTypeLinear.setVisibility(View.VISIBLE);
        VolleyUtils.getVolleyData(Urls.getShareArtistItemDetails + mId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                Gson artistGson=new Gson();
                shareArtistItemDetailsBean = artistGson.fromJson(data, ShareArtistItemDetailsBean.class);
                mPriceTitleName.setText("劳务费");
                mMailPrice.setText(price+"元");

                mNumTitleName.setText("天数");
                mNum.setText(money+"");
                showAllMoney();
            }
        });
    }

    /**
     * Clothes are rented as a single piece, so the day-count row is hidden and showAllMoney is not
     * called. The total is deposit plus rent: a 100 deposit and 30 rent show and charge 130.
     */
    private void getClothesData() {
        mBuyNumRelate.setVisibility(View.GONE);
        VolleyUtils.getVolleyData(Urls.getShareClothesItemDetails + mId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) return;
                Gson gson = new Gson();
                ShareClothesItemContentBean shareClothesItemContentBean = gson.fromJson(data, ShareClothesItemContentBean.class);
                Glide.with(ShareCommentBuyActivity.this)
                        .load(shareClothesItemContentBean.getMessage().getSharGarment().getPicUrl())
                        .into(mStudioImg);
                mStudioName.setText(shareClothesItemContentBean.getMessage().getSharGarment().getName());
                mAddressName.setText(shareClothesItemContentBean.getMessage().getSharGarment().getSite());
                mPrice.setText(shareClothesItemContentBean.getMessage().getSharGarment().getCashPledge() + "元");

                // Rent goes into mMailPriceFull so it acts as the added charge, in the same role
                // as the studio mail price.
                mMailPriceFull = shareClothesItemContentBean.getMessage().getSharGarment().getRent();
                mMailPrice.setText(mMailPriceFull + "元");

                mBottomAllMoney.setText((shareClothesItemContentBean.getMessage().getSharGarment().getCashPledge() +shareClothesItemContentBean.getMessage().getSharGarment().getRent())+ "元");
                mAllMoney.setText((shareClothesItemContentBean.getMessage().getSharGarment().getCashPledge()+shareClothesItemContentBean.getMessage().getSharGarment().getRent())+"元" );
                // Set directly rather than through showAllMoney, which would compute 0 × 0 + rent
                // here and drop the deposit.
                AllMoney = shareClothesItemContentBean.getMessage().getSharGarment().getCashPledge() + mMailPriceFull;
            }
        });
    }
    /**
     * Loads the studio details. The first of the comma-separated picture URLs becomes the image,
     * and the price and mail price feed the total.
     */
    private void getStudioData() {
        VolleyUtils.getVolleyData(Urls.getShareStudioItemDetails + mId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) return;
                Gson studioGson = new Gson();
                ShareStudioItemDetailsBean shareStudioItemDetailsBean = studioGson.fromJson(data, ShareStudioItemDetailsBean.class);
                // split always returns at least one element, so pics[0] exists even when the
                // string has no comma.
                String[] pics = shareStudioItemDetailsBean.getMessage().getPic().split(",");
                Glide.with(ShareCommentBuyActivity.this)
                        .load(pics[0])
                        .into(mStudioImg);
                mStudioName.setText(shareStudioItemDetailsBean.getMessage().getName());
                price = shareStudioItemDetailsBean.getMessage().getPrice();
                mPrice.setText(price + "元");
                mAddressName.setText(shareStudioItemDetailsBean.getMessage().getAddr());
                mMailPriceFull = shareStudioItemDetailsBean.getMessage().getMailPrice();
                mMailPrice.setText(mMailPriceFull + "元");
                // With money still 0, the first total is just the mail price: price 200 and mail
                // price 20 show 20元 until days are added.
                showAllMoney();
            }
        });
    }
    /**
     * Binds the views, sets up the shared title bar for this page with only the back arrow
     * visible, and reads the launch extras.
     */
    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd = (ImageView) findViewById(R.id.title_search);
        mAdd.setVisibility(View.GONE);

        mStudioImg = (ImageView) findViewById(R.id.personal_vip_item_adapter_pic_bg);
        mStudioName = (TextView) findViewById(R.id.share_goods_name);
        mAddressName = (TextView) findViewById(R.id.address_name);
        mMailPrice = (TextView) findViewById(R.id.activity_share_buy_mail_price);
        mBuyNumRelate = (RelativeLayout) findViewById(R.id.activity_share_num_relate);
        mAllMoney = (TextView) findViewById(R.id.activity_share_room_buy_money_num_full);
        mBottomAllMoney = (TextView) findViewById(R.id.bottom_all_money);
        mPrice = (TextView) findViewById(R.id.price);
        mLinear = (LinearLayout) findViewById(R.id.linear);
        mBuyNameRelate = (RelativeLayout) findViewById(R.id.name);
        mTypeLinear = (LinearLayout) findViewById(R.id.share_artist_type_linear);
        mPriceTitleName = (TextView) findViewById(R.id.activity_share_room_buy_money);
        mTVName = (TextView) findViewById(R.id.tv_name);
        mYingShiName = (TextView) findViewById(R.id.yinshi_name);
        mMoveName = (TextView) findViewById(R.id.move_name);
        mNoticeName = (TextView) findViewById(R.id.notice_name);
        mNumTitleName = (TextView) findViewById(R.id.num);
        mNum = (TextView) findViewById(R.id.activity_share_studio_buy_num);
        mJianshao = (ImageView) findViewById(R.id.jianshao);
        mZengjia = (ImageView) findViewById(R.id.add);
        mBuyBtn = (ImageView) findViewById(R.id.buy_btn);
        mTitleName.setText("订单页");
        //接收数据
        Bundle bundle = getIntent().getExtras();
        // roomId carries the id of whichever item type is being bought; it is appended to the
        // details URL and sent as studioId in the order.
        mId= bundle.getInt("roomId");
        shareType = bundle.getString("shareType");
    }

    /** Days times price plus the mail price: shown as the total, and the amount paid. */
    private void showAllMoney() {
        // Example: 3 days at price 200 with mail price 20 gives 3 × 200 + 20 = 620, which is
        // written to both total views.
        AllMoney = money * price + mMailPriceFull;
        mAllMoney.setText(AllMoney + "元");
        mBottomAllMoney.setText(AllMoney + "元");
    }

    /**
     * Returns all four work-type buttons to the unselected outline style with grey text, so the
     * onClick case that runs next can highlight just one.
     */
    private void resetColor() {
        mTVName.setBackgroundResource(R.drawable.circle_yellow_line);
        mTVName.setTextColor(getResources().getColor(R.color.hui_text));
        mTVName.setText("电视剧");

        mYingShiName.setBackgroundResource(R.drawable.circle_yellow_line);
        mYingShiName.setTextColor(getResources().getColor(R.color.hui_text));
        mYingShiName.setText("影视剧");

        mMoveName.setBackgroundResource(R.drawable.circle_yellow_line);
        mMoveName.setTextColor(getResources().getColor(R.color.hui_text));
        mMoveName.setText("电影");

        mNoticeName.setBackgroundResource(R.drawable.circle_yellow_line);
        mNoticeName.setTextColor(getResources().getColor(R.color.hui_text));
        mNoticeName.setText("广告");
    }

    @Override
    public void onClick(View view) {
        // The work types' prices come with the artist's details.
        if (view.getParent() == mTypeLinear && shareArtistItemDetailsBean == null) return;
        switch (view.getId()){
            case R.id.title_back:
            finish();
                break;
            // Each type case resets the others, highlights itself and takes that type's sell price
            // (0 to 3 in button order) as the new unit price before recomputing the total.
            case R.id.tv_name:
                resetColor();
                mTVName.setBackgroundResource(R.drawable.circle_yellow_line_white);
                mTVName.setTextColor(getResources().getColor(R.color.white));
                mTVName.setText("电视剧");
                price = shareArtistItemDetailsBean.getMessage().getSellPrice0();
                mMailPrice.setText(price+"元");
                showAllMoney();

                break;
            case R.id.yinshi_name:
                resetColor();
                mYingShiName.setBackgroundResource(R.drawable.circle_yellow_line_white);
                mYingShiName.setTextColor(getResources().getColor(R.color.white));
                mYingShiName.setText("影视剧");
                price = shareArtistItemDetailsBean.getMessage().getSellPrice1();
                mMailPrice.setText(price+"元");
                showAllMoney();
                break;
            case R.id.move_name:
                resetColor();
                mMoveName.setBackgroundResource(R.drawable.circle_yellow_line_white);
                mMoveName.setTextColor(getResources().getColor(R.color.white));
                mMoveName.setText("电影");
                price = shareArtistItemDetailsBean.getMessage().getSellPrice2();
                mMailPrice.setText(price+"元");
                showAllMoney();
                break;
            case R.id.notice_name:
                resetColor();
                mNoticeName.setBackgroundResource(R.drawable.circle_yellow_line_white);
                mNoticeName.setTextColor(getResources().getColor(R.color.white));
                mNoticeName.setText("广告");
                price = shareArtistItemDetailsBean.getMessage().getSellPrice3();
                mMailPrice.setText(price+"元");
                showAllMoney();
                break;
            case R.id.jianshao:
                // Clamps a negative day count back to 0 before stepping.
                if (money < 0) {
                    money = 0;
                }
                // 天数不能减到负数
                if(price>1 && money > 0){
                    money -= 1;
                    mNum.setText(money + "");
                    showAllMoney();
                }
                break;
            case R.id.add:
                // Adding days works only once price exceeds 1, so an artist must pick a work type
                // first; at price 200 each press adds 200 to the total.
                if(price>1){
                    money += 1;
                    mNum.setText(money+"");
                    showAllMoney();
                }
                break;
            case R.id.buy_btn:
                //弹出popupwindow
                View inflate = LayoutInflater.from(this).inflate(R.layout.share_comment_bottom_layout, null);
                // A new full-width popup, 300 pixels high, is built on every buy press; making it
                // focusable lets its EditText take input.
                PopupWindow popupWindow = new PopupWindow(inflate,WindowManager.LayoutParams.FILL_PARENT, 300,true);
                BitmapDrawable dw = new BitmapDrawable();
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.setOutsideTouchable(false);

                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The field is read when the confirm button is pressed, so the number typed in the
                // popup is what gets submitted.
                final EditText editText= (EditText) inflate.findViewById(R.id.bottom_input_phone);
                inflate.findViewById(R.id.bottom_canYu_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // The order goes to the studio order path, so only a studio's is recorded.
                       if ("shareStudio".equals(shareType)) getData(editText.getText().toString());
                       // Payment starts right after the order request is sent, without waiting for
                       // its response, and uses whatever AllMoney holds at that moment.
                       new AliPayThread().start();
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Runs the Alipay call off the main thread and passes its result string to mHandler as an
     * SDK_PAY_FLAG message.
     */
    private class AliPayThread extends Thread {
        @Override
        public void run() {
            // The subject is fixed, and the body and amount both use AllMoney as a whole-number
            // string; a total of 620 is sent as "620".
            String payResult = AlipayAPI.pay(ShareCommentBuyActivity.this, "租用影楼",
                    "充值金额" + String.valueOf(AllMoney), String.valueOf(AllMoney));
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = payResult;
            mHandler.sendMessage(msg);
        }
    }
    /**
     * Posts the studio order form with the item id, logged-in user id, total and phone, all as
     * strings. A result of 0 shows 已完成 and any other code shows 未完成. A fastjson JSONException
     * while reading the result shows the busy message.
     */
    private void getData(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("studioId", String.valueOf(mId));
        map.put("userId", String.valueOf(ProjectApplication.userId));
        map.put("price", String.valueOf(AllMoney));
        map.put("telephone", String.valueOf(phone));

        LoadDataFromServer task = new LoadDataFromServer(this, Urls.submitStudioOrder, map);
        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    int code = data.getInteger("result");
                    if (code == 0) {
                        BaseTextUtils.toastContent("已完成");
                    } else {
                        BaseTextUtils.toastContent("未完成");
                    }
                } catch (JSONException e) {
                    BaseTextUtils.toastContent("服务器繁忙请重试...");
                    e.printStackTrace();
                }

            }
        });
    }

}
