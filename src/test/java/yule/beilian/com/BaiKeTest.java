/*
 * Robolectric tests of the encyclopedia list, detail and editor screens, run against the test
 * backend. Helpers fake the photo picker with freshly written PNG files, wait for the editor's
 * uploaded URLs through reflection, fill all ten editor fields from FIELDS and VALUES, and return
 * the toast a submit produces. The tests check what the list and details show for seeded entries
 * and the Intent opened for the picture viewer. They also check what a new entry stores, and how
 * empty fields, deleted photos and missing pictures are handled.
 */
package yule.beilian.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.BaiKeEditorActivity;
import yule.beilian.com.ui.activity.BaikeItemDetailsActivity;
import yule.beilian.com.ui.activity.HomeBaiKeListActivity;

public class BaiKeTest extends ScreenTestBase {
    /**
     * Parallel to VALUES: the editor field at index i receives VALUES[i].
     */
    private static final int[] FIELDS = {R.id.baike_creat_name, R.id.baike_creat_job, R.id.baike_creat_introduce,
            R.id.baike_creat_time, R.id.baike_creat_fanName, R.id.baike_creat_deputy, R.id.baike_creat_performance,
            R.id.baike_creat_resources, R.id.baike_creat_userHonor, R.id.baike_creat_material};
    /**
     * Shared and mutable; a test that changes an entry restores it in a finally block, so later
     * tests submit the full set.
     */
    private static final String[] VALUES = {"赵小星", "歌手", "爱唱歌的新人", "2018年", "星星团", "《星光》",
            "校园歌手大赛", "《星光》MV", "校园歌手冠军", "音乐周刊"};

    /**
     * Measures and lays out the list at 480x1600 so it binds rows before the view holder is looked
     * up; a position outside that area has no holder, and the call fails with a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The adapter is attached once the data has arrived, so waiting for it means the rows are
     * loaded.
     */
    private static RecyclerView loadedList(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Opens the picker from the button and answers it with new picture files of these names. */
    static void pick(Activity a, int button, int limit, String... names) throws Exception {
        a.findViewById(button).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker must be the imagepicker Activity, asked for at most limit photos.
        assertEquals("com.zzti.fengyongge.imagepicker.PhotoSelectorActivity", pick.getComponent().getClassName());
        assertEquals(limit, pick.getIntExtra("limit", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File photo = new File(a.getExternalFilesDir(null), name);
            Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            // The colour comes from the name's hash with full alpha, so files with different names
            // normally hold different pixels and different bytes.
            picture.eraseColor(0xff000000 | name.hashCode());
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getPath());
        }
        Bundle picked = new Bundle();
        picked.putSerializable("photos", paths);
        // Answers the picker as it would itself: RESULT_OK with the paths as a serializable
        // ArrayList under "photos".
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(picked));
    }

    /** Waits until the editor holds the served URLs of this many uploaded pictures in the field. */
    static void waitUploaded(Activity editor, String field, int count) {
        waitFor(() -> {
            String urls = ReflectionHelpers.getField(editor, field);
            // Example: two comma-separated values where the string begins with http count as 2; a
            // null field, or one not starting with http, keeps the wait going.
            return urls != null && urls.startsWith("http") && urls.split(",").length == count;
        });
    }

    private static String submit(Activity editor) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) editor.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        // Reset first, so the returned text comes from this submit and not from an earlier one.
        ShadowToast.reset();
        editor.findViewById(R.id.baike_creat_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listOpensDetailsWhosePicturesOpenTheViewer() {
        HomeBaiKeListActivity list = launch(HomeBaiKeListActivity.class, null);
        RecyclerView rows = loadedList(list, R.id.swipe_target);
        // Three seeded entries, with the newest first.
        assertEquals(3, rows.getAdapter().getItemCount());
        View newest = row(rows, 0);
        assertEquals("陈晓月", text(newest, R.id.frag_main_baiKe_name));
        assertEquals("5", text(newest, R.id.frag_main_baiKe_flower_num));
        row(rows, 1).performClick();
        Intent open = waitForStart(list);
        // Clicking the second row opens the details of entry 2.
        assertEquals(2, open.getExtras().getInt("baiKeId"));

        BaikeItemDetailsActivity details = launch(BaikeItemDetailsActivity.class, open);
        RecyclerView pictures = loadedList(details, R.id.baike_content_ImgList);
        View page = details.getWindow().getDecorView();
        assertEquals("王大海", text(page, R.id.baike_content_name));
        assertEquals("男", text(page, R.id.baike_content_gender));
        assertEquals("海浪团", text(page, R.id.baike_content_fanName));
        assertEquals(4, pictures.getAdapter().getItemCount());
        row(pictures, 2).performClick();
        Intent viewer = waitForStart(details);
        assertEquals("com.SuperKotlin.pictureviewer.ImagePagerActivity", viewer.getComponent().getClassName());
        Object config = viewer.getSerializableExtra("pictureviewer.config");
        // The viewer opens at the tapped picture, index 2, with the stored mirrorPicture string
        // split on commas as its list.
        assertEquals(2, (int) ReflectionHelpers.getField(config, "position"));
        assertEquals(Arrays.asList(backend.store.byId("encyclopedias", 2).get("mirrorPicture").getAsString().split(",")),
                ReflectionHelpers.getField(config, "list"));
    }

    @Test
    public void createdEntryWithPhotosIsStoredAndShownInTheList() throws Exception {
        // User 2 creates the entry and must be saved as its creationId.
        ProjectApplication.userId = 2;
        HomeBaiKeListActivity list = launch(HomeBaiKeListActivity.class, null);
        RecyclerView rows = loadedList(list, R.id.swipe_target);
        list.findViewById(R.id.title_search).performClick();
        // The list opens the editor for a result, which is handed back further down.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        BaiKeEditorActivity editor = launch(BaiKeEditorActivity.class, edit);
        pick(editor, R.id.baike_creat_headPic, 1, "head.png");
        // Submitting while the picture is still uploading is refused with the wait toast.
        assertEquals("图片上传中，请稍后", submit(editor));
        waitUploaded(editor, "headPath", 1);
        pick(editor, R.id.baike_creat_picture_into, 9, "a.png", "b.png");
        assertEquals("图片上传中，请稍后", submit(editor));
        waitUploaded(editor, "picsPath", 2);
        RecyclerView gallery = editor.findViewById(R.id.baike_creat_picture_recycler);
        // Waits until the head picture and both gallery pictures have been drawn.
        waitFor(() -> ((ImageView) editor.findViewById(R.id.baike_creat_headPic)).getDrawable() instanceof GlideDrawable
                && ((ImageView) row(gallery, 0).findViewById(R.id.fiv)).getDrawable() != null
                && ((ImageView) row(gallery, 1).findViewById(R.id.fiv)).getDrawable() != null);
        assertEquals("百科创建成功，请到我的列表查看", submit(editor));

        // The new entry gets id 4, after the three seeded ones; its title and honor come from
        // VALUES[0] and VALUES[8].
        JsonObject entry = backend.store.byId("encyclopedias", 4);
        assertEquals("赵小星", entry.get("title").getAsString());
        assertEquals("校园歌手冠军", entry.get("honor").getAsString());
        assertEquals(2, entry.get("creationId").getAsInt());
        // The stored picture fields must equal the editor's uploaded URL strings.
        assertEquals(ReflectionHelpers.getField(editor, "headPath"), entry.get("avatar").getAsString());
        assertEquals(ReflectionHelpers.getField(editor, "picsPath"), entry.get("mirrorPicture").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Handing RESULT_OK back to the list makes it reload, and the new entry then shows first.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("赵小星", text(row(rows, 0), R.id.frag_main_baiKe_name));
    }

    @Test
    public void anEntryWithoutPicturesShowsNone() {
        // Entry 1 loses its picture field, so its details must show an empty picture list.
        backend.store.byId("encyclopedias", 1).remove("mirrorPicture");
        BaikeItemDetailsActivity details = launch(BaikeItemDetailsActivity.class, new Intent().putExtra("baiKeId", 1));
        assertEquals(0, loadedList(details, R.id.baike_content_ImgList).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFieldGivesItsToastAndNothingIsStored() {
        ProjectApplication.userId = 1;
        BaiKeEditorActivity editor = launch(BaiKeEditorActivity.class, null);
        // An empty job field is refused with its own toast.
        VALUES[1] = "";
        try {
            assertEquals("请填写职业", submit(editor));
            VALUES[1] = "歌手";
            // A field of only spaces counts as empty too.
            VALUES[9] = "   ";
            assertEquals("请填写参考资料", submit(editor));
        } finally {
            VALUES[1] = "歌手";
            VALUES[9] = "音乐周刊";
        }
        // Both refused submits left the three seeded entries as they were.
        assertEquals(3, backend.store.all("encyclopedias").size());
    }

    @Test
    public void aPhotoDeletedBeforeSubmitIsLeftOut() throws Exception {
        ProjectApplication.userId = 1;
        BaiKeEditorActivity editor = launch(BaiKeEditorActivity.class, null);
        pick(editor, R.id.baike_creat_picture_into, 9, "a.png", "b.png");
        waitUploaded(editor, "picsPath", 2);
        // Deleting the first photo must drop its URL from picsPath.
        row(editor.findViewById(R.id.baike_creat_picture_recycler), 0).findViewById(R.id.ll_del).performClick();
        waitUploaded(editor, "picsPath", 1);
        assertEquals("百科创建成功，请到我的列表查看", submit(editor));

        String pictures = backend.store.byId("encyclopedias", 4).get("mirrorPicture").getAsString();
        // The single stored picture URL must serve the bytes of b.png, the photo that was kept.
        try (InputStream in = new URL(pictures).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(editor.getExternalFilesDir(null), "b.png").toPath()), in.readAllBytes());
        }
        // No head picture was picked, so avatar is stored empty.
        assertTrue(backend.store.byId("encyclopedias", 4).get("avatar").getAsString().isEmpty());
    }
}
