/*
 * Holds the classroom list sorted by distance. Entries match ShareRoomContentBean except that the
 * count comes from the key businessCount.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 按距离排序的教室 {result, message:[{id, name, picUrl, businessCount}]}
 */
public class ShareRoomDistanceBean {
    private int result;
    /**
     * The list keeps the order it was bound in; nothing here re-sorts it by distance.
     */
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int id;
        private String name;
        private String picUrl;
        private int businessCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getBusinessCount() {
            return businessCount;
        }
    }
}
