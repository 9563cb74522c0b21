/*
 * Robolectric tests for a Find post's details screen and for publishing posts from MainActivity's
 * menu, built on FindTestBase. A details screen is reached by clicking a feed row's comment area,
 * taking the intent that MainActivity started and launching it by hand. The comment tests drive
 * the bottom send bar and check both the rendered comment list and the records in backend.store.
 * Stored texts are URL-decoded before they are compared. Publishing goes through the popup menu,
 * an answered image picker and the upload, then pulls the feed to find the new post on top.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.FindItemDetailsActivity;
import yule.beilian.com.ui.activity.FindReleasePhotoActivity;

/** A post's details and comments, and publishing posts from MainActivity's menu. */
public class FindPostTest extends FindTestBase {

    /** Opens the post of the feed's row i (through its comment area). */
    FindItemDetailsActivity details(View root, int i) {
        // The click makes MainActivity start the details screen, which is why the intent is taken
        // from main.
        row(root, i).findViewById(R.id.fragment_find_comment_linear).performClick();
        FindItemDetailsActivity a = launch(FindItemDetailsActivity.class, waitForStart(main));
        // Waits for both the comment adapter and the author name before any assertion reads the
        // screen.
        waitFor(() -> list(a).getAdapter() != null && text(a, R.id.fragment_find_name).length() > 0);
        return a;
    }

    /** The comment list, laid out. */
    static RecyclerView list(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.fragment_find_comment_recyclerView);
        // Measuring and laying out at 480 by 3000 px makes the RecyclerView create view holders.
        // Without this, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The comments shown, in order. */
    static String comments(Activity a) {
        StringBuilder out = new StringBuilder();
        RecyclerView list = list(a);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each comment row must fit in the 3000 px layout; otherwise its holder is null and
            // this line throws.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each comment is written as "name:content;", so two comments read "a:x;b:y;".
            out.append(text(row, R.id.fragment_find_comment_item_name)).append(':').append(text(row, R.id.fragment_find_comment_item_content)).append(';');
        }
        return out.toString();
    }

    /** Texts are stored as the app sends them, URL-encoded. */
    static String decode(JsonObject record, String key) {
        // Uses the Charset overload of URLDecoder.decode (Java 10 and later). "100%25" decodes to
        // "100%", and "+" decodes to a space.
        return URLDecoder.decode(record.get(key).getAsString(), StandardCharsets.UTF_8);
    }

    @Test
    public void aPostShowsItsDetailsAndComments() {
        // the feed's second page ends with post 4, a video
        View root = find(1).getView();
        // After one load-more the feed shows page 2, whose row 3 is post 4.
        pull(root, true);
        FindItemDetailsActivity a = details(root, 3);
        assertEquals(4, a.getIntent().getIntExtra("itemId", 0));
        assertEquals("李明", text(a, R.id.fragment_find_name));
        assertEquals("今天排练的现代舞片段", text(a, R.id.fragment_find_content));
        // The comment count shown, 2, matches the two comments listed below.
        assertEquals("2", text(a, R.id.fragment_find_comment_num_show));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_find_videoView).getVisibility());
        assertEquals("微博小刚:好想学这段舞;张小雨:动作很流畅;", comments(a));
    }

    @Test
    public void aRecycledCommentRowShowsNoLikesOfTheCommentBefore() {
        // Comment 5 is set to zero likes, so the row at position 1 has nothing to show in its
        // praise count.
        backend.store.byId("articleComments", 5).addProperty("commentLike", 0);
        View root = find(1).getView();
        pull(root, true);
        RecyclerView list = list(details(root, 3));
        RecyclerView.ViewHolder liked = list.findViewHolderForAdapterPosition(0);
        View likes = liked.itemView.findViewById(R.id.fragment_find_comment_item_praise_num);
        assertEquals("3", ((TextView) likes).getText().toString());
        // Binding position 0's holder to position 1 imitates recycling. The count that showed "3"
        // must be hidden, not left showing the earlier comment's likes.
        list.getAdapter().bindViewHolder(liked, 1);
        assertEquals(View.GONE, likes.getVisibility());
    }

    @Test
    public void aCommentIsStoredAndShown() {
        FindItemDetailsActivity a = details(find(2).getView(), 0);
        View bar = a.findViewById(R.id.activity_v_show_play_bottom_send_message_relate);
        // The send bar stays hidden until the comment area is clicked.
        assertEquals(View.GONE, bar.getVisibility());
        a.findViewById(R.id.fragment_find_comment_linear).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        TextView edit = (TextView) a.findViewById(R.id.common_bottom_send_message_edit);
        // The "%" checks that the text survives URL encoding on the way to the store.
        edit.setText("加油 100%");
        // The screen puts in a new adapter after reloading, so waiting for a different adapter
        // instance marks the reload.
        Object adapter = list(a).getAdapter();
        assertEquals("评论成功", toastAfter(a.findViewById(R.id.common_bottom_message_send_send_img)));
        // User 2 is commenting on post 2, row 0 of that user's feed. The record also stores an
        // addr field.
        JsonObject c = backend.store.first("articleComments", x -> x.get("articleId").getAsInt() == 2 && x.get("userId").getAsInt() == 2);
        assertEquals("加油 100%", decode(c, "content"));
        assertEquals("北京", decode(c, "addr"));
        waitFor(() -> list(a).getAdapter() != adapter);
        // The new comment is listed first.
        assertEquals("李明:加油 100%;张小雨:加油;", comments(a));
        // The edit box is cleared after a successful send.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        FindItemDetailsActivity a = details(find(2).getView(), 0);
        a.findViewById(R.id.fragment_find_comment_linear).performClick();
        View send = a.findViewById(R.id.common_bottom_message_send_send_img);
        // The send button shows only once the edit box has text, even text that is only spaces.
        assertEquals(View.GONE, send.getVisibility());
        ((TextView) a.findViewById(R.id.common_bottom_send_message_edit)).setText("   ");
        assertEquals(View.VISIBLE, send.getVisibility());
        // The blank send adds nothing; the count of 2 below is the existing comment plus "好".
        send.performClick();
        ((TextView) a.findViewById(R.id.common_bottom_send_message_edit)).setText("好");
        assertEquals("评论成功", toastAfter(send));
        assertEquals(2, backend.store.where("articleComments", x -> x.get("articleId").getAsInt() == 2).size());
    }

    @Test
    public void aCommentOnAPostThatFailedToLoadIsNotSent() {
        ProjectApplication.userId = 2;
        // Post 99 cannot be loaded, and the screen shows a server-busy toast.
        FindItemDetailsActivity a = launch(FindItemDetailsActivity.class, new Intent().putExtra("itemId", 99));
        waitFor(() -> "服务器繁忙请重试...".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) a.findViewById(R.id.common_bottom_send_message_edit)).setText("好");
        // Sending on that screen gives 评论失败.
        assertEquals("评论失败", toastAfter(a.findViewById(R.id.common_bottom_message_send_send_img)));
    }

    /** MainActivity's publish menu: returns the publishing screen for item i (文字, 图片). */
    FindReleasePhotoActivity publish(int item) {
        main.findViewById(R.id.activity_main_release).performClick();
        // The menu is the latest PopupWindow recorded by the application's shadow. pick calls its
        // item listener directly.
        pick((AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
        Intent intent = waitForStart(main);
        assertEquals(item == 0 ? "txt" : "photo", intent.getStringExtra("type"));
        return launch(FindReleasePhotoActivity.class, intent);
    }

    @Test
    public void aTextPostGoesToTheTopOfTheFeed() {
        View root = find(1).getView();
        FindReleasePhotoActivity a = publish(0);
        // A text post hides the photo grid.
        assertEquals(View.GONE, a.findViewById(R.id.find_release_photo).getVisibility());
        ((TextView) a.findViewById(R.id.find_release_comment)).setText("今天天气真好");
        assertEquals("上传成功", toastAfter(a.findViewById(R.id.title_Release)));
        // A successful upload finishes the publishing screen.
        assertTrue(a.isFinishing());
        // A refresh puts the new post first, followed by the first three posts of PAGE1.
        assertEquals("今天天气真好;周末去看了一场话剧;今天的排练很顺利，谢谢大家;参加了少儿才艺秀的彩排;", pull(root, false));
        assertEquals(0, ((ViewGroup) row(root, 0).findViewById(R.id.fragment_find_nineGrid_pics)).getChildCount());
    }

    /** The publishing screen's photo grid, laid out. */
    static RecyclerView grid(Activity a) {
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.find_release_photo);
        // AT_MOST lets the grid take only the height its rows need, up to 800 px.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    /** Opens the picker from the grid's "+" and answers it with two new photos. */
    static void pickPhotos(Activity a) throws Exception {
        // While no photo is chosen, position 0 holds the "+" cell that opens the picker.
        grid(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.zzti.fengyongge.imagepicker.PhotoSelectorActivity", pick.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        for (String name : Arrays.asList("a.png", "b.png")) {
            File photo = new File(a.getExternalFilesDir(null), name);
            // Writes real three-byte files, so the upload has files to read.
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            photos.add(photo.getPath());
        }
        Bundle picked = new Bundle();
        picked.putSerializable("photos", photos);
        // Delivers the picker's answer as RESULT_OK, with the paths in the "photos" extra.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(picked));
    }

    @Test
    public void aPhotoDeletedAfterTheUploadIsLeftOut() throws Exception {
        find(2);
        FindReleasePhotoActivity a = publish(1);
        pickPhotos(a);
        // Polls the private picsPath field by reflection; the test treats a non-null value as the
        // upload having answered.
        waitFor(() -> ReflectionHelpers.getField(a, "picsPath") != null);
        // Deletes the first picked photo after the upload.
        grid(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del).performClick();
        waitFor(() -> ReflectionHelpers.getField(a, "picsPath") != null);
        ((TextView) a.findViewById(R.id.find_release_comment)).setText("一张新照片");
        assertEquals("上传成功", toastAfter(a.findViewById(R.id.title_Release)));
        JsonObject post = backend.store.first("articles", x -> "一张新照片".equals(decode(x, "content")));
        // commentUrl is a comma-separated list, and only the remaining photo is in it.
        assertEquals(1, post.get("commentUrl").getAsString().split(",").length);
    }

    @Test
    public void aPhotoPostUploadsItsPicturesFirst() throws Exception {
        View root = find(2).getView();
        FindReleasePhotoActivity a = publish(1);
        ((TextView) a.findViewById(R.id.find_release_comment)).setText("两张新照片");
        pickPhotos(a);
        // Releasing before picsPath is set is refused with 图片上传中，请稍后. Releasing again after the
        // wait succeeds.
        assertEquals("图片上传中，请稍后", toastAfter(a.findViewById(R.id.title_Release)));
        waitFor(() -> ReflectionHelpers.getField(a, "picsPath") != null);
        assertEquals("上传成功", toastAfter(a.findViewById(R.id.title_Release)));
        JsonObject post = backend.store.first("articles", x -> "两张新照片".equals(decode(x, "content")));
        assertEquals(2, post.get("userId").getAsInt());
        assertEquals(2, post.get("commentUrl").getAsString().split(",").length);
        // Picture URLs point at the fake backend's media upload path.
        assertTrue(post.get("commentUrl").getAsString().startsWith("http://show.backend.example/media/upload-"));
        assertTrue(pull(root, false).startsWith("两张新照片;"));
        // The new post's nine-grid shows both pictures.
        assertEquals(2, ((ViewGroup) row(root, 0).findViewById(R.id.fragment_find_nineGrid_pics)).getChildCount());
    }
}
