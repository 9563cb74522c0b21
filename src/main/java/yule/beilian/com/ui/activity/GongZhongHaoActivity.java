/*
 * Lists the public accounts the current user follows, and opens the details screen for a tapped
 * one. initView sets up the shared title bar and the RecyclerView. initEvent then registers the
 * back click and sends one request keyed by the user id. The reply is mapped with Gson onto
 * GZHShowListBean, and its message list goes into a new GZHListAdapter. Tapping an item starts
 * GZHListDetailsActivity with that item's id under GZHDetailsId.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import yule.beilian.com.bean.GZHShowListBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.GZHListAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 公众号
 */

public class GongZhongHaoActivity extends AppCompatActivity implements View.OnClickListener {

    //右侧按钮
    private ImageView mRightBtn;

    //公众号标题
    private TextView mTitleName;

    //公众号标题
    private LinearLayout mTitleLinear;

    //后退按钮
    private ImageView mBack;

    //列表
    private RecyclerView mRecyclerView;

    //列表管理
    private LinearLayoutManager mLayoutManager;

    //Id值
    private long userId = ProjectApplication.userId;

    //bean实体类
    private List<GZHShowListBean.MessageBean> mGZHListBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_zhong_hao);
        initView();
        initEvent();

    }

    private void initEvent() {
        //点击事件
        mBack.setOnClickListener(this);

        //网络请求
        VolleyUtils.getVolleyData(Urls.getFollowListById + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {

                //GSON方式解析
                Gson gson = new Gson();
                // No result field is checked here; the whole reply is mapped directly onto the
                // bean.
                GZHShowListBean mGZHListBean = gson.fromJson(data, GZHShowListBean.class);
                mGZHListBeans = mGZHListBean.getMessage();
                //适配器
                GZHListAdapter mGzhListAdapter = new GZHListAdapter(GongZhongHaoActivity.this, mGZHListBeans);
                //将适配器添加到列表
                mRecyclerView.setAdapter(mGzhListAdapter);
                //列表item中的点击事件
                mGzhListAdapter.setOnItemClickListener(new GZHListAdapter.GZHListAdapterItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(GongZhongHaoActivity.this, GZHListDetailsActivity.class);

                        // The field was just set to the list given to this adapter, so position
                        // indexes the same rows the user sees. GZHListDetailsActivity reads this
                        // value with getInt.
                        intent.putExtra("GZHDetailsId", mGZHListBeans.get(position).getId());

                        startActivity(intent);
                    }
                });

            }
        });
    }

    /**
     * 将控件初始化
     */
    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        // The shared title bar's left group and search icon are hidden, so only the back icon and
        // the title show.
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("订阅号");


        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View view) {
        // Only mBack is registered with this listener, so title_back is the one case handled.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            default:
                break;
        }
    }
}
