/*
 * Tests the 消息 tab's entries and the screens they open. These are the contacts list built from
 * followed users and grouped by initial, one-to-one chat sending and keeping sent messages, and
 * the list of comments on the user's posts with its paging. Tests log in through MessageTestBase,
 * open an entry with openFromMessageTab, and then launch the captured Intent. Rows are read with
 * the base's row and text helpers.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.ui.activity.GongZhongHaoActivity;
import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.activity.MessageChatActivity;
import yule.beilian.com.ui.activity.MessageCommendActivity;
import yule.beilian.com.ui.activity.MessageContactsActivity;

public class MessageTest extends MessageTestBase {

    /** Opens the 消息 tab of MainActivity and taps one of its entries. */
    private static Intent openFromMessageTab(MainActivity main, int entry) {
        messageTab(main).findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void contactsAreTheFollowedUsersByInitialAndAFilteredTapOpensThatChat() {
        Intent start = openFromMessageTab(logIn("13800000002", "654321"), R.id.fragment_message_contacts);
        MessageContactsActivity contacts = launch(MessageContactsActivity.class, start);
        ListView list = (ListView) contacts.findViewById(R.id.message_list);
        waitFor(() -> list.getAdapter() != null);
        // User 2 follows two users, shown as 微博小刚 under W and 张小雨 under Z.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("W", text(row(list, 0), R.id.people_item_header).getText().toString());
        assertEquals("微博小刚", text(row(list, 0), R.id.people_item_name).getText().toString());
        assertEquals("Z", text(row(list, 1), R.id.people_item_header).getText().toString());

        ((EditText) contacts.findViewById(R.id.activity_message_contacts_clearEditText)).setText("zhang");
        assertEquals(1, list.getAdapter().getCount());
        click(list, 0);
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx1", chat.getStringExtra("userId"));
        assertEquals("张小雨", chat.getStringExtra("userNick"));
    }

    @Test
    public void aSentTextShowsAndStaysWhenTheChatIsReopened() {
        logIn("13800000001", "123456");
        Intent start = new Intent().putExtra("userId", "hx2").putExtra("userNick", "李明").putExtra("userAvatar", "");
        MessageChatActivity chat = launch(MessageChatActivity.class, start);
        ((EditText) chat.findViewById(R.id.activity_message_chat_input)).setText("晚上一起排练吗");
        chat.findViewById(R.id.activity_message_chat_send).performClick();
        // Idling the main looper runs queued work so the sent message reaches the list before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) chat.findViewById(R.id.activity_message_chat_list);
        int count = list.getAdapter().getCount();
        // The new message is the last row, labelled "我" as the sender, and the input box must be
        // cleared after sending.
        assertEquals("晚上一起排练吗", text(row(list, count - 1), android.R.id.text2).getText().toString());
        assertEquals("我", text(row(list, count - 1), android.R.id.text1).getText().toString());
        assertEquals("", ((EditText) chat.findViewById(R.id.activity_message_chat_input)).getText().toString());
        chat.finish();

        // Reopening with the same Intent must show the same count and text, so sent messages
        // outlive the activity.
        ListView again = (ListView) launch(MessageChatActivity.class, start).findViewById(R.id.activity_message_chat_list);
        assertEquals(count, again.getAdapter().getCount());
        assertEquals("晚上一起排练吗", text(row(again, count - 1), android.R.id.text2).getText().toString());
    }

    @Test
    public void anEmptyTextIsNotSent() {
        logIn("13800000001", "123456");
        MessageChatActivity chat = launch(MessageChatActivity.class, new Intent().putExtra("userId", "hx3").putExtra("userNick", "微博小刚"));
        ListView list = (ListView) chat.findViewById(R.id.activity_message_chat_list);
        int count = list.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.activity_message_chat_input)).setText("   ");
        chat.findViewById(R.id.activity_message_chat_send).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void commentsOnMyPostsListWhatOthersLeftNewestFirst() {
        MainActivity main = logIn("13800000001", "123456");
        // The GZH entry must open GongZhongHaoActivity; the comment entry is then opened from the
        // same MainActivity.
        assertEquals(GongZhongHaoActivity.class.getName(), openFromMessageTab(main, R.id.fragment_message_gzh).getComponent().getClassName());
        Intent start = openFromMessageTab(main, R.id.fragment_message_comment);
        MessageCommendActivity comments = launch(MessageCommendActivity.class, start);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // The row is created and bound directly instead of waiting for layout; position 0 is
        // expected to be the newest comment.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        // A row shows the commenter, the comment text, and the text of the post it was left on.
        assertEquals("微博小刚", text(first.itemView, R.id.message_comment_name).getText().toString());
        assertEquals("下次一起练舞吧", text(first.itemView, R.id.message_comment_content).getText().toString());
        assertEquals("今天的排练很顺利，谢谢大家", text(first.itemView, R.id.message_find_people_content).getText().toString());
    }

    @Test
    public void loadingPastTheLastPageSaysSoAndKeepsTheList() {
        logIn("13800000001", "123456");
        MessageCommendActivity comments = Robolectric.buildActivity(MessageCommendActivity.class).setup().get();
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null);
        // Clears earlier toasts so that only a toast raised after onLoadMore can end the wait
        // below.
        ShadowToast.reset();
        comments.onLoadMore();
        // onLoadMore is called directly, and one second of looper time lets any delayed load run;
        // the list must keep its two items while the toast says "暂无数据".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
