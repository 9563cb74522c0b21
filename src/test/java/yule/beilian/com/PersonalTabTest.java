/*
 * Tests the personal tab of MainActivity against the fake backend, with user 1 logged in and extra
 * profile fields added before each test. tab() builds MainActivity through a controller, switches
 * to the last pager page and waits for the header name to replace its placeholder. The controller
 * is kept so a test can drive the lifecycle afterwards. Started screens are checked by the full
 * class name started() builds. Other tests cover check-in, an empty video strip, a stopped server,
 * the certification popup and every entry that opens another screen.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.fragment.PersonalFragment;
import yule.beilian.com.ui.urls.Urls;

public class PersonalTabTest extends ScreenTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void logIn() {
        // Runs before each test, so every test starts logged in as user 1 unless it changes the id
        // itself.
        ProjectApplication.userId = 1;
        JsonObject user = backend.store.byId("users", 1);
        // These fields drive the header: popularity becomes the fans count, while sar, grade and
        // isvip choose the auth, grade and VIP icons.
        user.addProperty("popularity", 66);
        user.addProperty("sar", 1);
        user.addProperty("grade", 2);
        user.addProperty("isvip", 1);
    }

    /** MainActivity on its 我的 tab, once the header is filled; returns the tab's view. */
    private View tab() {
        // Keeps the controller so a test can later pause, restart or destroy this same activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_viewPager);
        // The personal page is expected to be the pager's last page.
        assertEquals("我的", pager.getAdapter().getPageTitle(pager.getAdapter().getCount() - 1));
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        View view = null;
        // Takes the view of the PersonalFragment found in the manager, the last one if several
        // match.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            view = f instanceof PersonalFragment ? f.getView() : view;
        }
        TextView name = text(view, R.id.fragment_personal_name);
        // "未登录" is the logged-out placeholder; the wait ends once the profile reply has replaced
        // it.
        waitFor(() -> !"未登录".contentEquals(name.getText()));
        return view;
    }

    private static TextView text(View v, int id) {
        return (TextView) v.findViewById(id);
    }

    private static int image(View v, int id) {
        // Returns the resource id the image's drawable was created from, so icons can be compared
        // with R.mipmap ids.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The screen the tab started last, checked by its class's short name. */
    private Intent started(String screen) {
        Intent start = shadowOf(main).getNextStartedActivity();
        // The expected class name is the activity package, plus the short name, plus "Activity";
        // for example "PersonalVip" gives yule.beilian.com.ui.activity.PersonalVipActivity.
        assertEquals("yule.beilian.com.ui.activity." + screen + "Activity", start.getComponent().getClassName());
        return start;
    }

    @Test
    public void headerShowsTheLoggedInUser() {
        View v = tab();
        assertEquals("张小雨", text(v, R.id.fragment_personal_name).getText().toString());
        assertEquals("66", text(v, R.id.fragment_personal_fans_num).getText().toString());
        assertEquals("爱唱歌的女孩", text(v, R.id.fragment_personal_introduce).getText().toString());
        assertEquals(R.mipmap.personal_grade_black_icon, image(v, R.id.fragment_personal_head_relate));
        assertEquals(R.mipmap.personal_auth_icon, image(v, R.id.fragment_auth_img));
        assertEquals(R.mipmap.personal_vip_icon, image(v, R.id.fragment_personal_quanYi));
        assertEquals(R.mipmap.look_vip_icon, image(v, R.id.fragment_personal_kaiTong));
        assertEquals(View.VISIBLE, v.findViewById(R.id.fragment_personal_sign).getVisibility());
    }

    @Test
    public void checkInOnceADayGivesTwoPP() {
        View sign = tab().findViewById(R.id.fragment_personal_sign);
        sign.performClick();
        waitFor(() -> "签到成功，送啪啪*2".equals(WalletTest.toast()));
        // The check-in gift is stored on gift parcel 3, whose count reads 11 after the first
        // check-in.
        assertEquals(11, backend.store.byId("giftParcels", 3).get("num").getAsInt());
        // A second check-in the same day is refused and leaves the count at 11.
        sign.performClick();
        waitFor(() -> "已经签到过".equals(WalletTest.toast()));
        assertEquals(11, backend.store.byId("giftParcels", 3).get("num").getAsInt());
        // Reopening the tab hides the check-in button once the user has checked in.
        assertEquals(View.GONE, tab().findViewById(R.id.fragment_personal_sign).getVisibility());
    }

    @Test
    public void withoutTheServerTheHomeAndPersonalTabsStayEmpty() {
        backend.stop();
        // Names the requests the launch is expected to make, so all of them have failed before the
        // views are checked.
        answered(() -> main = launch(MainActivity.class, null), Urls.getHomeBanner, Urls.getHomeTop, Urls.getHomeNew,
                Urls.getHomeRank, Urls.getPersonalDetails);
        answered(() -> {
            // The two controls trigger the popularity and group rank requests.
            main.findViewById(R.id.text3).performClick();
            main.findViewById(R.id.text4).performClick();
        }, Urls.getPopularityRank, Urls.getGroupRank);
        assertEquals("", text(main.getWindow().getDecorView(), R.id.fragment_home_top_text).getText().toString());
        assertEquals("未登录", text(main.getWindow().getDecorView(), R.id.fragment_personal_name).getText().toString());
    }

    @Test
    public void leavingBeforeTheProfileArrivesKeepsTheHeader() {
        View v = tab();
        // back on the app (a new profile request), then out of it at once
        answered(() -> controller.pause().stop().start().resume().pause().stop().destroy(), Urls.getPersonalDetails);
        assertEquals("张小雨", text(v, R.id.fragment_personal_name).getText().toString());
    }

    @Test
    public void authIconOpensTheCertificationHint() {
        tab().findViewById(R.id.fragment_auth_img).performClick();
        View hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The certification popup's content view is itself a TextView.
        assertTrue(((TextView) hint).getText().toString().startsWith("请关注微信娱人节公众号，进行认证"));
    }

    @Test
    public void myVShowStripListsMyVideosAndOpensOne() {
        RecyclerView strip = (RecyclerView) tab().findViewById(R.id.fragment_personal_horizontalListView_v);
        waitFor(() -> strip.getAdapter() != null);
        // User 1 owns two videos, and the first one in the strip has id 3.
        assertEquals(2, strip.getAdapter().getItemCount());
        // Draining the looper lets the strip lay out, so the first row's view holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.common_item_img).performClick();
        assertEquals(3, started("VShowPlayVideo").getIntExtra("videoId", 0));
    }

    @Test
    public void noVideosShowTheHint() {
        // Moving video 2 to user 1 under its "urseId" key leaves user 2 with no videos.
        backend.store.byId("vshows", 2).addProperty("urseId", 1);
        ProjectApplication.userId = 2;
        View v = tab();
        waitFor(() -> "暂无V秀".equals(WalletTest.toast()));
        assertEquals(View.VISIBLE, v.findViewById(R.id.activity_personal_tishi).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.fragment_personal_horizontalListView_v).getVisibility());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        View v = tab();
        // Screen names in the order of the entries across the three lists; PersonalFollow appears
        // twice, each time with a different "type" extra.
        String[] screens = {"PersonalCollect", "PersonalFollow", "PersonalMoney", "PersonalShare", "PersonalBaiKe",
                "GZHSearch", "HomeCourseList", "PersonalReleaseNotice", "PersonalSign", "PersonalRecommend",
                "PersonalFollow", "PersonalSetting"};
        int[] lists = {R.id.fragment_personal_top_three_gridView, R.id.fragment_personal_gridView, R.id.fragment_personal_listView};
        int n = 0;
        for (int list : lists) {
            AdapterView<?> entries = (AdapterView<?>) v.findViewById(list);
            for (int i = 0; i < entries.getAdapter().getCount(); i++, n++) {
                // A null view is passed because only the position and id matter to the item-click
                // handlers here.
                entries.performItemClick(null, i, i);
                // Only entry 1 ("我的关注") and entry 10 ("我的发布") pass a "type" extra; every other
                // entry passes none.
                assertEquals(n == 1 ? "我的关注" : n == 10 ? "我的发布" : null, started(screens[n]).getStringExtra("type"));
            }
        }
        // The three lists hold twelve entries in all.
        assertEquals(12, n);
        v.findViewById(R.id.fragment_personal_kaiTong).performClick();
        started("PersonalVip");
        v.findViewById(R.id.fragment_personal_head).performClick();
        // The header opens the people page with the user id as a long extra.
        assertEquals(1L, started("PersonalPeopleShow").getLongExtra("peopleId", 0));
    }
}
