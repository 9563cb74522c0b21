package yule.beilian.com.ui.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝支付: 生成订单信息并交给支付宝 SDK, 返回 SDK 的原始结果 (用 PayResult 解析)。
 * 会阻塞, 须在子线程调用。商户号和签名密钥不在本项目中, 订单不带签名。
 */
public class AlipayAPI {

    public static String pay(Activity activity, String subject, String body, String price) {
        String orderInfo = "out_trade_no=\"" + outTradeNo() + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        return new PayTask(activity).pay(orderInfo, true);
    }

    /** 商户订单号: 时间 + 随机数 */
    private static String outTradeNo() {
        return new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date())
                + new Random().nextInt(100000);
    }
}
