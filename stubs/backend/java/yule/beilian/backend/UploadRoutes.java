// Part of the backend replacement: the picture upload that every area uses.
package yule.beilian.backend;

import java.util.ArrayList;
import java.util.List;

final class UploadRoutes {

    private UploadRoutes() {
    }

    static void register(Backend b) {
        // multipart, one part per file; answers the served URLs joined with ","
        b.route("/api/v1/picture/upload", r -> {
            if (r.files.isEmpty()) {
                return Backend.none("没有上传的文件");
            }
            List<String> urls = new ArrayList<>();
            for (byte[] file : r.files) {
                urls.add(b.keepUpload(file));
            }
            return Backend.ok(String.join(",", urls));
        });
    }
}
