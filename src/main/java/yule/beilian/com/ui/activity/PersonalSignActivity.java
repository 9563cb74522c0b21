/*
 * Lists the activities the logged-in user has applied for, in the follow-screen layout, and opens
 * a detail page when one is tapped. initEvent checks the cached user id: a positive id requests
 * page NOTICE. Otherwise the list container is hidden and the hint text shown instead. The
 * response is parsed with Gson into a list that feeds a NoticeContentAdapter in apply mode. The
 * item click handler reads from that same list field, so positions from the adapter index straight
 * into it.
 */
package yule.beilian.com.ui.activity;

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
import yule.beilian.com.bean.PersonalApplyBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.NoticeContentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

public class PersonalSignActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private NoticeContentAdapter mNoticeContentAdapter;
    private List<PersonalApplyBean.MessageBean> mPersonalApplyBeanList = new ArrayList<>();//用于使用的装载的数据
    private TextView mTitleName;
    /**
     * Passed as the page argument of loadNoticeMore, so only page 1 is requested.
     */
    private static final int NOTICE = 1;
    private ImageView mTitleBack;
    private LinearLayout mTitleLeftLinear;
    private NestedScrollView mRelate;
    private TextView tishi;
    /**
     * Read once when the activity instance is created; as a primitive copy, a later change to
     * ProjectApplication.userId is not seen by this screen.
     */
    private long userId = ProjectApplication.userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_follow);
        initView();
        // Runs after initView because it touches tishi, mRelate and mTitleBack, which initView
        // assigns.
        initEvent();
    }

    //事件
    private void initEvent() {
        //检查登陆情况

        if (userId > 0) {
            //开始出来第一页的数据
            loadNoticeMore(userId, NOTICE);
        } else {
            // Reached when userId is 0 or negative: no request is sent, the hint text is shown and
            // the scroll container hidden.
            tishi.setVisibility(View.VISIBLE);
            mRelate.setVisibility(View.GONE);
        }

        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    //初始化控件
    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleLeftLinear.setVisibility(View.GONE);
        mRelate = (NestedScrollView) findViewById(R.id.activity_personal_follow_recycler_view);
        tishi = (TextView) findViewById(R.id.activity_personal_follow_show);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setHasFixedSize(true);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("我的报名");
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
    }

    //获取点击的全部报名内容
    private void loadNoticeMore(long userId, int page) {
        // The base URL is followed by the literal "1", then userId and page query parameters; for
        // userId 42 and page 1 the URL ends in "1&userId=42&page=1".
        VolleyUtils.getVolleyData(Urls.getPersonalApplyById + "1&userId=" + userId
                + "&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null body skips everything and leaves the list empty; otherwise the body goes
                // straight into PersonalApplyBean with no result code read first.
                if (data != null) {
                    Gson gson = new Gson();
                    PersonalApplyBean personalApplyBean = gson.fromJson(data, PersonalApplyBean.class);
                    mPersonalApplyBeanList = personalApplyBean.getMessage();//赋值传回来的数据

                    mNoticeContentAdapter = new NoticeContentAdapter(PersonalSignActivity.this, mPersonalApplyBeanList,
                            NoticeContentAdapter.NoticeType.NoticeApply);
                    mRecyclerView.setAdapter(mNoticeContentAdapter);//适配器

                    // Attached after setAdapter on each response, so the listener always belongs
                    // to the adapter currently shown.
                    mNoticeContentAdapter.setOnItemClickListener(new NoticeContentAdapter.NoticeContentItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            Intent intent = new Intent(PersonalSignActivity.this, NoticeItemDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // Looks up the tapped position in mPersonalApplyBeanList, the list the
                            // adapter was built on, so position 0 is the first row shown; its
                            // activity id goes to NoticeItemDetailsActivity under the key "id".
                            bundle.putInt("id", mPersonalApplyBeanList.get(postion).getActivityid());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }
}
