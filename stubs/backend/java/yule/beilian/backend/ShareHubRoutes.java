// Part of the backend replacement: the six share hubs' own lists (the paged "more" list, the
// country-wide and city lists, the artists' new stars) and the hubs' news strips. The kinds, their
// records and the ranking (sort, city filter, page) are ShareRoutes'.
package yule.beilian.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import yule.beilian.backend.ShareRoutes.Kind;

final class ShareHubRoutes {

    private ShareHubRoutes() {
    }

    static void register(Backend b) {
        Object[][] lists = {
                {"/api/enrollment/showInfHot", Kind.STUDENT}, {"/api/enrollment/showCountryHot", Kind.STUDENT},
                {"/api/share/classroom/getList", Kind.ROOM}, {"/api/share/classroom/getNationwideSort", Kind.ROOM},
                {"/api/share/classroom/getByCitySort", Kind.ROOM},
                {"/api/teacher/showMoreHotList", Kind.TEACHER}, {"/api/teacher/showCityHot", Kind.TEACHER},
                {"/api/studio/showCountryHot", Kind.STUDIO},
                {"/api/share/garment/getList", Kind.CLOTHES}, {"/api/share/garment/sort", Kind.CLOTHES},
                {"/api/artist/showCountryHot", Kind.ARTIST}};
        for (Object[] list : lists) {
            Kind kind = (Kind) list[1];
            b.route((String) list[0], r -> ShareRoutes.rank(b, kind, r));
        }
        // type 0: the new stars, newest first; otherwise the hot list
        b.route("/api/artist/showArtistHot", r -> {
            if (r.getInt("type", 1) != 0) {
                return ShareRoutes.rank(b, Kind.ARTIST, r);
            }
            List<JsonObject> found = b.store.where(Kind.ARTIST.table, x -> true);
            found.sort(Store.byInt("id").reversed());
            return ShareRoutes.list(Kind.ARTIST, found);
        });
        // news of one hub (type 2 rooms, 3 teachers, 4 artists, 5 clothes, 6 studios, 7 students), newest first
        b.route("/api/share/classroom/getNews", r -> {
            List<JsonObject> found = b.store.where("shareNews", x -> x.get("type").getAsInt() == r.getInt("type", 0));
            found.sort(Store.byInt("id").reversed());
            JsonArray out = new JsonArray();
            for (JsonObject x : found) {
                JsonObject item = x.deepCopy();
                item.remove("type");
                out.add(item);
            }
            JsonObject answer = Backend.ok(out);
            answer.addProperty("result", out.size() == 0 ? 1 : 0);
            return answer;
        });
    }
}
