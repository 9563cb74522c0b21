/*
 * Builds a WeChat Pay request from the order id and sends it through the WeChat SDK, stopping with
 * a toast when WeChat is not installed or the order id is null or empty.
 */
package yule.beilian.com.ui.weixinpay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信支付: 检查微信是否安装, 然后以订单号调起微信支付
 */
public class WeChatPayService {
    /** 微信开放平台的应用id (在开放平台登记后填入) */
    public static final String APP_ID = "wx_app_id";
    /** 商户号 */
    public static final String PARTNER_ID = "partner_id";

    private final Context context;
    private final int type;
    private final String orderId;
    private final String body;
    private final String price;

    /**
     * Only stores the order details; nothing is checked or sent until pay() is called.
     */
    public WeChatPayService(Context context, int type, String orderId, String body, String price) {
        this.context = context;
        this.type = type;
        this.orderId = orderId;
        this.body = body;
        this.price = price;
    }

    public void pay() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        if (orderId == null || orderId.isEmpty()) {
            Toast.makeText(context, "订单号为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The app id is registered with the SDK before the request is sent.
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = orderId;
        // Made fresh on each call: a random UUID without dashes gives a 32-character hex nonce,
        // and the timestamp counts whole seconds.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        // Example: type 1, body "VIP" and price "9.9" give extData "1;VIP;9.9".
        req.extData = type + ";" + body + ";" + price;
        api.sendReq(req);
    }
}
