// Stand-in for the Alipay SDK's PayTask (not served by any registry). Paying goes through the Alipay
// app, and there is none here: pay() never pays. It answers "resultStatus={6001}" (the payer left the
// payment) with a memo saying so, or "resultStatus={4000}" (failed) for an empty order.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The real SDK shows its pages over this activity. */
    public PayTask(Activity activity) {
    }

    /** Blocks in the real SDK, so callers run it off the main thread; returns the raw result. */
    public String pay(String orderInfo, boolean showLoading) {
        if (orderInfo == null || orderInfo.isEmpty()) {
            return "resultStatus={4000};memo={订单信息为空};result={}";
        }
        return "resultStatus={6001};memo={没有支付宝客户端，订单未支付};result={}";
    }
}
