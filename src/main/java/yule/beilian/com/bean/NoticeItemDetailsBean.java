/*
 * Holds the details of one notice: pictures, title, requirements, address, body, time posted, and
 * whether the current user has signed up.
 */
package yule.beilian.com.bean;

/**
 * 资讯详情: {"result":0,"message":{pics, title, claim, address, content, addtime, isApply}}
 */
public class NoticeItemDetailsBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String pics;
        private String title;
        /** 要求 */
        private String claim;
        private String address;
        private String content;
        /**
         * Kept as a string and shown as sent, unlike the long timestamps in other beans.
         */
        private String addtime;
        /** 0 未报名, 1 已报名 */
        private int isApply;

        public String getPics() {
            return pics;
        }

        public String getTitle() {
            return title;
        }

        public String getClaim() {
            return claim;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getIsApply() {
            return isApply;
        }
    }
}
