/*
 * Supplies one tab per course category to a ViewPager. Each page is a CourseListFragment built
 * from the category id, and each tab title is the category name. The title, count and pages all
 * read the list given to the two-argument constructor.
 */
package yule.beilian.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import yule.beilian.com.bean.CourseTypeBean;
import yule.beilian.com.ui.fragment.CourseListFragment;

public class HomeCourseTabAdapter extends FragmentPagerAdapter {

    private List<CourseTypeBean.MessageBean> mCourceCategoryBeenList;

    public HomeCourseTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public HomeCourseTabAdapter(FragmentManager fm, List<CourseTypeBean.MessageBean> mCourceCategoryBeens) {
        super(fm);
        this.mCourceCategoryBeenList = mCourceCategoryBeens;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCourceCategoryBeenList.get(position).getName();
    }

    @Override
    public int getCount() {
        return mCourceCategoryBeenList.size();
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
        // new fragment is not built on every swipe.
        return CourseListFragment.newInstance(mCourceCategoryBeenList.get(position).getId());
    }
}
