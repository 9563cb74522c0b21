/*
 * Runs a Volley request and turns the JSON body into a ResponseResult. The short constructor picks
 * GET when params is null and POST otherwise, then delegates to the full constructor. Volley calls
 * parseNetworkResponse off the main thread; it decodes the body, builds a JSONObject and hands it
 * to parseResonse. The result reaches the listener through deliverResponse. parseResonse branches
 * on the result key: 0 fills page and message, a positive value keeps only the message, and a
 * negative one is replaced by -1.
 */
package yule.beilian.com.bean;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastJsonRequest<T> extends Request<ResponseResult> {

    private final Map<String, String> mParams;
    private Map<String, String> mHeaders;

    private final Response.Listener<ResponseResult> mListener;
    private Class<T> mClass;

    public FastJsonRequest(
            String url,
            Map<String, String> params,
            Map<String, String> headers,
            Class<T> mClass,
            Response.Listener<ResponseResult> listener,
            Response.ErrorListener errorListener) {
        // Example: a null params map gives GET, while even an empty map gives POST.
        this(params == null ? Method.GET : Method.POST, url,
                params, headers, mClass, listener, errorListener);
    }

    public FastJsonRequest(
            int method, String url,
            Map<String, String> params,
            Map<String, String> headers,
            Class<T> mClass,
            Response.Listener<ResponseResult> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
        mHeaders = headers;
        this.mClass = mClass;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        // Returned as given, null included; Volley's default body builder sends no body for a null
        // or empty map.
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Replaces a null map with an empty one on first call, so Volley always receives a map.
        if (mHeaders == null) {
            mHeaders = Collections.emptyMap();
        }
        return mHeaders;
    }

    @Override
    protected void deliverResponse(ResponseResult response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<ResponseResult> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the body with the charset named in the response headers. An unknown
            // charset or a body that is not a JSON object becomes a Volley error.
            String jsonString = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = null;
            ResponseResult mResponseResult = null;
            try {
                // A body that is not a JSON object throws here and is reported as a ParseError
                // instead of reaching parseResonse.
                json = new JSONObject(jsonString);
                mResponseResult = parseResonse(json);
            } catch (JSONException e) {
                return Response.error(new ParseError(e));
            }
            return Response.success(mResponseResult, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    private ResponseResult parseResonse(JSONObject json) {
        ResponseResult mResponseResult = null;
        if (json == null) {
            System.out.println("解析出错");
        } else {
            mResponseResult = new ResponseResult();
            try {
                // isNull is true both for a missing key and for an explicit JSON null; in either
                // case the new ResponseResult is returned without a result set.
                if (!json.isNull("result")) {
                    int result = json.getInt("result");
                    // Example: a body with result 0, a page object and a message takes this
                    // branch; fastjson parses the page text into PageInfo, and the message text
                    // goes to setResponseResult.
                    if (result == 0) {
                        mResponseResult.setResult(result);
                        if (!json.isNull("page") &&
                                json.getString("page") != null) {
                            mResponseResult.setmPageInfo(
                                    JSON.parseObject(json.getString("page"), PageInfo.class)
                            );
                        } else {
                            mResponseResult.setmPageInfo(
                                    null
                            );
                        }


                        if (!json.isNull("message") &&
                                json.getString("message") != null) {
                            mResponseResult.setResponseResult(json.getString("message"));
                        } else {
                            mResponseResult.setMessage(
                                    "请查看网络数据"
                            );
                        }
                    } else if (result > 0) {
                        // Example: result 2 with message text x yields result 2, no page and
                        // message x; if message is missing, a fixed fallback text is stored.
                        mResponseResult.setmPageInfo(null);
                        mResponseResult.setResult(result);
                        if (!json.isNull("message") &&
                                json.getString("message") != null) {
                            mResponseResult.setMessage(json.getString("message"));
                        } else {
                            mResponseResult.setMessage(
                                    "请查看网络或者接口"
                            );
                        }
                    } else {
                        // Example: result -5 is stored as -1, so callers see one value for every
                        // negative code.
                        mResponseResult.setResult(-1);
                        System.out.println("返回结果result值无效");
                    }
                }
            } catch (JSONException e) {
                // The exception is only printed; the partly filled ResponseResult is still
                // returned and delivered as a success.
                e.printStackTrace();
            }
        }

        return mResponseResult;
    }
}
