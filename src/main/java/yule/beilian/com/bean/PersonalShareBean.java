/*
 * Models the my-shared-orders list, one entry per order across the shared categories, read through
 * getters only. The type code tells which category the name, picture and synopsis describe.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 我的共享订单: {"result":0,"message":[{type(1教室 2服装 3影楼 4艺人 6师资), picUrl, name, objName, synopsis,
 * status(0已下单 1已使用 2已评价), orderId, colour, size(服装尺码1..6)}]}
 */
public class PersonalShareBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Category code from the set in the class comment; check it before treating colour and
         * size as garment data.
         */
        private int type;
        private String picUrl;
        private String name;
        private String objName;
        private String synopsis;
        private int status;
        private int orderId;
        private String colour;
        /**
         * Declared as Object, so it holds whatever JSON value was bound. Callers must check its
         * runtime type before casting, e.g. test for Number before reading a garment size in 1..6.
         */
        private Object size;

        public int getType() {
            return type;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getName() {
            return name;
        }

        public String getObjName() {
            return objName;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public int getStatus() {
            return status;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getColour() {
            return colour;
        }

        public Object getSize() {
            return size;
        }
    }
}
