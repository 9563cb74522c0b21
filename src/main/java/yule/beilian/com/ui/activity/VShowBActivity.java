/*
 * Shows V-show videos in a two-column staggered grid, paged ten at a time. loadPage fetches the
 * current page, appends the parsed items to the adapter and advances page. The adapter's load-more
 * listener is registered only after a full first page and calls loadPage again when the user
 * reaches the end. A short page or a non-zero result ends loading.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import genealogy.jczb.com.rvlibrary.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.WVShowContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.VShowBContentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * V秀短视频列表（首页V秀入口）：两列卡片，滑到底加载下一页，点卡片进入 VShowPlayVideoActivity。
 */
public class VShowBActivity extends AppCompatActivity {

    private static final int PAGE_SIZE = 10;
    private VShowBContentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Next page to request, starting at 1; it advances only after a page is parsed, so a failed
     * request retries the same page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vshow_b);
        ((TextView) findViewById(R.id.title_title)).setText("V秀");
        findViewById(R.id.title_search).setVisibility(View.GONE);
        findViewById(R.id.title_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_vshow_b_recycler);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new VShowBContentAdapter(this, new ArrayList<WVShowContentBean>());
        mRecyclerView.setAdapter(mAdapter);
        loadPage();
    }

    /** 取第 page 页；不足一页说明没有更多了 */
    private void loadPage() {
        // Example: with page 2 the query ends in ?page=2&pagesize=10.
        VolleyUtils.getVolleyData(Urls.getHomeVshow + "?page=" + page + "&pagesize=" + PAGE_SIZE, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    BaseTextUtils.toastContent("网络连接失败,请稍后重试");
                    // Ends the load-more state without advancing page, so the next scroll to the
                    // end asks for the same page again.
                    mAdapter.loadMoreComplete();
                    return;
                }
                JSONObject json = JSON.parseObject(data);
                if (json.getIntValue("result") != 0) {
                    // A non-zero result is taken to mean there is no more data.
                    mAdapter.loadMoreEnd();
                    return;
                }
                List<WVShowContentBean> list = new Gson().fromJson(json.getString("message"), new TypeToken<List<WVShowContentBean>>() {
                }.getType());
                mAdapter.addData(list);
                // Example: a page of 4 items is fewer than 10, so the end footer shows and no more
                // requests follow; a full page keeps loading enabled.
                if (list.size() < PAGE_SIZE) {
                    mAdapter.loadMoreEnd();
                } else if (page == 1) {
                    // 第一页满了才可能有下一页，这时才开始滑到底加载
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadPage();
                        }
                    }, mRecyclerView);
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Runs for every parsed page, including a short last one.
                page++;
            }
        });
    }
}
