/*
 * Exercises the Home tab of MainActivity: the banner pager, two timed text lines, the horizontal
 * user strip, the located city, the eight tile shortcuts, and the four ranking tabs held in child
 * fragments. open builds the activity with a Robolectric controller and waits until all four
 * answers and a location fix are on screen. It stores the controller, activity and fragment in
 * fields that the helpers and tests reuse. Started screens are checked through the activity
 * shadow's next started Intent, and line rotation is driven by idling the main looper for set
 * durations.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import yule.beilian.com.ui.activity.H5DetailsActivity;
import yule.beilian.com.ui.activity.HomeBaiKeListActivity;
import yule.beilian.com.ui.activity.LocationRankActivity;
import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.activity.PersonalPeopleShowActivity;
import yule.beilian.com.ui.activity.PlayVideoCommonActivity;
import yule.beilian.com.ui.activity.ShareArtistActivity;
import yule.beilian.com.ui.activity.ShareClothesActivity;
import yule.beilian.com.ui.activity.ShareRoomActivity;
import yule.beilian.com.ui.activity.ShareStudentsActivity;
import yule.beilian.com.ui.activity.ShareStudioActivity;
import yule.beilian.com.ui.activity.ShareTeacherActivity;
import yule.beilian.com.ui.activity.VShowBActivity;
import yule.beilian.com.ui.fragment.CityRankFragment;
import yule.beilian.com.ui.fragment.CountryRankFragment;
import yule.beilian.com.ui.fragment.GroupRankFragment;
import yule.beilian.com.ui.fragment.HomeFragment;
import yule.beilian.com.ui.fragment.PopularityRankFragment;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;

/** The Home tab (MainActivity's first tab): banner, lines, strip, located city, tiles, ranking tabs. */
public class HomeTest extends ScreenTestBase {
    /**
     * Set by open, or directly in a test, and reused later to pause, resume or destroy the
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Taken as fragment 0 of the support fragment manager, so the Home tab must be the first
     * fragment added.
     */
    private HomeFragment home;

    /**
     * Runs before every test, writing an empty "isFirst" entry into ACache to reset the saved
     * state that the method name calls not located yet.
     */
    @Before
    public void notLocatedYet() {
        ACache.get(RuntimeEnvironment.getApplication()).put("isFirst", "");
    }

    /** Opens MainActivity and waits for the Home tab's four answers and the location fix. */
    private View open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        View v = home.getView();
        // Each clause stands for one answer or event: the strip adapter is set, both text lines
        // are non-empty, the banner has pages, and the city title has moved past "定位中".
        waitFor(() -> strip(v).getAdapter() != null && text(v, R.id.fragment_home_info_text).length() > 0
                && text(v, R.id.fragment_home_top_text).length() > 0 && banner(v).getAdapter().getCount() > 0
                && !text(v, R.id.title_location_name).equals("定位中"));
        return v;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static AdapterView<?> strip(View v) {
        return (AdapterView<?>) v.findViewById(R.id.common_horizontal_listView);
    }

    private static ViewPager banner(View v) {
        // The main_banner view holds its ViewPager as its first child, so this helper depends on
        // that layout.
        return (ViewPager) ((ViewGroup) v.findViewById(R.id.main_banner)).getChildAt(0);
    }

    /**
     * Takes the next Intent the activity started and fails unless it targets type; each call
     * consumes one start, so calls must follow the clicks in the same order.
     */
    private Intent started(Class<?> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The shown ranking tab's titles: the first entry's, then the grid's. */
    private String ranking(Class<? extends Fragment> type) {
        // A one-element array lets the waitFor lambda hand its result out, because a lambda cannot
        // assign to a local variable.
        String[] titles = new String[1];
        waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // Only a fragment of the requested class that is not hidden counts, because tabs
                // opened earlier stay in the child fragment manager.
                RecyclerView grid = f.getClass() == type && !f.isHidden() ? (RecyclerView) f.getView().findViewById(R.id.fragment_home_rank_two_recycler) : null;
                if (grid != null && grid.getAdapter() != null) {
                    StringBuilder out = new StringBuilder(text(f.getView(), R.id.fragment_home_rank_one_title));
                    for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                        // Grid rows are read with findViewHolderForAdapterPosition, so every row
                        // must be laid out; the result reads like "雨中的歌;古筝小曲".
                        out.append(';').append(text(grid.findViewHolderForAdapterPosition(i).itemView, R.id.fragment_home_rank_one_title));
                    }
                    titles[0] = out.toString();
                }
            }
            return titles[0] != null;
        });
        return titles[0];
    }

    @Test
    public void homeShowsBannerLinesStripAndLocatedCity() {
        View v = open();
        assertEquals(2, banner(v).getAdapter().getCount());
        assertEquals("明星榜每周一更新", text(v, R.id.fragment_home_top_text));
        assertEquals("新人主播扶持计划", text(v, R.id.fragment_home_info_text));
        // Builds a fresh row view for position 0 from the strip's ListAdapter instead of reading a
        // laid-out child.
        View first = ((android.widget.ListAdapter) strip(v).getAdapter()).getView(0, null, strip(v));
        assertEquals("张小雨", text(first, R.id.main_ranking_item_name));
        assertEquals(3, strip(v).getAdapter().getCount());
        assertEquals("上海市", text(v, R.id.title_location_name));
        // each line turns to its next item every 2.4 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals("春季艺考报名开始", text(v, R.id.fragment_home_top_text));
        assertEquals("暑期才艺大赛开赛", text(v, R.id.fragment_home_info_text));
    }

    @Test
    public void bannerLinesAndStripOpenTheirScreens() {
        View v = open();
        banner(v).getChildAt(0).performClick();
        assertEquals(1, started(PlayVideoCommonActivity.class).getExtras().getInt("videoId"));
        v.findViewById(R.id.fragment_home_top_text).performClick();
        // The top line opens its H5 page at the base URL plus item id 3, and the info line at its
        // base URL plus id 14.
        assertEquals(Urls.getHomeTopDetailsH5 + 3, started(H5DetailsActivity.class).getStringExtra("Url"));
        v.findViewById(R.id.fragment_home_info_text).performClick();
        assertEquals(Urls.getHomeNewDetailsH5 + 14, started(H5DetailsActivity.class).getStringExtra("Url"));
        // Item click at position 1 with id 1; the second user in the strip must open with peopleId
        // 3.
        strip(v).performItemClick(null, 1, 1);
        assertEquals(3L, started(PersonalPeopleShowActivity.class).getExtras().getLong("peopleId"));
    }

    @Test
    public void tilesOpenTheirScreens() {
        View v = open();
        // tiles[i] must open screens[i]; the two arrays are paired by index and must stay the same
        // length.
        int[] tiles = {R.id.fragment_home_V_show, R.id.fragment_home_tiYan, R.id.fragment_home_baiKe, R.id.fragment_home_course,
                R.id.fragment_home_shizi, R.id.fragment_home_yinlou, R.id.fragment_home_fushi, R.id.fragment_home_yiren};
        Class<?>[] screens = {VShowBActivity.class, ShareRoomActivity.class, HomeBaiKeListActivity.class, ShareStudentsActivity.class,
                ShareTeacherActivity.class, ShareStudioActivity.class, ShareClothesActivity.class, ShareArtistActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            v.findViewById(tiles[i]).performClick();
            started(screens[i]);
        }
    }

    @Test
    public void rankingTabsShowTheirRankings() {
        // Sets souvenir 9 on vshow 2 before loading; the four tabs then order the same shows
        // differently, as asserted below.
        backend.store.byId("vshows", 2).addProperty("souvenir", 9);
        View v = open();
        assertEquals("雨中的歌;古筝小曲;街舞练习", ranking(CountryRankFragment.class));
        // text2, text3 and text4 are the headers of the city, popularity and group tabs.
        v.findViewById(R.id.text2).performClick();
        assertEquals("雨中的歌;古筝小曲", ranking(CityRankFragment.class));
        v.findViewById(R.id.text3).performClick();
        assertEquals("雨中的歌;街舞练习;古筝小曲", ranking(PopularityRankFragment.class));
        v.findViewById(R.id.text4).performClick();
        assertEquals("街舞练习;雨中的歌;古筝小曲", ranking(GroupRankFragment.class));
    }

    @Test
    public void aRecycledCountryRowShowsTheMedalOfTheTopRows() {
        // Duplicating vshow 3 gives the country grid a row at position 2, the fourth entry
        // counting the separate first entry.
        backend.store.insert("vshows", backend.store.byId("vshows", 3).deepCopy());
        open();
        ranking(CountryRankFragment.class);
        Fragment country = home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof CountryRankFragment).findFirst().get();
        RecyclerView grid = (RecyclerView) country.getView().findViewById(R.id.fragment_home_rank_two_recycler);
        RecyclerView.ViewHolder third = grid.findViewHolderForAdapterPosition(2);
        View medal = third.itemView.findViewById(R.id.fragment_home_item_one_img);
        // The medal is hidden at grid position 2; rebinding the same holder to position 0 must
        // show it, so binding has to set visibility both ways.
        assertEquals(View.GONE, medal.getVisibility());
        grid.getAdapter().bindViewHolder(third, 0);
        assertEquals(View.VISIBLE, medal.getVisibility());
    }

    @Test
    public void choosingAnotherCityChangesTheCityRanking() {
        View v = open();
        v.findViewById(R.id.text2).performClick();
        assertEquals("雨中的歌;古筝小曲", ranking(CityRankFragment.class));
        // location_rank opens the city chooser; the test launches it from the captured Intent and
        // picks the first city, 北京, which must finish the chooser.
        v.findViewById(R.id.location_rank).performClick();
        LocationRankActivity choose = launch(LocationRankActivity.class, started(LocationRankActivity.class));
        ListView cities = choose.findViewById(R.id.activity_location_rank_list);
        waitFor(() -> cities.getAdapter() != null);
        assertEquals("北京", cities.getAdapter().getItem(0));
        cities.performItemClick(null, 0, 0);
        assertEquals(true, choose.isFinishing());
        // Pausing and resuming MainActivity must make the Home tab pick up the chosen city, rename
        // the tab to 北京榜 and reload the city ranking to the single entry 街舞练习.
        controller.pause().resume();
        assertEquals("北京榜", text(v, R.id.text2));
        waitFor(() -> ranking(CityRankFragment.class).equals("街舞练习"));
        // a later start keeps the chosen city, not the located one
        v = open();
        assertEquals("北京", text(v, R.id.title_location_name));
        assertEquals("北京榜", text(v, R.id.text2));
    }

    @Test
    public void leavingBeforeTheRankingsArriveStopsTheLines() {
        View v = open();
        // The popularity and group tabs are opened and the activity destroyed inside answered,
        // which is given the two ranking URLs whose answers this block leads to.
        answered(() -> {
            v.findViewById(R.id.text3).performClick();
            v.findViewById(R.id.text4).performClick();
            home.getChildFragmentManager().executePendingTransactions();
            controller.pause().stop().destroy();
        }, Urls.getPopularityRank, Urls.getGroupRank);
        // After destroy, 2400 ms of looper time must leave both lines on their first items, so
        // line rotation stops with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals("明星榜每周一更新", text(v, R.id.fragment_home_top_text));
        assertEquals("新人主播扶持计划", text(v, R.id.fragment_home_info_text));
    }

    @Test
    public void emptyTopAndNewsListsLeaveTheLinesEmpty() {
        // Setting recommend to 0 on every homeNotices and shareNews record is what the test relies
        // on to make the top and news answers come back empty.
        for (String kind : new String[]{"homeNotices", "shareNews"}) {
            backend.store.all(kind).forEach(n -> n.getAsJsonObject().addProperty("recommend", 0));
        }
        // open cannot be used here because it waits for both lines to be non-empty, so the
        // activity is built directly inside answered.
        answered(() -> controller = Robolectric.buildActivity(MainActivity.class).setup(), Urls.getHomeTop, Urls.getHomeNew);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        View v = controller.get().getWindow().getDecorView();
        assertEquals("", text(v, R.id.fragment_home_top_text) + text(v, R.id.fragment_home_info_text));
    }
}
