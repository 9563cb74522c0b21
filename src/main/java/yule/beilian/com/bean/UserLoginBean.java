/*
 * Holds the user record returned by login as a single message object, read through getters only.
 * It has id, huanxin, nickname, pwd, avatar, signature and phone, plus the coin, follow count,
 * check-in and score values.
 */
package yule.beilian.com.bean;

/**
 * 登陆返回的用户信息 {result, message:{...}}; fields bind to payload keys by name.
 */
public class UserLoginBean {

    private int result;
    /**
     * Null when the key is absent, so read it only after the result shows success.
     */
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {

        private int id;
        private String huanxin;
        private String nickname;
        private String pwd;
        private String avatar;
        private String signature;
        private String phone;
        /**
         * coin, followcount and score are ints, so a missing key reads as 0 rather than failing.
         */
        private int coin;
        private int followcount;
        /**
         * Today's check-in state is kept as an int, not a boolean, so callers compare the number.
         */
        private int isTodyCheckin;
        private int score;

        public int getId() {
            return id;
        }

        public String getHuanxin() {
            return huanxin;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPwd() {
            return pwd;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSignature() {
            return signature;
        }

        public String getPhone() {
            return phone;
        }

        public int getCoin() {
            return coin;
        }

        public int getFollowcount() {
            return followcount;
        }

        public int getIsTodyCheckin() {
            return isTodyCheckin;
        }

        public int getScore() {
            return score;
        }
    }
}
