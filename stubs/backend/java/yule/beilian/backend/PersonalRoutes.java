// Part of the backend replacement: the personal screens' paths (collections, un-follow, my releases and
// publishing a notice, my share orders, my encyclopedia and its flowers, my sign-ups, my
// recommendations, a user's posts, the version check).
package yule.beilian.backend;

import static yule.beilian.backend.Store.is;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

final class PersonalRoutes {

    /** Flowers one user may give one encyclopedia entry. */
    static final int FLOWER_LIMIT = 10;

    private PersonalRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // 我的收藏: type 1 V秀 (kind vshowEnshrines), 3 课程 (courseOperates with operate 2)
        b.route("/api/user/center/myenshrine", r -> {
            int me = r.getInt("userId", -1);
            List<JsonObject> marks = r.getInt("type", 0) == 1
                    ? s.where("vshowEnshrines", m -> is(m, "userId", me))
                    : s.where("courseOperates", m -> is(m, "userId", me) && is(m, "operate", 2));
            marks.sort(Store.byInt("id").reversed());
            JsonArray out = new JsonArray();
            for (JsonElement m : Store.page(marks, r.getInt("page", 1), 10)) {
                JsonObject mark = m.getAsJsonObject();
                out.add(mark.has("videoId") ? VShowRoutes.card(s, s.byId("vshows", mark.get("videoId").getAsInt()))
                        : course(s.byId("courses", mark.get("courseId").getAsInt())));
            }
            return out.size() == 0 ? Backend.none("暂无收藏") : Backend.ok(out);
        });
        b.route("/api/bblvideo/cancelAttention", r -> {
            JsonObject follow = s.first("attentions", a -> is(a, "userId", r.getInt("userId", -1))
                    && is(a, "attentionUserId", r.getInt("attentionUserId", -1)));
            if (follow == null) {
                return Backend.none("还没有关注该用户");
            }
            s.all("attentions").remove(follow);
            return Backend.ok("取消关注成功");
        });
        // 我的发布: the notices the user published, newest first, with their review status
        b.route("/api/activity/getByUserIdList", r -> {
            List<JsonObject> mine = s.where("notices", n -> is(n, "userId", r.getInt("userId", -1)));
            mine.sort(Store.byInt("id").reversed());
            return answer(mine, n -> pick(n, "id", "pics", "title", "willnum", "price", "status"));
        });
        // 发布通告: every field is needed and the type is 1..3; it waits for review (status 1)
        b.route("/api/activity/add", r -> {
            if (s.byId("users", r.getInt("userId", -1)) == null) {
                return Backend.none("请先登录");
            }
            JsonObject notice = new JsonObject();
            for (String key : new String[]{"title", "name", "quest", "introduce", "startTime", "endTime", "address", "money"}) {
                if (r.get(key) == null || r.get(key).trim().isEmpty()) {
                    return Backend.none("内容不能为空");
                }
                notice.addProperty(key, r.get(key).trim());
            }
            int type = r.getInt("type", 0);
            if (type < 1 || type > 3) {
                return Backend.none("请选择通告类型");
            }
            notice.addProperty("type", type);
            notice.addProperty("userId", r.getInt("userId", -1));
            notice.addProperty("pics", r.get("pics") == null ? "" : r.get("pics"));
            notice.addProperty("willnum", 0);
            notice.add("price", notice.get("money"));
            notice.add("claim", notice.get("quest"));
            notice.add("content", notice.get("introduce"));
            notice.addProperty("addtime", LocalDate.now().toString());
            notice.addProperty("status", 1);
            s.insert("notices", notice);
            return Backend.ok("发布成功");
        });
        // 我的共享: the user's share orders with their item; status 0 ordered, 1 used, 2 reviewed
        b.route("/api/user/center/getUserShar", r -> {
            List<JsonObject> orders = s.where("shareOrders", o -> is(o, "userId", r.getInt("userId", -1)));
            orders.sort(Store.byInt("id").reversed());
            return answer(orders, o -> {
                JsonObject item = s.byId(ShareRoutes.Kind.valueOf(o.get("kind").getAsString()).table, o.get("itemId").getAsInt());
                JsonObject row = pick(item, "name", "colour", "size");
                row.add("type", o.get("type"));
                row.addProperty("orderId", o.get("id").getAsInt());
                row.addProperty("picUrl", item.get("pic").getAsString().split(",")[0]);
                row.add("objName", first(item, "site", "team", "addr", "name"));
                row.add("synopsis", first(item, "synopsis", "introduction", "description"));
                row.addProperty("status", o.get("commented").getAsBoolean() ? 2 : o.has("used") ? 1 : 0);
                return row;
            });
        });
        // 确认使用完成 (classroom orders)
        b.route("/api/classroom/addCompletionOrder", r -> {
            JsonObject order = s.byId("shareOrders", r.getInt("orderId", -1));
            if (order == null || order.has("used")) {
                return Backend.none(order == null ? "订单不存在" : "已经确认");
            }
            order.addProperty("used", true);
            return Backend.ok("订单已完成");
        });
        b.route("/api/encyclopedia/get/ByUserId", r -> {
            int me = r.getInt("userId", -1);
            List<JsonObject> mine = s.where("encyclopedias", e -> is(e, "creationId", me));
            mine.sort(Store.byInt("id").reversed());
            return Backend.ok(Store.array(mine));
        });
        // flowers this user gave this entry; FLOWER_LIMIT is the most
        b.route("/api/encyclopedia/getflowerscount", r -> Backend.ok(new JsonPrimitive(
                flowers(s, r.getInt("userId", -1), r.getInt("encyclopediaId", -1)).size())));
        b.route("/api/encyclopedia/flowers", r -> {
            int me = r.getInt("userId", -1);
            JsonObject entry = s.byId("encyclopedias", r.getInt("id", -1));
            if (entry == null || s.byId("users", me) == null) {
                return Backend.none("百科或用户不存在");
            }
            if (flowers(s, me, entry.get("id").getAsInt()).size() >= FLOWER_LIMIT) {
                return Backend.none("送花上限");
            }
            JsonObject flower = new JsonObject();
            flower.addProperty("userId", me);
            flower.addProperty("encyclopediaId", entry.get("id").getAsInt());
            s.insert("baikeFlowers", flower);
            entry.addProperty("flowers", entry.get("flowers").getAsInt() + 1);
            return Backend.ok("送花成功");
        });
        // 我的报名 (type 1: notices): the notices the user applied to, newest first
        b.route("/api/user/center/myapply", r -> {
            List<JsonObject> applies = s.where("noticeApplies", a -> is(a, "userId", r.getInt("userId", -1)));
            applies.sort(Store.byInt("id").reversed());
            JsonArray out = new JsonArray();
            for (JsonElement a : Store.page(applies, r.getInt("page", 1), 10)) {
                JsonObject notice = s.byId("notices", a.getAsJsonObject().get("activityId").getAsInt());
                JsonObject row = pick(notice, "pics", "title");
                row.add("activityid", notice.get("id"));
                out.add(row);
            }
            return Backend.ok(out);
        });
        // 我的推荐 (the app sends the user as "uerId"), 10 a page
        b.route("/api/enrollment/findMyEnrollmentListByUid", r -> {
            List<JsonObject> mine = s.where("recommends", x -> is(x, "userId", r.getInt("uerId", -1)));
            mine.sort(Store.byInt("id").reversed());
            JsonArray page = Store.page(mine, r.getInt("page", 1), 10);
            return page.size() == 0 ? Backend.none("暂无数据") : Backend.ok(page);
        });
        // a user's posts, newest first, as rows for a viewer who follows nobody
        b.route("/api/article/getByUserArticle", r -> {
            List<JsonObject> posts = s.where("articles", a -> is(a, "userId", r.getInt("userId", -1)));
            posts.sort(Comparator.comparingLong((JsonObject a) -> a.get("createDate").getAsLong()).reversed());
            JsonArray out = new JsonArray();
            for (JsonElement a : Store.page(posts, r.getInt("page", 1), FindRoutes.PAGE_SIZE)) {
                out.add(FindRoutes.row(s, a.getAsJsonObject(), 0));
            }
            return out.size() == 0 ? Backend.none("暂无数据") : Backend.ok(out);
        });
        // the newest version (highest versionCode)
        b.route("/api/common/getversiondate", r -> {
            List<JsonObject> versions = s.where("versions", v -> true);
            versions.sort(Store.byInt("versionCode").reversed());
            return versions.isEmpty() ? Backend.none("暂无版本") : Backend.ok(versions.get(0));
        });
    }

    private static List<JsonObject> flowers(Store s, int userId, int entryId) {
        return s.where("baikeFlowers", f -> is(f, "userId", userId) && is(f, "encyclopediaId", entryId));
    }

    /** A list answer: result 1 "暂无数据" when empty. */
    private static JsonObject answer(List<JsonObject> list, Function<JsonObject, JsonObject> row) {
        JsonArray out = new JsonArray();
        list.forEach(x -> out.add(row.apply(x)));
        return out.size() == 0 ? Backend.none("暂无数据") : Backend.ok(out);
    }

    static JsonObject pick(JsonObject record, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (record.has(key)) {
                out.add(key, record.get(key));
            }
        }
        return out;
    }

    /** The first of the keys the record has. */
    private static JsonElement first(JsonObject record, String... keys) {
        for (String key : keys) {
            if (record.has(key)) {
                return record.get(key);
            }
        }
        return null;
    }

    /** A course as the course lists show it. */
    private static JsonObject course(JsonObject c) {
        JsonObject row = pick(c, "teacherName", "teacherAvatar");
        row.add("courseId", c.get("id"));
        row.add("coursePic", c.get("pic"));
        row.add("courseName", c.get("name"));
        row.add("courseViewCount", c.get("viewcount"));
        return row;
    }
}
