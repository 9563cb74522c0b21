// Part of the backend replacement: the Personal tab's daily check-in and the user's own V-show list.
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

final class PersonalTabRoutes {

    /** 签到奖励: 2 of the gift named PP (啪啪) go into the user's parcel. */
    private static final int CHECKIN_PP = 2;

    private PersonalTabRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // 会员签到: once a day; the day is kept on the user (the profile's isTodyCheckin reads it).
        b.route("/api/user/center/checkin", r -> {
            JsonObject user = s.byId("users", r.getInt("userid", -1));
            if (user == null) {
                return Backend.none("用户不存在");
            }
            if (checkedInToday(user)) {
                return Backend.none("今天已经签到过");
            }
            user.addProperty("checkinDay", LocalDate.now().toString());
            int userId = user.get("id").getAsInt();
            JsonObject pp = s.first("gifts", g -> "PP".equals(g.get("giftName").getAsString()));
            if (pp != null) {
                int giftId = pp.get("id").getAsInt();
                JsonObject parcel = WalletRoutes.parcel(s, userId, giftId);
                if (parcel == null) {
                    parcel = new JsonObject();
                    parcel.addProperty("userId", userId);
                    parcel.addProperty("giftId", giftId);
                    parcel.addProperty("num", 0);
                    s.insert("giftParcels", parcel);
                }
                parcel.addProperty("num", parcel.get("num").getAsInt() + CHECKIN_PP);
            }
            return Backend.ok("签到成功");
        });
        // 我的V秀: the user's own videos, newest first, as list cards.
        b.route("/api/user/center/myVShow", r -> {
            int userId = r.getInt("userId", -1);
            List<JsonObject> videos = s.where("vshows", v -> v.get("urseId").getAsInt() == userId);
            if (videos.isEmpty()) {
                return Backend.none("暂无V秀");
            }
            videos.sort(Store.byInt("id").reversed());
            JsonArray out = new JsonArray();
            videos.forEach(v -> out.add(VShowRoutes.card(s, v)));
            return Backend.ok(out);
        });
    }

    /** Whether the user's last check-in day is today. */
    static boolean checkedInToday(JsonObject user) {
        return user.has("checkinDay") && LocalDate.now().toString().equals(user.get("checkinDay").getAsString());
    }
}
