/*
 * Holds the comments other users left on the current user's posts. Each entry pairs the commenter
 * and the comment with the post's author and text, so a list row can show the comment above the
 * post it answers.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 别人对我的帖子的评论 {result, message:[{commentAvatar, commentName, createDate, content (URL编码),
 * userAvatar, userName, articleContent}]}; user* 和 articleContent 是帖子作者和帖子内容.
 */
public class MessageCommentBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {

        private String commentAvatar;
        private String commentName;
        /**
         * Kept as a long timestamp. Callers format it for display.
         */
        private long createDate;
        /**
         * URL-encoded, so it must be decoded before it is shown.
         */
        private String content;
        private String userAvatar;
        private String userName;
        /**
         * Text of the post that was commented on, shown together with userAvatar and userName.
         */
        private String articleContent;

        public String getCommentAvatar() {
            return commentAvatar;
        }

        public String getCommentName() {
            return commentName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getArticleContent() {
            return articleContent;
        }
    }
}
