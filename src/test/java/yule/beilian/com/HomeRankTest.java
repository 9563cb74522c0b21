/*
 * Checks the star ranking screen: the three named top slots, the grid of the remaining users,
 * follow buttons and their icons, and how a late or failed ranking answer is handled. Tests add
 * users and follow records to backend.store before opening the screen. They read the "attentions"
 * records afterwards to confirm that a follow was saved or refused. open sets
 * ProjectApplication.userId before launching because which follow buttons are enabled depends on
 * who is viewing.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.HomeRankListActivity;
import yule.beilian.com.ui.urls.Urls;

/** The star ranking list (明星榜) and following from it. */
public class HomeRankTest extends ScreenTestBase {

    /**
     * Package-private and static so other tests in the package can read a TextView's text by id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, via its Robolectric
     * shadow, so a test can tell the plain follow icon from the success icon.
     */
    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * After launching, this waits until the grid has an adapter, which the tests treat as the
     * point where the ranking answer is on screen.
     */
    private HomeRankListActivity open(int userId) {
        ProjectApplication.userId = userId;
        HomeRankListActivity a = launch(HomeRankListActivity.class, null);
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.activity_home_ranks_recyclerView)).getAdapter() != null);
        return a;
    }

    /**
     * True only when an "attentions" record links userId to target.
     */
    private boolean follows(int userId, int target) {
        return backend.store.first("attentions", x -> x.get("userId").getAsInt() == userId
                && x.get("attentionUserId").getAsInt() == target) != null;
    }

    @Test
    public void listShowsAllRankedUsersAndFollowsOne() {
        // Copies user 2 twice under new nicknames; the asserts below show that the second copy,
        // 赵小四, gets id 5.
        for (String name : new String[]{"王小二", "赵小四"}) {
            JsonObject user = backend.store.byId("users", 2).deepCopy();
            user.addProperty("nickname", name);
            backend.store.insert("users", user);
        }
        HomeRankListActivity a = open(2);
        // most fans first (users 1 and 3 have two each), then by id
        assertEquals("张小雨", text(a, R.id.activity_home_ranks_first_name));
        assertEquals("微博小刚", text(a, R.id.activity_home_ranks_second_name));
        assertEquals("李明", text(a, R.id.activity_home_ranks_Third_name));
        assertFalse(a.findViewById(R.id.activity_home_ranks_first_follow).isEnabled());
        RecyclerView grid = a.findViewById(R.id.activity_home_ranks_recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Grid position 1 is the fifth ranked user (three top slots plus two grid rows), which is
        // why its count text reads "5".
        View row = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("5", ((TextView) row.findViewById(R.id.activity_home_ranks_common_count)).getText().toString());
        assertEquals("赵小四", ((TextView) row.findViewById(R.id.activity_home_ranks_common_name)).getText().toString());
        View follow = row.findViewById(R.id.activity_home_ranks_common_follow);
        follow.performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows(2, 5));
        // PersonalTest.fans(5) reads user 5's fan count, which goes from none to "1" after this
        // follow.
        assertEquals("1", PersonalTest.fans(5));
        assertEquals(R.mipmap.activity_v_show_add_follow_success_icon, icon(follow));
    }

    @Test
    public void aRecycledRowOfAFollowedUserCanFollowTheNextUser() {
        // This time user 2 already follows both new users, so the grid's first row (赵小四) must
        // render with a disabled follow button.
        for (String name : new String[]{"王小二", "赵小四"}) {
            JsonObject user = backend.store.byId("users", 2).deepCopy();
            user.addProperty("nickname", name);
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", 2);
            follow.addProperty("attentionUserId", backend.store.insert("users", user).get("id").getAsInt());
            backend.store.insert("attentions", follow);
        }
        HomeRankListActivity a = open(2);
        RecyclerView grid = a.findViewById(R.id.activity_home_ranks_recyclerView);
        RecyclerView.ViewHolder followed = grid.findViewHolderForAdapterPosition(0);
        assertEquals("赵小四", ((TextView) followed.itemView.findViewById(R.id.activity_home_ranks_common_name)).getText().toString());
        View follow = followed.itemView.findViewById(R.id.activity_home_ranks_common_follow);
        assertFalse(follow.isEnabled());
        // Rebinding that same holder to position 1 must leave its button enabled again, so binding
        // has to set the enabled state both ways and cannot only disable it.
        grid.getAdapter().bindViewHolder(followed, 1);
        assertTrue(follow.isEnabled());
    }

    @Test
    public void anAnswerAfterBackIsDropped() {
        // the ranking is answered once the screen is gone
        ActivityController<HomeRankListActivity> screen = heldBack(() -> {
            // Inside heldBack the screen is set up, backed out of with title_back, and paused,
            // stopped and destroyed; the comment above says the ranking answer arrives only after
            // this.
            ActivityController<HomeRankListActivity> s = Robolectric.buildActivity(HomeRankListActivity.class).setup();
            s.get().findViewById(R.id.title_back).performClick();
            return s.pause().stop().destroy();
        });
        // The test then waits on the grid of the destroyed activity, so it passes only if handling
        // the late answer throws nothing.
        waitFor(() -> ((RecyclerView) screen.get().findViewById(R.id.activity_home_ranks_recyclerView)).getAdapter() != null);
    }

    @Test
    public void theRankingWithNoNetworkStaysEmpty() {
        // With the backend stopped, answered is given the launch together with the ranking URL
        // that the launch is expected to request.
        backend.stop();
        answered(() -> launch(HomeRankListActivity.class, null), Urls.getHomeRank);
    }

    @Test
    public void followingYourselfIsRefused() {
        HomeRankListActivity a = open(1);
        // Viewer 1 sees a disabled second-slot button. After tapping the first-slot button (their
        // own), that button must end disabled with the plain icon and no self-follow record.
        assertFalse(a.findViewById(R.id.activity_home_ranks_second_follow).isEnabled());
        View self = a.findViewById(R.id.activity_home_ranks_first_follow);
        self.performClick();
        waitFor(() -> !self.isEnabled());
        assertEquals(R.mipmap.activity_v_show_add_follow_icon, icon(self));
        assertFalse(follows(1, 1));
    }
}
