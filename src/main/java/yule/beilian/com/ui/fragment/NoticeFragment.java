/*
 * Builds the notice screen as a tab strip over a ViewPager. onCreateView inflates the layout,
 * initView finds both views, and initEvent connects a NoticeTabAdapter built from the three titles
 * to the pager, binds the strip to it and then styles the strip. The views must be found before
 * initEvent runs, because it uses them directly.
 */
package yule.beilian.com.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yule.beilian.com.R;
import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.adapter.NoticeTabAdapter;
import yule.beilian.com.ui.view.TabPageIndicator;

/**
 * Des:资讯fragment
 */
public class NoticeFragment extends Fragment {

    /**
     * These are the same three names that NoticeItemFragment switches on to choose its notice
     * type.
     */
    private final String[] TITLES = {"电视节目", "影视剧", "商业活动"};
    private ViewPager mViewPager;
    private TabPageIndicator mPagerSlidingTabStrip;
    private NoticeTabAdapter mNoticeTabAdapter;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        mPagerSlidingTabStrip = (TabPageIndicator) view.findViewById(R.id.fragment_notice_tabStrip);
        mViewPager = (ViewPager) view.findViewById(R.id.fragment_notice_pager);
    }

    private void initEvent() {
        mNoticeTabAdapter = new NoticeTabAdapter(getChildFragmentManager(),TITLES);
        mViewPager.setAdapter(mNoticeTabAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        setTabPagerIndicator();
    }
   private void setTabPagerIndicator(){
       mPagerSlidingTabStrip.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);
       //设置指示器颜色
       mPagerSlidingTabStrip.setIndicatorColor(Color.parseColor("#FDB600"));
       // Selected tab text uses the same color as the indicator, and unselected tabs use the grey
       // below.
       mPagerSlidingTabStrip.setTextColorSelected(Color.parseColor("#FDB600"));
       mPagerSlidingTabStrip.setTextColor(Color.parseColor("#797979"));
   }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the hosting activity to be a MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) activity;
    }
}
