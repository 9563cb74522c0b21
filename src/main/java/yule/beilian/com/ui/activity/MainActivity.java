/*
 * Main screen: five fragments in a ViewPager with a TabLayout above it, plus a publish button that
 * opens a two-item popup. addTab fills the titles and fragments lists in pairs, so index n of one
 * matches index n of the other. The pager adapter and the tab labels both read these lists by
 * position. A popup choice comes back through onItemClick and opens the publish screen with a type
 * extra.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import yule.beilian.com.R;
import yule.beilian.com.interfaces.PopMenuItemListener;
import yule.beilian.com.ui.fragment.HomeFragment;
import yule.beilian.com.ui.fragment.FindFragment;
import yule.beilian.com.ui.fragment.MessageFragment;
import yule.beilian.com.ui.fragment.NoticeFragment;
import yule.beilian.com.ui.fragment.PersonalFragment;
import yule.beilian.com.ui.view.centerpop.PopupMenu;

/**
 * 主界面: 底部导航栏切换首页、资讯、发现、消息、我的
 */
public class MainActivity extends AppCompatActivity implements PopMenuItemListener {

    int appThemeColor;

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.activity_main_viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.activity_main_tabs);
        // With five pages, a limit of four keeps every tab alive, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(4);
        // The call order fixes the tab positions, from home at 0 through mine at 4.
        addTab("首页", new HomeFragment());
        addTab("资讯", new NoticeFragment());
        addTab("发现", new FindFragment());
        addTab("消息", new MessageFragment());
        addTab("我的", new PersonalFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        // Builds one tab per adapter page and takes each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(appThemeColor);
        tabLayout.setTabTextColors(Color.GRAY, appThemeColor);
        // 发布: 选文字或图片后进入发布动态
        findViewById(R.id.activity_main_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopupMenu(MainActivity.this, new String[]{"文字", "图片"}, MainActivity.this).showAsDropDown(v);
            }
        });
    }

    @Override
    public void onItemClick(PopupMenu menu, int position) {
        // Position 0 (text) sends "txt"; any other position, here only 1 (image), sends "photo".
        startActivity(new Intent(this, FindReleasePhotoActivity.class).putExtra("type", position == 0 ? "txt" : "photo"));
    }

    /**
     * Keep both adds together, because the adapter's getCount uses the fragments list while
     * getPageTitle indexes the titles list.
     */
    private void addTab(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }
}
