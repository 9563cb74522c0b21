/*
 * Holds a public account's articles grouped by push. The outer list is pushes and each inner list
 * is that push's articles, lead article first.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 公众号文章 {result, message:[[{emsCnplName, articlePic, title}, …], …]}: 每组是一次推送, 第一篇是头条
 */
public class GZHListDetailsBean {

    /**
     * Index [i][0] is the lead article of push i. A push with an empty inner list has no lead.
     */
    private List<List<MessageBean>> message;

    public List<List<MessageBean>> getMessage() {
        return message;
    }

    public static class MessageBean {

        /**
         * The account name is repeated on every article.
         */
        private String emsCnplName;
        private String articlePic;
        private String title;

        public String getEmsCnplName() {
            return emsCnplName;
        }

        public String getArticlePic() {
            return articlePic;
        }

        public String getTitle() {
            return title;
        }
    }
}
