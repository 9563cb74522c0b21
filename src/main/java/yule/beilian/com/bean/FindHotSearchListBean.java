/*
 * Holds the trending searches as term and count pairs, in the order the server ranks them.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 热搜榜: {"result":0,"message":[{searchName, hotNum}]}, 热度从高到低
 */
public class FindHotSearchListBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * The search term, which can be passed straight back as a search keyword.
         */
        private String searchName;
        /** 搜索次数 */
        private int hotNum;

        public String getSearchName() {
            return searchName;
        }

        public int getHotNum() {
            return hotNum;
        }
    }
}
