/*
 * Tops up the user's cash balance. The Alipay button reads the amount typed into mEditText and
 * starts AliPayThread, which calls AlipayAPI.pay off the main thread and posts the result to
 * mHandler. On a success status the handler sends userId, the amount and the label in info to
 * Urls.chongZhiMoney, then toasts whether the server returned result 0. The WeChat button instead
 * hands a fixed body and amount to WeChatPayService.pay. wechatPay builds a PayReq from the fields
 * it is given and sends it through the WeChat SDK.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.alipay.AlipayAPI;
import yule.beilian.com.ui.alipay.PayResult;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.weixinpay.WeChatPayService;

public class ChongzhiActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnAlipay;
    private Button btnWeixinpay;
    private IWXAPI api;
    private String orderId;

    private String fastAmount;

    /**
     * The amount text as typed and trimmed. It is set before the payment thread starts and read
     * both by that thread and by the handler, so the amount charged and the amount credited are
     * the same string.
     */
    private String mMoney;

    private String info = "充值金额";

    private static final int SDK_PAY_FLAG = 1;
    private EditText mEditText;
    /**
     * Created on the main thread during field initialization, so the toasts and the server call in
     * handleMessage run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Toast.makeText(ChongzhiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // 支付成功后记入余额
                        Map<String, String> map = new HashMap<String, String>();
                        // The balance is credited only after a success status; "8000" and every
                        // other status only show a toast.
                        map.put("userId", String.valueOf(ProjectApplication.userId));
                        map.put("cash", mMoney);
                        map.put("rootIn", info);
                        new LoadDataFromServer(ChongzhiActivity.this, Urls.chongZhiMoney, map).getData(new LoadDataFromServer.DataCallBack() {
                            @Override
                            public void onDataCallBack(JSONObject data) {
                                // A result of 0 means the balance was credited, and the toast
                                // repeats the entered amount, for example "已充值50元".
                                BaseTextUtils.toastContent(data.getIntValue("result") == 0 ? "已充值" + mMoney + "元" : "充值失败");
                            }
                        });

                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ChongzhiActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {//其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(ChongzhiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        initView();
    }

    private void initView() {
        btnAlipay = (Button) findViewById(R.id.btn_alibaba_charge);
        btnWeixinpay = (Button) findViewById(R.id.btn_wechat_charge);

        btnAlipay.setOnClickListener(this);
        btnWeixinpay.setOnClickListener(this);

        mEditText = (EditText) findViewById(R.id.chongzhi_money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alibaba_charge:
                // trim drops surrounding spaces, so " 50 " becomes "50" before it is charged and
                // credited.
                mMoney = mEditText.getText().toString().trim();
                new AliPayThread().start();
                break;
            case R.id.btn_wechat_charge:
                String body = "测试商品不描述";
                // The WeChat path uses the fixed amount "0.01" and a fixed body instead of the
                // typed amount.
                WeChatPayService weChatPay = new WeChatPayService(this, android.R.attr.type, orderId, body, "0.01");
                weChatPay.pay();

                break;

        }
    }

    /**
     * 调起微信支付
     */
    protected void wechatPay(String appid, String partnerid, String prepayid, String noncestr,
                             String timestamp, String packageX, String sign, String extData) {

        // Builds its own IWXAPI for the given app id, separate from the api field, and copies each
        // argument into the PayReq before sending it.
        IWXAPI api = WXAPIFactory.createWXAPI(ChongzhiActivity.this, appid);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageX;
        req.sign = sign;
        req.extData = extData; // optional
        api.sendReq(req);
    }

    private class AliPayThread extends Thread {
        @Override
        public void run() {
            // Subject and body are both info, and the amount is the trimmed text captured in
            // onClick.
            String result = AlipayAPI.pay(ChongzhiActivity.this, info, info, String.valueOf(mMoney));
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }

    }
}
