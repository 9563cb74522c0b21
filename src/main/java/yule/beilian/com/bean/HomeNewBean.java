/*
 * Holds the home news list, each item with an id, a title, and its pictures in a single string.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 资讯列表 {result, message:[{id, title, picUrls}]}
 */
public class HomeNewBean {
    private int result;
    /**
     * Only the list has a getter. The result code is not exposed.
     */
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int id;
        private String title;
        /**
         * All the pictures are in one string, so callers split it to get each address.
         */
        private String picUrls;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrls() {
            return picUrls;
        }
    }
}
