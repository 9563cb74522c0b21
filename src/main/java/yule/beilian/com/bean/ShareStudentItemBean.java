/*
 * Holds one enrolment's detail payload as a message object with the picture, name, introduction
 * and company id. It also holds a nested list of class entries, each giving course, class time and
 * content.
 */
package yule.beilian.com.bean;

import java.util.List;

/**
 * 招生详情 {result, message:{pic, name, introduction, companyId, classObjectsVoList:[{course, classTime, content}]}}
 */
public class ShareStudentItemBean {
    private int result;
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String pic;
        private String name;
        private String introduction;
        private int companyId;
        /**
         * Null when the key is absent; the other fields are filled independently of it.
         */
        private List<ClassObjectsVoListBean> classObjectsVoList;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getCompanyId() {
            return companyId;
        }

        public List<ClassObjectsVoListBean> getClassObjectsVoList() {
            return classObjectsVoList;
        }

        public static class ClassObjectsVoListBean {
            private String course;
            /**
             * Class time is kept as free text, not parsed into a date.
             */
            private String classTime;
            private String content;

            public String getCourse() {
                return course;
            }

            public String getClassTime() {
                return classTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
