/*
 * Holds the gift list response, where each entry carries the price and how many of the gift the
 * current user owns, and entries compare equal by gift id alone.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 礼物列表 {result, message:[{giftId, giftName, pic, price, sum}]}; fields bind to payload keys by name.
 * sum 是当前用户拥有该礼物的数量.
 */
public class AllGiftBean {

    private int result;
    private List<MessageBean> message;

    public int getResult() {
        return result;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {

        private int giftId;
        private String giftName;
        private String pic;
        /**
         * Price is a long, while the count owned is an int.
         */
        private long price;
        private int sum;

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getPic() {
            return pic;
        }

        public long getPrice() {
            return price;
        }

        public int getSum() {
            return sum;
        }

        /** 同一个礼物 (giftId 相同) 视为相等, 重新加载的列表里也能认出来 */
        @Override
        public boolean equals(Object o) {
            // Only giftId is compared, so two entries with giftId 7 but sums of 2 and 5 are equal,
            // and list lookups such as indexOf find the old entry in a freshly loaded list.
            return o instanceof MessageBean && ((MessageBean) o).giftId == giftId;
        }

        @Override
        public int hashCode() {
            // Returns giftId so that equal entries hash alike, which HashMap and HashSet need.
            return giftId;
        }
    }
}
