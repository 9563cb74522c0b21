/*
 * Drives the GZH screens under Robolectric against the test backend: the subscribed list, one
 * account's article list, search, and following an account. Each test reads what the screen shows
 * from rendered RecyclerView rows, popup contents and toasts. Some tests also count the
 * "gzhFollows" records in backend.store to confirm what a toast reports. Screens are chained by
 * taking the Intent that a click started (waitForStart) and launching the next activity with it,
 * so each step needs the previous step's tap.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.GZHFollowActivity;
import yule.beilian.com.ui.activity.GZHListDetailsActivity;
import yule.beilian.com.ui.activity.GZHSearchActivity;
import yule.beilian.com.ui.activity.GongZhongHaoActivity;

public class GzhTest extends ScreenTestBase {

    /**
     * Runs before every test so each screen loads as user 1, and every follow count asserted below
     * (2 before a follow, 3 after) is that user's.
     */
    @Before
    public void logIn() {
        ProjectApplication.userId = 1;
    }

    /**
     * Looks up the list with id swipe_target under root and gives waitFor the condition that
     * exactly count rows are laid out, so later getChildAt calls see real rows; a count of 0 is
     * used to confirm that a list was cleared.
     */
    private static RecyclerView filled(View root, int count) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the "gzhFollows" records in the backend store whose userId matches, so a test can
     * tell whether a follow tap added one record or none.
     */
    private int follows(int userId) {
        return backend.store.where("gzhFollows", f -> f.get("userId").getAsInt() == userId).size();
    }

    @Test
    public void subscribedListShowsFollowedAccountsAndTapListsArticles() {
        GongZhongHaoActivity gzh = launch(GongZhongHaoActivity.class, null);
        RecyclerView list = filled(gzh.getWindow().getDecorView(), 2);
        assertEquals("舞韵之家", text(list.getChildAt(0), R.id.activity_gong_zhong_hao_adapter_item_name));
        assertEquals("星光艺考", text(list.getChildAt(1), R.id.activity_gong_zhong_hao_adapter_item_name));
        assertEquals("北京星光文化传媒有限公司", text(list.getChildAt(1), R.id.activity_gong_zhong_hao_adapter_item_title));

        // Tapping the second row (星光艺考) must start the details screen with GZHDetailsId 1; the
        // test then launches that screen itself from the captured Intent.
        list.getChildAt(1).performClick();
        Intent open = waitForStart(gzh);
        assertEquals(1, open.getIntExtra("GZHDetailsId", 0));
        RecyclerView pushes = filled(launch(GZHListDetailsActivity.class, open).getWindow().getDecorView(), 2);
        View latest = pushes.getChildAt(0);
        assertEquals("艺考报名时间表", text(latest, R.id.activity_gzh_list_details_adapter_item_content_title));
        // Each top-level row holds a nested list of that push's articles, and the test expects two
        // in the latest one.
        RecyclerView rest = (RecyclerView) latest.findViewById(R.id.activity_gzh_list_adapter_item_listView);
        assertEquals(2, rest.getChildCount());
        assertEquals("考官最看重什么", text(rest.getChildAt(1), R.id.activity_gzh_list_details_content_title));
        assertEquals("去年艺考分数线回顾", text(pushes.getChildAt(1), R.id.activity_gzh_list_details_adapter_item_content_title));
    }

    @Test
    public void accountWithoutArticlesSaysNoInformation() {
        // The test expects account 4 to have no articles, so the screen answers with a toast
        // instead of rows.
        launch(GZHListDetailsActivity.class, new Intent().putExtra("GZHDetailsId", 4));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchedAccountFollowedShowsInSubscribedList() {
        GZHSearchActivity search = launch(GZHSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.common_search_head_et)).setText("广州");
        // Search results show in a PopupWindow rather than in the activity's layout, so the test
        // reads the latest popup from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView found = filled(popup.getContentView(), 1);
        assertEquals("声乐课堂", text(found.getChildAt(0), R.id.activity_gong_zhong_hao_adapter_item_name));
        found.getChildAt(0).performClick();

        GZHFollowActivity follow = launch(GZHFollowActivity.class, waitForStart(search));
        assertEquals("020-83456789", ((TextView) follow.findViewById(R.id.activity_gzh_follow_phone)).getText().toString());
        follow.findViewById(R.id.activity_gzh_follow_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("关注广州声乐教育有限公司成功", ShadowToast.getTextOfLatestToast());
        // User 1 starts with two follows, so one successful follow must make three.
        assertEquals(3, follows(1));

        // The newly followed account is expected at the top of the subscribed list.
        RecyclerView list = filled(launch(GongZhongHaoActivity.class, null).getWindow().getDecorView(), 3);
        assertEquals("声乐课堂", text(list.getChildAt(0), R.id.activity_gong_zhong_hao_adapter_item_name));
    }

    @Test
    public void followingTwiceKeepsOneFollow() {
        // User 1 already follows account 1, so the tap must be refused with a toast and the count
        // must stay at 2.
        GZHFollowActivity follow = launch(GZHFollowActivity.class, new Intent().putExtra("gzhId", 1).putExtra("CompanyName", "北京星光文化传媒有限公司"));
        follow.findViewById(R.id.activity_gzh_follow_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经关注过了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, follows(1));
    }

    @Test
    public void searchMatchesNamesAndClearingEmptiesTheList() {
        GZHSearchActivity search = launch(GZHSearchActivity.class, null);
        EditText box = (EditText) search.findViewById(R.id.common_search_head_et);
        box.setText("北京");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // "北京" matches two accounts; setting the text to empty must shrink the same popup's list
        // back to zero rows.
        filled(popup, 2);
        box.setText("");
        filled(popup, 0);
    }
}
