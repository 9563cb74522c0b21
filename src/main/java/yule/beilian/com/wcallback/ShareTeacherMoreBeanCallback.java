/*
 * Abstract Callback whose parse step turns the reply's JSON body into a ShareTeacherContentBean.
 */
package yule.beilian.com.wcallback;

import com.google.gson.Gson;
import com.okhttp.baseline.blokhttp.Callback;

import okhttp3.Response;
import yule.beilian.com.bean.ShareTeacherContentBean;

/**
 * 把接口返回的 JSON 转成 ShareTeacherContentBean
 */
public abstract class ShareTeacherMoreBeanCallback extends Callback<ShareTeacherContentBean> {
    /**
     * The body is read once as a whole string; malformed JSON makes Gson throw, and the exception
     * leaves through the throws clause.
     */
    @Override
    public ShareTeacherContentBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ShareTeacherContentBean.class);
    }
}
