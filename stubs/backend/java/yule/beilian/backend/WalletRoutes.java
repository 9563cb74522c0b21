// Part of the backend replacement: the wallet paths (profile balance, gifts, coins, cash) and the
// member (VIP) tiers and applications.
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // 个人详情: the account with its balances, and the user's lists.
        b.route("/api/user/center/mydatashow", r -> {
            JsonObject user = s.byId("users", r.getInt("userId", -1));
            if (user == null) {
                return Backend.none("用户不存在");
            }
            JsonObject account = user.deepCopy();
            account.remove("pwd");
            for (String key : new String[]{"coin", "cash", "isvip", "grade", "sar", "popularity", "articleCount", "isTodyCheckin"}) {
                account.addProperty(key, number(user, key));
            }
            if (user.has("checkinDay")) {
                account.addProperty("isTodyCheckin", PersonalTabRoutes.checkedInToday(user) ? 1 : 0);
            }
            JsonObject message = new JsonObject();
            message.add("ucAccount", account);
            int id = user.get("id").getAsInt();
            account.addProperty("articleCount", mine(s, "articles", "userId", id).size());
            account.addProperty("followcount", VShowRoutes.fans(s, id));
            message.add("myEncyclopediaList", mine(s, "encyclopedias", "creationId", id));
            // the courses the user watched and the notices the user applied to
            JsonArray views = new JsonArray();
            for (JsonElement v : mine(s, "courseViews", "userId", id)) {
                JsonObject course = s.byId("courses", v.getAsJsonObject().get("courseId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", course.get("id"));
                row.add("picurl", course.get("pic"));
                views.add(row);
            }
            message.add("videoViewList", views);
            JsonArray activities = new JsonArray();
            for (JsonElement a : mine(s, "noticeApplies", "userId", id)) {
                JsonObject notice = s.byId("notices", a.getAsJsonObject().get("activityId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("activityid", notice.get("id"));
                row.add("pics", notice.get("pics"));
                activities.add(row);
            }
            message.add("myActivityList", activities);
            message.add("userPhotoList", mine(s, "userPhotos", "userId", id));
            return Backend.ok(message);
        });
        // 礼物列表, each with the number the user holds.
        b.route("/api/gift/showGift", r -> {
            int userId = r.getInt("userId", -1);
            JsonArray gifts = new JsonArray();
            for (JsonObject g : s.where("gifts", g -> true)) {
                JsonObject gift = new JsonObject();
                int giftId = g.get("id").getAsInt();
                gift.addProperty("giftId", giftId);
                gift.add("giftName", g.get("giftName"));
                gift.add("pic", g.get("pic"));
                gift.add("price", g.get("price"));
                JsonObject parcel = parcel(s, userId, giftId);
                gift.addProperty("sum", parcel == null ? 0 : parcel.get("num").getAsInt());
                gifts.add(gift);
            }
            return Backend.ok(gifts);
        });
        // 购买礼物: adds to the user's parcel if the coins cover the price (the app deducts them next).
        b.route("/api/gift/addGiftParcel", r -> {
            JsonObject user = s.byId("users", r.getInt("userId", -1));
            JsonObject gift = s.byId("gifts", r.getInt("giftId", -1));
            int num = r.getInt("num", 0);
            if (user == null || gift == null || num <= 0) {
                return Backend.none("参数错误");
            }
            if (number(user, "coin") < (long) num * gift.get("price").getAsLong()) {
                return Backend.none("金币不足");
            }
            JsonObject parcel = parcel(s, user.get("id").getAsInt(), gift.get("id").getAsInt());
            if (parcel == null) {
                parcel = new JsonObject();
                parcel.addProperty("userId", user.get("id").getAsInt());
                parcel.addProperty("giftId", gift.get("id").getAsInt());
                parcel.addProperty("num", 0);
                s.insert("giftParcels", parcel);
            }
            parcel.addProperty("num", parcel.get("num").getAsInt() + num);
            return Backend.ok("购买成功");
        });
        b.route("/api/user/center/addUserCoin", r -> change(s, r, "coin", "coinCount", 1));
        b.route("/api/user/center/minusUserCoin", r -> change(s, r, "coin", "coinCount", -1));
        b.route("/api/user/center/addUserCash", r -> change(s, r, "cash", "cash", 1));
        b.route("/api/user/center/minusUserCash", r -> change(s, r, "cash", "cash", -1));
        // 会员等级
        b.route("/api/member/showMember", r -> Backend.ok(Store.array(s.where("members", m -> true))));
        b.route("/api/member/showMemberDetail", r -> {
            JsonObject member = s.byId("members", r.getInt("memberId", -1));
            return member == null ? Backend.none("暂无数据") : Backend.ok(member);
        });
        // 会员: with the form's fields an application for the tier memberId (default 1, Vip) is kept for
        // review; without them (after payment) the tier is opened at once.
        b.route("/api/member/rechargeMembers", r -> {
            JsonObject user = s.byId("users", r.getInt("userId", -1));
            int memberId = r.getInt("memberId", 1);
            if (user == null || s.byId("members", memberId) == null) {
                return Backend.none("参数错误");
            }
            int userId = user.get("id").getAsInt();
            if (r.get("proposer") == null) {
                user.addProperty("isvip", 1);
                user.addProperty("grade", Math.max(memberId, (int) number(user, "grade")));
                return Backend.ok("开通成功");
            }
            JsonObject apply = new JsonObject();
            for (String key : new String[]{"proposer", "contacts", "phone", "frontPic", "backPic"}) {
                if (r.get(key) == null || r.get(key).trim().isEmpty()) {
                    return Backend.none("内容不能为空");
                }
                apply.addProperty(key, r.get(key).trim());
            }
            if (s.first("memberApplies", a -> a.get("userId").getAsInt() == userId
                    && a.get("memberId").getAsInt() == memberId && a.get("status").getAsInt() == 0) != null) {
                return Backend.none("已提交过申请, 请等待审核");
            }
            apply.addProperty("userId", userId);
            apply.addProperty("memberId", memberId);
            apply.addProperty("status", 0);
            s.insert("memberApplies", apply);
            return Backend.ok("申请已提交, 请等待审核");
        });
    }

    /** Adds sign × the amount in param to the user's balance field; a deduction never goes below 0. */
    static JsonElement change(Store s, Backend.Request r, String field, String param, int sign) {
        JsonObject user = s.byId("users", r.getInt("userId", -1));
        int amount = r.getInt(param, 0);
        if (user == null || amount <= 0) {
            return Backend.none("参数错误");
        }
        long now = number(user, field);
        if (sign < 0 && now < amount) {
            return Backend.none(field.equals("coin") ? "金币不足" : "余额不足");
        }
        user.addProperty(field, now + sign * amount);
        JsonObject record = new JsonObject();
        record.addProperty("userId", user.get("id").getAsInt());
        record.addProperty("type", field);
        record.addProperty("amount", sign * amount);
        record.addProperty("rootIn", r.get("rootIn"));
        s.insert("walletRecords", record);
        return Backend.ok(String.valueOf(now + sign * amount));
    }

    private static long number(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsLong() : 0;
    }

    static JsonObject parcel(Store s, int userId, int giftId) {
        return s.first("giftParcels", p -> p.get("userId").getAsInt() == userId && p.get("giftId").getAsInt() == giftId);
    }

    private static JsonArray mine(Store s, String kind, String owner, int userId) {
        return Store.array(s.where(kind, x -> x.has(owner) && x.get(owner).getAsInt() == userId));
    }
}
