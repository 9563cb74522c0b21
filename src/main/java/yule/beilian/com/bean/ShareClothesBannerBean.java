/*
 * Holds a shared-clothes list whose entries carry an id, name, picture and count. Per the class
 * comment, the banner, hot and sorted lists share this one shape, so a single bean serves all
 * three.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享服饰列表（轮播、热门、排序同一形状） {result, message:[{id, name, picUrl, count}]}
 */
public class ShareClothesBannerBean {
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
         * Whole-number count; an absent key reads as 0.
         */
        private int count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getCount() {
            return count;
        }
    }
}
