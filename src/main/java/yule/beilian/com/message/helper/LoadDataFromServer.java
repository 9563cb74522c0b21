/*
 * Wraps one Volley form POST: the constructor fixes the context, URL and parameters, and getData
 * queues a StringRequest on the application's shared queue. A successful body is parsed with
 * fastjson and handed to the caller's callback. Any network error only shows a toast, and the
 * callback is then never called.
 */
package yule.beilian.com.message.helper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.utils.BaseTextUtils;

/**
 * 以表单POST提交参数, 在主线程回调服务器返回的JSON
 */
public class LoadDataFromServer {

    private final Context context;
    private final String url;
    private final Map<String, String> params;

    public LoadDataFromServer(Context context, String url, Map<String, String> params) {
        this.context = context;
        this.url = url;
        this.params = params;
    }

    public void getData(final DataCallBack dataCallBack) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread, so callbacks may touch views
                // directly.
                dataCallBack.onDataCallBack(JSON.parseObject(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseTextUtils.toastContent("网络连接失败,请稍后重试");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley turns this map into the url-encoded form body of the POST.
                return params;
            }
        };
        // Tagging with the context lets Volley's cancelAll(context) drop this request together
        // with others from the same screen.
        request.setTag(context);
        ProjectApplication.getInstance().getRequestQueue().add(request);
    }

    public interface DataCallBack {
        void onDataCallBack(JSONObject data);
    }
}
