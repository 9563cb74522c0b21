/*
 * Helpers for the message-screen tests, built on ScreenTestBase's launch, waitForStart and looper
 * control. A test first calls logIn to pass the login form and get a fresh MainActivity, then
 * messageTab to switch its pager to the message page. After that it uses row, text and click to
 * read and tap ListView rows. Rows come straight from the list's adapter rather than from the
 * laid-out list.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import yule.beilian.com.ui.activity.LoginActivity;
import yule.beilian.com.ui.activity.MainActivity;

/** Logging in through the login screen, and reading list rows, for the messages tests. */
abstract class MessageTestBase extends ScreenTestBase {

    /** Logs in (app and chat) and lands on MainActivity. */
    protected static MainActivity logIn(String phone, String pwd) {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.activity_login_account_number)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(pwd);
        login.findViewById(R.id.activity_login_login_btn).performClick();
        // A click only records the next activity start, so the test checks that the recorded
        // intent targets MainActivity and then launches MainActivity itself.
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        return launch(MainActivity.class, null);
    }

    /** Shows the 消息 tab of MainActivity. */
    protected static MainActivity messageTab(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_viewPager);
        // The loop has no break, so if several pages share the title the last one is selected; if
        // none match, the pager stays where it was.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("消息".equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
            }
        }
        // Draining the main looper lets the page switch and any fragment work it posts finish
        // before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static TextView text(View view, int id) {
        return (TextView) view.findViewById(id);
    }

    protected static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row each call, so the
        // returned view is detached from the list and two calls give two different views.
        return list.getAdapter().getView(position, null, list);
    }

    protected static void click(ListView list, int position) {
        // Uses the position as the item id too, which matches adapters whose ids equal their
        // positions.
        list.performItemClick(row(list, position), position, position);
    }
}
