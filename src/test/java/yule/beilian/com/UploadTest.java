/*
 * Round-trips a file through UploadUtils.submitPhoto and the backend. The success answer or the
 * error text lands in an AtomicReference that waitFor polls. The answer's JSON message is then
 * opened as a URL, and the bytes served must equal those written.
 */
package yule.beilian.com;

import static org.junit.Assert.assertArrayEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import yule.beilian.com.ui.utils.UploadUtils;

public class UploadTest extends ScreenTestBase {

    @Test
    public void uploadedPictureIsServedBackWithTheSameBytes() throws Exception {
        // The content mixes multi-byte characters, CRLF, a "--" pair and low control bytes, so
        // treating the body as text anywhere on the way would alter it.
        byte[] bytes = "不是真的图片\r\n--\0\1\2".getBytes("UTF-8");
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        AtomicReference<String> answer = new AtomicReference<>();
        // An error also fills the reference, so the wait ends either way, and the JSONObject parse
        // below then throws on the "error …" text.
        UploadUtils.submitPhoto(Collections.singletonList(file), answer::set, error -> answer.set("error " + error));
        waitFor(() -> answer.get() != null);

        String url = new JSONObject(answer.get()).getString("message");
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            in.transferTo(served);
        }
        assertArrayEquals(bytes, served.toByteArray());
    }
}
