/*
 * Gives subclasses one click handler that finishes the current activity, so their layouts can
 * close the screen without Java wiring.
 */
package yule.beilian.com.message;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 登陆和聊天相关界面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /** 标题栏返回键 (布局里 android:onClick="back") */
    public void back(View view) {
        finish();
    }
}
