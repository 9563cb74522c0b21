/*
 * Callback with a single method that receives its data as one String.
 */
package yule.beilian.com.interfaces;

/**
 * String接口回调基类
 */

public interface StringVolleyCallBack {
    void getVolleyData(String data);
}
