package yule.beilian.com.bean;

import java.util.List;

/**
 * 人气榜 {result, message:[{picUrl, title, name, firepower, souvenir}]}, 条目同全国榜
 */
public class HomePopularityBean {
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean extends HomeCountryRankBean.MessageBean {
    }
}
