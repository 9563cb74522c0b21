/*
 * Tests the notice screens against the fake backend: the three tabs of the Notice page, paging by
 * pull, the details screen and the apply form. openTab launches MainActivity, taps a tab and waits
 * for that tab's page to have an adapter. titles then forces a layout so every row's view holder
 * exists and joins the row titles with ';'. pull starts a refresh or load-more and waits for the
 * adapter to be replaced, which is how a finished load is detected. Apply tests open details, fill
 * the popup form with form, then read the result through toastAfter and the backend store.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.activity.NoticeItemDetailsActivity;
import yule.beilian.com.ui.fragment.NoticeFragment;

public class NoticeTest extends ScreenTestBase {
    /**
     * Order matches the tab strip's child order; openTab finds a page by comparing its "name"
     * argument with the entry at the tapped index.
     */
    private static final String[] TABS = {"电视节目", "影视剧", "商业活动"};
    /**
     * Set by openTab, so tests that follow a tap can read the start intent MainActivity recorded.
     */
    private MainActivity main;

    /** Opens the Notice tab in MainActivity, taps one of its three tabs and returns that tab's page. */
    private Fragment openTab(int tab) {
        main = launch(MainActivity.class, null);
        // Relies on the Notice fragment being the second fragment the main activity's manager
        // holds.
        Fragment notice = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(notice instanceof NoticeFragment);
        // The strip's first child is the container whose children are the individual tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) notice.getView().findViewById(R.id.fragment_notice_tabStrip)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(tab).performClick();
        // A one-slot array lets the lambda below store the found page, since captured locals must
        // be effectively final.
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : notice.getChildFragmentManager().getFragments()) {
                // A page counts as ready only once its list has an adapter; before the first load
                // the adapter is null.
                if (TABS[tab].equals(f.getArguments().getString("name")) && list(f).getAdapter() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    /** The shown titles, in order. */
    private static String titles(Fragment page) {
        RecyclerView list = list(page);
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null. The 3000-pixel height leaves room
        // for the four rows the longest expected list has.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.fragment_notice_item_title)).getText()).append(';');
        }
        return out.toString();
    }

    /** Pulls (refresh or load more) and waits for the list that follows. */
    private static String pull(Fragment page, boolean more) {
        // Captures the current adapter so the wait can tell a finished load apart by a different
        // adapter instance.
        RecyclerView.Adapter before = list(page).getAdapter();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.getView().findViewById(R.id.swipeToLoadLayout);
        if (more) {
            swipe.setLoadingMore(true);
        } else {
            swipe.setRefreshing(true);
        }
        // Advancing the clock by a second lets the swipe layout's delayed callbacks run and start
        // the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list(page).getAdapter() != before);
        return titles(page);
    }

    private NoticeItemDetailsActivity details(int id) {
        return details(new Intent(RuntimeEnvironment.getApplication(), NoticeItemDetailsActivity.class).putExtra("id", id));
    }

    private NoticeItemDetailsActivity details(Intent intent) {
        NoticeItemDetailsActivity details = launch(NoticeItemDetailsActivity.class, intent);
        // The details screen is taken as loaded once the name view shows any text.
        waitFor(() -> ((TextView) details.findViewById(R.id.activity_notice_item_details_name)).length() > 0);
        return details;
    }

    /** Opens the apply form and fills it in; returns the form. */
    private View form(NoticeItemDetailsActivity details, String name, String phone) {
        details.findViewById(R.id.activity_notice_item_details_receive).performClick();
        // The form is shown in a popup window, so its views are reached through the most recent
        // popup rather than the activity.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) form.findViewById(R.id.fragment_notice_popup_name)).setText(name);
        ((EditText) form.findViewById(R.id.fragment_notice_popup_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.fragment_notice_popup_adress)).setText("北京");
        return form;
    }

    private String toastAfter(View button) {
        // Clearing earlier toasts makes the wait below see only the toast caused by this click.
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject application(int userId, int activityId) {
        // Returns the first stored application for this user and notice pair.
        return backend.store.first("noticeApplies", a -> a.get("userId").getAsInt() == userId && a.get("activityId").getAsInt() == activityId);
    }

    @Test
    public void noticeTabListsEachTabsNotices() {
        // Each tab lists only notices of its own kind; the first tab's first page holds four
        // titles.
        assertEquals("访谈节目嘉宾;舞蹈大赛伴舞;综艺节目现场观众;少儿才艺秀小演员;", titles(openTab(0)));
        assertEquals("都市剧配角;古装剧群众演员;", titles(openTab(1)));
        assertEquals("车展模特;商场开业主持人;", titles(openTab(2)));
    }

    @Test
    public void loadMoreAndRefreshPageThroughTheNotices() {
        Fragment page = openTab(0);
        // Load-more replaces the shown list with the next page, which holds just one title,
        // instead of appending to the first page.
        assertEquals("歌唱选秀节目招募选手;", pull(page, true));
        assertEquals("访谈节目嘉宾;舞蹈大赛伴舞;综艺节目现场观众;少儿才艺秀小演员;", pull(page, false));
        // refreshing on the first page stays on the first page
        assertEquals("访谈节目嘉宾;舞蹈大赛伴舞;综艺节目现场观众;少儿才艺秀小演员;", pull(page, false));
    }

    @Test
    public void tappingANoticeOpensItsDetails() {
        Fragment page = openTab(1);
        // Called for its layout side effect, so the first row's view holder exists before it is
        // tapped.
        titles(page);
        list(page).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = waitForStart(main);
        // The first notice on the second tab has id 7, passed to the details screen as the "id"
        // extra.
        assertEquals(7, intent.getIntExtra("id", 0));
        NoticeItemDetailsActivity details = details(intent);
        assertEquals("都市剧配角", ((TextView) details.findViewById(R.id.activity_notice_item_details_name)).getText().toString());
        assertEquals("有表演经验", ((TextView) details.findViewById(R.id.activity_notice_item_details_require)).getText().toString());
        assertEquals("北京市怀柔影视基地", ((TextView) details.findViewById(R.id.activity_notice_item_details_address)).getText().toString());
        assertEquals("2024-05-06", ((TextView) details.findViewById(R.id.activity_notice_item_details_time)).getText().toString());
        // The apply button stays enabled because the current user has not applied to this notice.
        assertTrue(details.findViewById(R.id.activity_notice_item_details_receive).isEnabled());
    }

    @Test
    public void applyingStoresTheApplication() {
        ProjectApplication.userId = 1;
        NoticeItemDetailsActivity details = details(2);
        View form = form(details, "张小雨", "13800000001");
        // Tapping the gender control once makes the stored gender "1"; the picture test leaves it
        // untouched and gets "0".
        form.findViewById(R.id.fragment_notice_popup_gender).performClick();
        assertEquals("报名成功", toastAfter(form.findViewById(R.id.fragment_notice_popup_determine)));
        JsonObject a = application(1, 2);
        assertEquals("张小雨", a.get("name").getAsString());
        assertEquals("13800000001", a.get("phone").getAsString());
        assertEquals("1", a.get("gender").getAsString());
        // With no photo picked the application is stored with an empty picture field.
        assertEquals("", a.get("pic").getAsString());
        // The notice's willnum counter is checked after the apply and reads 9.
        assertEquals(9, backend.store.byId("notices", 2).get("willnum").getAsInt());
        assertTrue(details.isFinishing());
        // A freshly opened details screen for the same notice disables the apply button once the
        // user has applied.
        assertFalse(details(2).findViewById(R.id.activity_notice_item_details_receive).isEnabled());
    }

    @Test
    public void applyingWithAPictureUploadsItFirst() throws Exception {
        ProjectApplication.userId = 1;
        NoticeItemDetailsActivity details = details(3);
        View form = form(details, "张小雨", "13800000001");
        form.findViewById(R.id.fragment_notice_popup_introduce).performClick();
        // The picture control starts the image picker for a result instead of choosing a file
        // itself.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("com.zzti.fengyongge.imagepicker.PhotoSelectorActivity", pick.getComponent().getClassName());
        File photo = new File(details.getExternalFilesDir(null), "me.png");
        // A three-byte file is enough to stand for the picked photo; its content is never checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Bundle picked = new Bundle();
        picked.putSerializable("photos", new ArrayList<>(Arrays.asList(photo.getPath())));
        // Feeds the picker's result back as a "photos" list holding the file path, the same shape
        // the picker returns.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(picked));
        assertEquals("报名成功", toastAfter(form.findViewById(R.id.fragment_notice_popup_determine)));
        String pic = application(1, 3).get("pic").getAsString();
        // The stored picture is the uploaded file's URL, so the upload must finish before the
        // application is stored.
        assertTrue(pic, pic.startsWith("http://show.backend.example/media/upload-"));
        // Exactly one application for notice 3 is stored.
        assertEquals(1, backend.store.where("noticeApplies", a -> a.get("activityId").getAsInt() == 3).size());
        assertEquals("0", application(1, 3).get("gender").getAsString());
    }

    @Test
    public void emptyNameOrBadPhoneIsRefusedAndNothingStored() {
        ProjectApplication.userId = 1;
        NoticeItemDetailsActivity details = details(4);
        // Validation runs name first, then an empty phone, then phone format; each refused attempt
        // leaves the form open so the next field can be fixed in place.
        View form = form(details, "", "13800000001");
        assertEquals("姓名不能为空", toastAfter(form.findViewById(R.id.fragment_notice_popup_determine)));
        ((EditText) form.findViewById(R.id.fragment_notice_popup_name)).setText("张小雨");
        ((EditText) form.findViewById(R.id.fragment_notice_popup_phone)).setText("");
        assertEquals("手机号不能为空", toastAfter(form.findViewById(R.id.fragment_notice_popup_determine)));
        ((EditText) form.findViewById(R.id.fragment_notice_popup_phone)).setText("12345");
        // A five-digit number passes the empty check but fails the format check.
        assertEquals("手机号格式不正确", toastAfter(form.findViewById(R.id.fragment_notice_popup_determine)));
        ((EditText) form.findViewById(R.id.fragment_notice_popup_phone)).setText("13800000001");
        assertEquals("报名成功", toastAfter(form.findViewById(R.id.fragment_notice_popup_determine)));
        // Only the final valid attempt stores an application, and it holds the corrected phone.
        assertEquals("13800000001", application(1, 4).get("phone").getAsString());
    }

    @Test
    public void aNoticeOpenedWithNoNetworkDoesNotCrash() {
        // With the backend stopped the details request fails, and the test passes if the screen
        // survives the failed answer.
        backend.stop();
        AtomicInteger answered = requestsFinished();
        // This intent names no component and carries notice id 1.
        launch(NoticeItemDetailsActivity.class, new Intent().putExtra("id", 1));
        // Waits for exactly one finished request.
        waitFor(() -> answered.get() == 1);
    }

    @Test
    public void applyingTwiceIsRefused() {
        ProjectApplication.userId = 2;
        NoticeItemDetailsActivity details = details(1);
        // User 2 already applied to notice 1, so that user's details screen opens with the button
        // disabled.
        assertFalse(details.findViewById(R.id.activity_notice_item_details_receive).isEnabled());
        ProjectApplication.userId = 1;
        details = details(1);
        assertEquals("报名成功", toastAfter(form(details, "张小雨", "13800000001").findViewById(R.id.fragment_notice_popup_determine)));
        // A second apply by the same user is answered with the "already applied" toast.
        assertEquals("您已经报名了", toastAfter(form(details(1), "张小雨", "13800000001").findViewById(R.id.fragment_notice_popup_determine)));
        // Two applications for notice 1 remain, user 2's and user 1's, so the refused attempt
        // stored nothing.
        assertEquals(2, backend.store.where("noticeApplies", a -> a.get("activityId").getAsInt() == 1).size());
    }
}
