/*
 * Holds one classroom's detail payload as a message object grouping a photo list, the classroom
 * record and the newest comments, each reached through its own getter. The three parts are bound
 * independently, so one may be null while the others are filled.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 教室详情 {result, message:{photoList:[{picurl}], classroom:{…}, newComments:[{avatar, userName, content}]}}
 */
public class ShareRoomItemDetailsBean {
    private int result;
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Entries read the lowercase key picurl, not the picUrl used on the classroom record.
         */
        private List<PhotoListBean> photoList;
        private ClassroomBean classroom;
        private List<NewCommentsBean> newComments;

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public ClassroomBean getClassroom() {
            return classroom;
        }

        public List<NewCommentsBean> getNewComments() {
            return newComments;
        }

        public static class PhotoListBean {
            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }

        /**
         * Classroom record with a description, int size, site, picture and company id; unlike the
         * garment record, it has no price fields.
         */
        public static class ClassroomBean {
            private String name;
            private int businessCount;
            private String synopsis;
            /**
             * Size as a whole int, 0 when the key is absent.
             */
            private int size;
            private String site;
            private String picUrl;
            private int companyId;

            public String getName() {
                return name;
            }

            public int getBusinessCount() {
                return businessCount;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public int getSize() {
                return size;
            }

            public String getSite() {
                return site;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getCompanyId() {
                return companyId;
            }
        }

        /**
         * Comment entries use the keys userName and content, matching the garment detail comments
         * rather than the nickName and comment of the artist comment bean.
         */
        public static class NewCommentsBean {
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
    }
}
