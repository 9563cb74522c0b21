// Part of the backend replacement: the Find paths (post feeds, search, post details and comments,
// comment and praise, hot-search terms, publishing a post).
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

final class FindRoutes {

    static final int PAGE_SIZE = 4;

    private FindRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // 全部: the newest first
        b.route("/api/article/showArticleList", r -> list(s, r, s.where("articles", a -> true), "createDate"));
        // 热门 / 热门榜: the most praised first
        b.route("/api/article/showHotArticleList", r -> list(s, r, s.where("articles", a -> true), "likeCount"));
        // 关注: posts by the authors the user follows, the newest first
        b.route("/api/article/showFollowArticleList", r -> {
            int me = r.getInt("userId", 0);
            return list(s, r, s.where("articles", a -> VShowRoutes.followed(s, me, a.get("userId").getAsInt())), "createDate");
        });
        b.route("/api/article/showArticleById", r -> {
            JsonObject article = s.byId("articles", r.getInt("articleId", 0));
            return article == null ? Backend.none("动态不存在") : Backend.ok(row(s, article, r.getInt("userId", 0)));
        });
        // The post's comments, the newest first; a post with none answers an empty list. Texts are
        // kept as the app sends them (URL-encoded) and answered so.
        b.route("/api/article/showArticleCommentById", r -> {
            int articleId = r.getInt("articleId", 0);
            if (s.byId("articles", articleId) == null) {
                return Backend.none("动态不存在");
            }
            List<JsonObject> comments = s.where("articleComments", c -> c.get("articleId").getAsInt() == articleId);
            comments.sort(newest("createDate"));
            JsonArray out = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject user = s.byId("users", c.get("userId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("commentName", user.get("nickname"));
                row.add("commentAvatar", user.get("avatar"));
                row.addProperty("commentGrade", grade(user));
                row.add("createDate", c.get("createDate"));
                for (String key : new String[]{"content", "addr", "comeFrom"}) {
                    row.add(key, c.get(key));
                }
                row.addProperty("commentLike", c.has("commentLike") ? c.get("commentLike").getAsInt() : 0);
                out.add(row);
            }
            return Backend.ok(out);
        });
        b.route("/api/article/showHotNameList", r -> {
            List<JsonObject> terms = s.where("hotSearches", t -> true);
            terms.sort(Store.byInt("hotNum").reversed());
            return Backend.ok(Store.array(terms));
        });
        // type "0": a comment (content, addr and device come URL-encoded); type "2": a praise.
        b.route("/api/article/addArticleCommentById", r -> {
            JsonObject article = s.byId("articles", r.getInt("articleId", 0));
            int userId = r.getInt("userId", 0);
            if (article == null || s.byId("users", userId) == null) {
                return Backend.none("动态或用户不存在");
            }
            int articleId = article.get("id").getAsInt();
            if ("2".equals(r.get("type"))) {
                if (praised(s, userId, articleId)) {
                    return Backend.none("已经赞过了");
                }
                JsonObject praise = new JsonObject();
                praise.addProperty("articleId", articleId);
                praise.addProperty("userId", userId);
                s.insert("articlePraises", praise);
                article.addProperty("likeCount", article.get("likeCount").getAsInt() + 1);
                return Backend.ok("点赞成功");
            }
            if (!"0".equals(r.get("type"))) {
                return Backend.none("未知的类型");
            }
            if (dec(r.get("content")).trim().isEmpty()) {
                return Backend.none("评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("articleId", articleId);
            comment.addProperty("userId", userId);
            comment.addProperty("content", r.get("content"));
            comment.addProperty("addr", r.get("addr") == null ? "" : r.get("addr"));
            comment.addProperty("comeFrom", r.get("device") == null ? "" : r.get("device"));
            comment.addProperty("type", "0");
            comment.addProperty("createDate", System.currentTimeMillis());
            comment.addProperty("commentLike", 0);
            s.insert("articleComments", comment);
            return Backend.ok("评论成功");
        });
        // A new post (content URL-encoded, kept so; pics: the uploaded pictures' URLs, "," between them).
        b.route("/api/article/add", r -> {
            int userId = r.getInt("userId", 0);
            String content = r.get("content") == null ? "" : r.get("content");
            String pics = r.get("pics") == null ? "" : r.get("pics").trim();
            if (s.byId("users", userId) == null) {
                return Backend.none("用户不存在");
            }
            if (dec(content).trim().isEmpty() && pics.isEmpty()) {
                return Backend.none("内容不能为空");
            }
            JsonObject article = new JsonObject();
            article.addProperty("userId", userId);
            article.addProperty("type", r.getInt("type", 1));
            article.addProperty("content", content);
            article.addProperty("commentUrl", pics);
            article.addProperty("addr", r.get("addr") == null ? "" : r.get("addr"));
            article.addProperty("createDate", System.currentTimeMillis());
            article.addProperty("shareCount", 0);
            article.addProperty("likeCount", 0);
            s.insert("articles", article);
            return Backend.ok("发布成功");
        });
    }

    /**
     * The posts in the given order, as rows for the asking user; "content" keeps the posts that hold
     * the word (and counts a search of a listed hot term). Without "page" the whole list is answered.
     */
    private static JsonObject list(Store s, Backend.Request r, List<JsonObject> posts, String order) {
        String word = r.get("content") == null ? "" : r.get("content").trim();
        if (!word.isEmpty()) {
            posts.removeIf(a -> !dec(a.get("content").getAsString()).contains(word));
            JsonObject term = s.first("hotSearches", t -> t.get("searchName").getAsString().equals(word));
            if (term != null) {
                term.addProperty("hotNum", term.get("hotNum").getAsInt() + 1);
            }
        }
        posts.sort(newest(order));
        if (r.get("page") != null) {
            int from = (Math.max(r.getInt("page", 1), 1) - 1) * PAGE_SIZE;
            posts = posts.subList(Math.min(from, posts.size()), Math.min(from + PAGE_SIZE, posts.size()));
        }
        JsonArray out = new JsonArray();
        int me = r.getInt("userId", 0);
        for (JsonObject a : posts) {
            out.add(row(s, a, me));
        }
        JsonObject answer = Backend.ok(out);
        answer.addProperty("result", out.size() == 0 ? 1 : 0);
        return answer;
    }

    /** A post as the app reads it, with the flags for the asking user. */
    static JsonObject row(Store s, JsonObject a, int me) {
        int id = a.get("id").getAsInt();
        int author = a.get("userId").getAsInt();
        JsonObject user = s.byId("users", author);
        JsonObject row = new JsonObject();
        row.addProperty("articleId", id);
        row.addProperty("userId", author);
        row.add("userName", user.get("nickname"));
        row.add("avatar", user.get("avatar"));
        row.addProperty("grade", grade(user));
        row.add("createDate", a.get("createDate"));
        for (String key : new String[]{"content", "type", "commentUrl", "shareCount", "likeCount"}) {
            row.add(key, a.get(key));
        }
        row.addProperty("cmmtCount", s.where("articleComments", c -> c.get("articleId").getAsInt() == id).size());
        row.addProperty("followFlag", me == author || VShowRoutes.followed(s, me, author) ? 1 : 0);
        row.addProperty("thumbsFlag", praised(s, me, id) ? 1 : 0);
        return row;
    }

    private static Comparator<JsonObject> newest(String field) {
        return Comparator.comparingLong((JsonObject a) -> a.get(field).getAsLong())
                .thenComparingInt(a -> a.get("id").getAsInt()).reversed();
    }


    private static boolean praised(Store s, int userId, int articleId) {
        return s.first("articlePraises", p -> p.get("userId").getAsInt() == userId
                && p.get("articleId").getAsInt() == articleId) != null;
    }

    private static int grade(JsonObject user) {
        return user.has("grade") ? user.get("grade").getAsInt() : 0;
    }

    private static String dec(String text) {
        return text == null ? "" : URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
