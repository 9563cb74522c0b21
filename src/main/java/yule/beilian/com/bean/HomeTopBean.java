/*
 * Holds the home headlines as id and title pairs. The id opens the full item.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 首页头条 {result, message:[{id, title}]}
 */
public class HomeTopBean {
    /**
     * Only message has a getter. The status code is not exposed.
     */
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
