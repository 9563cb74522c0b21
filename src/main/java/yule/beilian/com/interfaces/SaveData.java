/*
 * Constant key names under which the user's fields are stored and read back, plus an int constant
 * User_Money fixed at 0.
 */
package yule.beilian.com.interfaces;

/**
 * 数据存储、获取的常量字段
 */

public interface SaveData {

    /**
     * Interface fields are implicitly public static final, so each key is a compile-time constant.
     */
    String User_Id = "userId";
    String User_phone = "phone";
    String User_pwd = "pwd";
    String User_nickname = "nickname";
    String User_coin = "coin";
    String User_avatar = "avatar";
    String User_wechart = "wechart";
    String User_qq = "qq";
    String User_weibo = "weibo";
    String User_followcount = "followcount";
    String User_CityId = "cityId";
    String User_userprofile = "userprofile";
    String User_viewcount = "viewcount";
    String User_score = "score";

    String User_isTodyCheckin = "isTodyCheckin";

    int User_Money = 0;
}
