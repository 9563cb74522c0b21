/*
 * Holds a V-show video list whose entries each carry an id, cover picture, uploader avatar and
 * name, title and view count. Per the class comment, the same shape serves the my-V-show and
 * my-favourites lists.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * V秀视频列表 {result, message:[{id, picUrl, userAvatar, userName, title, viewCount}]}（我的V秀、我的收藏）。
 */
public class VShowContentBean {

    /**
     * Null when the key is absent; check it before iterating.
     */
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {

        private int id;
        private String picUrl;
        private String userAvatar;
        private String userName;
        private String title;
        private int viewCount;

        public int getId() {
            return id;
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

        public int getViewCount() {
            return viewCount;
        }

        @Override
        public String toString() {
            // Prints only four fields and leaves out picUrl and userAvatar, e.g.
            // "MessageBean{id=7, title=Hi, userName=u1, viewCount=3}".
            return "MessageBean{id=" + id + ", title=" + title + ", userName=" + userName + ", viewCount=" + viewCount + "}";
        }
    }
}
