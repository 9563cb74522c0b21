/*
 * Robolectric tests of the personal screens: another user's profile with its tabs, the user's own
 * centre with its baike entry and flower gifts, the follow and release lists, and the notice
 * release form. Each test picks the acting user through open, which writes
 * ProjectApplication.userId before the activity is set up. It then clicks views and uses waitFor
 * to run the main looper until the backend replacement's answer shows, and asserts on both views
 * and rows in backend.store. row lays a RecyclerView out at a fixed size so its view holders can
 * be read, and toastAfter clears earlier toasts so only the toast caused by the click is returned.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.PersonalCenterDetailsActivity;
import yule.beilian.com.ui.activity.PersonalFollowActivity;
import yule.beilian.com.ui.activity.PersonalPeopleShowActivity;
import yule.beilian.com.ui.activity.PersonalReleaseNoticeActivity;
import yule.beilian.com.ui.urls.Urls;

/**
 * Inherits the per-test backend on a free port, the HTTP and HTTPS proxy settings aimed at it, and
 * the teardown that removes windows and resets the request queue and Glide.
 */
public class PersonalTest extends ScreenTestBase {

    /** Launches the screen for the logged-in user, with one extra. */
    static <T extends Activity> T open(Class<T> type, int user, String key, Object value) {
        // The user id is set before the intent is built and launched because launch runs the full
        // setup, so anything read during create, start or resume already sees this user.
        ProjectApplication.userId = user;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // A Long goes in as a long extra. Any other value under a non-null key is cast to String,
        // so an Integer would throw ClassCastException. A null key with a non-Long value adds no
        // extra, which is how the own-centre and release screens are opened with (null, null).
        if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (key != null) {
            intent.putExtra(key, (String) value);
        }
        return launch(type, intent);
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Waits until an adapter is attached, the sign used here that the list's answer has been
        // handled; it fails after ten seconds otherwise.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // The list is measured and laid out at exactly 480 by 3000 pixels so its view holders are
        // created and bound before lookup. A position that does not fit in that area has no
        // holder, and the itemView access then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        // The id must name a TextView or a subclass of it; anything else fails with
        // ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toastAfter(View v) {
        // The reset comes first so a toast left by an earlier step cannot end the wait. The wait
        // ends at the first toast shown after the click and fails after ten seconds if none
        // appears.
        ShadowToast.reset();
        v.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** 粉丝 on the profile page of peopleId. */
    static String fans(long peopleId) {
        // The profile is opened as user 1 each time, so the count is read fresh from the backend
        // rather than from a screen opened earlier. The wait ends as soon as the field is
        // non-empty.
        PersonalPeopleShowActivity a = open(PersonalPeopleShowActivity.class, 1, "peopleId", peopleId);
        TextView fans = a.findViewById(R.id.activity_personal_fans_num);
        waitFor(() -> fans.length() > 0);
        return fans.getText().toString();
    }

    @Test
    public void profileShowsItsFourTabsAndFollowsFromAPost() {
        // User 1 views user 2's profile. The autograph text matching is the sign that the profile
        // answer has been applied.
        PersonalPeopleShowActivity a = open(PersonalPeopleShowActivity.class, 1, "peopleId", 2L);
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.activity_personal_autograph).equals("舞者"));
        AdapterView videos = a.findViewById(R.id.activity_personal_look_video_ListView);
        waitFor(() -> videos.getAdapter() != null);
        // This is read without waiting: the notice list is expected to hold its single row once
        // the video list's adapter is in place.
        assertEquals(1, ((AdapterView) a.findViewById(R.id.activity_personal_look_notice_ListView)).getAdapter().getCount());
        // text4, text3 and text2 switch tabs. The baike and posts tabs share the one RecyclerView
        // named tab, so each wait checks the item count of the tab just chosen: 1 for baike, 3 for
        // posts.
        a.findViewById(R.id.text4).performClick();
        RecyclerView tab = a.findViewById(R.id.activity_personal_look_type_viewPager);
        waitFor(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() == 1);
        assertEquals("王大海", text(row(tab, 0), R.id.frag_main_baiKe_name));
        a.findViewById(R.id.text3).performClick();
        AdapterView photos = a.findViewById(R.id.activity_personal_photo_show);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
        a.findViewById(R.id.text2).performClick();
        waitFor(() -> tab.getAdapter().getItemCount() == 3);
        assertEquals("周末去看了一场话剧", text(row(tab, 0), R.id.fragment_find_content));
        // Following from the first post is checked on the server side. The wait ends when an
        // attentions row from user 1 to user 2 exists.
        row(tab, 0).findViewById(R.id.fragment_find_follow).performClick();
        waitFor(() -> backend.store.first("attentions", f -> f.get("userId").getAsInt() == 1 && f.get("attentionUserId").getAsInt() == 2) != null);
    }

    @Test
    public void ownCentreShowsBaikeAndGivesAFlower() {
        // the baike or a flower tapped before the details have come does nothing
        PersonalCenterDetailsActivity a = heldBack(() -> {
            // Inside heldBack the backend holds its answers, so both taps land while the details
            // are still unanswered.
            PersonalCenterDetailsActivity c = open(PersonalCenterDetailsActivity.class, 2, null, null);
            c.findViewById(R.id.activity_personal_baike_show).performClick();
            c.findViewById(R.id.activity_personal_baike_ralate).performClick();
            return c;
        });
        // The name arriving marks the details as applied, so the baike fields beside it can be
        // read directly.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.activity_personal_name).equals("李明"));
        assertEquals("王大海", text(a.getWindow().getDecorView(), R.id.activity_personal_baike_name));
        // After one gift, the toast, the shown count and the stored flowers of encyclopedia 2 all
        // agree at 31.
        assertEquals("送花成功", toastAfter(a.findViewById(R.id.activity_personal_baike_ralate)));
        assertEquals("31", text(a.getWindow().getDecorView(), R.id.activity_personal_baike_flower_num));
        assertEquals(31, backend.store.byId("encyclopedias", 2).get("flowers").getAsInt());
        // Nine copies of the first baikeFlowers row are added, so the stored gifts reach the count
        // at which the backend answers the next gift with the limit toast.
        for (int i = 1; i < 10; i++) {
            backend.store.insert("baikeFlowers", backend.store.first("baikeFlowers", f -> true).deepCopy());
        }
        assertEquals("送花上限", toastAfter(a.findViewById(R.id.activity_personal_baike_ralate)));
        // With the backend stopped, answered waits until the request to Urls.upBaikeFlowersNum
        // finishes as failed, and the shown count must stay at 31.
        backend.stop();
        answered(() -> a.findViewById(R.id.activity_personal_baike_ralate).performClick(), Urls.upBaikeFlowersNum);
        assertEquals("31", text(a.getWindow().getDecorView(), R.id.activity_personal_baike_flower_num));
        // Tapping the baike entry starts its details screen with baiKeId 2 as an int extra.
        a.findViewById(R.id.activity_personal_baike_show).performClick();
        assertEquals(2, waitForStart(a).getIntExtra("baiKeId", 0));
    }

    @Test
    public void anHttpsAvatarIsLoadedInsteadOfTheDefaultHead() {
        // User 2's avatar is switched to an https address, so the picture request goes through the
        // HTTPS proxy port, which the base class points at the backend's tunnel.
        backend.store.byId("users", 2).addProperty("avatar", "https://show.backend.example/media/user-2.png");
        PersonalCenterDetailsActivity a = open(PersonalCenterDetailsActivity.class, 2, null, null);
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.activity_personal_name).equals("李明"));
        // A null drawable after the details have shown means the default head was not put in place
        // while the https picture is being fetched.
        assertNull(((ImageView) a.findViewById(R.id.activity_personal_heard)).getDrawable());
    }

    @Test
    public void leavingAProfileBeforeItsAnswersIsSafe() {
        // Counting starts before the screens exist, so every request they send is included.
        AtomicInteger answered = requestsFinished();
        // The user is set directly because these screens are built with Robolectric.buildActivity
        // instead of open.
        ProjectApplication.userId = 2;
        heldBack(() -> {
            // Both screens are set up, finished and torn down while the answers are held, so each
            // answer arrives after its activity is destroyed.
            for (ActivityController<?> screen : Arrays.asList(Robolectric.buildActivity(PersonalCenterDetailsActivity.class).setup(),
                    Robolectric.buildActivity(PersonalPeopleShowActivity.class, new Intent().putExtra("peopleId", 2L)).setup())) {
                screen.get().finish();
                screen.pause().stop().destroy();
            }
            return null;
        });
        // The two screens send three requests in all. The test passes once all three have finished
        // without the late answers throwing on the destroyed screens.
        waitFor(() -> answered.get() == 3);
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void aWholeVideoInThePostsPlaysWhenScrollingStops() {
        PersonalPeopleShowActivity a = open(PersonalPeopleShowActivity.class, 1, "peopleId", 2L);
        a.findViewById(R.id.text2).performClick();
        RecyclerView posts = a.findViewById(R.id.activity_personal_look_type_viewPager);
        waitFor(() -> posts.getChildCount() == 3);
        // A one-pixel scroll starts a scroll. Idling the looper for one second lets it settle back
        // into the idle state, at which the fully visible video is played.
        posts.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, ProjectApplication.mProjectApplication.VideoPlaying.getVisibility());
    }

    @Test
    public void followsListOpensAProfileAndUnfollowRemovesTheRow() {
        // User 2's follow list. The type extra chooses the list; 我的发布 chooses the releases list
        // later in this file.
        PersonalFollowActivity a = open(PersonalFollowActivity.class, 2, "type", "我的关注");
        RecyclerView rows = list(a, R.id.swipe_target);
        assertEquals("张小雨", text(row(rows, 0), R.id.personal_follow_item_adapter_name));
        row(rows, 0).performClick();
        // Tapping the row opens user 1's profile, passed as a long peopleId.
        assertEquals(1L, waitForStart(a).getLongExtra("peopleId", 0));
        row(rows, 0).findViewById(R.id.personal_follow_item_adapter_cancel).performClick();
        // The cancel button opens a confirmation popup, and its content view holds the confirming
        // button.
        View cancel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("取消关注成功", toastAfter(cancel.findViewById(R.id.personal_attention_item_cancel)));
        // After confirming, one row is left, and no attentions row from user 2 to user 1 remains
        // in the store.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(backend.store.first("attentions", f -> f.get("userId").getAsInt() == 2 && f.get("attentionUserId").getAsInt() == 1));
        // User 1's fan count then reads 1 on a freshly opened profile.
        assertEquals("1", fans(1));
    }

    @Test
    public void noFollowsShowsTheHint() {
        // User 9 follows no one, so the list answer is empty and the hint becomes visible.
        PersonalFollowActivity a = open(PersonalFollowActivity.class, 9, "type", "我的关注");
        TextView hint = a.findViewById(R.id.activity_personal_follow_show);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("您还没有关注任何人", hint.getText().toString());
    }

    /**
     * These are the six text fields of the release form. FIELDS[0] is the title; the others all
     * get 有, so only the title can be left empty.
     */
    private static final int[] FIELDS = {R.id.activity_personal_release_notice_title, R.id.activity_personal_release_notice_name,
            R.id.activity_personal_release_notice_quest, R.id.activity_personal_release_notice_introduce,
            R.id.activity_personal_release_notice_address, R.id.activity_personal_release_notice_money};

    /**
     * Opens the form as user 2 and fills every field. The notice type and the pictures are chosen
     * by each test.
     */
    private PersonalReleaseNoticeActivity form(String title) {
        PersonalReleaseNoticeActivity a = open(PersonalReleaseNoticeActivity.class, 2, null, null);
        for (int id : FIELDS) {
            ((EditText) a.findViewById(id)).setText(id == FIELDS[0] ? title : "有");
        }
        return a;
    }

    @Test
    public void publishedNoticeWithPicturesShowsInMyReleases() throws Exception {
        PersonalReleaseNoticeActivity a = form("商场周年庆演出");
        // The drop button shows the type list in a popup. Item 2 labels the form 商业活动 and is
        // stored as type 3.
        a.findViewById(R.id.activity_personal_release_notice_drop).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.performItemClick(null, 2, 2);
        assertEquals("商业活动", text(a.getWindow().getDecorView(), R.id.activity_personal_release_notice_text));
        // The first grid cell's fiv button starts the picture picker for a result.
        row(a.findViewById(R.id.activity_personal_release_notice_recyclerView), 0).findViewById(R.id.fiv).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getExternalFilesDir(null), "stage.png");
        // A three-byte file in the app's external files folder is the picked picture. Its path
        // goes back under photos in an ArrayList.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Bundle picked = new Bundle();
        picked.putSerializable("photos", new ArrayList<>(Arrays.asList(photo.getPath())));
        // Hands the result back to the form as if the picker had returned it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(picked));
        assertEquals("通告发布成功，请在我的通告查看", toastAfterUpload(a));
        JsonObject notice = backend.store.first("notices", n -> "商场周年庆演出".equals(n.get("title").getAsString()));
        assertEquals(3, notice.get("type").getAsInt());
        // The stored pics value starts with the backend's MEDIA prefix, so the uploaded address
        // was saved, not the local file path.
        assertTrue(notice.get("pics").getAsString().startsWith(yule.beilian.backend.Backend.MEDIA));

        // 我的发布 lists user 2's releases, with the new notice first and its status 待审核.
        PersonalFollowActivity mine = open(PersonalFollowActivity.class, 2, "type", "我的发布");
        View first = row(list(mine, R.id.swipe_target), 0);
        assertEquals("商场周年庆演出", text(first, R.id.activity_personal_notice_adapter_item_name));
        assertEquals("待审核", text(first, R.id.activity_personal_notice_adapter_item_statue_text));
    }

    @Test
    public void releaseWaitsForThePicturesAndLeavesOutADeletedOne() throws Exception {
        PersonalReleaseNoticeActivity a = form("周末商演");
        a.findViewById(R.id.activity_personal_release_notice_drop).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        RecyclerView grid = a.findViewById(R.id.activity_personal_release_notice_recyclerView);
        // Laying out the grid creates the first cell that pick taps.
        row(grid, 0);
        // Picks a.png and b.png through the first cell's fiv button.
        BaiKeTest.pick(a, R.id.fiv, 9, "a.png", "b.png");
        // Releasing while the uploads are still running is refused with a please-wait toast.
        assertEquals("图片上传中，请稍后", toastAfter(a.findViewById(R.id.title_Release)));
        // Waits until picsPath holds both uploaded pictures.
        BaiKeTest.waitUploaded(a, "picsPath", 2);
        // Deleting the first cell's picture must also remove its uploaded path, leaving one.
        row(grid, 0).findViewById(R.id.ll_del).performClick();
        BaiKeTest.waitUploaded(a, "picsPath", 1);
        assertEquals("通告发布成功，请在我的通告查看", toastAfter(a.findViewById(R.id.title_Release)));
        // The stored pics list is comma-separated and holds only the remaining picture.
        assertEquals(1, backend.store.first("notices", n -> "周末商演".equals(n.get("title").getAsString())).get("pics").getAsString().split(",").length);
    }

    /** Waits for the picture upload to answer, then releases. */
    private static String toastAfterUpload(PersonalReleaseNoticeActivity a) {
        // picsPath is private, so it is read by reflection. String.valueOf turns a null into
        // "null" instead of throwing, and the wait ends once the field holds an http address.
        waitFor(() -> String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(a, "picsPath")).startsWith("http"));
        return toastAfter(a.findViewById(R.id.title_Release));
    }

    @Test
    public void anEmptyFieldIsNotPublished() {
        // An empty title, with the five other fields filled, is enough for the release to be
        // refused.
        PersonalReleaseNoticeActivity a = form("");
        int before = backend.store.all("notices").size();
        assertEquals("内容不能为空", toastAfter(a.findViewById(R.id.title_Release)));
        // The number of stored notices is unchanged, so nothing was sent.
        assertEquals(before, backend.store.all("notices").size());
    }
}
