// Part of the backend replacement: the Home tab's paths: banner, headline and news lines, the star
// ranking of users, the four V-show rankings and the city list the city ranking is chosen from.
// (Following a user is VShowRoutes' /api/bblvideo/addattention.)
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/api/home/ad/list", r -> Backend.ok(Store.array(s.where("homeAds", x -> true))));
        b.route("/api/home/notice/list", r -> recommended(s, "homeNotices", r));
        b.route("/api/news/get", r -> recommended(s, "shareNews", r));
        // users with the most fans first; isAttention: whether userId follows them
        b.route("/api/home/rank/listtwo", r -> {
            int userId = r.getInt("userId", 0);
            List<JsonObject> users = s.where("users", u -> true);
            users.sort(Comparator.comparingInt((JsonObject u) -> -VShowRoutes.fans(s, id(u))).thenComparingInt(HomeRoutes::id));
            JsonArray out = new JsonArray();
            for (JsonObject u : users) {
                JsonObject row = new JsonObject();
                row.addProperty("userid", id(u));
                row.add("nickname", u.get("nickname"));
                row.add("avatar", u.get("avatar"));
                row.addProperty("isAttention", VShowRoutes.followed(s, userId, id(u)) ? 1 : 0);
                out.add(row);
            }
            return Backend.ok(out);
        });
        // V-show rankings: nationwide and city by praises (firepower), popularity by views, group by gifts
        b.route("/api/bblvideo/getNationwideRanKing", r -> videos(s, v -> true, v -> v.get("upCount").getAsInt()));
        b.route("/api/bblvideo/getByCityRanKing", r -> videos(s, v -> v.has("city")
                && v.get("city").getAsString().equals(r.get("city")), v -> v.get("upCount").getAsInt()));
        b.route("/api/bblvideo/getByFirepowerRanKing", r -> videos(s, v -> true, v -> v.get("viewCount").getAsInt()));
        b.route("/api/bblvideo/getByGroupRanKing", r -> videos(s, v -> true, v -> v.get("souvenir").getAsInt()));
        b.route("/api/home/city/list", r -> Backend.ok(Store.array(s.where("cities", c -> true))));
    }

    private static int id(JsonObject record) {
        return record.get("id").getAsInt();
    }

    /** Newest first; recommend=n keeps the records marked so. */
    private static JsonObject recommended(Store s, String kind, Backend.Request r) {
        int recommend = r.getInt("recommend", -1);
        List<JsonObject> list = s.where(kind, x -> recommend < 0
                || x.has("recommend") && x.get("recommend").getAsInt() == recommend);
        list.sort(Store.byInt("id").reversed());
        return Backend.ok(Store.array(list));
    }

    /** The chosen videos, highest score first: picture, title, uploader, praises, gifts. */
    private static JsonObject videos(Store s, Predicate<JsonObject> test, ToIntFunction<JsonObject> score) {
        List<JsonObject> list = s.where("vshows", test);
        list.sort(Comparator.comparingInt((JsonObject v) -> -score.applyAsInt(v)).thenComparingInt(HomeRoutes::id));
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            JsonObject user = s.byId("users", v.get("urseId").getAsInt());
            JsonObject row = new JsonObject();
            row.add("picUrl", v.get("picUrl"));
            row.add("title", v.get("title"));
            row.addProperty("name", user == null ? "" : user.get("nickname").getAsString());
            row.add("firepower", v.get("upCount"));
            row.add("souvenir", v.get("souvenir"));
            out.add(row);
        }
        return Backend.ok(out);
    }
}
