/*
 * Holds the public accounts that match a keyword search, with the profile and phone needed to show
 * an account before the user follows it.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 按关键字搜索公众号 {result, message:[{id, emsCnplName, companyName, companyProfile, phone, houseMark}]}
 */
public class GZHTitleSearchBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {

        /**
         * The same account id that the followed-accounts list uses.
         */
        private int id;
        private String emsCnplName;
        private String companyName;
        private String companyProfile;
        private String phone;
        /**
         * Carries the same mark string as the followed-accounts list.
         */
        private String houseMark;

        public int getId() {
            return id;
        }

        public String getEmsCnplName() {
            return emsCnplName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyProfile() {
            return companyProfile;
        }

        public String getPhone() {
            return phone;
        }

        public String getHouseMark() {
            return houseMark;
        }
    }
}
