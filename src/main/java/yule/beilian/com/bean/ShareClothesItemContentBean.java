/*
 * Holds one garment's detail payload as a message object with three parts: a photo list, a comment
 * list and the garment record. Each part is reached through its own getter on MessageBean. The
 * parts are bound independently, so any one can be null when its key is missing while the others
 * are filled.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 服饰详情 {result, message:{listPhoto:[{picurl}], commentList:[{avatar, userName, content}], sharGarment:{…}}}
 */
public class ShareClothesItemContentBean {
    private int result;
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Entries use the lowercase key picurl, unlike the picUrl on the garment record.
         */
        private List<ListPhotoBean> listPhoto;
        /**
         * Comment entries here use userName and content, not the nickName and comment keys of the
         * artist comment bean, so the two shapes cannot be swapped.
         */
        private List<CommentListBean> commentList;
        private SharGarmentBean sharGarment;

        public List<ListPhotoBean> getListPhoto() {
            return listPhoto;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public SharGarmentBean getSharGarment() {
            return sharGarment;
        }

        public static class ListPhotoBean {
            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }

        public static class CommentListBean {
            private String avatar;
            private String userName;
            private String content;

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Garment record: descriptive text, colour, numeric size, company id, site and two money
         * amounts, cash pledge and rent.
         */
        public static class SharGarmentBean {
            private String name;
            private int businessCount;
            private String synopsis;
            private String colour;
            /**
             * An int here, while PersonalShareBean declares its size as Object.
             */
            private int size;
            private String picUrl;
            private int companyId;
            private String site;
            /**
             * Deposit and rent are both whole ints, and absent keys read as 0.
             */
            private int cashPledge;
            private int rent;

            public String getName() {
                return name;
            }

            public int getBusinessCount() {
                return businessCount;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getColour() {
                return colour;
            }

            public int getSize() {
                return size;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getCompanyId() {
                return companyId;
            }

            public String getSite() {
                return site;
            }

            public int getCashPledge() {
                return cashPledge;
            }

            public int getRent() {
                return rent;
            }
        }
    }
}
