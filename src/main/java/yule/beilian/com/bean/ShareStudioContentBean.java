/*
 * Holds the shared-studio list, one entry per studio with its id, name, picture and number, read
 * through getters only.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享影楼列表 {result, message:[{studioId, name, pic, number}]}
 */
public class ShareStudioContentBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Same key name as the studioId in ShareStudioItemDetailsBean.
         */
        private int studioId;
        private String name;
        private String pic;
        private int number;

        public int getStudioId() {
            return studioId;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getNumber() {
            return number;
        }
    }
}
