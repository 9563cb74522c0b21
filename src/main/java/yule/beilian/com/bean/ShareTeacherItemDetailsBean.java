/*
 * Holds one teacher's detail payload as a single message object: picture, name, student count,
 * description, qualifications, teaching address and id, all read through getters.
 */
package yule.beilian.com.bean;

/**
 * 师资详情 {result, message:{pic, name, studentQuantity, description, qualifications, teachingAddr, teacherId}}
 */
public class ShareTeacherItemDetailsBean {
    private int result;
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    /**
     * Has no price field; prices come per slot in ShareTeacherClassTimeBean.
     */
    public static class MessageBean {
        private String pic;
        private String name;
        /**
         * Whole-number count; 0 when the key is absent.
         */
        private int studentQuantity;
        private String description;
        private String qualifications;
        private String teachingAddr;
        private int teacherId;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public int getStudentQuantity() {
            return studentQuantity;
        }

        public String getDescription() {
            return description;
        }

        public String getQualifications() {
            return qualifications;
        }

        public String getTeachingAddr() {
            return teachingAddr;
        }

        public int getTeacherId() {
            return teacherId;
        }
    }
}
