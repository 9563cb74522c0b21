// Part of the backend replacement: the account paths (login, register, third-party sign-in).
package yule.beilian.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
        b.route("/api/user/account/login", r -> {
            JsonObject user = b.store.first("users", u -> !u.get("phone").getAsString().isEmpty()
                    && u.get("phone").getAsString().equals(r.get("phone"))
                    && u.get("pwd").getAsString().equals(r.get("pwd")));
            return user == null ? Backend.none("手机号或者密码错误") : answer(b.store, user);
        });
        b.route("/api/user/account/register", r -> {
            String phone = r.get("phone");
            String pwd = r.get("pwd");
            if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()) {
                return Backend.none("手机号和密码不能为空");
            }
            if (b.store.first("users", u -> phone.equals(u.get("phone").getAsString())) != null) {
                return Backend.none("该手机号已注册");
            }
            newUser(b, phone, pwd, "用户" + phone.substring(Math.max(0, phone.length() - 4)), "");
            return Backend.ok("注册成功");
        });
        b.route("/api/account/openconnect/getAccountInfo", r -> {
            JsonObject user = b.store.first("users", u -> u.has("openid") && u.get("openid").getAsString().equals(r.get("openid"))
                    && u.get("opentype").getAsString().equals(r.get("opentype")));
            return user == null ? Backend.none("未绑定账号") : answer(b.store, user);
        });
        b.route("/api/account/openconnect/regByOpenconnect", r -> {
            if (r.get("openid") == null || r.get("openid").isEmpty()) {
                return Backend.none("openid为空");
            }
            JsonObject memo = JsonParser.parseString(r.get("memo")).getAsJsonObject();
            JsonObject user = newUser(b, "", "", memo.get("username").getAsString(), memo.get("pictureSmall").getAsString());
            user.addProperty("openid", r.get("openid"));
            user.addProperty("opentype", r.get("opentype"));
            user.addProperty("gender", memo.get("gender").getAsString());
            return answer(b.store, user);
        });
    }

    private static JsonObject newUser(Backend b, String phone, String pwd, String nickname, String avatar) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("pwd", pwd);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", avatar);
        user.addProperty("signature", "");
        user.addProperty("coin", 0);
        user.addProperty("isTodyCheckin", 0);
        user.addProperty("score", 0);
        b.store.insert("users", user);
        user.addProperty("huanxin", "hx" + user.get("id").getAsInt());
        return user;
    }

    /** The account, with its fans counted from the follows. */
    private static JsonObject answer(Store s, JsonObject user) {
        JsonObject account = user.deepCopy();
        account.addProperty("followcount", VShowRoutes.fans(s, user.get("id").getAsInt()));
        return Backend.ok(account);
    }
}
