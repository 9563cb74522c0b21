/*
 * Lets the user edit a chat group's name and introduction. onCreate reuses the group-details
 * layout in edit mode. It then reads the groupId extra and loads the group from the server to
 * prefill the two inputs. Tapping the bottom button runs save, which posts the edits. When the
 * server returns result 0, save also renames the EaseMob group on a background thread and closes
 * the screen. initEvent sets groupId and save reads it.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.bean.MessageGroupBean;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 修改群资料 (extra groupId 环信群id): 填入现在的群名称和介绍, 点完成交给服务器并改环信群名
 */

public class MessageGroupUpdateDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mTitleLeftLinear;
    private ImageView mBack, mTitleRightBtn, mEditorGroupImageView;
    private TextView mTitleName, mEditorGroupName, mEditorGroupInfo, mEditorGroupNameLine;
    private RelativeLayout mEditorGroupNameRelate;
    private EditText mEditorGroupNameInput;
    private LinearLayout mEditorGroupInfoInputLinear;
    private EditText mEditorGroupInfoInput;
    /**
     * Set once in initEvent from the "groupId" intent extra. save reuses it both as the server
     * "account" value and as the EaseMob group id.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_group_details);
        // initView must run first, because initEvent attaches listeners to the views it looks up.
        initView();
        initEvent();
    }

    private void initEvent() {
        mBack.setOnClickListener(this);
        mEditorGroupImageView.setOnClickListener(this);
        groupId = getIntent().getStringExtra("groupId");
        VolleyUtils.getVolleyData(Urls.getUserGroupDetails + groupId, data -> {
            // A null response gives a null group, and the inputs stay empty. Otherwise the JSON is
            // parsed into MessageGroupBean and its message object is unwrapped.
            MessageGroupBean.MessageBean group = data == null ? null : new Gson().fromJson(data, MessageGroupBean.class).getMessage();
            // The inputs are filled only when a name came back, so a partial response never blanks
            // what the user sees.
            if (group != null && group.getName() != null) {
                mEditorGroupNameInput.setText(group.getName());
                mEditorGroupInfoInput.setText(group.getInfo());
            }
        });
    }

    private void save() {
        final String name = mEditorGroupNameInput.getText().toString().trim();
        if (name.isEmpty()) {
            BaseTextUtils.toastContent("群名称不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", groupId);
        params.put("name", name);
        params.put("info", mEditorGroupInfoInput.getText().toString());
        // The request carries account, name and info. The callback receives the parsed reply.
        new LoadDataFromServer(this, Urls.getUserGroup, params).getData(data -> {
            // The server message is shown whether or not the update succeeded.
            BaseTextUtils.toastContent(data.getString("message"));
            // Only result 0 counts as success. Any other value keeps the screen open with the
            // edits intact.
            if (data.getIntValue("result") == 0) {
                // 环信里的群名也改掉 (网络调用, 放到子线程)
                new Thread(() -> {
                    try {
                        // changeGroupName can throw EaseMobException. Here that is only printed,
                        // and the server-side update has already gone through.
                        EMGroupManager.getInstance().changeGroupName(groupId, name);
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                }).start();
                // The screen closes immediately, without waiting for the background rename to
                // finish.
                finish();
            }
        });
    }

    /**
     * The layout is shared with the read-only details screen. Below, the plain name and info texts
     * are hidden and the edit fields are shown.
     */
    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mTitleRightBtn = (ImageView) findViewById(R.id.title_search);
        mBack.setVisibility(View.VISIBLE);
        mTitleRightBtn.setVisibility(View.GONE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("群资料");
        mEditorGroupNameRelate = (RelativeLayout) findViewById(R.id.activity_message_group_details_editor_name_relate);
        mEditorGroupNameLine = (TextView) findViewById(R.id.activity_message_group_details_editor_name_line);
        mEditorGroupInfo = (TextView) findViewById(R.id.activity_message_group_details_center_info);
        mEditorGroupImageView = (ImageView) findViewById(R.id.activity_message_group_details_bottom_btn);
        mEditorGroupNameInput = (EditText) findViewById(R.id.activity_message_group_details_editor_name);
        // The bottom button shows the completion image and acts as the save trigger in onClick.
        mEditorGroupImageView.setImageResource(R.mipmap.activity_message_group_update_complete);
        mEditorGroupName = (TextView) findViewById(R.id.activity_message_group_details_name);
        mEditorGroupInfoInputLinear = (LinearLayout) findViewById(R.id.activity_message_group_details_center_info_input_linear);
        mEditorGroupInfoInput = (EditText) findViewById(R.id.activity_message_group_details_info_input);
        mEditorGroupName.setVisibility(View.GONE);
        mEditorGroupNameRelate.setVisibility(View.VISIBLE);
        mEditorGroupNameLine.setVisibility(View.VISIBLE);
        mEditorGroupInfo.setVisibility(View.GONE);
        mEditorGroupNameInput.setVisibility(View.VISIBLE);
        mEditorGroupInfoInputLinear.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view ids fall through and are ignored.
        switch (v.getId()) {
            case R.id.activity_message_group_details_bottom_btn:
                save();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
