/*
 * Holds one studio's detail payload as a single message object: name, volume, founding date,
 * address, introduction, picture, team text, id and two prices.
 */
package yule.beilian.com.bean;

/**
 * 影楼详情 {result, message:{name, volume, establishDate, addr, introduction, pic, team, studioId, price, mailPrice}}
 */
public class ShareStudioItemDetailsBean {
    private int result;
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String name;
        private int volume;
        /**
         * Kept as text as sent, so any date parsing is left to the caller.
         */
        private String establishDate;
        private String addr;
        private String introduction;
        private String pic;
        /**
         * Team is a single text field, not a list of members.
         */
        private String team;
        private int studioId;
        /**
         * Price and mail price are both whole ints; an absent key reads as 0.
         */
        private int price;
        private int mailPrice;

        public String getName() {
            return name;
        }

        public int getVolume() {
            return volume;
        }

        public String getEstablishDate() {
            return establishDate;
        }

        public String getAddr() {
            return addr;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getPic() {
            return pic;
        }

        public String getTeam() {
            return team;
        }

        public int getStudioId() {
            return studioId;
        }

        public int getPrice() {
            return price;
        }

        public int getMailPrice() {
            return mailPrice;
        }
    }
}
