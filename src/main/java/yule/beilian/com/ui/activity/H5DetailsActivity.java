/*
 * Shows a web page inside a WebView under the shared title bar, loading the URL passed in the Url
 * extra. initView finds and sets up the views before initEvent loads the URL and makes the back
 * button close the screen.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yule.beilian.com.R;

/**
 * H5详情
 */

public class H5DetailsActivity extends AppCompatActivity {

    //详情WebView
    private WebView mH5DetailsWebView;
    private TextView mTitleName;
    private ImageView mAdd;
    private LinearLayout mTitleLeftLinear;

    //标题回退
    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_details);
        initView();
        initEvent();


    }

    private void initEvent() {

        //接收传递过来的url
        String str = getIntent().getExtras().getString("Url");
        // The string is loaded exactly as passed. No WebView settings are changed here, so the
        // WebView's defaults apply.
        mH5DetailsWebView.loadUrl(str);

        //回退
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化控件
     */

    private void initView() {
        mH5DetailsWebView = (WebView) findViewById(R.id.activity_h5_details_webView);
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mAdd = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd.setVisibility(View.GONE);
        mTitleName.setText(R.string.fragment_home_BaiKe);
        // This replaces the string resource set on the line above, so the title shows 详情页.
        mTitleName.setText("详情页");
    }
}
