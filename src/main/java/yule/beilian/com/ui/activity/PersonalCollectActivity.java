/*
 * Shows the user's collections as two swipeable pages, "课程" and "V秀", under a tab strip. onCreate
 * inflates the layout, and initView finds the views and sets up the shared title bar with only the
 * back button and the title visible. initEvent then makes back finish the activity, hands the
 * titles to the pager adapter on the support fragment manager, binds the tab strip to the pager,
 * and styles the strip last.
 */
package yule.beilian.com.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yule.beilian.com.R;
import yule.beilian.com.ui.adapter.PersonalCollectAdapter;
import yule.beilian.com.ui.view.TabPageIndicator;

public class PersonalCollectActivity extends AppCompatActivity {
    private LinearLayout mTitleLeftLinear;
    private ImageView mTitleBack;
    private TextView mTitleName;
    private ImageView mAdd;

    private TabPageIndicator mPagerSlidingTabStrip;
    private ViewPager mViewPager;
    private PersonalCollectAdapter mPersonalCollectAdapter;

    /**
     * Tab titles handed to the pager adapter; the adapter builds the pages from this array.
     */
    private final String[] TITLES = {"课程", "V秀"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_collect);
        initView();
        initEvent();
    }

    private void initEvent() {
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter is set on the pager before setViewPager is called, so the strip is bound to
        // a pager that already has its pages and titles.
        mPersonalCollectAdapter = new PersonalCollectAdapter(getSupportFragmentManager(), TITLES);
        mViewPager.setAdapter(mPersonalCollectAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        setTabPagerIndicator();
    }

    /**
     * 设置TabPager的指示器
     */
    private void setTabPagerIndicator() {
        // 设置指示器模式为MODE_NOWEIGHT_EXPAND_NOSAME
        mPagerSlidingTabStrip.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);

        //设置指示器颜色
        mPagerSlidingTabStrip.setIndicatorColor(Color.parseColor("#FDB600"));
        // The selected tab's text uses the same color as the indicator line, and unselected tabs
        // use gray.
        mPagerSlidingTabStrip.setTextColorSelected(Color.parseColor("#FDB600"));
        mPagerSlidingTabStrip.setTextColor(Color.parseColor("#797979"));

    }

    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd = (ImageView) findViewById(R.id.title_search);
        // Hides the title bar's right-hand image and left area, and shows back, so only back and
        // the title remain visible.
        mAdd.setVisibility(View.GONE);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName.setText("我的收藏");

        mPagerSlidingTabStrip = (TabPageIndicator) findViewById(R.id.fragment_personal_notice_tabStrip);
        mViewPager = (ViewPager) findViewById(R.id.fragment_personal_notice_pager);
    }
}
