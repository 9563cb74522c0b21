/*
 * Shows the current user's recommendations one page at a time, in a RecyclerView inside a
 * SwipeToLoadLayout. The swipe callbacks share the page field: pull-to-refresh resets it to 1 and
 * load-more raises it by one, both after a 1000 ms delay, and then they call getMyRecommend. Each
 * call shows a progress dialog and requests that page. On result 0 it puts in a new adapter
 * holding only that page's items, and on result 1 it shows a toast instead.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.RecommendBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.RemmcommendAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 我的推荐页面
 */
public class PersonalRecommendActivity extends AppCompatActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Current page number, starting at 1; onLoadMore increments it and onRefresh resets it.
     */
    int page = 1;

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private RemmcommendAdapter mRecommendAdapter;
    private TextView mTitleName;
    private ImageView mBack;
    private ImageView mAdd;
    private LinearLayout mTitleLeftLinear;
    private int userId = ProjectApplication.userId;
    /**
     * Replaced by each successful reply, so it holds only the latest page's items.
     */
    private List<RecommendBean.MessageBean> messageBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike);
        initView();
        initEvent();
    }

    private void initEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Loads page 1 once both swipe listeners are set.
        getMyRecommend(page);
    }

    /**
     * Shows a new progress dialog on each call. It is dismissed when any reply arrives.
     */
    private void getMyRecommend(int page) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(getString(R.string.loading));
        pd.show();
        // The URL is made from the base, the user id, "&page=" and the page, so user 7 and page 2
        // give getPersonalRecommend followed by "7&page=2".
        VolleyUtils.getVolleyData(Urls.getPersonalRecommend + userId + "&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                pd.dismiss();
                if (data != null) {
                    int result = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        result = jsonObject.getInt("result");
                        if (result == 0) {
                            Gson gson = new Gson();
                            // Gson reads the reply text rebuilt from jsonObject rather than the
                            // raw string; the fields parsed are the same.
                            RecommendBean recommendBean = gson.fromJson(jsonObject.toString(), RecommendBean.class);
                            if (recommendBean != null) {
                                // Replaces the list instead of appending to it, so after a
                                // load-more only the newer page is shown.
                                messageBeanList = recommendBean.getMessage();
                                mRecommendAdapter = new RemmcommendAdapter(PersonalRecommendActivity.this, messageBeanList);
                                mRecyclerView.setAdapter(mRecommendAdapter);
                            }
                        } else if (result == 1) {
                            // The page counter is not rolled back here, so it keeps the number
                            // that returned no data.
                            BaseTextUtils.toastContent("暂无数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Set again on every call; each call replaces the listener with one that finishes the
        // activity.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd = (ImageView) findViewById(R.id.title_search);
        mAdd.setVisibility(View.GONE);
        mTitleName.setText("我的推荐");

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }


    @Override
    public void onLoadMore() {
        // After 1000 ms this moves to the next page. The loading indicator is cleared once the
        // request is issued, not when its reply arrives.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getMyRecommend(page);
                swipeToLoadLayout.setLoadingMore(false);
            }
        }, 1000);

    }

    @Override
    public void onRefresh() {
        // After 1000 ms, goes back to the first page. The refresh indicator is cleared once the
        // request is issued.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getMyRecommend(page);
                swipeToLoadLayout.setRefreshing(false);
            }
        }, 1000);
    }
}
