/*
 * Robolectric tests for the Find tab in MainActivity. They cover feed paging, video rows, the type
 * menu, row praise/follow/share, search, and the two hot lists opened from the horizontal strip.
 * Screens started by main are taken with waitForStart and launched by hand. Feed content is
 * compared as the ";"-joined post texts from posts() against fixtures and backend.store.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import yule.beilian.com.ui.activity.FindHotSearchActivity;
import yule.beilian.com.ui.activity.FindSearchActivity;
import yule.beilian.com.ui.activity.ShareMenuActivity;
import yule.beilian.com.ui.urls.Urls;

/** The Find tab: feed, its menu and paging, row actions, search and the two hot lists. */
public class FindTest extends FindTestBase {

    @Test
    public void feedShowsTheNewestPostsAndPagesThroughThem() {
        View root = find(1).getView();
        // The first page is PAGE1, and its row 0 is written by the expected author.
        assertEquals(PAGE1, posts(root));
        assertEquals("李明", text(row(root, 0), R.id.fragment_find_name));
        assertEquals(PAGE2, pull(root, true));
        // Page 2's first post has three pictures in its nine-grid.
        assertEquals(3, ((ViewGroup) row(root, 0).findViewById(R.id.fragment_find_nineGrid_pics)).getChildCount());
        // Page 3 holds a single post.
        assertEquals("周末去录音棚录了新歌，大家听听看;", pull(root, true));
        // With no page after that, the same post stays, and the toast 暂无更多内容 ends the wait in
        // pull.
        assertEquals("周末去录音棚录了新歌，大家听听看;", pull(root, true));
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());
        // Each refresh steps back one page: page 2, then page 1. Page 1 then stays as it is.
        assertEquals(PAGE2, pull(root, false));
        assertEquals(PAGE1, pull(root, false));
        assertEquals(PAGE1, pull(root, false));
    }

    @Test
    public void videoRowsSetUpTheirPlayer() {
        View root = find(1).getView();
        // On page 1, row 3 is a video post with a visible player, while row 0 hides its player.
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) row(root, 3).findViewById(R.id.fragment_find_videoView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, row(root, 0).findViewById(R.id.fragment_find_videoView).getVisibility());
        player.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
    }

    @Test
    public void theMenuSwitchesToHotAndFollowedPosts() {
        View root = find(3).getView();
        // The type menu is a popup. Item 2 switches to followed posts, titled 关注, and item 1
        // switches to hot posts.
        root.findViewById(R.id.fragment_find_type).performClick();
        AdapterView<?> menu = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView.Adapter before = list(root).getAdapter();
        pick(menu, 2);
        // Each switch puts in a new adapter, so adapter identity marks the reload.
        waitFor(() -> list(root).getAdapter() != before);
        assertEquals("关注", text(root, R.id.fragment_find_title_type_name));
        assertEquals("今天的排练很顺利，谢谢大家;参加了少儿才艺秀的彩排;练声第三十天，坚持就是胜利;周末去录音棚录了新歌，大家听听看;", posts(root));
        RecyclerView.Adapter followed = list(root).getAdapter();
        pick(menu, 1);
        waitFor(() -> list(root).getAdapter() != followed);
        assertEquals("今天排练的现代舞片段;舞蹈教室新装修好了;吉他弹唱一首老歌;周末去录音棚录了新歌，大家听听看;", posts(root));
    }

    @Test
    public void rowsPraiseFollowAndShare() {
        View root = find(1).getView();
        // the user follows the author of row 3 already
        assertEquals("你已经关注过了", toastAfter(row(root, 3).findViewById(R.id.fragment_find_follow)));
        View row = row(root, 0);
        // Praising row 0 raises post 2's count from 1 to 2, both on screen and in the store.
        assertEquals("点赞成功", toastAfter(row.findViewById(R.id.fragment_find_praise_linear)));
        assertEquals("2", text(row, R.id.fragment_find_praise_num));
        assertEquals(2, backend.store.byId("articles", 2).get("likeCount").getAsInt());
        assertEquals("关注成功", toastAfter(row.findViewById(R.id.fragment_find_follow)));
        // Following stores an attentions record linking user 1 to user 2.
        assertNotNull(backend.store.first("attentions", a -> a.get("userId").getAsInt() == 1 && a.get("attentionUserId").getAsInt() == 2));
        row.findViewById(R.id.fragment_find_share_linear).performClick();
        Intent share = waitForStart(main);
        assertEquals(ShareMenuActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("周末去看了一场话剧", share.getStringExtra("content"));
        // targUrl is Urls.getUpFindshare with the post id 2 appended as text.
        assertEquals(Urls.getUpFindshare + 2, share.getStringExtra("targUrl"));
    }

    @Test
    public void searchShowsThePostsHoldingTheWord() {
        find(1).getView().findViewById(R.id.filter_edit).performClick();
        Intent intent = waitForStart(main);
        FindSearchActivity search = launch(FindSearchActivity.class, intent);
        ((TextView) search.findViewById(R.id.common_search_head_et)).setText("街舞");
        waitFor(() -> list(search.getWindow().getDecorView()).getAdapter() != null);
        assertEquals("街舞比赛现场，气氛太棒了;", posts(search.getWindow().getDecorView()));
        // Searching 街舞 raises its hotNum from 120, the count shown by the hot-search list, to 121.
        assertEquals(121, backend.store.byId("hotSearches", 1).get("hotNum").getAsInt());
        RecyclerView.Adapter before = list(search.getWindow().getDecorView()).getAdapter();
        ((TextView) search.findViewById(R.id.common_search_head_et)).setText("舞");
        waitFor(() -> list(search.getWindow().getDecorView()).getAdapter() != before);
        assertEquals("舞蹈教室新装修好了;街舞比赛现场，气氛太棒了;今天排练的现代舞片段;", posts(search.getWindow().getDecorView()));
        search.findViewById(R.id.activity_search_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    @Config(qualifiers = "+h1500dp") // tall enough to show the second row's video whole
    public void theHotListPlaysTheVideoInViewWhenAScrollStops() {
        // a post with pictures (a hidden player) first, the video below it
        backend.store.byId("articles", 7).addProperty("likeCount", 999);
        // Strip item 0 opens the hot posts list, whose first row is post 7 after its like count
        // was raised.
        pick((AdapterView<?>) find(1).getView().findViewById(R.id.fragment_find_HorizontalListView), 0);
        FindHotSearchActivity hot = launch(FindHotSearchActivity.class, waitForStart(main));
        RecyclerView list = list(hot.getWindow().getDecorView());
        waitFor(() -> list.getChildCount() > 1);
        // A one-pixel smooth scroll starts a scroll. Idling the looper for a second lets it stop,
        // and the stop is what makes the list start the video in view.
        list.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The video in row 1 is then playing.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, ((JCVideoPlayerStandard) list.getChildAt(1).findViewById(R.id.fragment_find_videoView)).currentState);
    }

    @Test
    public void theHotListsWithNoNetworkStayEmpty() {
        AdapterView<?> strip = (AdapterView<?>) find(1).getView().findViewById(R.id.fragment_find_HorizontalListView);
        // With the backend stopped, each strip entry is picked and its screen launched inside
        // answered, which is given the two hot-list URLs.
        backend.stop();
        answered(() -> {
            for (int i = 0; i < 2; i++) {
                pick(strip, i);
                launch(FindHotSearchActivity.class, waitForStart(main));
            }
        }, Urls.getFindHotDoorList, Urls.getFindHotSearchList);
    }

    @Test
    public void theHotListsOpenWithTheirTerm() {
        AdapterView<?> strip = (AdapterView<?>) find(1).getView().findViewById(R.id.fragment_find_HorizontalListView);
        pick(strip, 0);
        FindHotSearchActivity hot = launch(FindHotSearchActivity.class, waitForStart(main));
        View root = hot.getWindow().getDecorView();
        // Item 0 opens the screen titled 热门榜 with hot posts.
        assertEquals("热门榜", text(root, R.id.title_title));
        waitFor(() -> list(root).getAdapter() != null);
        assertEquals("今天排练的现代舞片段;舞蹈教室新装修好了;吉他弹唱一首老歌;周末去录音棚录了新歌，大家听听看;", posts(root));
        pick(strip, 1);
        FindHotSearchActivity terms = launch(FindHotSearchActivity.class, waitForStart(main));
        View list = terms.getWindow().getDecorView();
        // Item 1 opens the same activity titled 热搜榜 with search terms.
        assertEquals("热搜榜", text(list, R.id.title_title));
        waitFor(() -> list(list).getAdapter() != null);
        View first = row(list, 0);
        // A term row shows rank, term and count, here "1 街舞 120".
        assertEquals("1 街舞 120", text(first, R.id.activity_hot_search_List_item_Num) + " "
                + text(first, R.id.activity_hot_search_List_item_name) + " " + text(first, R.id.activity_hot_search_List_item_size));
        assertEquals("选秀", text(row(list, 3), R.id.activity_hot_search_List_item_name));
    }
}
