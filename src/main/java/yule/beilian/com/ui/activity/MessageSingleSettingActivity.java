/*
 * Holds the single-chat settings screen, which only inflates its layout and adds no behavior of
 * its own.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import yule.beilian.com.R;

//单人聊天设置

public class MessageSingleSettingActivity extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_message_single_setting);
   }
}
