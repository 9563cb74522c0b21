package yule.beilian.com.message;

import android.support.v7.app.AppCompatActivity;

/**
 * 登陆和聊天相关界面的基类
 */
public class BaseActivity extends AppCompatActivity {
}
