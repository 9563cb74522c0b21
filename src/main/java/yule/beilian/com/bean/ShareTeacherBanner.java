/*
 * Holds the shared-teacher banner: a message list whose entries each carry one picture address
 * under the key pic.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享师资轮播 {result, message:[{pic}]}
 */
public class ShareTeacherBanner {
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
