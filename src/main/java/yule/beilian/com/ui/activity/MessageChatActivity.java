/*
 * Chat screen over an Easemob conversation. onCreate reads chatType (1 when absent, 2 for a group)
 * and the matching id, then builds a two-line list adapter over mMessages and loads the
 * conversation. Each row shows its sender through nick, which caches names in mNicks and fetches
 * unknown ones from the server only once. send hands a text message to Easemob. On success it
 * clears the input and reloads the whole conversation on the UI thread.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 聊天: 单聊 (extras userId 对方环信id, userNick, userAvatar) 或群聊 (chatType 2, groupId, groupName).
 * 显示环信会话里的消息, 发送文字消息; 右上角进入聊天设置 (单聊) 或修改群资料 (群聊).
 */
public class MessageChatActivity extends AppCompatActivity implements View.OnClickListener {

    private int chatType;
    private String toChatId;
    private String me;
    private EditText mInput;
    private ListView mListView;
    private final List<EMMessage> mMessages = new ArrayList<>();
    /** 环信id → 昵称 */
    private final Map<String, String> mNicks = new HashMap<>();
    private ArrayAdapter<EMMessage> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat);
        chatType = getIntent().getIntExtra("chatType", 1);
        // Any chatType other than 2 is treated as a single chat and reads userId.
        toChatId = getIntent().getStringExtra(chatType == 2 ? "groupId" : "userId");
        // This is the current Easemob user id; nick compares senders against it to label your own
        // messages.
        me = EMChatManager.getInstance().getCurrentUser();
        if (chatType != 2) {
            // Seeding the peer's nickname from the intent saves a server lookup in single chats;
            // in group chats every other sender is looked up.
            mNicks.put(toChatId, getIntent().getStringExtra("userNick"));
        }
        ((TextView) findViewById(R.id.title_title)).setText(getIntent().getStringExtra(chatType == 2 ? "groupName" : "userNick"));
        ImageView setting = (ImageView) findViewById(R.id.title_search);
        setting.setImageResource(R.mipmap.message_chat_setting);
        setting.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.activity_message_chat_send).setOnClickListener(this);
        mInput = (EditText) findViewById(R.id.activity_message_chat_input);
        mListView = (ListView) findViewById(R.id.activity_message_chat_list);
        mAdapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_2, android.R.id.text1, mMessages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // In simple_list_item_2 rows, the base class first fills text1 from the message's
                // toString, and the two lines below then overwrite it.
                View row = super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(nick(message.getFrom()));
                ((TextView) row.findViewById(android.R.id.text2)).setText(message.getBody().getMessage());
                return row;
            }
        };
        mListView.setAdapter(mAdapter);
        showMessages();
    }

    private void showMessages() {
        // The list is rebuilt from scratch rather than appended to, so it always mirrors the
        // stored conversation.
        mMessages.clear();
        mMessages.addAll(EMChatManager.getInstance().getConversation(toChatId).getAllMessages());
        mAdapter.notifyDataSetChanged();
        // Scrolls to the newest message, which is last in the list.
        mListView.setSelection(mMessages.size() - 1);
    }

    /** 发送人的显示名: 自己是"我", 别人的昵称按环信id向服务器查一次 */
    private String nick(final String hxId) {
        if (hxId.equals(me)) {
            return "我";
        }
        if (!mNicks.containsKey(hxId)) {
            // Stores the id as a placeholder before the request, so repeated getView calls for the
            // same sender start only one lookup; until it returns, the row shows the raw id.
            mNicks.put(hxId, hxId);
            VolleyUtils.getVolleyData(Urls.getUserByHuanXin + hxId, data -> {
                try {
                    if (data != null) {
                        // If the reply lacks these fields, the JSONException is caught and the
                        // placeholder id stays.
                        mNicks.put(hxId, new JSONObject(data).getJSONObject("message").getString("nickname"));
                        // Redraws the rows so the placeholder id is replaced by the fetched
                        // nickname.
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
        return mNicks.get(hxId);
    }

    private void send() {
        String content = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BaseTextUtils.toastContent("消息不能为空");
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (chatType == 2) {
            // Without this the message goes out as a single chat; setReceipt then takes either the
            // user id or the group id.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatId);
        // 环信在它的线程里回调
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Clearing and reloading happen only after success, so a failed send keeps the
                // typed text for another try.
                runOnUiThread(() -> {
                    mInput.setText("");
                    showMessages();
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> BaseTextUtils.toastContent("发送失败"));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_message_chat_send:
                send();
                break;
            case R.id.title_search:
                // Group chats open the group details editor and single chats open the chat
                // settings, each given the same id under the key it reads.
                Intent intent = new Intent(this, chatType == 2 ? MessageGroupUpdateDetailsActivity.class : MessageSingleSettingActivity.class);
                startActivity(intent.putExtra(chatType == 2 ? "groupId" : "userId", toChatId));
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
