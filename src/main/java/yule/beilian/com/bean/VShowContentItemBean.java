/*
 * Holds one V-show video's detail payload as a message object pairing the video record with the
 * viewer's own status toward it. The video record gives the playable address, uploader id, avatar
 * and name, title, description and four int counters. The status record holds three int flags for
 * follow, up and down. A screen reads both parts together to show the counts and the viewer's
 * current choices.
 */
package yule.beilian.com.bean;

/**
 * V秀视频详情 {result, message:{bblVideo:{...}, userStatus:{isattention, isup, isdown}}}。
 */
public class VShowContentItemBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {

        /**
         * The video and status parts are bound separately; either may be null when its key is
         * missing.
         */
        private BblVideoBean bblVideo;
        private UserStatusBean userStatus;

        public BblVideoBean getBblVideo() {
            return bblVideo;
        }

        public UserStatusBean getUserStatus() {
            return userStatus;
        }

        public static class BblVideoBean {

            private String videoUrl;
            /**
             * A long, wider than the int ids used elsewhere in these beans.
             */
            private long urseId;
            private String picUrl;
            private String userAvatar;
            private String userName;
            private String title;
            private String desc;
            /**
             * souvenir, upCount, dwnCount and viewCount are all ints; absent keys read as 0.
             */
            private int souvenir;
            private int upCount;
            private int dwnCount;
            private int viewCount;

            public String getVideoUrl() {
                return videoUrl;
            }

            /** 上传者的用户id（关注时用） */
            public long getUrseId() {
                return urseId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserName() {
                return userName;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public int getSouvenir() {
                return souvenir;
            }

            public int getUpCount() {
                return upCount;
            }

            public int getDwnCount() {
                return dwnCount;
            }

            public int getViewCount() {
                return viewCount;
            }
        }

        public static class UserStatusBean {

            /**
             * The status flags are ints rather than booleans, so callers compare the number; 0 is
             * also the value when the key is absent.
             */
            private int isattention;
            private int isup;
            private int isdown;

            public int getIsattention() {
                return isattention;
            }

            public int getIsup() {
                return isup;
            }

            public int getIsdown() {
                return isdown;
            }
        }
    }
}
