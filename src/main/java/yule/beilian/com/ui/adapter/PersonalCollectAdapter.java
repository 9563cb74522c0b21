package yule.beilian.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import yule.beilian.com.ui.fragment.PersonalCollectItemFragment;

/**
 * 我的收藏的分类标签: 每个标题 ("课程", "V秀") 一页 PersonalCollectItemFragment
 */
public class PersonalCollectAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;

    public PersonalCollectAdapter(FragmentManager fm, String[] titles) {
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
        return PersonalCollectItemFragment.newInstance(mTitles[position]);
    }
}
