// Part of the backend replacement: the six share kinds (students, rooms, teachers, studios, clothes,
// artists): banners, ranked lists (by count, praise or price; by distance from a given point; by city),
// details with comments, free time slots of rooms and teachers, orders, reviews, and user lookup by phone.
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

final class ShareRoutes {

    /** A share kind: its store table, the key its id goes out under, its lists' picture and count keys, its order type. */
    enum Kind {
        STUDENT("shareStudents", "enrollmentId", "pic", "number", 5),
        ROOM("shareRooms", "id", "picUrl", "businessCout", 1),
        TEACHER("shareTeachers", "teacherId", "pic", "number", 6),
        STUDIO("shareStudios", "studioId", "pic", "number", 3),
        CLOTHES("shareClothes", "id", "picUrl", "count", 2),
        ARTIST("shareArtists", "artistId", "pic", "number", 4);

        final String table, idKey, picKey, countKey;
        final int orderType;

        Kind(String table, String idKey, String picKey, String countKey, int orderType) {
            this.table = table;
            this.idKey = idKey;
            this.picKey = picKey;
            this.countKey = countKey;
            this.orderType = orderType;
        }
    }

    private ShareRoutes() {
    }

    static void register(Backend b) {
        b.route("/api/enrollment/showBanner", r -> banner(b, Kind.STUDENT));
        b.route("/api/share/classroom/getRecommendList", r -> banner(b, Kind.ROOM));
        b.route("/api/teacher/showBanner", r -> banner(b, Kind.TEACHER));
        b.route("/api/studio/showBanner", r -> banner(b, Kind.STUDIO));
        b.route("/api/artist/showBanner", r -> banner(b, Kind.ARTIST));
        b.route("/api/share/garment/recommend", r -> list(Kind.CLOTHES, b.store.where(Kind.CLOTHES.table,
                x -> x.get("recommend").getAsInt() == r.getInt("recommend", 1))));

        b.route("/api/enrollment/showHotList", r -> rank(b, Kind.STUDENT, r));
        b.route("/api/share/classroom/getBySortingList", r -> rank(b, Kind.ROOM, r));
        b.route("/api/share/classroom/getAllSortingList", r -> rank(b, Kind.ROOM, r));
        b.route("/api/teacher/showCountryHotList", r -> rank(b, Kind.TEACHER, r));
        b.route("/api/studio/showStudioHot", r -> rank(b, Kind.STUDIO, r));
        b.route("/api/share/garment/getBySortingList", r -> rank(b, Kind.CLOTHES, r));
        b.route("/api/artist/showHotList", r -> rank(b, Kind.ARTIST, r));

        b.route("/api/enrollment/viewEnrDetail", r -> details(b, Kind.STUDENT, r.getInt("enrollmentId", 0), x -> x));
        b.route("/api/teacher/viewTeacherDetail", r -> details(b, Kind.TEACHER, r.getInt("teacherId", 0), x -> x));
        b.route("/api/studio/viewStudioDetail", r -> details(b, Kind.STUDIO, r.getInt("studioId", 0), x -> {
            x.add("volume", x.get("count"));
            return x;
        }));
        b.route("/api/artist/viewArtistDetail", r -> details(b, Kind.ARTIST, r.getInt("artistId", 0), x -> {
            x.add("followers", x.get("count"));
            x.add("sellPrice0", x.get("price"));
            return x;
        }));
        b.route("/api/share/classroom/getByIdDetails", r -> details(b, Kind.ROOM, r.getInt("classroomId", 0), x -> {
            JsonObject m = new JsonObject();
            m.add("photoList", photos(x));
            x.add("businessCount", x.get("count"));
            x.add("picUrl", x.get("pic"));
            m.add("classroom", x);
            m.add("newComments", comments(b, Kind.ROOM, x.get("id").getAsInt(), "userName", "content"));
            return m;
        }));
        b.route("/api/share/garment/getDetails", r -> details(b, Kind.CLOTHES, r.getInt("id", 0), x -> {
            JsonObject m = new JsonObject();
            m.add("listPhoto", photos(x));
            m.add("commentList", comments(b, Kind.CLOTHES, x.get("id").getAsInt(), "userName", "content"));
            x.add("businessCount", x.get("count"));
            x.add("picUrl", x.get("pic"));
            x.add("rent", x.get("price"));
            m.add("sharGarment", x);
            return m;
        }));

        b.route("/api/enrollment/findInfOrderListByIid", r -> commentList(b, Kind.STUDENT, r.getInt("infId", 0)));
        b.route("/api/teacher/findTeacherOrderListByTid", r -> commentList(b, Kind.TEACHER, r.getInt("teacherId", 0)));
        b.route("/api/studio/findStudioOrderListBySid", r -> commentList(b, Kind.STUDIO, r.getInt("studioId", 0)));
        b.route("/api/artist/findArtistOrderListByAid", r -> commentList(b, Kind.ARTIST, r.getInt("artistId", 0)));

        b.route("/api/share/classroom/getByTime", r -> {
            JsonObject item = b.store.byId(Kind.ROOM.table, r.getInt("classroomId", 0));
            JsonObject days = new JsonObject();
            if (item != null) {
                for (LocalDate day : days(r)) {
                    JsonArray slots = new JsonArray();
                    for (JsonObject slot : freeSlots(b, Kind.ROOM, item, day)) {
                        JsonObject s = new JsonObject();
                        s.add("id", slot.get("id"));
                        s.add("classroomId", item.get("id"));
                        s.add("startTime", slot.get("startTime"));
                        s.add("endTime", slot.get("endTime"));
                        s.addProperty("rentOutTime", hours(slot));
                        s.add("cashledge", item.get("cashledge"));
                        s.add("rent", item.get("price"));
                        slots.add(s);
                    }
                    if (slots.size() > 0) {
                        days.add(day.toString(), slots);
                    }
                }
            }
            return days.size() == 0 ? Backend.none("暂无可用时间") : Backend.ok(days);
        });
        b.route("/api/teacher/showTeacherTimeSlot", r -> {
            JsonObject item = b.store.byId(Kind.TEACHER.table, r.getInt("teacherId", 0));
            JsonArray days = new JsonArray();
            if (item != null) {
                for (LocalDate day : days(r)) {
                    JsonArray hours = new JsonArray();
                    for (JsonObject slot : freeSlots(b, Kind.TEACHER, item, day)) {
                        JsonObject s = new JsonObject();
                        s.add("id", slot.get("id"));
                        s.add("price", item.get("price"));
                        s.add("startTime", slot.get("startTime"));
                        s.add("endTime", slot.get("endTime"));
                        hours.add(s);
                    }
                    if (hours.size() > 0) {
                        JsonObject d = new JsonObject();
                        d.addProperty("dataTime", day.toString());
                        d.add("teacherHourList", hours);
                        days.add(d);
                    }
                }
            }
            return days.size() == 0 ? Backend.none("暂无可用时间") : Backend.ok(days);
        });

        // Booking a room slot or a teacher hour: the slot is taken and the order kept.
        b.route("/api/share/classroom/addOrder", r -> {
            JsonObject slot = b.store.byId("shareTimes", r.getInt("timeId", 0));
            int userId = r.getInt("userId", 0);
            if (slot == null || slot.get("booked").getAsBoolean()) {
                return Backend.none("请选择可预订的时段");
            }
            if (b.store.byId("users", userId) == null) {
                return Backend.none("请先登录");
            }
            Kind kind = Kind.valueOf(slot.get("kind").getAsString());
            JsonObject item = b.store.byId(kind.table, slot.get("itemId").getAsInt());
            slot.addProperty("booked", true);
            JsonObject order = new JsonObject();
            order.addProperty("kind", kind.name());
            order.addProperty("type", kind.orderType);
            order.add("itemId", slot.get("itemId"));
            order.addProperty("userId", userId);
            order.add("timeId", slot.get("id"));
            order.add("day", slot.get("day"));
            order.add("startTime", slot.get("startTime"));
            order.add("endTime", slot.get("endTime"));
            order.addProperty("price", item.get("price").getAsInt() + (item.has("cashledge") ? item.get("cashledge").getAsInt() : 0));
            order.addProperty("commented", false);
            b.store.insert("shareOrders", order);
            return Backend.ok("提交订单成功");
        });

        // Ordering from a studio: the order is kept with the price and phone given.
        b.route("/api/studio/addStudioOrder", r -> {
            JsonObject studio = b.store.byId(Kind.STUDIO.table, r.getInt("studioId", 0));
            int userId = r.getInt("userId", 0);
            if (studio == null || b.store.byId("users", userId) == null) {
                return Backend.none(studio == null ? "影楼不存在" : "请先登录");
            }
            JsonObject order = new JsonObject();
            order.addProperty("kind", Kind.STUDIO.name());
            order.addProperty("type", Kind.STUDIO.orderType);
            order.add("itemId", studio.get("id"));
            order.addProperty("userId", userId);
            order.addProperty("price", r.getInt("price", 0));
            order.addProperty("telephone", r.get("telephone"));
            order.addProperty("commented", false);
            b.store.insert("shareOrders", order);
            return Backend.ok("提交订单成功");
        });

        // Reviewing an order: one review per order, with text; it joins the item's comments.
        b.route("/api/classroom/addComment", r -> {
            JsonObject order = b.store.byId("shareOrders", r.getInt("orderId", 0));
            String content = r.get("content") == null ? "" : r.get("content").trim();
            if (order == null) {
                return Backend.none("订单不存在");
            }
            if (content.isEmpty()) {
                return Backend.none("评价内容不能为空");
            }
            if (order.get("commented").getAsBoolean()) {
                return Backend.none("已评价");
            }
            JsonObject comment = new JsonObject();
            comment.add("kind", order.get("kind"));
            comment.add("itemId", order.get("itemId"));
            comment.add("userId", order.get("userId"));
            comment.add("orderId", order.get("id"));
            comment.addProperty("content", content);
            comment.addProperty("starCount", Math.max(0, Math.min(5, r.getInt("starCount", 0))));
            b.store.insert("shareComments", comment);
            order.addProperty("commented", true);
            return Backend.ok("评价成功");
        });

        b.route("/api/user/center/phoneSearch", r -> {
            JsonObject user = b.store.first("users", u -> !u.get("phone").getAsString().isEmpty()
                    && u.get("phone").getAsString().equals(r.get("phone")));
            if (user == null) {
                return Backend.none("暂无此用户");
            }
            JsonObject found = user.deepCopy();
            found.remove("pwd");
            return Backend.ok(found);
        });
    }

    private static JsonElement banner(Backend b, Kind kind) {
        JsonArray out = new JsonArray();
        for (JsonObject x : b.store.where(kind.table, x -> x.get("recommend").getAsInt() == 1)) {
            JsonObject item = new JsonObject();
            item.addProperty(kind.picKey, x.get("pic").getAsString().split(",")[0]);
            out.add(item);
        }
        return answer(out);
    }

    /**
     * The ranked list of one kind. Sort codes: a count key (students/hour/volume/followers), comment
     * or price with 1 = high to low, 2 = low to high; rooms and clothes send one code in "type" instead.
     * distance 1..4 keeps the items 0-3, 3-5, 5-8 or 8+ km from lat and lng (or log), nearest first;
     * city keeps that city's items; page and pagesize (20 when not given) cut a page.
     */
    static JsonElement rank(Backend b, Kind kind, Backend.Request r) {
        String field = "praise";
        boolean desc = true;
        for (String[] key : new String[][]{{"students", "count"}, {"hour", "count"}, {"volume", "count"},
                {"followers", "count"}, {"comment", "praise"}, {"price", "price"}}) {
            if (r.get(key[0]) != null) {
                field = key[1];
                desc = r.getInt(key[0], 1) == 1;
            }
        }
        int code = r.getInt("type", 0);
        if (kind == Kind.ROOM && code != 9 || kind == Kind.CLOTHES) {
            // rooms 7/6 count, 5 praise; clothes 5/4 count, 3 praise; both 2/1 price (high/low first)
            int countHigh = kind == Kind.ROOM ? 7 : 5;
            field = code == countHigh || code == countHigh - 1 ? "count" : code == 1 || code == 2 ? "price" : "praise";
            desc = code != countHigh - 1 && code != 1;
        }
        String city = r.get("city") == null ? "" : r.get("city").replace("市", "");
        List<JsonObject> found = b.store.where(kind.table, x -> city.isEmpty() || x.get("city").getAsString().equals(city));
        int band = r.getInt("distance", 0);
        if (band > 0) {
            double lat = number(r.get("lat"));
            double lng = number(r.get("lng") != null ? r.get("lng") : r.get("log"));
            found.removeIf(x -> band(km(x, lat, lng)) != band);
            found.sort(Comparator.comparingDouble(x -> km(x, lat, lng)));
        } else {
            Comparator<JsonObject> order = Store.byInt(field);
            found.sort(desc ? order.reversed() : order);
        }
        int page = r.getInt("page", 0);
        if (page > 0) {
            int size = r.getInt("pagesize", 20);
            found = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        }
        return list(kind, found);
    }

    static JsonElement list(Kind kind, List<JsonObject> found) {
        JsonArray out = new JsonArray();
        for (JsonObject x : found) {
            JsonObject item = new JsonObject();
            item.add(kind.idKey, x.get("id"));
            item.add("name", x.get("name"));
            item.add(kind.picKey, x.get("pic"));
            item.add(kind.countKey, x.get("count"));
            if (kind == Kind.ROOM) {
                item.add("businessCount", x.get("count"));
            }
            out.add(item);
        }
        return answer(out);
    }

    /** Lists answer result 1 with an empty list when there is nothing, so callers that parse without checking still can. */
    private static JsonObject answer(JsonArray list) {
        JsonObject answer = Backend.ok(list);
        answer.addProperty("result", list.size() == 0 ? 1 : 0);
        return answer;
    }

    private static JsonElement details(Backend b, Kind kind, int id, Function<JsonObject, JsonObject> shape) {
        JsonObject x = b.store.byId(kind.table, id);
        if (x == null) {
            return Backend.none("暂无数据");
        }
        JsonObject copy = x.deepCopy();
        copy.add(kind.idKey, x.get("id"));
        return Backend.ok(shape.apply(copy));
    }

    private static JsonArray photos(JsonObject x) {
        JsonArray out = new JsonArray();
        for (String pic : x.get("pic").getAsString().split(",")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("picurl", pic);
            out.add(photo);
        }
        return out;
    }

    private static JsonElement commentList(Backend b, Kind kind, int id) {
        return answer(comments(b, kind, id, "nickName", "comment"));
    }

    /** An item's comments, each with its writer's avatar and name; the text goes out URL-encoded. */
    private static JsonArray comments(Backend b, Kind kind, int id, String nameKey, String textKey) {
        JsonArray out = new JsonArray();
        for (JsonObject c : b.store.where("shareComments", c -> c.get("kind").getAsString().equals(kind.name())
                && c.get("itemId").getAsInt() == id)) {
            JsonObject user = b.store.byId("users", c.get("userId").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
            item.addProperty(nameKey, user == null ? "" : user.get("nickname").getAsString());
            item.addProperty(textKey, URLEncoder.encode(c.get("content").getAsString(), StandardCharsets.UTF_8));
            item.add("starCount", c.get("starCount"));
            out.add(item);
        }
        return out;
    }

    /** The item's slots on that day that are not booked; a day's slots are made from the item's hours when first asked. */
    private static List<JsonObject> freeSlots(Backend b, Kind kind, JsonObject item, LocalDate day) {
        int itemId = item.get("id").getAsInt();
        for (JsonElement hours : item.getAsJsonArray("hours")) {
            String[] span = hours.getAsString().split("-");
            if (b.store.first("shareTimes", s -> s.get("kind").getAsString().equals(kind.name()) && s.get("itemId").getAsInt() == itemId
                    && s.get("day").getAsString().equals(day.toString()) && s.get("startTime").getAsString().equals(span[0])) == null) {
                JsonObject slot = new JsonObject();
                slot.addProperty("kind", kind.name());
                slot.addProperty("itemId", itemId);
                slot.addProperty("day", day.toString());
                slot.addProperty("startTime", span[0]);
                slot.addProperty("endTime", span[1]);
                slot.addProperty("booked", false);
                b.store.insert("shareTimes", slot);
            }
        }
        return b.store.where("shareTimes", s -> s.get("kind").getAsString().equals(kind.name()) && s.get("itemId").getAsInt() == itemId
                && s.get("day").getAsString().equals(day.toString()) && !s.get("booked").getAsBoolean());
    }

    private static int hours(JsonObject slot) {
        return Integer.parseInt(slot.get("endTime").getAsString().substring(0, 2)) - Integer.parseInt(slot.get("startTime").getAsString().substring(0, 2));
    }

    /** The days from startTime to endTime (at most 31); none when the start is missing. */
    private static List<LocalDate> days(Backend.Request r) {
        List<LocalDate> days = new ArrayList<>();
        long start = millis(r.get("startTime"));
        LocalDate end = date(millis(r.get("endTime")));
        for (LocalDate day = date(start); start > 0 && !day.isAfter(end) && days.size() < 31; day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    /** A time given as epoch milliseconds or as "yyyy-MM-dd HH:mm:ss"; 0 when missing or unreadable. */
    private static long millis(String value) {
        try {
            return value.matches("\\d+") ? Long.parseLong(value) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int band(double km) {
        return km < 3 ? 1 : km < 5 ? 2 : km < 8 ? 3 : 4;
    }

    /** Great-circle distance in km from (lat, lng) to the item. */
    private static double km(JsonObject x, double lat, double lng) {
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(x.get("lat").getAsDouble());
        double dl = Math.toRadians(x.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
