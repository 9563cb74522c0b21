/*
 * Holds the detail of a single discovery post. The fields match a feed entry, plus a comment
 * count, but without a like flag or any setters, so counts only change when the detail is loaded
 * again.
 */
package yule.beilian.com.bean;

/**
 * 动态详情: {"result":0,"message":{articleId, userId, userName, avatar, grade, createDate, content(URL编码),
 * type(0视频 1图片), commentUrl, shareCount, likeCount, cmmtCount, followFlag}}
 */
public class FindContentItemBean {

    /**
     * The message is a single object, not a list as in the feed response.
     */
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private int articleId;
        /** 作者 */
        private int userId;
        private String userName;
        private String avatar;
        private int grade;
        private long createDate;
        /**
         * URL-encoded, so it must be decoded before it is shown.
         */
        private String content;
        private int type;
        /**
         * Depends on type: with 0 it is a video address, and with 1 it is a comma-separated list
         * of image addresses.
         */
        private String commentUrl;
        private int shareCount;
        private int likeCount;
        /** 评论数 */
        private int cmmtCount;
        /**
         * 1 means the current user already follows the author.
         */
        private int followFlag;

        public int getArticleId() {
            return articleId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGrade() {
            return grade;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String getCommentUrl() {
            return commentUrl;
        }

        public int getShareCount() {
            return shareCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCmmtCount() {
            return cmmtCount;
        }

        public int getFollowFlag() {
            return followFlag;
        }
    }
}
