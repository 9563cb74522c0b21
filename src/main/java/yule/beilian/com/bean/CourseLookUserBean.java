/*
 * Holds the avatars and names of users watching a course, read through getters, for showing a list
 * of viewers.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 正在观看教程的用户 {result, message:[{userAvatar, userName}]}
 */
public class CourseLookUserBean {

    /**
     * Has no getter, so callers cannot read the status code.
     */
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String userAvatar;
        private String userName;

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }
    }
}
