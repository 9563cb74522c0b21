/*
 * Carries the outcome of one server reply: the numeric result code, the message text, the raw
 * payload text and a page info object. The request code sets these through setters and callers
 * read them back.
 */
package yule.beilian.com.bean;

/**
 * FastJsonRequest解析出的服务器回复: result为0时responseResult是message的原文, 否则message是错误说明
 */
public class ResponseResult {

    /**
     * 0 means success, per the class comment; callers branch on getResult before trusting
     * responseResult.
     */
    private int result;
    private PageInfo mPageInfo;
    private String message;
    private String responseResult;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * No getter exists for this value, so it is seen only through toString.
     */
    public void setmPageInfo(PageInfo mPageInfo) {
        this.mPageInfo = mPageInfo;
    }

    public String getResponseResult() {
        return responseResult;
    }

    public void setResponseResult(String responseResult) {
        this.responseResult = responseResult;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, e.g. result 1 with message "err" and no payload
        // gives "ResponseResult{result=1, mPageInfo=null, message='err', responseResult='null'}".
        return "ResponseResult{result=" + result + ", mPageInfo=" + mPageInfo + ", message='" + message
                + "', responseResult='" + responseResult + "'}";
    }
}
