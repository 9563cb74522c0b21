// Part of the backend replacement: the messages paths (people I follow, user by chat id, comments
// on my posts, chat group details).
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(Backend b) {
        // the users that userId follows (kind "attentions": userId follows attentionUserId)
        b.route("/api/user/center/myattention", r -> {
            int me = r.getInt("userId", -1);
            List<JsonObject> people = b.store.where("attentions", a -> a.get("userId").getAsInt() == me).stream()
                    .map(a -> b.store.byId("users", a.get("attentionUserId").getAsInt()))
                    .filter(u -> u != null).map(MessageRoutes::person).collect(Collectors.toList());
            return people.isEmpty() ? Backend.none("暂无关注") : Backend.ok(Store.array(people));
        });
        b.route("/api/user/center/getByhuanxin", r -> {
            JsonObject user = b.store.first("users", u -> u.get("huanxin").getAsString().equals(r.get("huanxin")));
            return user == null ? Backend.none("没有这个用户") : Backend.ok(person(user));
        });
        // comments that others left on userId's posts, newest first, 10 a page
        b.route("/api/article/showArticleCommentByUId", r -> {
            int me = r.getInt("userId", -1);
            Set<Integer> mine = b.store.where("articles", a -> a.get("userId").getAsInt() == me).stream()
                    .map(a -> a.get("id").getAsInt()).collect(Collectors.toSet());
            List<JsonObject> comments = b.store.where("articleComments", c -> mine.contains(c.get("articleId").getAsInt())
                    && c.get("userId").getAsInt() != me);
            comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("createDate").getAsLong()).reversed());
            JsonArray page = new JsonArray();
            for (JsonElement c : Store.page(comments, r.getInt("page", 1), 10)) {
                page.add(comment(b, c.getAsJsonObject()));
            }
            return page.size() == 0 ? Backend.none("暂无数据") : Backend.ok(page);
        });
        // a chat group's details by its chat group id ("account"): added, or updated when known
        b.route("/api/cluster/addData", r -> {
            String account = r.get("account");
            String name = r.get("name");
            if (account == null || account.isEmpty() || name == null || name.trim().isEmpty()) {
                return Backend.none("群名称不能为空");
            }
            JsonObject group = b.store.first("clusters", c -> c.get("account").getAsString().equals(account));
            boolean known = group != null;
            if (!known) {
                group = new JsonObject();
                group.addProperty("account", account);
                group.addProperty("avatar", "");
                group.addProperty("info", "");
                group.addProperty("userId", r.getInt("userId", -1));
                b.store.insert("clusters", group);
            }
            group.addProperty("name", name.trim());
            for (String key : new String[]{"avatar", "info"}) {
                if (r.get(key) != null) {
                    group.addProperty(key, r.get(key));
                }
            }
            return Backend.ok(known ? "群资料已修改" : "群组创建成功");
        });
        b.route("/api/cluster/getByAccountObj", r -> {
            JsonObject group = b.store.first("clusters", c -> c.get("account").getAsString().equals(r.get("account")));
            JsonObject answer = Backend.ok(group == null ? new JsonObject() : group.deepCopy());
            answer.addProperty("result", group == null ? 1 : 0);
            return answer;
        });
    }

    private static JsonObject person(JsonObject user) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"id", "nickname", "avatar", "huanxin"}) {
            p.add(key, user.get(key));
        }
        p.add("synopsis", user.get("signature"));
        return p;
    }

    private static JsonObject comment(Backend b, JsonObject c) {
        JsonObject article = b.store.byId("articles", c.get("articleId").getAsInt());
        JsonObject author = b.store.byId("users", article.get("userId").getAsInt());
        JsonObject commenter = b.store.byId("users", c.get("userId").getAsInt());
        JsonObject row = new JsonObject();
        row.add("commentAvatar", commenter.get("avatar"));
        row.add("commentName", commenter.get("nickname"));
        row.add("createDate", c.get("createDate"));
        row.add("content", c.get("content"));
        row.add("userAvatar", author.get("avatar"));
        row.add("userName", author.get("nickname"));
        row.addProperty("articleContent", URLDecoder.decode(article.get("content").getAsString(), StandardCharsets.UTF_8));
        return row;
    }
}
