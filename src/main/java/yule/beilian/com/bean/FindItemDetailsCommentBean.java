/*
 * Holds the comments on a discovery post. Each comment has its author, time, text, where and from
 * what device it was posted, and its own like count.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 动态的评论: {"result":0,"message":[{commentName, commentAvatar, commentGrade, createDate,
 * content, addr, comeFrom (三者URL编码), commentLike}]}
 */
public class FindItemDetailsCommentBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String commentName;
        private String commentAvatar;
        /**
         * Grade of the commenter, shown next to the name.
         */
        private int commentGrade;
        /**
         * Kept as a long timestamp. Callers format it for display.
         */
        private long createDate;
        /**
         * URL-encoded, like addr and comeFrom, so all three must be decoded before they are shown.
         */
        private String content;
        /** 评论地点 */
        private String addr;
        /** 评论设备 */
        private String comeFrom;
        /** 评论的赞数 */
        private int commentLike;

        public String getCommentName() {
            return commentName;
        }

        public String getCommentAvatar() {
            return commentAvatar;
        }

        public int getCommentGrade() {
            return commentGrade;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public String getAddr() {
            return addr;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public int getCommentLike() {
            return commentLike;
        }
    }
}
