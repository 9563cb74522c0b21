/*
 * Holds the users the current user follows, with their chat account. Two fields can be changed
 * after parsing: nickname, and header, which the client fills so the list can be grouped by first
 * letter.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 我关注的人 {result, message:[{id, nickname, avatar, synopsis, huanxin}]}; header 是客户端算出的拼音首字母.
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
        /**
         * The user's chat account name, used to open a conversation with them.
         */
        private String huanxin;
        /**
         * Not part of the payload. It stays null until setHeader is called, so grouping code must
         * set it before it sorts or sections the list.
         */
        private String header;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Lets the nickname be replaced after parsing, for example before header is worked out
         * from it.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getHuanxin() {
            return huanxin;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }
}
