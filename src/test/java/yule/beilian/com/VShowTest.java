/*
 * Drives the V-show list and video screens against the backend replacement and checks both the
 * screens and the backend's store. The helpers set the static ProjectApplication.userId before
 * launching and wait for the title to fill. A tap helper expects a given toast, resetting
 * ShadowToast first so a toast from an earlier step cannot end the wait. Store reads go through
 * backend.store.byId, so assertions see the records the app's requests changed. The gift tests
 * open the dialog fragment tagged "dialog" and click its grid cells by position.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.VShowBActivity;
import yule.beilian.com.ui.activity.VShowPlayVideoActivity;
import yule.beilian.com.ui.urls.Urls;

public class VShowTest extends ScreenTestBase {

    /**
     * userId is static and must be set before launch for the screen to load as that user; the
     * method returns once the title is non-empty, taken as the sign that the video details have
     * arrived.
     */
    private VShowPlayVideoActivity open(int userId, int videoId) {
        ProjectApplication.userId = userId;
        VShowPlayVideoActivity a = launch(VShowPlayVideoActivity.class, new Intent().putExtra("videoId", videoId));
        waitFor(() -> text(a, R.id.video_play_title).length() > 0);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The click runs on the calling thread, and the wait polls until any toast appears; thanks to
     * the reset that can only be this click's toast, and its text must then match exactly.
     */
    private static void tapFor(View view, String toast) {
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private JsonObject store(String kind, int id) {
        return backend.store.byId(kind, id);
    }

    @Test
    public void listShowsNewestVideosAndOpensOne() {
        VShowBActivity list = launch(VShowBActivity.class, null);
        RecyclerView recycler = list.findViewById(R.id.activity_vshow_b_recycler);
        // The first view holder only exists once the adapter has data and the RecyclerView has
        // laid out a row.
        waitFor(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        View card = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("古筝小曲", ((TextView) card.findViewById(R.id.bobole_item_title)).getText().toString());
        assertEquals("张小雨", ((TextView) card.findViewById(R.id.bobole_item_uploadUser)).getText().toString());
        card.findViewById(R.id.bobole_pic_bg).performClick();
        Intent started = waitForStart(list);
        assertEquals(VShowPlayVideoActivity.class.getName(), started.getComponent().getClassName());
        // The card at position 0 must open video 3 by passing it as the videoId extra.
        assertEquals(3, started.getExtras().getInt("videoId"));
    }

    @Test
    public void listLoadsTheNextPageAtTheEnd() {
        // Ten copies of video 2 give the store enough entries for a second page. The first load
        // must stop at 11 items, and scrolling to the last one (index 10) must fetch more,
        // bringing the count to 14.
        for (int i = 0; i < 10; i++) {
            backend.store.insert("vshows", store("vshows", 2).deepCopy());
        }
        VShowBActivity list = launch(VShowBActivity.class, null);
        RecyclerView recycler = list.findViewById(R.id.activity_vshow_b_recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 11);
        recycler.scrollToPosition(10);
        waitFor(() -> recycler.getAdapter().getItemCount() == 14);
    }

    @Test
    public void videoScreenShowsDetailsAndComments() {
        VShowPlayVideoActivity a = open(2, 1);
        assertEquals("雨中的歌", text(a, R.id.video_play_title));
        assertEquals("张小雨", text(a, R.id.activity_v_show_play_user_top_username));
        assertEquals("12", text(a, R.id.video_play_heart_num));
        assertEquals("151", text(a, R.id.video_play_look_num));
        ListView comments = a.findViewById(R.id.video_play_comment_listView);
        // The comment adapter is only set when the comment request returns, so its count is read
        // after it exists.
        waitFor(() -> comments.getAdapter() != null);
        assertEquals(2, comments.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its texts can be checked
        // without the ListView laying out.
        View first = comments.getAdapter().getView(0, null, comments);
        assertEquals("加油", ((TextView) first.findViewById(R.id.bobole_item_comment_content)).getText().toString());
        assertEquals("微博小刚", ((TextView) first.findViewById(R.id.bobole_item_comment_userName)).getText().toString());
    }

    @Test
    public void commentIsStoredAndShownAndTheBarComesBack() {
        VShowPlayVideoActivity a = open(1, 2);
        // Waiting for the no-comment view means the initial comment load has finished, so the
        // adapter checked later is the one set after sending.
        waitFor(() -> a.findViewById(R.id.video_play_NoComment_show).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.common_bottom_send_message_edit)).setText("好看 ");
        tapFor(a.findViewById(R.id.common_bottom_message_send_send_img), "评论提交成功");
        // The trailing space is dropped and the text is stored percent-encoded; record 3 is the
        // one this send created.
        assertEquals("%E5%A5%BD%E7%9C%8B", store("vshowComments", 3).get("content").getAsString());
        ListView comments = a.findViewById(R.id.video_play_comment_listView);
        waitFor(() -> comments.getAdapter() != null && comments.getVisibility() == View.VISIBLE);
        assertEquals("好看", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.bobole_item_comment_content)).getText().toString());
        View bar = a.findViewById(R.id.activity_v_show_play_bottom_send_message_relate);
        assertEquals(View.GONE, bar.getVisibility());
        // Sending hid the input bar, and tapping send_edit must bring it back.
        a.findViewById(R.id.send_edit).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void anAnswerThatIsNotJsonIsAnErrorAndKeepsTheComment() {
        // The route is replaced for this test only; gson writes the primitive as a JSON string
        // literal, so the app gets a quoted string instead of the usual object.
        backend.route("/api/bblvideo/cmmt/add", r -> new JsonPrimitive("<html>服务器错误</html>"));
        VShowPlayVideoActivity a = open(1, 2);
        EditText edit = a.findViewById(R.id.common_bottom_send_message_edit);
        edit.setText("好看");
        a.findViewById(R.id.common_bottom_message_send_send_img).performClick();
        // No toast is checked here: the wait is on the activity's log line for the failed comment,
        // and the typed text must still be in the edit field.
        waitFor(() -> ShadowLog.getLogsForTag("VShowPlayVideoActivity").stream().anyMatch(l -> l.msg.equals("发布播播乐评论异常")));
        assertEquals("好看", edit.getText().toString());
    }

    @Test
    public void theVideoWithNoNetworkStaysEmpty() {
        // Stopping the server makes the detail request fail; answered is handed the launch and the
        // detail URL to check against.
        backend.stop();
        answered(() -> launch(VShowPlayVideoActivity.class, new Intent().putExtra("videoId", 2)), Urls.getHomeVshowItemDetail);
    }

    @Test
    public void emptyCommentSendsNothing() {
        VShowPlayVideoActivity a = open(1, 2);
        ((EditText) a.findViewById(R.id.common_bottom_send_message_edit)).setText("   ");
        a.findViewById(R.id.common_bottom_message_send_send_img).performClick();
        waitFor(() -> a.findViewById(R.id.video_play_NoComment_show).getVisibility() == View.VISIBLE);
        assertEquals(2, backend.store.all("vshowComments").size());
    }

    @Test
    public void praiseCollectFollowAreRecordedOnceThenAlready() {
        VShowPlayVideoActivity a = open(1, 2);
        View praise = a.findViewById(R.id.activity_v_show_play_show_praise_btn);
        tapFor(praise, "点赞成功");
        // One accepted praise leaves upCount at 6; the second tap is answered as already done and
        // leaves the button disabled.
        assertEquals(6, store("vshows", 2).get("upCount").getAsInt());
        tapFor(praise, "你已经点过赞了");
        assertFalse(praise.isEnabled());
        View collect = a.findViewById(R.id.activity_v_show_play_show_collect_btn);
        tapFor(collect, "收藏成功");
        tapFor(collect, "已经收藏过了");
        assertEquals(1, backend.store.all("vshowEnshrines").size());
        View follow = a.findViewById(R.id.activity_v_show_play_user_top_follow);
        tapFor(follow, "关注成功");
        tapFor(follow, "你已经关注过了");
        assertNotNull(backend.store.first("attentions", f -> f.get("userId").getAsInt() == 1 && f.get("attentionUserId").getAsInt() == 2));
        // Reopening loads from the store again, so the counts shown (6 praises, 2 collects) must
        // reflect what the first screen recorded.
        VShowPlayVideoActivity again = open(1, 2);
        assertEquals("6", text(again, R.id.video_play_heart_num));
        assertEquals("2", text(again, R.id.video_play_collect_num));
    }

    /**
     * Clicking the gift icon shows a DialogFragment under the tag "dialog". The grid is returned
     * once its adapter holds all 26 gifts, so positions 9, 15 and 23 used below exist.
     */
    private GridView giftGrid(VShowPlayVideoActivity a) {
        a.findViewById(R.id.activity_v_show_play_utils_gift).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        GridView grid = dialog.getView().findViewById(R.id.fragment_gift_grid);
        waitFor(() -> grid.getAdapter().getCount() == 26);
        return grid;
    }

    private static void pick(GridView grid, int position) {
        // performItemClick needs a row view, so a freshly inflated one is passed, with the
        // position also used as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void sendingGiftsSpendsCoinsAndShowsTheGift() {
        VShowPlayVideoActivity a = open(1, 2);
        GridView grid = giftGrid(a);
        // the gift dialog spans the screen, so its four columns can be read
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, grid.getRootView().getWidth());
        ShadowToast.reset();
        pick(grid, 9);
        waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        pick(grid, 9);
        waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two gifts of kind 9 from user 1 end with 80 coins and the video's souvenir at 2. The
        // overlay then shows the gift name and a count of x2.
        assertEquals(80, store("users", 1).get("coin").getAsInt());
        assertEquals(2, store("vshows", 2).get("souvenir").getAsInt());
        ViewGroup gift = a.findViewById(R.id.activity_v_show_play_show_gift);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals("玫瑰", ((TextView) gift.getChildAt(1)).getText().toString());
        assertEquals("x2", ((TextView) gift.getChildAt(2)).getText().toString());
    }

    @Test
    public void tooFewCoinsIsRefusedAndParcelGiftsCostNoCoins() {
        VShowPlayVideoActivity a = open(2, 1);
        GridView grid = giftGrid(a);
        ShadowToast.reset();
        pick(grid, 15);
        // Position 15 costs more than user 2 can pay, so it is refused and the gift overlay stays
        // hidden. Position 23 is then sent from the parcel: coins stay at 40, parcel 4's num ends
        // at 2, and video 1's souvenir reaches 4.
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.activity_v_show_play_show_gift).getVisibility());
        ShadowToast.reset();
        pick(grid, 23);
        waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, store("users", 2).get("coin").getAsInt());
        assertEquals(2, store("giftParcels", 4).get("num").getAsInt());
        assertEquals(4, store("vshows", 1).get("souvenir").getAsInt());
    }
}
