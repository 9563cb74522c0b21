package yule.beilian.com.bean;

import java.util.List;

/**
 * 我的关注: {"result":0,"message":[{id, nickname, avatar, synopsis}]}
 */
public class PersonalAttentionBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int id;
        private String nickname;
        private String avatar;
        private String synopsis;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }
}
