/*
 * Holds the my-recommendations list, read through getters only. Each entry names the company and
 * the person recommended, gives their num and class object, and carries a status code for the
 * recommendation.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 我的推荐: {"result":0,"message":[{pic, companyName, name, num, classObject, status(0处理中 1推荐成功 2已推荐 3已拒绝)}]}
 */
public class RecommendBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String pic;
        private String companyName;
        private String name;
        /**
         * Kept as a String, so it is shown as sent rather than used in arithmetic.
         */
        private String num;
        private String classObject;
        /**
         * One of the four codes in the class comment; an absent key leaves the int default 0,
         * which reads as in-progress.
         */
        private int status;

        public String getPic() {
            return pic;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getClassObject() {
            return classObject;
        }

        public int getStatus() {
            return status;
        }
    }
}
