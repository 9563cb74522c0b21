/*
 * Robolectric tests of ShareCommonItemDetailsActivity across six item kinds chosen by the
 * shareType extra, plus the share menu and the H5 page. details opens item 1 and waits until both
 * the name and the comment list have arrived. It then checks what every kind shows: the title bar
 * repeating the name, a two-picture banner, and the first comment's writer and text. Each test
 * then checks fields of its own kind. Two tests follow the share button, one through
 * ShareMenuActivity and one with every request failing.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.youth.banner.Banner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import yule.beilian.com.ui.activity.H5DetailsActivity;
import yule.beilian.com.ui.activity.ShareCommonItemDetailsActivity;
import yule.beilian.com.ui.activity.ShareMenuActivity;
import yule.beilian.com.ui.activity.ShareStudentRecommendActivity;

public class ShareDetailsTest extends ShareTestBase {

    /** Opens item 1 of a kind and checks its name, its two pictures and its first comment (writer and text). */
    private ShareCommonItemDetailsActivity details(String shareType, String name, String writer, String comment) {
        ShareCommonItemDetailsActivity screen = open(ShareCommonItemDetailsActivity.class, "roomId", 1, "shareType", shareType);
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.activity_share_item_details_comment);
        // The wait needs both the name and an attached comments adapter before any comment row is
        // read.
        waitFor(() -> name.equals(text(screen, R.id.activity_share_item_details_name)) && comments.getAdapter() != null);
        assertEquals(name, text(screen, R.id.title_title));
        Banner banner = (Banner) screen.findViewById(R.id.activity_share_item_details_banner);
        // The banner's first child is its ViewPager, whose adapter count of 2 is the item's two
        // pictures.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(writer, row(comments, 0, R.id.activity_share_room_comment_item_name));
        assertEquals(comment, row(comments, 0, R.id.activity_share_room_comment_item_content));
        return screen;
    }

    @Test
    public void roomShowsItsFieldsAndComments() {
        ShareCommonItemDetailsActivity screen = details("shareRoom", "朝阳舞蹈教室", "李明", "教室宽敞明亮");
        assertEquals("60", text(screen, R.id.activity_share_item_details_size));
        assertEquals("北京市文化路1号", text(screen, R.id.activity_share_item_details_position));
        // A room's device grid holds twelve entries.
        assertEquals(12, ((GridView) screen.findViewById(R.id.activity_share_item_details_device_recyclerView)).getAdapter().getCount());
    }

    @Test
    public void teacherShowsItsFieldsAndComments() {
        ShareCommonItemDetailsActivity screen = details("shareTeacher", "王芳老师", "张小雨", "讲解细致");
        assertEquals("80", text(screen, R.id.activity_share_item_details_num));
        assertEquals("国家二级舞蹈教师", text(screen, R.id.activity_share_item_details_size));
    }

    @Test
    public void studioShowsItsFieldsTeamAndComments() {
        ShareCommonItemDetailsActivity screen = details("shareStudio", "光影摄影棚", "张小雨", "拍得很好看");
        assertEquals("2012-05-01", text(screen, R.id.activity_share_item_details_achievement_text));
        // A studio's grid lists its team roles, each row's text followed by a semicolon.
        assertEquals("化妆师;修图师;造型师;摄影师;", rows((GridView) screen.findViewById(R.id.activity_share_item_details_device_recyclerView),
                R.id.fragment_find_HorizontalListView_text));
    }

    @Test
    public void clothesShowsColourSizeAndComments() {
        ShareCommonItemDetailsActivity screen = details("shareClothes", "汉服租赁", "李明", "衣服很合身");
        assertEquals("红色", text(screen, R.id.activity_share_item_details_color_text));
        assertEquals("M", text(screen, R.id.activity_share_item_clothes_size_color_text));
    }

    @Test
    public void artistShowsFollowersModelCardAndComments() {
        ShareCommonItemDetailsActivity screen = details("shareArtist", "林小雪", "张小雨", "演技在线");
        assertEquals("30", text(screen, R.id.activity_share_item_details_num));
        Banner card = (Banner) screen.findViewById(R.id.activity_share_item_details_model_banner);
        // The model card banner is visible for an artist and holds one picture.
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(1, ((ViewPager) card.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void studentShowsClassesCommentsAndOpensRecommend() {
        ShareCommonItemDetailsActivity screen = details("shareStudent", "星光艺校春季招生", "李明", "老师很认真");
        assertEquals("民族舞;声乐;", rows((AdapterView<?>) screen.findViewById(R.id.activity_share_item_details_content_listView),
                R.id.activity_share_student_content_item_name));
        screen.findViewById(R.id.activity_share_student_item_recommend).performClick();
        // The recommend button starts ShareStudentRecommendActivity.
        assertEquals(ShareStudentRecommendActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemIsSharedThroughTheShareMenu() {
        ShareCommonItemDetailsActivity screen = details("shareStudio", "光影摄影棚", "张小雨", "拍得很好看");
        // title_search acts as the share button. It starts the share menu with the item's share
        // link as targUrl and its first picture as imgUrl.
        screen.findViewById(R.id.title_search).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("http://show.backend.example/h5/share/studio?id=1", intent.getStringExtra("targUrl"));
        assertEquals("http://show.backend.example/media/studio-1a.png", intent.getStringExtra("imgUrl"));
        ShareMenuActivity menu = launch(ShareMenuActivity.class, intent);
        GridView platforms = (GridView) menu.findViewById(R.id.list);
        // The menu grid offers four platforms.
        assertEquals("QQ;QQ空间;微信;微信朋友圈;", rows(platforms, R.id.name));
        // Position 2 is the third platform, and it is answered by the WEIXIN success toast.
        platforms.performItemClick(null, 2, 2);
        assertEquals("WEIXIN 分享成功啦", toast());
    }

    @Test
    public void nothingIsSharedWhenTheDetailsFailed() {
        // Every request fails from here on. The six screens send nine requests in all, and the
        // wait ends when all nine have failed.
        AtomicInteger failed = offline();
        List<ShareCommonItemDetailsActivity> screens = new ArrayList<>();
        for (String kind : new String[]{"shareRoom", "shareTeacher", "shareArtist", "shareStudio", "shareStudent", "shareClothes"}) {
            screens.add(open(ShareCommonItemDetailsActivity.class, "roomId", 1, "shareType", kind));
        }
        waitFor(() -> failed.get() == 9);
        for (ShareCommonItemDetailsActivity screen : screens) {
            screen.findViewById(R.id.title_search).performClick();
            // Without details, the share button must start nothing.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void h5PageLoadsTheGivenUrl() {
        H5DetailsActivity page = open(H5DetailsActivity.class, "Url", "http://show.backend.example/h5/share/news?id=3");
        WebView web = (WebView) page.findViewById(R.id.activity_h5_details_webView);
        // The page loads the Url extra unchanged and titles itself 详情页.
        assertEquals("http://show.backend.example/h5/share/news?id=3", shadowOf(web).getLastLoadedUrl());
        assertEquals("详情页", text(page, R.id.title_title));
    }
}
