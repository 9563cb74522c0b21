/*
 * Holds the user's profile page response. A single message groups the account summary with four
 * lists: encyclopedia entries, videos watched, activities joined, and photos. Each list starts out
 * as an empty ArrayList, so callers can test it with isEmpty without a null check. The account
 * object has no initializer, so it is null until filled. The only field callers can change here is
 * an encyclopedia entry's flower count.
 */
package yule.beilian.com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料 (mydatashow): 账户信息, 我的百科, 看过的视频, 参加的活动, 相册
 */
public class PersonalBean {

    /**
     * There is no result field or getter. Only the message is kept.
     */
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * Unlike the lists, this has no default, so getUcAccount returns null when no account
         * object was supplied.
         */
        private UcAccountBean ucAccount;
        // 缺少的列表按空列表处理, 调用处直接isEmpty()
        private List<MyEncyclopediaListBean> myEncyclopediaList = new ArrayList<>();
        /**
         * The empty default is replaced only if something assigns the field. An explicit null
         * assigned by a parser would still end up here.
         */
        private List<VideoViewListBean> videoViewList = new ArrayList<>();
        private List<MyActivityListBean> myActivityList = new ArrayList<>();
        private List<UserPhotoListBean> userPhotoList = new ArrayList<>();

        public UcAccountBean getUcAccount() {
            return ucAccount;
        }

        public List<MyEncyclopediaListBean> getMyEncyclopediaList() {
            return myEncyclopediaList;
        }

        public List<VideoViewListBean> getVideoViewList() {
            return videoViewList;
        }

        public List<MyActivityListBean> getMyActivityList() {
            return myActivityList;
        }

        public List<UserPhotoListBean> getUserPhotoList() {
            return userPhotoList;
        }

        public static class UcAccountBean {
            private String avatar;
            private String nickname;
            private String signature;
            private String synopsis;
            /**
             * Popularity, follow count and article count are summary counters shown on the profile
             * header.
             */
            private int popularity;
            private int followcount;
            private int articleCount;
            /**
             * Coin balance, the same quantity that ProjectApplication caches as userCoin.
             */
            private int coin;
            /**
             * Cash balance, a separate int from the coin balance.
             */
            private int cash;
            /**
             * An int flag rather than a boolean, so callers compare it with 1.
             */
            private int isvip;
            private int grade;
            // 认证: 1已认证, 0未认证
            private int sar;
            /**
             * Today's check-in flag, the same quantity that ProjectApplication caches as
             * userIsTodyCheckin.
             */
            private int isTodyCheckin;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSignature() {
                return signature;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public int getPopularity() {
                return popularity;
            }

            public int getFollowcount() {
                return followcount;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public int getCoin() {
                return coin;
            }

            public int getCash() {
                return cash;
            }

            public int getIsvip() {
                return isvip;
            }

            public int getGrade() {
                return grade;
            }

            public int getSar() {
                return sar;
            }

            public int getIsTodyCheckin() {
                return isTodyCheckin;
            }
        }

        public static class MyEncyclopediaListBean {
            /**
             * The id of the encyclopedia entry, used to open it or to send flowers to it.
             */
            private int id;
            private String avatar;
            private String title;
            private String synopsis;
            /**
             * Flower count of the entry. It has a setter, so it can be updated in place after the
             * user sends flowers.
             */
            private int flowers;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public int getFlowers() {
                return flowers;
            }

            /**
             * The only mutator in this class, so a changed count appears without loading the
             * profile again.
             */
            public void setFlowers(int flowers) {
                this.flowers = flowers;
            }
        }

        public static class VideoViewListBean {
            private int id;
            /**
             * Cover image address of a watched video, and id identifies which video to open.
             */
            private String picurl;

            public int getId() {
                return id;
            }

            public String getPicurl() {
                return picurl;
            }
        }

        public static class MyActivityListBean {
            private int activityid;
            /**
             * Pictures of the activity in one string, paired with activityid for opening it.
             */
            private String pics;

            public int getActivityid() {
                return activityid;
            }

            public String getPics() {
                return pics;
            }
        }

        public static class UserPhotoListBean {
            /**
             * Address of one album photo.
             */
            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
