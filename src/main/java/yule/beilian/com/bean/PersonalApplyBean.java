/*
 * Holds the activities the current user has signed up for, each with pictures, a title and the
 * activity id.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 我的报名: {"result":0,"message":[{pics, title, activityid}]}
 */
public class PersonalApplyBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String pics;
        private String title;
        /**
         * The id that opens the activity's details.
         */
        private int activityid;

        public String getPics() {
            return pics;
        }

        public String getTitle() {
            return title;
        }

        public int getActivityid() {
            return activityid;
        }
    }
}
