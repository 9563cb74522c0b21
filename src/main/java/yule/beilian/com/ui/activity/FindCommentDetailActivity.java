/*
 * Shows the comment-detail screen by setting its layout in onCreate; it binds no views and loads
 * no data.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import yule.beilian.com.R;

public class FindCommentDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_comment_detail);
    }
}
