/*
 * Robolectric tests of the rank screen for each share kind. `rank` grants location permission,
 * sets a last known GPS fix near central Beijing, opens the screen, then picks each visible
 * drop-down column. After each pick it waits for the grid's adapter to be replaced and compares
 * the names. Other tests check that location listeners are registered and removed with the
 * screen's life, and that screens stay up with the backend stopped.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListAdapter;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.ui.activity.ShareCommonItemDetailsActivity;
import yule.beilian.com.ui.activity.ShareCommonRankActivity;
import yule.beilian.com.ui.activity.ShareRoomRankActivity;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.view.NoScrollGridView;

public class ShareRankTest extends ShareTestBase {

    /**
     * Opens the rank screen of one kind from the given spot and checks every sort column it shows. The
     * seed gives each kind four items n1..n4 with the same counts, praise, prices and places.
     */
    private ShareCommonRankActivity rank(String type, String n1, String n2, String n3, String n4) {
        // Permission and location must be set before the screen opens, since the distance column
        // is measured from this fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The tab is an `Integer`, so `open` puts it as an int extra.
        ShareCommonRankActivity screen = open(ShareCommonRankActivity.class, "type", type, "tab", 0);
        NoScrollGridView grid = (NoScrollGridView) screen.findViewById(R.id.activity_share_room_GridView);
        assertEquals(type, text(screen, R.id.title_title));
        // The default order is n4, n2, n3, n1. Passing null waits only for any adapter.
        assertEquals(n4 + ";" + n2 + ";" + n3 + ";" + n1 + ";", list(grid, null));
        pick(screen.findViewById(R.id.activity_share_room_num_linear), 0);
        // Passing the current adapter makes the wait hold out for a new one; reading at once would
        // show the old order.
        assertEquals(n3 + ";" + n1 + ";" + n4 + ";" + n2 + ";", list(grid, grid.getAdapter()));
        // The money and distance menus are only checked when visible, because not every kind shows
        // them.
        if (screen.findViewById(R.id.activity_share_room_money_linear).getVisibility() == View.VISIBLE) {
            pick(screen.findViewById(R.id.activity_share_room_money_linear), 1);
            assertEquals(n2 + ";" + n3 + ";" + n1 + ";" + n4 + ";", list(grid, grid.getAdapter()));
        }
        if (screen.findViewById(R.id.activity_share_room_near_linear).getVisibility() == View.VISIBLE) {
            // every range is measured from the phone: n2 is 1 km away, n3 3.5 km, n1 4.5 km, n4 in Shanghai
            pick(screen.findViewById(R.id.activity_share_room_near_linear), 0);
            // Option 0 keeps only n2, the item 1 km away.
            assertEquals(n2 + ";", list(grid, grid.getAdapter()));
            pick(screen.findViewById(R.id.activity_share_room_near_linear), 1);
            // Option 1 shows 3-5km in the label and keeps n3 (3.5 km) and n1 (4.5 km).
            assertEquals("3-5km", text(screen, R.id.activity_share_room_near_text));
            assertEquals(n3 + ";" + n1 + ";", list(grid, grid.getAdapter()));
            ShadowToast.reset();
            pick(screen.findViewById(R.id.activity_share_room_near_linear), 3);
            if (type.equals("共享师资")) {
                // teachers are not kept to the city
                assertEquals(n4 + ";", list(grid, grid.getAdapter()));
            } else {
                // The toast ends with the type after its first two characters, so 共享教室 gives
                // 暂无更多教室.
                assertEquals("暂无更多" + type.substring(2), toast());
            }
        }
        return screen;
    }

    /** The grid's item names once a new list has replaced the one given. */
    private static String list(NoScrollGridView grid, ListAdapter before) {
        // Waits until the grid holds an adapter other than `before`, so the rows read belong to
        // the latest pick.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter() != before);
        return rows(grid, R.id.common_share_country_item_title);
    }

    @Test
    public void roomsRankByEveryColumnAndOpenDetails() {
        ShareCommonRankActivity screen = rank("共享教室", "朝阳舞蹈教室", "海淀钢琴房", "东城排练厅", "浦东录音棚");
        NoScrollGridView grid = (NoScrollGridView) screen.findViewById(R.id.activity_share_room_GridView);
        // On the rooms screen the last grid is the 3-5km one, n3 then n1, so position 1 is 朝阳舞蹈教室,
        // id 1.
        grid.performItemClick(null, 1, 1);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareCommonItemDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("roomId", 0));
        assertEquals("shareRoom", details.getStringExtra("shareType"));
    }

    @Test
    public void locationUpdatesStopWhenTheScreenCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareCommonRankActivity.class).putExtra("type", "共享教室").putExtra("tab", 0);
        ActivityController<ShareCommonRankActivity> screen = Robolectric.buildActivity(ShareCommonRankActivity.class, intent).setup();
        ShadowLocationManager gps = shadowOf((LocationManager) screen.get().getSystemService(Context.LOCATION_SERVICE));
        // Setup registers exactly one location listener.
        assertEquals(1, gps.getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        // Destroying the screen leaves none registered.
        assertEquals(0, gps.getLocationUpdateListeners().size());
    }

    @Test
    public void roomRankWithoutTheServerStaysUp() {
        AtomicInteger failed = offline();
        ShareRoomRankActivity screen = open(ShareRoomRankActivity.class);
        // The screen's two requests have both had their failure handled.
        waitFor(() -> failed.get() == 2);
        // No answer came, so no adapter was set.
        assertNull(((NoScrollGridView) screen.findViewById(R.id.activity_share_room_GridView)).getAdapter());
    }

    @Test
    public void artistAndClothesRanksWithoutTheServerStayUp() {
        // Stopped before both screens open, so their requests fail.
        backend.stop();
        answered(() -> {
            open(ShareCommonRankActivity.class, "type", "共享艺人", "tab", 0);
            open(ShareCommonRankActivity.class, "type", "共享服饰", "tab", 0);
        }, Urls.getShareArtistBanner, Urls.getShareClothesBanner);
    }

    @Test
    public void studentsRank() {
        // Names are given as n1 to n4 in the order `rank` expects.
        rank("共享招生", "星光艺校春季招生", "少儿舞蹈班招生", "声乐培训暑期班", "浦江表演进修班");
    }

    @Test
    public void teachersRank() {
        rank("共享师资", "王芳老师", "刘洋老师", "陈静老师", "赵磊老师");
    }

    @Test
    public void studiosRank() {
        rank("共享影楼", "光影摄影棚", "青春写真馆", "时光影楼", "外滩婚纱摄影");
    }

    @Test
    public void clothesRank() {
        rank("共享服饰", "汉服租赁", "民族舞演出服", "晚礼服", "芭蕾舞裙");
    }

    @Test
    public void artistsRank() {
        rank("共享艺人", "林小雪", "周子豪", "孙悦", "吴迪");
    }
}
