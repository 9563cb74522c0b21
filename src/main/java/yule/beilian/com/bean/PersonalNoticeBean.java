/*
 * Holds the parsed list of my-published notices, read through getters only. Each entry has an id,
 * a comma-joined picture string, a title, a willnum count, price text and a status code.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 我的发布: {"result":0,"message":[{id, pics("a,b"), title, willnum, price, status(0已通过 1待审核 2已过期)}]}
 */
public class PersonalNoticeBean {

    /**
     * Stays null when the payload has no message key, so callers must check it before iterating.
     */
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int id;
        /**
         * One string with every picture address joined by commas; split on "," to get the list,
         * e.g. "a,b" gives two entries.
         */
        private String pics;
        private String title;
        private int willnum;
        /**
         * Kept as text rather than a number, so it is shown exactly as sent.
         */
        private String price;
        private int status;

        public int getId() {
            return id;
        }

        public String getPics() {
            return pics;
        }

        public String getTitle() {
            return title;
        }

        public int getWillnum() {
            return willnum;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }
    }
}
