/*
 * Abstract Callback whose parse step turns the reply's JSON body into a ShareClothesBannerBean.
 */
package yule.beilian.com.wcallback;

import com.google.gson.Gson;
import com.okhttp.baseline.blokhttp.Callback;

import okhttp3.Response;
import yule.beilian.com.bean.ShareClothesBannerBean;

/**
 * 把接口返回的 JSON 转成 ShareClothesBannerBean
 */
public abstract class ShareClothesBannerBeanCallback extends Callback<ShareClothesBannerBean> {
    /**
     * The body is read once as a whole string; malformed JSON makes Gson throw, and the exception
     * leaves through the throws clause.
     */
    @Override
    public ShareClothesBannerBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ShareClothesBannerBean.class);
    }
}
