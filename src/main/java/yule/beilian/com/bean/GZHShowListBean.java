/*
 * Holds the public accounts the user follows, each with its id, mark, display name, owning company
 * and follow timestamp.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 已关注的公众号列表 {result, message:[{id, houseMark, emsCnplName, companyName, createDate}]}
 */
public class GZHShowListBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {

        /**
         * Identifies the account when its articles are requested.
         */
        private int id;
        /**
         * Mark value of the account, passed through as a string.
         */
        private String houseMark;
        private String emsCnplName;
        private String companyName;
        /**
         * Kept as a long timestamp. Callers format it for display.
         */
        private long createDate;

        public int getId() {
            return id;
        }

        public String getHouseMark() {
            return houseMark;
        }

        public String getEmsCnplName() {
            return emsCnplName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
