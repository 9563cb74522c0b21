/*
 * Holds the course categories as id and name pairs. The id identifies a category when its courses
 * are requested.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 教程分类 {result, message:[{id, name}]}
 */
public class CourseTypeBean {

    /**
     * Has no getter, so callers cannot read the status code.
     */
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
