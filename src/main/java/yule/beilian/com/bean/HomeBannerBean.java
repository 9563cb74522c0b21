/*
 * Holds the home page banner slides, each with an image address, a type, and the target that a tap
 * opens.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 首页banner {result, message:[{picUrl, type, forwardTo}]}; type 0 时 forwardTo 是教程id
 */
public class HomeBannerBean {
    private int result;
    /**
     * Has no getter for result, only for this list.
     */
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String picUrl;
        private int type;
        /**
         * A string even when type is 0 and it holds a course id, so callers parse it to an int
         * before requesting that course.
         */
        private String forwardTo;

        public String getPicUrl() {
            return picUrl;
        }

        public int getType() {
            return type;
        }

        public String getForwardTo() {
            return forwardTo;
        }
    }
}
