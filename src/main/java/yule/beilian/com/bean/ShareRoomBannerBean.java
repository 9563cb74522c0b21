/*
 * Holds the shared-classroom banner: a message list whose entries each hold one picture address
 * under the key picUrl.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享教室轮播 {result, message:[{picUrl}]}
 */
public class ShareRoomBannerBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
