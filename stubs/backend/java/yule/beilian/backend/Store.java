// Part of the backend replacement: the in-memory store, one list of JSON records per kind.
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class Store {
    private final JsonObject tables;

    Store(JsonObject seed) {
        tables = seed;
    }

    /** The records of one kind, in stored order (the live list). */
    public JsonArray all(String kind) {
        if (!tables.has(kind)) {
            tables.add(kind, new JsonArray());
        }
        return tables.getAsJsonArray(kind);
    }

    public List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all(kind)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    public JsonObject first(String kind, Predicate<JsonObject> test) {
        List<JsonObject> found = where(kind, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String kind, int id) {
        return first(kind, r -> r.has("id") && r.get("id").getAsInt() == id);
    }

    /** Adds a record with the next free id and returns it. */
    public JsonObject insert(String kind, JsonObject record) {
        int max = 0;
        for (JsonElement e : all(kind)) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("id")) {
                max = Math.max(max, r.get("id").getAsInt());
            }
        }
        record.addProperty("id", max + 1);
        all(kind).add(record);
        return record;
    }

    /** Page n (from 1) of the list, size records a page. */
    public static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < Math.min(list.size(), page * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Whether the record's int field holds the value. */
    public static boolean is(JsonObject record, String field, int value) {
        return record.has(field) && record.get(field).getAsInt() == value;
    }

    public static Comparator<JsonObject> byInt(String field) {
        return Comparator.comparingInt(r -> r.has(field) ? r.get(field).getAsInt() : 0);
    }
}
