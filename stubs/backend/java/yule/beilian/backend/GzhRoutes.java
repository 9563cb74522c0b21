// Part of the backend replacement: the official-account (公众号) paths: followed list, articles,
// article title search, account keyword search and follow.
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class GzhRoutes {

    private GzhRoutes() {
    }

    static void register(Backend b) {
        // The accounts the user follows, the latest follow first; createDate is when it was followed.
        b.route("/api/emsCnpl/getAttentionList", r -> {
            int userId = r.getInt("userId", 0);
            List<JsonObject> follows = b.store.where("gzhFollows", f -> f.get("userId").getAsInt() == userId);
            follows.sort(Comparator.comparingLong((JsonObject f) -> f.get("createDate").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject f : follows) {
                JsonObject account = b.store.byId("gzhAccounts", f.get("emsCnplId").getAsInt());
                if (account != null) {
                    JsonObject row = account.deepCopy();
                    row.add("createDate", f.get("createDate"));
                    list.add(row);
                }
            }
            return Backend.ok(list);
        });
        // One account's articles in groups, one per push, the latest push first.
        b.route("/api/emsCnplArticle/getList", r -> {
            JsonObject account = b.store.byId("gzhAccounts", r.getInt("emsCnplId", 0));
            if (account == null) {
                return Backend.none("暂无信息");
            }
            Map<Long, JsonArray> pushes = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject a : articles(b, x -> x.get("emsCnplId").getAsInt() == account.get("id").getAsInt())) {
                pushes.computeIfAbsent(a.get("createDate").getAsLong(), k -> new JsonArray()).add(a);
            }
            if (pushes.isEmpty()) {
                return Backend.none("暂无信息");
            }
            JsonArray groups = new JsonArray();
            pushes.values().forEach(groups::add);
            return Backend.ok(groups);
        });
        // Articles whose title holds the text, the latest first.
        b.route("/api/emsCnplArticle/titleSearch", r -> {
            String title = r.get("title") == null ? "" : r.get("title").trim();
            List<JsonObject> found = title.isEmpty() ? new ArrayList<>()
                    : articles(b, a -> a.get("title").getAsString().contains(title));
            found.sort(Comparator.comparingLong((JsonObject a) -> a.get("createDate").getAsLong()).reversed());
            return found.isEmpty() ? Backend.none("暂无信息") : Backend.ok(Store.array(found));
        });
        // Accounts whose name or company holds the keyword; an empty keyword finds nothing.
        b.route("/api/emsCnpl/search/keyword", r -> {
            String word = r.get("keyword") == null ? "" : r.get("keyword").trim();
            return Backend.ok(Store.array(word.isEmpty() ? new ArrayList<>() : b.store.where("gzhAccounts",
                    a -> a.get("emsCnplName").getAsString().contains(word) || a.get("companyName").getAsString().contains(word))));
        });
        b.route("/api/emsCnpl/addAttention", r -> {
            int userId = r.getInt("userId", 0);
            int id = r.getInt("emsCnplId", 0);
            if (b.store.byId("users", userId) == null) {
                return Backend.none("请先登录");
            }
            if (b.store.byId("gzhAccounts", id) == null) {
                return Backend.none("公众号不存在");
            }
            if (b.store.first("gzhFollows", f -> f.get("userId").getAsInt() == userId && f.get("emsCnplId").getAsInt() == id) != null) {
                return Backend.none("已经关注过了");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", userId);
            follow.addProperty("emsCnplId", id);
            follow.addProperty("createDate", System.currentTimeMillis());
            b.store.insert("gzhFollows", follow);
            return Backend.ok("关注成功");
        });
    }

    /** Matching articles, each with its account's name, in stored order. */
    private static List<JsonObject> articles(Backend b, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : b.store.where("gzhArticles", test)) {
            JsonObject account = b.store.byId("gzhAccounts", a.get("emsCnplId").getAsInt());
            JsonObject row = a.deepCopy();
            row.addProperty("emsCnplName", account == null ? "" : account.get("emsCnplName").getAsString());
            out.add(row);
        }
        return out;
    }
}
