/*
 * Holds a page of notice listings, each with an id, pictures, a title, the number of sign-ups and
 * a price.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 资讯列表: {"result":0,"message":[{id, pics, title, willnum, price}]}
 */
public class NoticeContentBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * The id used to request this notice's details.
         */
        private int id;
        /** 逗号分隔的图片地址 */
        private String pics;
        private String title;
        /** 报名人数 */
        private int willnum;
        /**
         * A string, not a number, so it is shown as the server sends it and is not used in
         * arithmetic.
         */
        private String price;

        public int getId() {
            return id;
        }

        public String getPics() {
            return pics;
        }

        public String getTitle() {
            return title;
        }

        public int getWillnum() {
            return willnum;
        }

        public String getPrice() {
            return price;
        }
    }
}
