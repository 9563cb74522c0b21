/*
 * Wraps one GET in a Volley StringRequest and queues it on the request queue held by
 * ProjectApplication, so the success listener and the error listener both end in the same callback
 * method.
 */
package yule.beilian.com.ui.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.interfaces.StringVolleyCallBack;

/**
 * GET请求, 在主线程把返回的字符串交给回调; 请求失败时交给回调null
 */
public class VolleyUtils {

    public static void getVolleyData(String url, final StringVolleyCallBack callBack) {
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callBack.getVolleyData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.getVolleyData(null);
            }
        });
        // Building the request sends nothing; the queue dispatches it and runs a listener later,
        // so this method returns before any result arrives.
        ProjectApplication.getInstance().getRequestQueue().add(request);
    }
}
