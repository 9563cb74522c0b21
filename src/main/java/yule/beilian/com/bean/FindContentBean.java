/*
 * Holds one page of the discovery feed. Each post carries its author, content, media, counters,
 * and flags saying whether the current user follows the author or has liked the post. Only
 * likeCount can be changed after parsing, so a like can be shown on the loaded item without
 * fetching the list again.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 发现动态列表: {"result":0,"message":[{articleId, userId, userName, avatar, grade, createDate, content(URL编码),
 * type(0视频 1图片), commentUrl(视频地址或逗号分隔的图片), shareCount, likeCount, followFlag, thumbsFlag}]}
 */
public class FindContentBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Identifies the post, for example when opening its detail or comments.
         */
        private int articleId;
        /** 作者 */
        private int userId;
        private String userName;
        private String avatar;
        private int grade;
        /**
         * Kept as a long timestamp. Callers format it for display.
         */
        private long createDate;
        /**
         * URL-encoded, so it must be decoded before it is shown.
         */
        private String content;
        private int type;
        /**
         * Read according to type: with type 0 it is a single video address, and with type 1 it is
         * split on commas to get the image addresses.
         */
        private String commentUrl;
        private int shareCount;
        private int likeCount;
        /** 1: 已关注作者 */
        private int followFlag;
        /** 1: 已点赞 */
        private int thumbsFlag;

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

        /**
         * The only setter here, used to show a new like total on a post already loaded in the
         * list.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getFollowFlag() {
            return followFlag;
        }

        public int getThumbsFlag() {
            return thumbsFlag;
        }
    }
}
