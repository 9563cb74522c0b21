/*
 * Holds a list response: an int result code, an untyped page value and a list of MessageBean
 * records with the same fields as PersonalVipDetails.MessageBean. A reflective JSON mapper fills
 * each field through its JavaBean accessor. Absent keys leave Java defaults: 0, null, or a null
 * list.
 */
package yule.beilian.com.bean;

import java.util.List;

public class PersonalVipListBean {

    /**
     * Stays 0 when absent, the same value a real 0 would give.
     */
    private int result;
    private Object page;
    /**
     * Null rather than empty when the key is missing; callers iterating it must check first.
     */
    private List<MessageBean> message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Returns the field itself, so edits through the returned list change this bean.
     */
    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    /**
     * Not interchangeable with PersonalVipDetails.MessageBean despite identical fields; values
     * must be copied across.
     */
    public static class MessageBean {

        private int id;
        private String memberName;
        /**
         * long, so values beyond the int range bind without overflow.
         */
        private long memberPrice;
        private String interestsOne;
        private String interestsTwo;
        private String interestsThree;
        private String interestsFour;
        private String interestsFive;
        /**
         * interestsSix and interestsSeven are Object while the other numbered fields are String;
         * check the runtime type before casting.
         */
        private Object interestsSix;
        private Object interestsSeven;
        private String interestsEight;
        /**
         * Object-typed, so the payload decides what it holds, null included.
         */
        private Object memberUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public long getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(long memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getInterestsOne() {
            return interestsOne;
        }

        public void setInterestsOne(String interestsOne) {
            this.interestsOne = interestsOne;
        }

        public String getInterestsTwo() {
            return interestsTwo;
        }

        public void setInterestsTwo(String interestsTwo) {
            this.interestsTwo = interestsTwo;
        }

        public String getInterestsThree() {
            return interestsThree;
        }

        public void setInterestsThree(String interestsThree) {
            this.interestsThree = interestsThree;
        }

        public String getInterestsFour() {
            return interestsFour;
        }

        public void setInterestsFour(String interestsFour) {
            this.interestsFour = interestsFour;
        }

        public String getInterestsFive() {
            return interestsFive;
        }

        public void setInterestsFive(String interestsFive) {
            this.interestsFive = interestsFive;
        }

        public Object getInterestsSix() {
            return interestsSix;
        }

        public void setInterestsSix(Object interestsSix) {
            this.interestsSix = interestsSix;
        }

        public Object getInterestsSeven() {
            return interestsSeven;
        }

        public void setInterestsSeven(Object interestsSeven) {
            this.interestsSeven = interestsSeven;
        }

        public String getInterestsEight() {
            return interestsEight;
        }

        public void setInterestsEight(String interestsEight) {
            this.interestsEight = interestsEight;
        }

        /**
         * No conversion happens here; the caller receives whatever the mapper stored.
         */
        public Object getMemberUrl() {
            return memberUrl;
        }

        public void setMemberUrl(Object memberUrl) {
            this.memberUrl = memberUrl;
        }
    }
}
