/*
 * Holds a teacher's bookable hours as a two-level list. Each message entry is one date string with
 * its own list of hour slots, and each slot has an id, a price, and start and end times.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 老师可约时段 {result, message:[{dataTime, teacherHourList:[{id, price, startTime, endTime}]}]}
 */
public class ShareTeacherClassTimeBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Groups the slots listed under it; the slot entries hold no date field of their own.
         */
        private String dataTime;
        private List<TeacherHourListBean> teacherHourList;

        public String getDataTime() {
            return dataTime;
        }

        public List<TeacherHourListBean> getTeacherHourList() {
            return teacherHourList;
        }

        public static class TeacherHourListBean {
            private int id;
            /**
             * Whole-number price per slot; an absent key reads as 0.
             */
            private int price;
            private String startTime;
            private String endTime;

            public int getId() {
                return id;
            }

            public int getPrice() {
                return price;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
