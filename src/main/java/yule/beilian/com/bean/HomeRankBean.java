/*
 * Holds the star ranking, listing users with their avatar, nickname and whether the current user
 * follows them.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 明星榜 {result, message:[{userid, nickname, avatar, isAttention}]}; isAttention 1 表示已关注
 */
public class HomeRankBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * The user id that follow requests target.
         */
        private int userid;
        private String nickname;
        private String avatar;
        /**
         * An int flag, not a boolean: 1 means followed. This class has no setter, so toggling a
         * follow does not change it here.
         */
        private int isAttention;

        public int getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsAttention() {
            return isAttention;
        }
    }
}
