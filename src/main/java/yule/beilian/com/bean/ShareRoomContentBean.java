/*
 * Holds the shared-classroom list. Each entry has an id, name, picture and a business count bound
 * from the key businessCout.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享教室列表 {result, message:[{id, name, picUrl, businessCout}]}
 */
public class ShareRoomContentBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int id;
        private String name;
        private String picUrl;
        /**
         * Spelled businessCout as it stands; ShareRoomDistanceBean reads businessCount, so the
         * same payload does not fill both beans.
         */
        private int businessCout;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getBusinessCout() {
            return businessCout;
        }
    }
}
