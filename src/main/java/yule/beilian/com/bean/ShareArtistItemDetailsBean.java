package yule.beilian.com.bean;

/**
 * 艺人详情 {result, message:{name, followers, introduction, pic, modelCard, artistId, sellPrice0..3}}
 */
public class ShareArtistItemDetailsBean {
    /**
     * Bound from the top-level result code, alongside message.
     */
    private int result;
    /**
     * A single object here rather than a list, so getMessage returns null, not an empty list, when
     * the key is absent.
     */
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String name;
        private int followers;
        private String introduction;
        private String pic;
        /**
         * Picture address of the model card, kept apart from the main pic.
         */
        private String modelCard;
        private int artistId;
        /**
         * Four fixed price slots numbered 0 to 3, each a whole int; an absent key reads as 0, so a
         * price of 0 may mean the price was not sent.
         */
        private int sellPrice0;
        private int sellPrice1;
        private int sellPrice2;
        private int sellPrice3;

        public String getName() {
            return name;
        }

        public int getFollowers() {
            return followers;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getPic() {
            return pic;
        }

        public String getModelCard() {
            return modelCard;
        }

        public int getArtistId() {
            return artistId;
        }

        public int getSellPrice0() {
            return sellPrice0;
        }

        public int getSellPrice1() {
            return sellPrice1;
        }

        public int getSellPrice2() {
            return sellPrice2;
        }

        public int getSellPrice3() {
            return sellPrice3;
        }
    }
}
