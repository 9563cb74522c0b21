// Stand-in for the maker's own OkHttp helper module com.okhttp.baseline.blokhttp (not served by any
// registry): what a request's answer becomes. parseNetworkResponse runs on OkHttp's thread and turns
// a successful response into T; onResponse / onError are then called on the main thread.
package com.okhttp.baseline.blokhttp;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
