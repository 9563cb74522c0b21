package yule.beilian.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import yule.beilian.com.ui.fragment.NoticeItemFragment;

/**
 * 资讯页的分类标签: 每个标题一页 NoticeItemFragment
 */
public class NoticeTabAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;

    public NoticeTabAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return NoticeItemFragment.newInstance(mTitles[position]);
    }
}
