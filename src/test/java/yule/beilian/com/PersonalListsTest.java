/*
 * Tests the personal list screens reached from the personal tab: collections, share orders and
 * their review, encyclopedia entries, sign-ups, recommendations and settings. Each test opens a
 * screen through PersonalTest.open with a user id, usually -1 for logged out. It reads rows with
 * PersonalTest's list, row and text helpers. Writes are checked against the fake backend's store,
 * and replies are read as toasts or dialogs. Some tests stop the backend or change external
 * storage state first, to cover failure paths.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yule.beilian.com.PersonalTest.list;
import static yule.beilian.com.PersonalTest.open;
import static yule.beilian.com.PersonalTest.row;
import static yule.beilian.com.PersonalTest.text;
import static yule.beilian.com.PersonalTest.toastAfter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.CommonShareCommentActivity;
import yule.beilian.com.ui.activity.LoginActivity;
import yule.beilian.com.ui.activity.PersonalBaiKeActivity;
import yule.beilian.com.ui.activity.PersonalCollectActivity;
import yule.beilian.com.ui.activity.PersonalRecommendActivity;
import yule.beilian.com.ui.activity.PersonalSettingActivity;
import yule.beilian.com.ui.activity.PersonalShareActivity;
import yule.beilian.com.ui.activity.PersonalSignActivity;
import yule.beilian.com.ui.fragment.PersonalCollectItemFragment;

public class PersonalListsTest extends ScreenTestBase {

    @Test
    public void collectionsByKind() {
        // Adds a video favourite for user 2 so the second list has a row to show.
        JsonObject collected = new JsonObject();
        collected.addProperty("userId", 2);
        collected.addProperty("videoId", 1);
        backend.store.insert("vshowEnshrines", collected);
        PersonalCollectActivity a = open(PersonalCollectActivity.class, 2, null, null);
        RecyclerView[] lists = new RecyclerView[2];
        // Waits until both collection fragments have a view and an adapter. A list without an
        // adapter is stored as null so the wait keeps going.
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                RecyclerView l = f instanceof PersonalCollectItemFragment && f.getView() != null ? (RecyclerView) f.getView().findViewById(R.id.swipe_target) : null;
                if (l == null) continue;
                // The fragment named "课程" fills slot 0 and any other collection fragment fills
                // slot 1.
                lists["课程".equals(f.getArguments().getString("name")) ? 0 : 1] = l.getAdapter() == null ? null : l;
            }
            return lists[0] != null && lists[1] != null;
        });
        assertEquals("美声基础练习", text(row(lists[0], 0), R.id.personal_collect_item_adapter_name));
        assertEquals("雨中的歌", text(row(lists[1], 0), R.id.bobole_item_title));
        row(lists[1], 0).performClick();
        // Tapping the video favourite opens the player with the favourited video's id, 1.
        assertEquals(1, waitForStart(a).getIntExtra("videoId", 0));
    }

    @Test
    public void shareOrdersConfirmUseAndOpenTheReview() {
        PersonalShareActivity a = open(PersonalShareActivity.class, 1, null, null);
        View order = row(list(a, R.id.swipe_target), 0);
        assertEquals("共享教室", text(order, R.id.activity_personal_share_adapter_item_type_text));
        // Confirming use of order 1 is answered with the deposit-return toast and marks the stored
        // order as used.
        assertEquals("订单已完成，退回押金", toastAfter(order.findViewById(R.id.appraise_status_two)));
        assertTrue(backend.store.byId("shareOrders", 1).has("used"));
        // A second confirmation on the same row is refused with the "already confirmed" toast.
        assertEquals("已经确认，不可重复确认", toastAfter(order.findViewById(R.id.appraise_status_two)));
        order.findViewById(R.id.activity_personal_share_adapter_item_appraise).performClick();
        Intent review = waitForStart(a);
        // The review screen is opened with type 1 and the order's id 1.
        assertEquals(1, review.getIntExtra("type", 0));
        assertEquals(1, review.getIntExtra("id", 0));
        CommonShareCommentActivity screen = launch(CommonShareCommentActivity.class, review);
        ((EditText) screen.findViewById(R.id.comm_share_comment)).setText("教室很干净");
        assertEquals("评价成功，请到我的详情查看", toastAfter(screen.findViewById(R.id.submit)));
        // Submitting the comment sets the order's commented flag in the store.
        assertTrue(backend.store.byId("shareOrders", 1).get("commented").getAsBoolean());
    }

    @Test
    public void myEncyclopediaListsMyEntries() {
        PersonalBaiKeActivity a = open(PersonalBaiKeActivity.class, 1, null, null);
        RecyclerView rows = list(a, R.id.swipe_target);
        // User 1 has two entries; the first row shows the approved status text.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("陈晓月", text(row(rows, 0), R.id.frag_main_baiKe_name));
        assertEquals("已通过", text(row(rows, 0), R.id.frag_main_baiKe_cause));
        row(rows, 1).performClick();
        // The second row holds the entry with id 1, passed on as "baiKeId".
        assertEquals(1, waitForStart(a).getIntExtra("baiKeId", 0));
    }

    @Test
    public void signUpsOpenTheirNotice() {
        // User 2's sign-up is for notice 1, so tapping the row opens notice id 1.
        PersonalSignActivity a = open(PersonalSignActivity.class, 2, null, null);
        RecyclerView rows = list(a, R.id.swipe_target);
        assertEquals("歌唱选秀节目招募选手", text(row(rows, 0), R.id.fragment_notice_item_title));
        row(rows, 0).performClick();
        assertEquals(1, waitForStart(a).getIntExtra("id", 0));
    }

    @Test
    public void signUpsNeedALogin() {
        // A user id of -1 stands for no login, so the screen shows its hint view and hides the
        // list.
        PersonalSignActivity a = open(PersonalSignActivity.class, -1, null, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_personal_follow_show).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.activity_personal_follow_recycler_view).getVisibility());
    }

    @Test
    public void recommendationsAndRefreshBackToTheFirstPage() {
        PersonalRecommendActivity a = open(PersonalRecommendActivity.class, 2, null, null);
        RecyclerView rows = list(a, R.id.swipe_target);
        // The first two recommendations show different states, one succeeded and one still
        // processing.
        assertEquals("赵丽", text(row(rows, 0), R.id.recommend_people_name));
        assertEquals("推荐成功", text(row(rows, 0), R.id.recommend_state_text));
        assertEquals("处理中...", text(row(rows, 1), R.id.recommend_state_text));
        // Keeps the first adapter so the wait can spot the new one set after the refresh.
        RecyclerView.Adapter first = rows.getAdapter();
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> rows.getAdapter() != first);
        // A refresh returns to the first page, which has two recommendations.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void recommendationsWithNoNetworkTakeTheDialogDown() {
        backend.stop();
        open(PersonalRecommendActivity.class, 2, null, null);
        // The loading dialog is shown when the screen opens and must be dismissed once the request
        // fails.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsOpenAndClearWithNoExternalStorage() {
        // With external storage in an unknown state, clearing the cache must still answer with the
        // success toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        PersonalSettingActivity a = open(PersonalSettingActivity.class, 2, null, null);
        a.findViewById(R.id.activity_setting_cache).performClick();
        ShadowToast.reset();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsClearTheCacheCheckTheVersionAndLogOut() throws Exception {
        PersonalSettingActivity a = open(PersonalSettingActivity.class, 2, null, null);
        File cached = new File(a.getExternalFilesDir(null), "cached.png");
        // A 1024-byte file in the external files directory gives the cache something to delete.
        Files.write(cached.toPath(), new byte[1024]);
        a.findViewById(R.id.activity_setting_cache).performClick();
        ShadowToast.reset();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!cached.exists());
        // After clearing, the cache size label reads "0.00M".
        assertEquals("0.00M", text(a.getWindow().getDecorView(), R.id.activity_setting_cache_size));

        // With no newer version stored, the version check answers with the "already latest" toast.
        assertEquals("已是最新版本", toastAfter(a.findViewById(R.id.activity_setting_update_version)));
        JsonObject v2 = new JsonObject();
        v2.addProperty("versionCode", 2);
        v2.addProperty("versionName", "1.1");
        v2.addProperty("content", "新增个人主页");
        v2.addProperty("url", "http://show.backend.example/media/yule-1.1.apk");
        // Storing versionCode 2 gives the check a newer version to offer.
        backend.store.insert("versions", v2);
        a.findViewById(R.id.activity_setting_update_version).performClick();
        // A newer version is offered in a platform AlertDialog, unlike the support dialog used for
        // the cache prompt.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // Logging out finishes the screen, starts the login screen and resets the user id to -1
        // both in memory and in shared preferences.
        a.findViewById(R.id.activity_setting_out).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, ProjectApplication.userId);
        assertEquals(-1, ProjectApplication.getInstance().userInfoSP.getInt("userId", 0));
    }
}
