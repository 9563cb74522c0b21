/*
 * Holds the list of courses in one category, with each course's cover, title, teacher, teacher
 * avatar and view count, exposed through read-only getters.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 某分类下的教程 {result, message:[{courseId, coursePic, courseName, teacherName, teacherAvatar, courseViewCount}]}
 */
public class CourseContentBean {

    /**
     * Has no getter, so callers cannot read the status code through this class.
     */
    private int result;
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * The id callers use to request this course's details.
         */
        private int courseId;
        private String coursePic;
        private String courseName;
        private String teacherName;
        private String teacherAvatar;
        /**
         * A plain int with no initializer, so it is 0 whenever nothing fills it.
         */
        private int courseViewCount;

        public int getCourseId() {
            return courseId;
        }

        public String getCoursePic() {
            return coursePic;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public int getCourseViewCount() {
            return courseViewCount;
        }
    }
}
