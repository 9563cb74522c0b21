/*
 * Holds the artist comment list; each entry is an avatar, a nick name and the comment text.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 艺人评论 {result, message:[{avatar, nickName, comment}]}，comment 为 URL 编码
 */
public class ShareArtistItemDetailsCommentBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String avatar;
        private String nickName;
        private String comment;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returns the text still URL-encoded; decode it before display, e.g. "a%20b" becomes "a
         * b".
         */
        public String getComment() {
            return comment;
        }
    }
}
