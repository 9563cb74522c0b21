/*
 * Lists the BaiKe entries created by the logged-in user and opens one when tapped. With a user id
 * above 0, it fetches the user's entries and shows a hint when the list is empty. It binds the
 * entries to a RecyclerView whose item clicks launch BaikeItemDetailsActivity with the entry's id.
 * Otherwise it shows the hint and hides the list container. initView must run before initEvent,
 * which uses the views it finds.
 */
package yule.beilian.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.BaiKeListBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.PersonalBaikeAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

public class PersonalBaiKeActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mTitleLinear;
    private ImageView mTitleBack, mTitleSearch;
    private TextView mTitleName,tishi;
    private RecyclerView mRecyclerView;
    /**
     * The logged-in user, read when the screen is created; 0 or less shows the hint instead.
     */
    private long userId = ProjectApplication.userId;
    private LinearLayoutManager mLayoutManager;
    private PersonalBaikeAdapter mainBaiKeAdapter;
    private NestedScrollView mRelate;
    private Context mContext;
    private List<BaiKeListBean.MessageBean> mainBaiKeBeanList = new ArrayList<>();
    private Intent mBaikeDetailsIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the follow-list layout; initView hides its title bar and sets this screen's
        // title.
        setContentView(R.layout.activity_personal_follow);
        initView();
        initEvent();
    }

    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        if (userId > 0) {
            // The URL is Urls.getBaiKeUserId with the id appended directly; for example, user 42
            // gives a URL ending in 42.
            VolleyUtils.getVolleyData(Urls.getBaiKeUserId + userId, new StringVolleyCallBack() {
                @Override
                public void getVolleyData(String data) {
                    Gson gson = new Gson();
                    BaiKeListBean baiKeListBean = gson.fromJson(data, BaiKeListBean.class);
                    // Replaces the list with the parsed message, and the click listener below
                    // reads this same list, so adapter positions map directly to entries.
                    mainBaiKeBeanList = baiKeListBean.getMessage();
                    // An empty list shows the hint text but still installs an empty adapter below.
                    if (mainBaiKeBeanList.size() < 1) {
                        tishi.setVisibility(View.VISIBLE);
                        tishi.setText("您还没有创建百科");
                    }
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mainBaiKeAdapter = new PersonalBaikeAdapter(PersonalBaiKeActivity.this, mainBaiKeBeanList);
                    mRecyclerView.setAdapter(mainBaiKeAdapter);
                    mainBaiKeAdapter.setOnItemClickListener(new PersonalBaikeAdapter.BaikeItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            Intent intent = new Intent(PersonalBaiKeActivity.this, BaikeItemDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // Passes the tapped entry's id under "baiKeId"; for example, position
                            // 2 sends the id of the third entry.
                            bundle.putInt("baiKeId",mainBaiKeBeanList.get(postion).getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            });
        } else {
            // Without a user, the hint keeps its text from the layout and the scroll container is
            // hidden.
            tishi.setVisibility(View.VISIBLE);
            mRelate.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        // Hides the shared title bar, but the back button and title text are still set up below.
        mTitleLinear.setVisibility(View.GONE);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleSearch.setVisibility(View.GONE);
        //Title名称
        mTitleName.setText("我的百科");

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Marks the list's size as independent of its content, which lets RecyclerView skip some
        // layout passes on changes.
        mRecyclerView.setHasFixedSize(true);

        mRelate = (NestedScrollView)findViewById(R.id.activity_personal_follow_recycler_view);
        tishi = (TextView)findViewById(R.id.activity_personal_follow_show);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes this screen.
        switch (v.getId()){
            case R.id.title_back:
                this.finish();
                break;
        }
    }
}
