/*
 * Registration screen with two fields and two image buttons. Tapping register posts the phone and
 * password as form fields through LoadDataFromServer. The reply's message is always toasted, and
 * result 0 opens the login screen and closes this one. Network errors stay inside
 * LoadDataFromServer, which shows its own toast and never calls back.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.message.BaseActivity;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;

/**
 * 注册: 手机号和密码, 成功后回到登陆界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText mPhone;
    private EditText mPassWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mPhone = (EditText) findViewById(R.id.activity_register_phone);
        mPassWord = (EditText) findViewById(R.id.activity_register_password);
        ImageView back = (ImageView) findViewById(R.id.activity_register_back);
        ImageView registerBtn = (ImageView) findViewById(R.id.activity_register_btn);
        back.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_register_back:
                finish();
                break;
            case R.id.activity_register_btn:
                register();
                break;
        }
    }

    private void register() {
        Map<String, String> map = new HashMap<>();
        // Text is sent exactly as typed, untrimmed, including empty strings.
        map.put("phone", mPhone.getText().toString());
        map.put("pwd", mPassWord.getText().toString());
        new LoadDataFromServer(this, Urls.user_register, map).getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                BaseTextUtils.toastContent(data.getString("message"));
                if (data.getInteger("result") == 0) {
                    // Login starts as a new screen and this one is finished, so pressing back from
                    // login does not return here.
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }
}
