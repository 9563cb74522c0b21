/*
 * Shared helpers for the Find tests. find opens MainActivity as a user and returns the Find
 * fragment once its feed adapter is set. Rows are read by laying the list out 480 by 9000 px, so
 * every row has a view holder. pull drives the SwipeToLoadLayout, and toastAfter and pick drive
 * clicks. main keeps the MainActivity from the last find call, which subclasses pass to
 * waitForStart.
 */
package yule.beilian.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.fragment.FindFragment;

/** Helpers of the Find tests: the Find tab in MainActivity, its rows, pulling, toasts, menu picks. */
public abstract class FindTestBase extends ScreenTestBase {
    /**
     * The texts of the feed's first two pages, in the ";"-joined form that posts returns.
     */
    static final String PAGE1 = "周末去看了一场话剧;今天的排练很顺利，谢谢大家;参加了少儿才艺秀的彩排;吉他弹唱一首老歌;";
    static final String PAGE2 = "舞蹈教室新装修好了;练声第三十天，坚持就是胜利;街舞比赛现场，气氛太棒了;今天排练的现代舞片段;";
    /**
     * Null until find has run.
     */
    MainActivity main;

    /** Opens MainActivity as the user and returns its Find tab once the feed is shown. */
    Fragment find(int userId) {
        // Set before launch, so the activity opens as this user.
        ProjectApplication.userId = userId;
        main = launch(MainActivity.class, null);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                waitFor(() -> list(f.getView()).getAdapter() != null);
                return f;
            }
        }
        // Reached when no fragment of MainActivity is a FindFragment.
        throw new AssertionError("no Find tab");
    }

    static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.swipe_target);
    }

    /** The list of the screen, laid out tall enough for all its rows. */
    static RecyclerView laidOut(View root) {
        RecyclerView list = list(root);
        // 9000 px is assumed tall enough for every row of a page, so row and posts find a holder
        // for each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 9000);
        return list;
    }

    static View row(View root, int i) {
        return laidOut(root).findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The shown posts' texts, in order. */
    static String posts(View root) {
        StringBuilder out = new StringBuilder();
        RecyclerView list = laidOut(root);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.fragment_find_content)).append(';');
        }
        return out.toString();
    }

    /** Pulls the feed (refresh or load more) and waits for the answer. */
    static String pull(View root, boolean more) {
        RecyclerView.Adapter before = list(root).getAdapter();
        // Clears the old toast so it cannot end the wait below.
        ShadowToast.reset();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        if (more) {
            swipe.setLoadingMore(true);
        } else {
            swipe.setRefreshing(true);
        }
        // Advances the main looper clock one second, so the swipe layout's delayed callbacks run
        // before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ends when the adapter is replaced or any toast appears. For example, 暂无更多内容 comes with
        // an unchanged adapter.
        waitFor(() -> list(root).getAdapter() != before || ShadowToast.getTextOfLatestToast() != null);
        return posts(root);
    }

    static String toastAfter(View button) {
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void pick(AdapterView<?> list, int position) {
        // Calls the listener directly, with a null view and position as the id. It fails if no
        // listener is set.
        list.getOnItemClickListener().onItemClick(list, null, position, position);
    }
}
