/*
 * Shows course categories as swipeable pages with a tab strip above them, filled once the category
 * list arrives from the server. onCreate runs initView first, so initEvent can attach the back
 * listener and the callback can later bind the pager and indicator to views that already exist.
 * When the response arrives, the categories become a HomeCourseTabAdapter on the ViewPager. The
 * TabPageIndicator is then bound to that pager, and its mode and colors are set last.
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.CourseTypeBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.HomeCourseTabAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.TabPageIndicator;

public class HomeCourseListActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mTitleLinear;
    private ImageView mBack, mAdd;
    private TextView mTitleName;

    private TabPageIndicator mPagerSlidingTabStrip;
    private ViewPager mViewPager;

    private List<CourseTypeBean.MessageBean> mCourceCategoryBeanList;
    private HomeCourseTabAdapter mCourseTabAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        initView();
        initEvent();
    }

    private void initEvent() {
        /*课程标签*/
        mBack.setOnClickListener(this);

        // Until the response comes back, this list is empty and the pager has no adapter, so no
        // tabs show; the callback replaces the reference instead of adding to it.
        mCourceCategoryBeanList = new ArrayList<CourseTypeBean.MessageBean>();
        VolleyUtils.getVolleyData(Urls.getHomeCourseCategoryList, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                Gson gson = new Gson();
                CourseTypeBean courseTypeBean = gson.fromJson(data, CourseTypeBean.class);
                mCourceCategoryBeanList = courseTypeBean.getMessage();

                // The adapter is built only after the categories are parsed, and the indicator is
                // bound only once the pager already has this adapter.
                mCourseTabAdapter = new HomeCourseTabAdapter(getSupportFragmentManager(), mCourceCategoryBeanList);
                mViewPager.setAdapter(mCourseTabAdapter);
                mPagerSlidingTabStrip.setViewPager(mViewPager);
                setTabPagerIndicator();

            }
        });

    }

    //TabPagerIndicator的滑动控制
    private void setTabPagerIndicator() {
        // The indicator line and the selected tab's text share one color, while unselected tabs
        // use another, so the selected tab stands out.
        mPagerSlidingTabStrip.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);
        mPagerSlidingTabStrip.setIndicatorColor(Color.parseColor("#FDB600"));
        mPagerSlidingTabStrip.setTextColorSelected(Color.parseColor("#FDB600"));
        mPagerSlidingTabStrip.setTextColor(Color.parseColor("#797979"));
    }

    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);

        mPagerSlidingTabStrip = (TabPageIndicator) findViewById(R.id.fragment_home_course_tabStrip);
        mViewPager = (ViewPager) findViewById(R.id.fragment_home_course_viewPager);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd = (ImageView) findViewById(R.id.title_search);
        // This screen has no add or search action, so that title-bar slot is hidden.
        mAdd.setVisibility(View.GONE);

        mTitleName.setText("教程");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
