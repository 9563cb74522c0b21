/*
 * Holds the national ranking of short videos. Its entry type is also the base class for the city,
 * popularity and group ranking entries, so any field added or renamed here changes all four lists.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 全国榜 {result, message:[{picUrl, title, name, firepower, souvenir}]}: V秀视频的图、标题、作者、点赞数、礼物数;
 * 同城、人气、集团榜的条目相同
 */
public class HomeCountryRankBean {
    /**
     * Has no getter, so callers cannot read the status code.
     */
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String picUrl;
        private String title;
        private String name;
        /**
         * Like count of the video.
         */
        private int firepower;
        /**
         * Number of gifts the video has received.
         */
        private int souvenir;

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public int getFirepower() {
            return firepower;
        }

        public int getSouvenir() {
            return souvenir;
        }
    }
}
