/*
 * Collects a group's name, description and avatar, then hands them to
 * MessageEditorGroupListActivity. Tapping the image opens PhotoSelectorActivity, limited to one
 * photo, under request code 0. onActivityResult shows the first returned path and uploads it. On
 * success, headPath is replaced by the reply's "message" string; otherwise it keeps the local
 * path. The Next button reads both text fields at tap time and forwards whatever headPath holds at
 * that moment.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.UploadUtils;

public class MessageCreateGroupActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mTitleLeftLinear;
    private ImageView mBack;
    private TextView mTitleName;
    private ImageView mTitleRightBtn;
    private ImageView mCreateGroupNextBtn, mCreatGroupImg;
    private EditText mGroupNameEditText, mGroupInfoEditText;
    /**
     * Filled from the photo picker's "photos" extra; only its first element is ever used.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Holds the local file path right after picking; a successful upload replaces it with the
     * server's "message" value. It stays null until a photo is picked.
     */
    private String headPath;
    String groupName, groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_create_group);
        initView();
        initEvent();
    }

    private void initEvent() {
        mCreateGroupNextBtn.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mCreatGroupImg.setOnClickListener(this);
    }

    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mTitleRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleRightBtn.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("创建群组");
        mCreateGroupNextBtn = (ImageView) findViewById(R.id.activity_message_create_group_next_btn);
        mCreatGroupImg = (ImageView) findViewById(R.id.activity_message_create_group_img);
        mGroupNameEditText = (EditText) findViewById(R.id.activity_message_create_group_name);
        mGroupInfoEditText = (EditText) findViewById(R.id.activity_message_create_group_info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // resultCode is not checked; a returned Intent is the only condition for reading
                // the photos, so a result with no data leaves the image and headPath unchanged.
                if (data != null) {
                    paths = (List<String>) data.getExtras().getSerializable("photos");
                    getHeadImgUrl();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getHeadImgUrl() {
        // The preview is shown from the local file straight away, before the upload finishes or
        // even if it fails.
        Glide.with(this).load(paths.get(0)).into(mCreatGroupImg);
        headPath = paths.get(0);
        List<File> files = new ArrayList<>();
        // An empty path skips the upload and only shows a toast, leaving headPath as the empty
        // string.
        if (!headPath.isEmpty()) {
            File file = new File(headPath);
            files.add(file);
            UploadUtils.submitPhoto(files, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Overwrites the local path with the uploaded image's reference;
                                // if the reply is not valid JSON, the local path remains.
                                headPath = jsonObject.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On upload failure headPath keeps the local file path, and that path
                            // is what Next forwards.
                            BaseTextUtils.toastContent("头像图片上传失败");
                        }
                    });
        } else {
            BaseTextUtils.toastContent("头像图片为空");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_message_create_group_img:
                Intent intent = new Intent(MessageCreateGroupActivity.this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // "limit" 1 asks the picker for a single image, matching the use of paths.get(0).
                intent.putExtra("limit", 1);
                // Request code 0 is the case that onActivityResult handles.
                startActivityForResult(intent, 0);
                break;
            case R.id.activity_message_create_group_next_btn:
                groupName = mGroupNameEditText.getText().toString();
                groupInfo = mGroupInfoEditText.getText().toString();
                Intent editorGroupIntent = new Intent(MessageCreateGroupActivity.this, MessageEditorGroupListActivity.class);
                Bundle bundle = new Bundle();
                // The next screen reads these three keys; groupImg may be null, a local path or
                // the uploaded reference, depending on how far picking and uploading got.
                bundle.putString("name", groupName);
                bundle.putString("groupImg", headPath);
                bundle.putString("groupInfo", groupInfo);
                editorGroupIntent.putExtras(bundle);
                startActivity(editorGroupIntent);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
