/*
 * Holds the shared-teacher list, one entry per teacher with an id, name, picture and number.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享师资列表 {result, message:[{teacherId, name, pic, number}]}
 */
public class ShareTeacherContentBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Same key name as the teacherId in ShareTeacherItemDetailsBean.
         */
        private int teacherId;
        private String name;
        private String pic;
        private int number;

        public int getTeacherId() {
            return teacherId;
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
