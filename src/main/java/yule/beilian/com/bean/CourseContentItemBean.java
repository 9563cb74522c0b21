/*
 * Holds a course's detail response. The message nests the course's own text and counters, whether
 * the current user has liked or favorited it, and the list of video episodes. Each nested type
 * only exposes getters, and a nested object with no initializer stays null when nothing fills it,
 * so callers should check getCourse, getUserStatus and getVideos before using them.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 教程详情 {result, message:{course:{…}, userStatus:{isup, isdown}, videos:[{id, courseid, url, name}]}}
 */
public class CourseContentItemBean {

    /**
     * Has no getter, so the status code is not available to callers.
     */
    private int result;
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private CourseBean course;
        private UserStatusBean userStatus;
        private List<VideosBean> videos;

        public CourseBean getCourse() {
            return course;
        }

        public UserStatusBean getUserStatus() {
            return userStatus;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public static class CourseBean {
            private String name;
            private String description;
            /**
             * likeCount and enshrineCount are server totals. This bean has no setters, so a like
             * or favorite made on the client is not reflected here unless the detail is loaded
             * again.
             */
            private int likeCount;
            private int enshrineCount;
            private int viewcount;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getEnshrineCount() {
                return enshrineCount;
            }

            public int getViewcount() {
                return viewcount;
            }
        }

        /** 当前用户是否已点赞(isup)、已收藏(isdown): 0 否, 1 是 */
        public static class UserStatusBean {
            private int isup;
            private int isdown;

            /**
             * Values are ints rather than booleans, so callers compare them with 1.
             */
            public int getIsup() {
                return isup;
            }

            public int getIsdown() {
                return isdown;
            }
        }

        /**
         * One playable episode. Its url is the video address and its name is the episode title.
         */
        public static class VideosBean {
            private int id;
            /**
             * Points back to the course that owns the episode.
             */
            private int courseid;
            private String url;
            private String name;

            public int getId() {
                return id;
            }

            public int getCourseid() {
                return courseid;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }
        }
    }
}
