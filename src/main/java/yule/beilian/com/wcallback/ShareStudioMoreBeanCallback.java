/*
 * Abstract Callback whose parse step turns the reply's JSON body into a ShareStudioContentBean.
 */
package yule.beilian.com.wcallback;

import com.google.gson.Gson;
import com.okhttp.baseline.blokhttp.Callback;

import okhttp3.Response;
import yule.beilian.com.bean.ShareStudioContentBean;

/**
 * 把接口返回的 JSON 转成 ShareStudioContentBean
 */
public abstract class ShareStudioMoreBeanCallback extends Callback<ShareStudioContentBean> {
    /**
     * The body is read once as a whole string; malformed JSON makes Gson throw, and the exception
     * leaves through the throws clause.
     */
    @Override
    public ShareStudioContentBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ShareStudioContentBean.class);
    }
}
