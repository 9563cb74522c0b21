/*
 * Robolectric tests of the six share hub screens, driven by the backend replacement and its
 * `store` from the base class. A hub is opened after a location address is cached. The test waits
 * for each header list's adapter to arrive, reads rows through freshly bound views, and checks
 * every tap against the intent it starts. Load-more is driven by scrolling to the end and idling
 * the main looper, over and over, until a toast or end row appears. Some tests seed extra rows
 * before opening a screen. Others stop and restart the backend, using a Volley event counter to
 * know when the app's requests have settled.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import yule.beilian.backend.Backend;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.H5DetailsActivity;
import yule.beilian.com.ui.activity.ShareArtistActivity;
import yule.beilian.com.ui.activity.ShareClothesActivity;
import yule.beilian.com.ui.activity.ShareCommonItemDetailsActivity;
import yule.beilian.com.ui.activity.ShareCommonRankActivity;
import yule.beilian.com.ui.activity.ShareRoomActivity;
import yule.beilian.com.ui.activity.ShareStudentsActivity;
import yule.beilian.com.ui.activity.ShareStudioActivity;
import yule.beilian.com.ui.activity.ShareTeacherActivity;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;

/** The six share hubs: one skeleton (tested through the rooms hub), then each hub's own lists, titles and targets. */
public class ShareHubTest extends ShareTestBase {
    /**
     * Title text id used by the rows of both grids and of the main list, so one constant reads all
     * three.
     */
    private static final int TITLE = R.id.common_share_country_item_title;

    /** A hub opened where the location service has left the given address. */
    private static <T extends Activity> T hub(Class<T> type, String address) {
        // The address must be in the cache before the screen starts, because the hub reads it
        // while loading its local grid; writing it after `open` would not affect that load.
        ACache.get(RuntimeEnvironment.getApplication()).put("Baidu_location", address);
        return open(type);
    }

    /** The names a header list shows, once its answer has come. */
    private static String names(Activity a, int listId, int textId) {
        // Both the view and its adapter are checked, because the adapter is only set when the
        // answer comes; `rows` would fail on a null adapter.
        waitFor(() -> a.findViewById(listId) != null && ((AdapterView<?>) a.findViewById(listId)).getAdapter() != null);
        return rows((AdapterView<?>) a.findViewById(listId), textId);
    }

    private static Intent started(Activity a, Class<?> type) {
        // `getNextStartedActivity` takes the oldest intent not yet read, so each check must follow
        // its own tap in order, or it compares the wrong intent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void opensDetails(Activity a, int id, String shareType) {
        Intent intent = started(a, ShareCommonItemDetailsActivity.class);
        // Defaults to 0, so a missing extra never equals a seeded id.
        assertEquals(id, intent.getIntExtra("roomId", 0));
        assertEquals(shareType, intent.getStringExtra("shareType"));
    }

    /** Taps the picture of row i of the hub's list. */
    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView list, int i) {
        // A holder is created and bound afresh instead of using laid-out children, so the row need
        // not be on screen; the click reaches whatever the adapter attached to the image during
        // binding.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        holder.itemView.findViewById(R.id.common_share_country_item_img).performClick();
    }

    /** Keeps scrolling to the end of the list, letting the load-more delay pass, until the toast says so. */
    private static void scrollToEndFor(RecyclerView list, String toast) {
        // Clearing old toasts keeps a toast from an earlier load from satisfying the wait at once.
        ShadowToast.reset();
        scrollToEndUntil(list, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void scrollToEndUntil(RecyclerView list, BooleanSupplier condition) {
        waitFor(() -> {
            // Each pass scrolls to the last position, then idles 200 ms of looper time. Because
            // `waitFor` repeats the block, several pages can load one per pass before the
            // condition holds.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Counts the app's requests sent and not yet answered, from now on. */
    private static AtomicInteger pendingRequests() {
        AtomicInteger pending = new AtomicInteger();
        // Queued adds 1, finished subtracts 1, any other event adds 0. Only requests from after
        // registration are counted, so the value is 0 both before anything is sent and once
        // everything sent has been answered.
        ProjectApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) ->
                pending.addAndGet(event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1 : event == RequestQueue.RequestEvent.REQUEST_FINISHED ? -1 : 0));
        return pending;
    }

    private static TextView endRow(RecyclerView list) {
        // Null when the last position is not laid out, or when it is not a plain `TextView`, which
        // is what the end row is.
        View end = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return end instanceof TextView ? (TextView) end : null;
    }

    @Test
    public void roomHubShowsBannerNewsBothGridsAndTheFirstPage() {
        // A Beijing address, so the local grid should leave out the Shanghai room.
        ShareRoomActivity a = hub(ShareRoomActivity.class, "北京市朝阳区建国路1号");
        assertEquals("共享空间", text(a, R.id.title_title));
        assertEquals("夏季排练厅优惠;教室租用新规发布;", names(a, R.id.common_horizontal_listView, R.id.common_item_txt));
        // The country grid shows all four rooms; the local grid drops 浦东录音棚, the one room that,
        // per `localGridFollowsTheCityOfTheLocation`, matches Shanghai.
        assertEquals("浦东录音棚;海淀钢琴房;东城排练厅;朝阳舞蹈教室;", names(a, R.id.common_share_country_RecyclerView, TITLE));
        assertEquals("海淀钢琴房;东城排练厅;朝阳舞蹈教室;", names(a, R.id.common_share_location_RecyclerView, TITLE));
        RecyclerView list = a.findViewById(R.id.share_clothers_recyclerView);
        // Position 0 is the header and the rooms follow from 1. With four rooms the count is 1 +
        // 4, against 1 + 20 + 1 when a full page came.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("浦东录音棚", row(list, 1, TITLE));
        assertEquals("10", row(list, 2, R.id.common_share_country_item_num));
        // The banner view wraps its `ViewPager` as child 0.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.activity_share_comment_clothes_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
    }

    @Test
    public void roomHubLoadsTheNextPagesWithoutRepeating() {
        // Twenty copies of room 1, each with its own name so repeats can be told apart, and praise
        // 0. Together with the four seeded rooms that makes 24.
        for (int i = 1; i <= 20; i++) {
            JsonObject room = backend.store.byId("shareRooms", 1).deepCopy();
            room.addProperty("name", "新教室" + i);
            room.addProperty("praise", 0);
            backend.store.insert("shareRooms", room);
        }
        ShareRoomActivity a = open(ShareRoomActivity.class);
        RecyclerView list = a.findViewById(R.id.share_clothers_recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // Header, a full first page of 20 and the end row.
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());
        scrollToEndFor(list, "没有更多");
        // The second page brought the remaining 4: 1 + 24 + 1 = 26.
        assertEquals(1 + 24 + 1, list.getAdapter().getItemCount());
        Set<String> seen = new HashSet<>();
        for (int i = 1; i <= 24; i++) {
            seen.add(row(list, i, TITLE));
        }
        // 24 distinct names over 24 rows means no room was appended twice.
        assertEquals(24, seen.size());
        assertEquals("新教室20", row(list, 24, TITLE));
    }

    @Test
    public void roomHubTapsOpenDetailsRankingsAndNews() {
        ShareRoomActivity a = hub(ShareRoomActivity.class, "北京市朝阳区建国路1号");
        // All three header lists must have their adapters before they are tapped, or
        // `performItemClick` has nothing to act on.
        names(a, R.id.common_share_country_RecyclerView, TITLE);
        names(a, R.id.common_share_location_RecyclerView, TITLE);
        names(a, R.id.common_horizontal_listView, R.id.common_item_txt);
        tapRow(a.findViewById(R.id.share_clothers_recyclerView), 2);
        // Row 2 of the main list is room id 2.
        opensDetails(a, 2, "shareRoom");
        ((AdapterView<?>) a.findViewById(R.id.common_share_country_RecyclerView)).performItemClick(null, 0, 0);
        // Country index 0 is 浦东录音棚, id 4.
        opensDetails(a, 4, "shareRoom");
        ((AdapterView<?>) a.findViewById(R.id.common_share_location_RecyclerView)).performItemClick(null, 2, 2);
        // Local index 2 is 朝阳舞蹈教室, id 1.
        opensDetails(a, 1, "shareRoom");
        // The country, local and more rows open the rank screen on tabs 0, 1 and 2 in that order.
        int[] rows = {R.id.common_horizontal_recycler_country, R.id.common_horizontal_recycler_location, R.id.common_horizontal_recycler_more};
        for (int tab = 0; tab < 3; tab++) {
            a.findViewById(rows[tab]).performClick();
            Intent rank = started(a, ShareCommonRankActivity.class);
            // The rank type is 共享教室 even though the hub's title is 共享空间.
            assertEquals("共享教室", rank.getStringExtra("type"));
            assertEquals(tab, rank.getIntExtra("tab", -1));
        }
        ((AdapterView<?>) a.findViewById(R.id.common_horizontal_listView)).performItemClick(null, 1, 1);
        // News index 1 opens the H5 page with id 1 appended to the base URL.
        assertEquals(Urls.getH5 + 1, started(a, H5DetailsActivity.class).getStringExtra("Url"));
    }

    @Test
    public void localGridFollowsTheCityOfTheLocation() {
        ShareRoomActivity a = hub(ShareRoomActivity.class, "上海市黄浦区南京东路100号");
        assertEquals("浦东录音棚;", names(a, R.id.common_share_location_RecyclerView, TITLE));
    }

    /**
     * One hub's own parts: title, news title and news, its second grid's title and names, the first
     * row, and what its first row, first country cell, "more" row and first news item open.
     */
    private Activity check(Class<? extends Activity> type, String titles, String news, String second,
                           String first, String shareType, String rankType, int newsId) {
        // All five hubs are checked with the same Beijing address.
        Activity a = hub(type, "北京市朝阳区建国路1号");
        // `split` takes a regex, so the bar is escaped. The parts are the screen title, the news
        // title and the second grid's title.
        String[] t = titles.split("\\|");
        assertEquals(t[0], text(a, R.id.title_title));
        assertEquals(news, names(a, R.id.common_horizontal_listView, R.id.common_item_txt));
        assertEquals(t[1], text(a, R.id.common_horizontal_listView_title));
        assertEquals(second, names(a, R.id.common_share_location_RecyclerView, TITLE));
        assertEquals(t[2], text(a, R.id.common_horizontal_location_title));
        names(a, R.id.common_share_country_RecyclerView, TITLE);
        RecyclerView list = a.findViewById(R.id.share_clothers_recyclerView);
        // Row 1 is the first item after the header.
        assertEquals(first, row(list, 1, TITLE));
        tapRow(list, 1);
        // In every hub the first row and country index 0 both open id 4.
        opensDetails(a, 4, shareType);
        ((AdapterView<?>) a.findViewById(R.id.common_share_country_RecyclerView)).performItemClick(null, 0, 0);
        opensDetails(a, 4, shareType);
        a.findViewById(R.id.common_horizontal_recycler_more).performClick();
        assertEquals(rankType, started(a, ShareCommonRankActivity.class).getStringExtra("type"));
        ((AdapterView<?>) a.findViewById(R.id.common_horizontal_listView)).performItemClick(null, 0, 0);
        assertEquals(Urls.getH5 + newsId, started(a, H5DetailsActivity.class).getStringExtra("Url"));
        return a;
    }

    @Test
    public void studentsHub() {
        check(ShareStudentsActivity.class, "共享招生|招生新资讯|本地热门", "艺考报名指南;春季招生简章;",
                "少儿舞蹈班招生;声乐培训暑期班;星光艺校春季招生;", "浦江表演进修班", "shareStudent", "共享招生", 12);
    }

    @Test
    public void teachersHub() {
        check(ShareTeacherActivity.class, "共享师资|师资新资讯|本地名师", "师资认证新流程;名师公开课报名;",
                "刘洋老师;陈静老师;王芳老师;", "赵磊老师", "shareTeacher", "共享师资", 4);
    }

    @Test
    public void studiosHub() {
        check(ShareStudioActivity.class, "共享影楼|新资讯|本地热门", "写真套餐上新;影楼拍摄旺季提醒;",
                "青春写真馆;时光影楼;光影摄影棚;", "外滩婚纱摄影", "shareStudio", "共享影楼", 10);
    }

    @Test
    public void clothesHubShowsTheHotListSecond() {
        // The hub's title is 共享服装 but it asks the rank screen for 共享服饰.
        check(ShareClothesActivity.class, "共享服装|新资讯|本地热门", "汉服租赁节;演出服清洗须知;",
                "晚礼服;", "芭蕾舞裙", "shareClothes", "共享服饰", 8);
    }

    @Test
    public void artistsHubShowsTheNewStarsSecond() {
        // The artists' second grid holds four names, titled 新晋之星.
        check(ShareArtistActivity.class, "共享艺人|艺人新资讯|新晋之星", "艺人签约季开启;新人艺人见面会;",
                "吴迪;孙悦;周子豪;林小雪;", "吴迪", "shareArtist", "共享艺人", 6);
    }

    /** Teachers page from a full first page of 10 (asked by form); artists keep to the hot list. */
    @Test
    public void teachersAndArtistsLoadTheNextPage() {
        // Both tables get 20 copies of item 1, with names 新人1 to 新人20 and praise 0, giving 24
        // items each.
        for (String table : new String[]{"shareTeachers", "shareArtists"}) {
            for (int i = 1; i <= 20; i++) {
                JsonObject x = backend.store.byId(table, 1).deepCopy();
                x.addProperty("name", "新人" + i);
                x.addProperty("praise", 0);
                backend.store.insert(table, x);
            }
        }
        ShareTeacherActivity teachers = open(ShareTeacherActivity.class);
        RecyclerView list = teachers.findViewById(R.id.share_clothers_recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // The teachers' first page holds 10: 1 + 10 + 1.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        scrollToEndFor(list, "没有更多");
        assertEquals(1 + 24 + 1, list.getAdapter().getItemCount());
        // Row 11 is the first row of the second page.
        assertEquals("新人7", row(list, 11, TITLE));
        ShareArtistActivity artists = open(ShareArtistActivity.class);
        RecyclerView more = artists.findViewById(R.id.share_clothers_recyclerView);
        waitFor(() -> more.getAdapter() != null);
        scrollToEndFor(more, "没有更多");
        assertEquals(1 + 24 + 1, more.getAdapter().getItemCount());
        // Artists load 20 on their first page (per the doc comment's hot list), so row 21 is the
        // first row of the next page.
        assertEquals("新人17", row(more, 21, TITLE));
    }

    /**
     * In every hub a next page that fails to come says so at the end of the list, and a tap there asks
     * for it again: the page after the first, which the freshly seeded store no longer has.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedNextPageIsShownAndAskedAgainOnATap() throws Exception {
        // Pairs of hub class and the store table that feeds its main list.
        Object[][] hubs = {{ShareRoomActivity.class, "shareRooms"}, {ShareClothesActivity.class, "shareClothes"},
                {ShareStudioActivity.class, "shareStudios"}, {ShareArtistActivity.class, "shareArtists"},
                {ShareStudentsActivity.class, "shareStudents"}, {ShareTeacherActivity.class, "shareTeachers"}};
        AtomicInteger pending = pendingRequests();
        for (Object[] hub : hubs) {
            for (int i = 1; i <= 20; i++) {
                // Twenty copies fill the first page, so the list asks for a next one.
                backend.store.insert((String) hub[1], backend.store.byId((String) hub[1], 1).deepCopy());
            }
            RecyclerView list = open((Class<? extends Activity>) hub[0]).findViewById(R.id.share_clothers_recyclerView);
            // Waiting until nothing is pending lets the first page and headers finish before the
            // backend stops.
            waitFor(() -> list.getAdapter() != null && pending.get() == 0);
            int count = list.getAdapter().getItemCount();
            // The port is kept so the restarted backend listens where the app's URLs point.
            int port = backend.port();
            backend.stop();
            // The end row's text shows the next page failed.
            scrollToEndUntil(list, () -> endRow(list) != null && "加载失败，点击重试".equals(endRow(list).getText().toString()));
            backend = Backend.start(port);
            endRow(list).performClick();
            scrollToEndFor(list, "没有更多");
            // The retry brought no rows, so the count stays as it was before the failure.
            assertEquals(count, list.getAdapter().getItemCount());
        }
    }

    /** Hubs whose news, banner or grid requests fail still open with their list. */
    @Test
    public void hubsOpenWhenTheirHeaderRequestsFail() {
        for (String url : new String[]{Urls.getShareRoomNews, Urls.getShareClothesBanner, Urls.getShareClothesCountry,
                Urls.getShareArtistBanner, Urls.getShareArtistCountry}) {
            // Each header path is routed to null while the list endpoints stay as they are.
            backend.route(URI.create(url).getPath(), null);
        }
        AtomicInteger pending = pendingRequests();
        for (Class<? extends Activity> type : Arrays.asList(ShareClothesActivity.class, ShareStudioActivity.class,
                ShareTeacherActivity.class, ShareStudentsActivity.class, ShareArtistActivity.class)) {
            RecyclerView list = open(type).findViewById(R.id.share_clothers_recyclerView);
            waitFor(() -> list.getAdapter() != null && pending.get() == 0);
            // Header plus the four seeded items, despite the failed header requests.
            assertEquals(1 + 4, list.getAdapter().getItemCount());
        }
    }
}
