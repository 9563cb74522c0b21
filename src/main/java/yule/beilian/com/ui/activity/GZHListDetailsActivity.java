/*
 * Shows the details list for one followed public account. initView finds the views and reads the
 * account id from the GZHDetailsId extra. initEvent then sends one request with the user id and
 * that id, and wires the back button. A reply with result 0 is parsed with Gson into a list of
 * lists and handed to a new adapter. Result 1 shows a toast saying there is no information, and
 * other results show nothing.
 */
package yule.beilian.com.ui.activity;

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

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.GZHListDetailsBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.GZHListDetailsAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 详情页
 */

public class GZHListDetailsActivity extends AppCompatActivity {

    /**
     * Account id read from the Intent in initView. It stays 0 until then, so initView must run
     * before initEvent builds the request URL.
     */
    int id;

    //id
    private long userId = ProjectApplication.userId;

    //后退按钮
    private ImageView mBack;

    //标题
    private TextView mTitleName;

    //标题Linear
    private LinearLayout mTitleLeftLinear;

    //布局管理类
    private LinearLayoutManager mLayoutManager;

    //添加按钮
    private ImageView mAdd;

    //Recycler列表
    private RecyclerView mGZHListDetailsRecyclerView;

    //适配器
    private GZHListDetailsAdapter mGzhListDetailsAdapter;

    //bean实体类
    private List<List<GZHListDetailsBean.MessageBean>> mGZHListDetailsBeans = new ArrayList<>();

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzhlist_details);
        initView();

        initEvent();

    }

    private void initEvent() {

        // The request goes out once, when the screen is created. With user 42 and id 7, the URL
        // ends in 42&emsCnplId=7.
        VolleyUtils.getVolleyData(Urls.getFollowListDetails + userId + "&emsCnplId=" + id, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                int result;
                if (data != null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        result = jsonObject.getInt("result");

                        if (result == 0){
                            //GSON方式解析
                            Gson gson = new Gson();
                            GZHListDetailsBean mGzhListDetailsBean = gson.fromJson(data, GZHListDetailsBean.class);
                            // getMessage returns a nested list, and the adapter receives it
                            // unchanged.
                            mGZHListDetailsBeans = mGzhListDetailsBean.getMessage();

                            //适配器
                            mGzhListDetailsAdapter = new GZHListDetailsAdapter(GZHListDetailsActivity.this, mGZHListDetailsBeans);

                            //将适配器添加到列表中
                            mGZHListDetailsRecyclerView.setAdapter(mGzhListDetailsAdapter);
                        }else if (result == 1){

                            // Result values other than 0 and 1 fall through without any message.
                            BaseTextUtils.toastContent("暂无信息");
                        }

                    } catch (JSONException e) {

                        // A reply that is not JSON, or has no integer result field, is only
                        // logged.
                        e.printStackTrace();
                    }
                }
            }
        });

        //退出当前界面
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化布局
     */

    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        // The shared title bar's left group and the right add icon are hidden, so only the back
        // icon and the 详情页 title show.
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd = (ImageView) findViewById(R.id.title_search);
        mAdd.setVisibility(View.GONE);
        mTitleName.setText("详情页");

        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);

        mGZHListDetailsRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new LinearLayoutManager(this);
        mGZHListDetailsRecyclerView.setLayoutManager(mLayoutManager);
        mGZHListDetailsRecyclerView.setHasFixedSize(true);

        //接受上个页面传递过来的id
        Bundle bundle = getIntent().getExtras();

        // GongZhongHaoActivity supplies this extra from the tapped item. Bundle.getInt gives 0 if
        // the key is absent.
        id = bundle.getInt("GZHDetailsId");

    }
}
