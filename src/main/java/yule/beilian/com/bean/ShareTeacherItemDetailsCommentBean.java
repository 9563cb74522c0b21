/*
 * Holds the teacher comment list, reusing the artist comment entry shape.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 老师评论，形状同艺人评论 {result, message:[{avatar, nickName, comment}]}
 */
public class ShareTeacherItemDetailsCommentBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    /**
     * Empty subclass that inherits avatar, nickName and comment from the artist entry, so the
     * comment text stays URL-encoded here too.
     */
    public static class MessageBean extends ShareArtistItemDetailsCommentBean.MessageBean {
    }
}
