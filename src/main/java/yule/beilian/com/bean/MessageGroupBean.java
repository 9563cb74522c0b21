/*
 * Holds a chat group's profile, with its name, avatar and description, for showing in the group
 * info view.
 */
package yule.beilian.com.bean;

/**
 * 群资料 {result, message:{account (环信群id), name, avatar, info}}.
 */
public class MessageGroupBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {

        /**
         * Display name of the group, separate from its chat group id.
         */
        private String name;
        private String avatar;
        private String info;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getInfo() {
            return info;
        }
    }
}
