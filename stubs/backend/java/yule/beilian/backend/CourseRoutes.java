// Part of the backend replacement: the course paths (categories, course lists, course detail with its
// videos, watching users, comments, like and collect).
package yule.beilian.backend;

import static yule.beilian.backend.Store.is;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/api/couse/category/list", r -> {
            List<JsonObject> list = s.where("courseCategories", c -> true);
            list.sort(Store.byInt("id"));
            return Backend.ok(Store.array(list));
        });
        b.route("/api/course/getcourselist", r -> {
            int category = r.getInt("categoryid", -1);
            List<JsonObject> list = s.where("courses", c -> c.get("categoryId").getAsInt() == category);
            list.sort(Store.byInt("id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(list, r.getInt("page", 1), 10)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("courseId", c.get("id").getAsInt());
                row.add("coursePic", c.get("pic"));
                row.add("courseName", c.get("name"));
                row.add("teacherName", c.get("teacherName"));
                row.add("teacherAvatar", c.get("teacherAvatar"));
                row.add("courseViewCount", c.get("viewcount"));
                out.add(row);
            }
            return Backend.ok(out);
        });
        b.route("/api/course/detail", r -> {
            int courseId = r.getInt("courseid", -1);
            int userId = r.getInt("userid", -1);
            JsonObject course = s.byId("courses", courseId);
            if (course == null) {
                return Backend.none("教程不存在");
            }
            // A signed-in user who opens the course for the first time joins its viewers.
            if (s.byId("users", userId) != null
                    && s.first("courseViews", v -> is(v, "userId", userId) && is(v, "courseId", courseId)) == null) {
                JsonObject view = new JsonObject();
                view.addProperty("userId", userId);
                view.addProperty("courseId", courseId);
                s.insert("courseViews", view);
                course.addProperty("viewcount", course.get("viewcount").getAsInt() + 1);
            }
            JsonObject status = new JsonObject();
            status.addProperty("isup", done(s, userId, courseId, 1) ? 1 : 0);
            status.addProperty("isdown", done(s, userId, courseId, 2) ? 1 : 0);
            List<JsonObject> videos = s.where("courseVideos", v -> is(v, "courseid", courseId));
            videos.sort(Store.byInt("id"));
            JsonObject message = new JsonObject();
            message.add("course", course.deepCopy());
            message.add("userStatus", status);
            message.add("videos", Store.array(videos));
            return Backend.ok(message);
        });
        b.route("/api/course/getviewlist", r -> {
            int courseId = r.getInt("courseId", -1);
            JsonArray out = new JsonArray();
            List<JsonObject> views = s.where("courseViews", v -> is(v, "courseId", courseId));
            views.sort(Store.byInt("id").reversed());
            for (JsonObject v : views) {
                JsonObject user = s.byId("users", v.get("userId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("userAvatar", user.get("avatar"));
                row.add("userName", user.get("nickname"));
                out.add(row);
            }
            return Backend.ok(out);
        });
        b.route("/api/course/getComment", r -> {
            int courseId = r.getInt("courseId", -1);
            int videoId = r.getInt("videoId", -1);
            List<JsonObject> list = s.where("courseComments", c -> is(c, "courseId", courseId) && is(c, "videoId", videoId));
            if (list.isEmpty()) {
                return Backend.none("暂无评论");
            }
            list.sort(Store.byInt("id").reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : list) {
                JsonObject user = s.byId("users", c.get("userId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("avatar", user.get("avatar"));
                row.add("userName", user.get("nickname"));
                row.add("addTime", c.get("addTime"));
                row.add("content", c.get("content"));
                out.add(row);
            }
            return Backend.ok(out);
        });
        b.route("/api/course/addComment", r -> {
            int userId = r.getInt("userId", -1);
            int videoId = r.getInt("videoId", -1);
            int courseId = r.getInt("courseId", -1);
            String content = r.get("content");
            if (s.byId("users", userId) == null) {
                return Backend.none("请先登录");
            }
            JsonObject video = s.byId("courseVideos", videoId);
            if (video == null || !is(video, "courseid", courseId)) {
                return Backend.none("教程不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return Backend.none("评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("userId", userId);
            comment.addProperty("videoId", videoId);
            comment.addProperty("courseId", courseId);
            comment.addProperty("content", content);
            comment.addProperty("addTime", System.currentTimeMillis());
            s.insert("courseComments", comment);
            return Backend.ok("评论成功");
        });
        // operate 1 = like, 2 = collect; each user does each once per course.
        b.route("/api/course/addoperate", r -> {
            int userId = r.getInt("userId", -1);
            int courseId = r.getInt("courseId", -1);
            int operate = r.getInt("operate", -1);
            JsonObject course = s.byId("courses", courseId);
            if (s.byId("users", userId) == null || course == null || (operate != 1 && operate != 2)) {
                return Backend.none("操作失败");
            }
            if (done(s, userId, courseId, operate)) {
                return Backend.none(operate == 1 ? "已经点过赞了" : "已经收藏过了");
            }
            JsonObject op = new JsonObject();
            op.addProperty("userId", userId);
            op.addProperty("courseId", courseId);
            op.addProperty("operate", operate);
            s.insert("courseOperates", op);
            String count = operate == 1 ? "likeCount" : "enshrineCount";
            course.addProperty(count, course.get(count).getAsInt() + 1);
            return Backend.ok(operate == 1 ? "点赞成功" : "收藏成功");
        });
    }

    private static boolean done(Store s, int userId, int courseId, int operate) {
        return s.first("courseOperates", o -> is(o, "userId", userId) && is(o, "courseId", courseId) && is(o, "operate", operate)) != null;
    }
}
