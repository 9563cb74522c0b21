/*
 * Holds the shared-artist banner: a message list whose entries each carry only a picture address
 * under the key pic.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享艺人轮播 {result, message:[{pic}]}
 */
public class ShareArtistBannerBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
