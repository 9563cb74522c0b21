/*
 * Read-only record of one V-show video card: id, cover picture, uploader avatar and name, title
 * and view count, each exposed by a getter with no setter.
 */
package yule.beilian.com.bean;

/**
 * V秀列表中的一条视频（列表 message[] 的元素，不是外层信封）。
 */
public class WVShowContentBean {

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

    /**
     * Omits the picture and avatar URLs, so two items that differ only in their images print the
     * same text.
     */
    @Override
    public String toString() {
        return "WVShowContentBean{id=" + id + ", title=" + title + ", userName=" + userName + ", viewCount=" + viewCount + "}";
    }
}
