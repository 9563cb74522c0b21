/*
 * Shows the current user's shared items in a vertical list, reusing the follow-list layout.
 * onCreate runs initView before initEvent, because initEvent's listener and request callback use
 * views that initView assigns. The request appends the cached user id to the share URL. On result
 * 0 the response is parsed with Gson, and the message list replaces the field and gets a new
 * adapter. On result 1 a toast reports nothing more, and the title back arrow closes the screen
 * through onClick.
 */
package yule.beilian.com.ui.activity;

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

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.PersonalShareBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.PersonalShareAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

public class PersonalShareActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PersonalShareAdapter mPersonalShareAdapter;
    /**
     * Starts empty and is replaced wholesale, not appended to, when a successful response arrives;
     * the adapter is then built on the replacement list.
     */
    private List<PersonalShareBean.MessageBean> mPersonalShareBeanList = new ArrayList<>();//用于使用的装载的数据
    private TextView mTitleName;
    private ImageView mTitleBack;
    private LinearLayout mTitleLeftLinear;
    private NestedScrollView mRelate;
    private TextView tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_follow);
        // Must follow initView: initEvent calls setOnClickListener on mTitleBack, and the callback
        // uses mRecyclerView, both null until initView assigns them.
        initView();
        initEvent();
    }
    //事件
    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        //开始出来第一页的数据
        loadData(ProjectApplication.userId);

    }
    //加载当前页面的数据
    private void loadData(long userId) {
        VolleyUtils.getVolleyData(Urls.getPersonalShareById + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                try {
                    // The status code is read with org.json before the full Gson parse; a body
                    // without a "result" key or one that is not JSON throws JSONException, caught
                    // below, so the list stays unset.
                    int result = new JSONObject(data).getInt("result");
                    if (result == 0) {//返回成功
                        Gson gson = new Gson();
                        PersonalShareBean personalShareBean = gson.fromJson(data, PersonalShareBean.class);
                        mPersonalShareBeanList = personalShareBean.getMessage();//赋值传回来的数据
                        // A new adapter is made per response rather than updating an existing one,
                        // so each load fully replaces what the list shows.
                        mPersonalShareAdapter = new PersonalShareAdapter(mPersonalShareBeanList,
                                PersonalShareActivity.this);
                        mRecyclerView.setAdapter(mPersonalShareAdapter);//适配器
                    } else if (result == 1) {//暂无更多
                        BaseTextUtils.toastContent("暂无更多资讯");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //初始化控件
    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        // Hides the left title area; the back arrow is made visible separately further down.
        mTitleLeftLinear.setVisibility(View.GONE);
        mRelate = (NestedScrollView) findViewById(R.id.activity_personal_follow_recycler_view);
        tishi = (TextView) findViewById(R.id.activity_personal_follow_show);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("我的共享");
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View view) {
        // Only mTitleBack is registered with this listener, so any other id reaches the default
        // branch and does nothing.
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            default:
                break;
        }
    }
}
