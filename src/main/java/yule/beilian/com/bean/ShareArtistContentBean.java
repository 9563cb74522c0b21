/*
 * Holds the shared-artist list, one entry per artist with an id, name, picture and number, read
 * only through getters.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 共享艺人列表 {result, message:[{artistId, name, pic, number}]}
 */
public class ShareArtistContentBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Same key name as the artistId in the artist detail payload, ShareArtistItemDetailsBean.
         */
        private int artistId;
        private String name;
        private String pic;
        private int number;

        public int getArtistId() {
            return artistId;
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
