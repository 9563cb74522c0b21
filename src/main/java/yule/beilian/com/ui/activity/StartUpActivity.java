/*
 * Shows the welcome layout and sends each of its two image buttons to its own screen:
 * LoginActivity or RegisterActivity. The views are looked up in initView before initEvent attaches
 * the activity itself as their click listener.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import yule.beilian.com.R;

/**
 * Class:
 * 启动界面
 * Call: 欢迎界面
 * Content:
 * 其中包含两个按钮，登陆按钮和注册按钮
 * 分别跳转到登录界面和注册界面
 */

public class StartUpActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mLoginBtn;
    private ImageView mRegisterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        // initView must run before initEvent, which uses the fields it sets.
        initView();
        initEvent();
    }

    private void initEvent() {
        // The activity handles both clicks itself, dispatched by view id in onClick.
        mLoginBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
    }

    private void initView() {
        mLoginBtn = (ImageView) findViewById(R.id.activity_start_up_login_btn);
        mRegisterBtn = (ImageView) findViewById(R.id.activity_start_up_register_btn);
    }

    @Override
    public void onClick(View view) {
        // Neither branch calls finish(), so this screen stays under the login or register screen
        // and Back returns here.
        switch (view.getId()) {
            case R.id.activity_start_up_login_btn:
                Intent loginIntent = new Intent(StartUpActivity.this, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.activity_start_up_register_btn:
                Intent registerIntent = new Intent(StartUpActivity.this, RegisterActivity.class);
                startActivity(registerIntent);

                break;
        }

    }
}
