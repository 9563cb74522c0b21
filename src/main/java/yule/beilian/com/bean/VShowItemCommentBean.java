/*
 * Read-only holder for a video comment list response: the outer object keeps only the message
 * array, and each MessageBean exposes avatar, name, text and time through getters with no setters,
 * so values come from whatever fills the fields directly.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 视频评论列表 {result, message:[{avatar, userName, content(URL编码), addTime(毫秒)}]}（V秀与教程共用）。
 */
public class VShowItemCommentBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {

        private String avatar;
        private String userName;
        private String content;
        private long addTime;

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public long getAddTime() {
            return addTime;
        }
    }
}
