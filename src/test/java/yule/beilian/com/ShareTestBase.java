package yule.beilian.com;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Helpers of the share tests: starting screens with extras, reading lists and rows, picking menu items. */
abstract class ShareTestBase extends ScreenTestBase {

    /** The activity started with the given extras: Integer values go in as ints, others as strings. */
    static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return launch(type, intent);
    }

    /** The given text view of each row of the list, joined by ';'. */
    static String rows(AdapterView<?> list, int textId) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText()).append(';');
        }
        return out.toString();
    }

    /** The given text view of row i of a RecyclerView, bound afresh. */
    @SuppressWarnings("unchecked")
    static String row(RecyclerView list, int i, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /** Taps the view that opens a drop-down menu, then item i of that menu. */
    static void pick(View opener, int i) {
        opener.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        ListView items = (ListView) menu.getContentView();
        items.performItemClick(null, i, i);
    }

    /** Stops the backend replacement, as with no network; the count returned grows as each request's failure is handled. */
    AtomicInteger offline() {
        backend.stop();
        return requestsFinished();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
