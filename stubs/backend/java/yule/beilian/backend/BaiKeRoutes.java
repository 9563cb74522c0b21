// Part of the backend replacement: the encyclopedia (百科) paths: list, details by id, create.
package yule.beilian.backend;

import com.google.gson.JsonObject;

import java.util.List;

final class BaiKeRoutes {

    /** Form keys of a new entry, as UploadUtils.upLoadBaike sends them; these must be non-empty. */
    private static final String[] FIELDS = {"title", "profession", "synopsis", "debutDate", "fanName",
            "representative", "experience", "showreel", "honor", "referenceNews"};

    private BaiKeRoutes() {
    }

    static void register(Backend b) {
        // Newest first; "page" (from 1, 10 a page) is optional, without it the whole list comes back.
        b.route("/api/encyclopedia/list", r -> {
            List<JsonObject> list = b.store.where("encyclopedias", e -> true);
            list.sort(Store.byInt("id").reversed());
            int page = r.getInt("page", 0);
            return Backend.ok(page > 0 ? Store.page(list, page, 10) : Store.array(list));
        });
        b.route("/api/encyclopedia/get/ById", r -> {
            JsonObject entry = b.store.byId("encyclopedias", r.getInt("id", -1));
            if (entry == null) {
                return Backend.none("百科不存在");
            }
            entry.addProperty("pageView", entry.get("pageView").getAsInt() + 1);
            return Backend.ok(entry.deepCopy());
        });
        b.route("/api/encyclopedia/add", r -> {
            int userId = r.getInt("userId", -1);
            if (b.store.byId("users", userId) == null) {
                return Backend.none("用户不存在");
            }
            JsonObject entry = new JsonObject();
            for (String field : FIELDS) {
                String value = r.get(field);
                if (value == null || value.trim().isEmpty()) {
                    return Backend.none(field + "不能为空");
                }
                entry.addProperty(field, value.trim());
            }
            // the pictures may be left out: head picture url, and the gallery urls joined with ","
            entry.addProperty("avatar", r.get("avatar") == null ? "" : r.get("avatar"));
            entry.addProperty("mirrorPicture", r.get("mirrorPicture") == null ? "" : r.get("mirrorPicture"));
            entry.addProperty("sex", r.getInt("sex", 0));
            entry.addProperty("creationPerson", entry.get("title").getAsString());
            entry.addProperty("creationId", userId);
            entry.addProperty("creationDate", System.currentTimeMillis());
            entry.addProperty("flowers", 0);
            entry.addProperty("pageView", 0);
            return Backend.ok(String.valueOf(b.store.insert("encyclopedias", entry).get("id").getAsInt()));
        });
    }
}
