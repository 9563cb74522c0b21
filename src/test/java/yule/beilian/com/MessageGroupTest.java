/*
 * Covers group chats: creating a group from the contacts screen, sending in its chat, editing its
 * name and info, and the checks that refuse a group with no members or no name. pickMembers walks
 * contacts, then group creation, then the member list, launching each captured Intent as the next
 * screen. Tests confirm results both on screen and in the backend store's "clusters" records.
 * logIn switches between two phone/password accounts so that a message sent by one account can be
 * read by the other.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.activity.MessageChatActivity;
import yule.beilian.com.ui.activity.MessageContactsActivity;
import yule.beilian.com.ui.activity.MessageCreateGroupActivity;
import yule.beilian.com.ui.activity.MessageEditorGroupListActivity;
import yule.beilian.com.ui.activity.MessageGroupUpdateDetailsActivity;

public class MessageGroupTest extends MessageTestBase {

    /**
     * Returns the first "clusters" record with that name, or null when none exists, which
     * aGroupNeedsMembersAndAName relies on.
     */
    private JsonObject cluster(String name) {
        return backend.store.first("clusters", c -> c.get("name").getAsString().equals(name));
    }

    /** From the contacts screen: name the group, tick (or not) the first one I follow, create. */
    private MessageEditorGroupListActivity pickMembers(String name, boolean tick) {
        MessageContactsActivity contacts = launch(MessageContactsActivity.class, null);
        contacts.findViewById(R.id.activity_message_contacts_create_group_relate).performClick();
        MessageCreateGroupActivity create = launch(MessageCreateGroupActivity.class, shadowOf(contacts).getNextStartedActivity());
        ((EditText) create.findViewById(R.id.activity_message_create_group_name)).setText(name);
        ((EditText) create.findViewById(R.id.activity_message_create_group_info)).setText("每周练歌");
        create.findViewById(R.id.activity_message_create_group_next_btn).performClick();
        MessageEditorGroupListActivity members = launch(MessageEditorGroupListActivity.class, shadowOf(create).getNextStartedActivity());
        ListView list = (ListView) members.findViewById(R.id.activity_message_editor_group_list);
        waitFor(() -> list.getAdapter() != null);
        // Row 0 is the first contact in the member list; tick decides whether the new group has
        // any member at all.
        list.setItemChecked(0, tick);
        members.findViewById(R.id.title_Release).performClick();
        return members;
    }

    @Test
    public void aGroupMadeFromChosenContactsOpensItsChatAndMembersSeeTheMessages() {
        logIn("13800000002", "654321");
        Intent start = waitForStart(pickMembers("周末排练群", true));
        assertEquals(MessageChatActivity.class.getName(), start.getComponent().getClassName());
        // chatType 2 marks a group chat, and the groupId extra must equal the new cluster's
        // account.
        assertEquals(2, start.getIntExtra("chatType", 0));
        assertEquals(cluster("周末排练群").get("account").getAsString(), start.getStringExtra("groupId"));
        assertEquals("每周练歌", cluster("周末排练群").get("info").getAsString());

        MessageChatActivity chat = launch(MessageChatActivity.class, start);
        ((EditText) chat.findViewById(R.id.activity_message_chat_input)).setText("大家好");
        chat.findViewById(R.id.activity_message_chat_send).performClick();

        // Switches to the other account and opens the same chat Intent; the message must be there,
        // and the sender's name 李明 may fill in later, hence the waitFor.
        logIn("13800000001", "123456");
        ListView list = (ListView) launch(MessageChatActivity.class, start).findViewById(R.id.activity_message_chat_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("大家好", text(row(list, 0), android.R.id.text2).getText().toString());
        waitFor(() -> "李明".contentEquals(text(row(list, 0), android.R.id.text1).getText()));
    }

    @Test
    public void editedGroupDetailsAreSavedAndShowInTheGroupList() {
        logIn("13800000002", "654321");
        Intent start = waitForStart(pickMembers("新群", true));
        MessageChatActivity chat = launch(MessageChatActivity.class, start);
        chat.findViewById(R.id.title_search).performClick();
        MessageGroupUpdateDetailsActivity edit = launch(MessageGroupUpdateDetailsActivity.class, shadowOf(chat).getNextStartedActivity());
        EditText name = (EditText) edit.findViewById(R.id.activity_message_group_details_editor_name);
        // Waits until the existing name has loaded into the field before typing the new one.
        waitFor(() -> "新群".contentEquals(name.getText()));
        name.setText("周日排练群");
        ((EditText) edit.findViewById(R.id.activity_message_group_details_info_input)).setText("周日下午两点");
        edit.findViewById(R.id.activity_message_group_details_bottom_btn).performClick();
        waitFor(edit::isFinishing);
        assertEquals("周日下午两点", cluster("周日排练群").get("info").getAsString());

        MainActivity main = messageTab(launch(MainActivity.class, null));
        ListView groups = (ListView) main.findViewById(R.id.fragment_message_group_list);
        // The group list is read from the 消息 tab of a fresh MainActivity, and the renamed group is
        // expected as its last row.
        int last = groups.getAdapter().getCount() - 1;
        View row = row(groups, last);
        waitFor(() -> "周日排练群".contentEquals(text(row, R.id.tv_name).getText()));
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(start.getStringExtra("groupId"), open.getStringExtra("groupId"));
        assertEquals("周日排练群", open.getStringExtra("groupName"));
        assertEquals(2, open.getIntExtra("chatType", 0));
    }

    @Test
    public void aGroupNeedsMembersAndAName() {
        logIn("13800000001", "123456");
        pickMembers("没人的群", false);
        // With no member ticked the toast is about members; with a member but an empty name it is
        // about the name. In both cases no cluster may be stored.
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
        pickMembers("", true);
        assertEquals("群名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(cluster("没人的群"));
    }
}
