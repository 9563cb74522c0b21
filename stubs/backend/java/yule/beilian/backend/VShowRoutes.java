// Part of the backend replacement: the V-show paths (video list and detail, comments, praise,
// collect, follow) and the gift list and gift sending the video screen's gift dialog calls.
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class VShowRoutes {

    private VShowRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/api/bblvideo/list", r -> {
            List<JsonObject> videos = s.where("vshows", v -> true);
            videos.sort(Store.byInt("id").reversed());
            JsonArray out = new JsonArray();
            for (JsonElement v : Store.page(videos, r.getInt("page", 1), r.getInt("pagesize", 10))) {
                out.add(card(s, v.getAsJsonObject()));
            }
            return Backend.ok(out);
        });
        b.route("/api/bblvideo/get/details", r -> {
            JsonObject video = s.byId("vshows", r.getInt("videoid", 0));
            if (video == null) {
                return Backend.none("视频不存在");
            }
            int userId = r.getInt("userId", 0);
            video.addProperty("viewCount", video.get("viewCount").getAsInt() + 1);
            JsonObject bblVideo = card(s, video);
            for (String key : new String[]{"videoUrl", "urseId", "desc", "souvenir", "upCount", "dwnCount"}) {
                bblVideo.add(key, video.get(key));
            }
            JsonObject status = new JsonObject();
            status.addProperty("isattention", followed(s, userId, video.get("urseId").getAsInt()) ? 1 : 0);
            status.addProperty("isup", mark(s, "vshowUps", userId, video) == null ? 0 : 1);
            status.addProperty("isdown", mark(s, "vshowEnshrines", userId, video) == null ? 0 : 1);
            JsonObject message = new JsonObject();
            message.add("bblVideo", bblVideo);
            message.add("userStatus", status);
            return Backend.ok(message);
        });
        b.route("/api/bblvideo/cmmt/list", r -> {
            int videoId = r.getInt("videoId", 0);
            List<JsonObject> comments = s.where("vshowComments", c -> c.get("videoId").getAsInt() == videoId);
            if (comments.isEmpty()) {
                return Backend.none("暂无评论");
            }
            comments.sort((x, y) -> Long.compare(y.get("addTime").getAsLong(), x.get("addTime").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject user = s.byId("users", c.get("userId").getAsInt());
                JsonObject row = c.deepCopy();
                row.addProperty("userName", user == null ? "" : user.get("nickname").getAsString());
                row.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
                out.add(row);
            }
            return Backend.ok(out);
        });
        b.route("/api/bblvideo/cmmt/add", r -> {
            JsonObject video = s.byId("vshows", r.getInt("videoId", 0));
            JsonObject user = s.byId("users", r.getInt("userId", 0));
            String content = r.get("content");
            if (video == null || user == null) {
                return Backend.none("视频或用户不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return Backend.none("评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("videoId", video.get("id").getAsInt());
            comment.addProperty("userId", user.get("id").getAsInt());
            comment.addProperty("content", content);
            comment.addProperty("addTime", System.currentTimeMillis());
            s.insert("vshowComments", comment);
            return Backend.ok("评论成功");
        });
        b.route("/api/bblvideo/up", r -> markOnce(s, r, "vshowUps", "upCount", "已经点过赞了"));
        b.route("/api/bblvideo/enshrine", r -> markOnce(s, r, "vshowEnshrines", "dwnCount", "已经收藏过了"));
        b.route("/api/bblvideo/addattention", r -> {
            int userId = r.getInt("userId", 0);
            int target = r.getInt("attentionUserId", 0);
            if (s.byId("users", userId) == null || s.byId("users", target) == null || userId == target) {
                return Backend.none("不能关注该用户");
            }
            if (followed(s, userId, target)) {
                return Backend.none("已经关注过了");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", userId);
            follow.addProperty("attentionUserId", target);
            s.insert("attentions", follow);
            return Backend.ok("关注成功");
        });
        b.route("/api/gift/sendGiftParcel", r -> {
            JsonObject user = s.byId("users", r.getInt("userId", 0));
            int giftId = r.getInt("giftId", 0);
            JsonObject gift = s.byId("gifts", giftId);
            JsonObject video = s.byId("vshows", r.getInt("videoId", 0));
            int num = r.getInt("num", 0);
            if (user == null || gift == null || video == null || num < 1) {
                return Backend.none("礼物或视频不存在");
            }
            // 背包里够就从背包出，否则按单价扣金币
            JsonObject parcel = WalletRoutes.parcel(s, user.get("id").getAsInt(), giftId);
            if (parcel != null && parcel.get("num").getAsInt() >= num) {
                parcel.addProperty("num", parcel.get("num").getAsInt() - num);
            } else {
                long cost = gift.get("price").getAsLong() * num;
                if (user.get("coin").getAsLong() < cost) {
                    return Backend.none("金币不足");
                }
                user.addProperty("coin", user.get("coin").getAsLong() - cost);
                JsonObject record = new JsonObject();
                record.addProperty("userId", user.get("id").getAsInt());
                record.addProperty("type", "coin");
                record.addProperty("amount", -cost);
                record.addProperty("rootIn", "赠送礼物");
                s.insert("walletRecords", record);
            }
            video.addProperty("souvenir", video.get("souvenir").getAsInt() + num);
            JsonObject given = new JsonObject();
            given.addProperty("userId", user.get("id").getAsInt());
            given.addProperty("toUserId", video.get("urseId").getAsInt());
            given.addProperty("videoId", video.get("id").getAsInt());
            given.addProperty("giftId", giftId);
            given.addProperty("num", num);
            s.insert("giftGivings", given);
            return Backend.ok("赠送成功");
        });
    }

    /** A list card: the video with its uploader's name and avatar. */
    static JsonObject card(Store s, JsonObject video) {
        JsonObject user = s.byId("users", video.get("urseId").getAsInt());
        JsonObject card = new JsonObject();
        for (String key : new String[]{"id", "picUrl", "title", "viewCount"}) {
            card.add(key, video.get(key));
        }
        card.addProperty("userName", user == null ? "" : user.get("nickname").getAsString());
        card.addProperty("userAvatar", user == null ? "" : user.get("avatar").getAsString());
        return card;
    }

    private static JsonObject mark(Store s, String kind, int userId, JsonObject video) {
        int videoId = video.get("id").getAsInt();
        return s.first(kind, m -> m.get("userId").getAsInt() == userId && m.get("videoId").getAsInt() == videoId);
    }

    /** Praise or collect: once per user and video; the video's counter goes up. */
    private static JsonObject markOnce(Store s, Backend.Request r, String kind, String counter, String already) {
        JsonObject video = s.byId("vshows", r.getInt("videoId", 0));
        JsonObject user = s.byId("users", r.getInt("userId", 0));
        if (video == null || user == null) {
            return Backend.none("视频或用户不存在");
        }
        int userId = user.get("id").getAsInt();
        if (mark(s, kind, userId, video) != null) {
            return Backend.none(already);
        }
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("videoId", video.get("id").getAsInt());
        s.insert(kind, m);
        video.addProperty(counter, video.get(counter).getAsInt() + 1);
        return Backend.ok("操作成功");
    }

    static boolean followed(Store s, int userId, int target) {
        return s.first("attentions", a -> a.get("userId").getAsInt() == userId && a.get("attentionUserId").getAsInt() == target) != null;
    }

    /** The user's fans: the follows of that user that the store holds. */
    static int fans(Store s, int userId) {
        return s.where("attentions", a -> a.get("attentionUserId").getAsInt() == userId).size();
    }

}
