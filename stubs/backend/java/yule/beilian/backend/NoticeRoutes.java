// Part of the backend replacement: the notice paths (lists per type, details, applying).
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class NoticeRoutes {

    static final int PAGE_SIZE = 4;

    private NoticeRoutes() {
    }

    static void register(Backend b) {
        b.route("/api/activity/get", r -> {
            int type = r.getInt("type", 0);
            // a notice published in the app is listed once approved (status 0)
            List<JsonObject> list = b.store.where("notices", n -> n.get("type").getAsInt() == type
                    && (!n.has("status") || n.get("status").getAsInt() == 0));
            list.sort(Store.byInt("id").reversed());
            JsonArray page = new JsonArray();
            for (JsonElement n : Store.page(list, r.getInt("page", 1), PAGE_SIZE)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "pics", "title", "willnum", "price"}) {
                    row.add(key, n.getAsJsonObject().get(key));
                }
                page.add(row);
            }
            JsonObject answer = Backend.ok(page);
            answer.addProperty("result", page.size() == 0 ? 1 : 0);
            return answer;
        });
        b.route("/api/activity/get/details", r -> {
            JsonObject notice = b.store.byId("notices", r.getInt("id", 0));
            if (notice == null) {
                return Backend.none("该资讯不存在");
            }
            JsonObject message = notice.deepCopy();
            message.addProperty("isApply", applied(b, r.getInt("userId", -1), notice) ? 1 : 0);
            return Backend.ok(message);
        });
        b.route("/api/activity/appoint", r -> {
            JsonObject notice = b.store.byId("notices", r.getInt("activityId", 0));
            String name = r.get("name");
            String phone = r.get("phone");
            if (notice == null || name == null || name.isEmpty() || phone == null || phone.isEmpty()) {
                return Backend.none("报名信息不全");
            }
            int userId = r.getInt("userId", -1);
            if (applied(b, userId, notice)) {
                return Backend.none("您已经报名了");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("userId", userId);
            apply.addProperty("activityId", notice.get("id").getAsInt());
            for (String key : new String[]{"name", "address", "phone", "gender", "pic"}) {
                apply.addProperty(key, r.get(key) == null ? "" : r.get(key));
            }
            b.store.insert("noticeApplies", apply);
            notice.addProperty("willnum", notice.get("willnum").getAsInt() + 1);
            return Backend.ok("报名成功");
        });
    }

    private static boolean applied(Backend b, int userId, JsonObject notice) {
        int id = notice.get("id").getAsInt();
        return b.store.first("noticeApplies", a -> a.get("userId").getAsInt() == userId
                && a.get("activityId").getAsInt() == id) != null;
    }
}
