package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.PersonalAttentionBean;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 创建群组第二步: 从我关注的人里勾选群成员 (extras name, groupImg, groupInfo 来自第一步),
 * 在环信建群, 再把群资料交给服务器 (Urls.getUserGroup), 然后进入群聊.
 */
public class MessageEditorGroupListActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView mListView;
    /**
     * Replaced by the server list; its order must match the list rows, because checked positions
     * index into it.
     */
    private List<PersonalAttentionBean.MessageBean> mPeople = new ArrayList<>();
    private String name, groupImg, groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_editor_group_list);
        name = getIntent().getStringExtra("name");
        groupImg = getIntent().getStringExtra("groupImg");
        groupInfo = getIntent().getStringExtra("groupInfo");
        ((TextView) findViewById(R.id.title_title)).setText("选择群成员");
        findViewById(R.id.title_search).setVisibility(View.GONE);
        TextView create = (TextView) findViewById(R.id.title_Release);
        create.setText("创建");
        create.setVisibility(View.VISIBLE);
        create.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.activity_message_editor_group_list);
        VolleyUtils.getVolleyData(Urls.getPersonalAttentionById + ProjectApplication.userId, data -> {
            // A non-zero result is treated as having no followed users and leaves the list empty.
            if (data == null || JSON.parseObject(data).getIntValue("result") != 0) {
                BaseTextUtils.toastContent("暂无关注的人");
                return;
            }
            mPeople = new Gson().fromJson(data, PersonalAttentionBean.class).getMessage();
            List<String> names = new ArrayList<>();
            for (PersonalAttentionBean.MessageBean user : mPeople) {
                names.add(user.getNickname());
            }
            mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        });
    }

    private void createGroup() {
        // getCheckedItemPositions returns null when the list has no choice mode, which the check
        // below covers.
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        final List<String> members = new ArrayList<>();
        // Example: with rows 0 and 2 checked out of three, members holds the Huanxin ids of people
        // 0 and 2, in list order.
        for (int i = 0; i < mPeople.size(); i++) {
            if (checked != null && checked.get(i)) {
                members.add(mPeople.get(i).getHuanxin());
            }
        }
        if (TextUtils.isEmpty(name)) {
            BaseTextUtils.toastContent("群名称不能为空");
            return;
        }
        if (members.isEmpty()) {
            BaseTextUtils.toastContent("请选择群成员");
            return;
        }
        // 环信建群是网络调用, 放到子线程
        new Thread(() -> {
            try {
                // Blocks until Easemob answers; a failure arrives as EaseMobException and becomes
                // a toast on the UI thread.
                final EMGroup group = EMGroupManager.getInstance().createPrivateGroup(name, groupInfo, members.toArray(new String[0]), true);
                // The server save starts only after the Easemob group exists, because it needs the
                // new group id.
                runOnUiThread(() -> saveGroup(group));
            } catch (EaseMobException e) {
                runOnUiThread(() -> BaseTextUtils.toastContent("创建群组失败"));
            }
        }).start();
    }

    private void saveGroup(final EMGroup group) {
        Map<String, String> params = new HashMap<>();
        params.put("account", group.getGroupId());
        params.put("name", name);
        // A null image or description is sent as an empty string, so every form field is present.
        params.put("avatar", groupImg == null ? "" : groupImg);
        params.put("info", groupInfo == null ? "" : groupInfo);
        params.put("userId", String.valueOf(ProjectApplication.userId));
        new LoadDataFromServer(this, Urls.getUserGroup, params).getData(data -> {
            // The server's message is shown whatever the result; only result 0 moves on to the
            // chat.
            BaseTextUtils.toastContent(data.getString("message"));
            if (data.getIntValue("result") == 0) {
                Intent intent = new Intent(this, MessageChatActivity.class);
                // chatType 2 makes the chat screen read groupId and groupName.
                intent.putExtra("chatType", 2);
                intent.putExtra("groupId", group.getGroupId());
                intent.putExtra("groupName", group.getGroupName());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_Release) {
            createGroup();
        } else {
            // Any other registered click, here only the back button, closes the screen.
            finish();
        }
    }
}
