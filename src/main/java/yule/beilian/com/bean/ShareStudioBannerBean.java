/*
 * Holds the shared-studio banner: a message list whose entries each carry one picture address
 * under the key pic.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享影楼轮播 {result, message:[{pic}]}
 */
public class ShareStudioBannerBean {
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
