/*
 * Holds the shared-enrolment list, one entry per enrolment with an id, name, picture and number.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享招生列表 {result, message:[{enrollmentId, name, pic, number}]}
 */
public class ShareStudentCountryBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Uses the key enrollmentId, where the sibling list beans use artistId, studioId and
         * teacherId.
         */
        private int enrollmentId;
        private String name;
        private String pic;
        private int number;

        public int getEnrollmentId() {
            return enrollmentId;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getNumber() {
            return number;
        }
    }
}
