/*
 * Lets the user search the Find feed as they type. Each text change sends a request with the
 * current text and the user id, and shows a progress dialog. A reply with result 0 replaces the
 * RecyclerView's adapter with one built from the parsed reply. The back button closes the screen.
 * onCreate runs initView before initEvent because the listeners and the request code use the views
 * that initView looks up. The dialog, query string and list fields are shared between the text
 * listener and the asynchronous reply handler.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.FindContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.FindContentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.ClearEditText;

/**
 * 发现模块搜索功能
 */

public class FindSearchActivity extends AppCompatActivity {

    //提示ProgressDialog
    private ProgressDialog mDialog;

    //发现模块布局管理
    private LinearLayoutManager mLayoutManager;

    //用户Id
    private long userId = ProjectApplication.userId;

    //搜索条件
    private String content;

    //搜索框
    private ClearEditText mFindClearEditText;

    //后退按钮
    private ImageView mBack;

    //RecyclerView
    private RecyclerView mRecyclerView;

    //适配
    private FindContentAdapter mFindContentAdapter;

    //bean实体类
    private List<FindContentBean.MessageBean> mFindContentBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_search);
        initView();
        initEvent();
    }

    private void initEvent() {

        //返回上一页
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mFindClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty Editable is not null, so clearing the box also sends a search with an
                // empty content parameter.
                if (editable != null){

                    // Every edit starts its own request (with the text after the edit) and opens
                    // its own progress dialog, so whichever reply arrives last fills the list.
                    getSearchData();
                }
            }
        });
    }

    /**
     * 搜索内容联网请求
     */
    private void getSearchData() {

        //获取搜索的参数
        content = mFindClearEditText.getText().toString();

        //网络请求框等待
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        // The dialog is shown before the request goes out, and each branch of the reply handler
        // below dismisses it.
        mDialog.show();

        //搜索的联网: 在全部动态里搜索
        VolleyUtils.getVolleyData(Urls.getFindAll + userId + "&content=" + Uri.encode(content), new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // Uri.encode percent-encodes the query, so "a b" is sent as a%20b. The reply is a
                // JSON object whose integer result picks the branch: 0 fills the list, 1 shows a
                // no-more-content toast, and any other value shows a server-busy toast.
                int result;
                if (data != null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        result = jsonObject.getInt("result");

                        if (result == 0){
                            //GSON方式解析
                            mDialog.dismiss();
                            Gson gson = new Gson();
                            // Gson maps the same reply a second time, now onto FindContentBean,
                            // and getMessage gives the rows to show.
                            FindContentBean mFindContentBean = gson.fromJson(data, FindContentBean.class);
                            mFindContentBeanList = mFindContentBean.getMessage();

                            // A new adapter is built for each reply rather than updating the old
                            // one, so the list shows exactly the rows of the reply just handled.
                            mFindContentAdapter = new FindContentAdapter(mFindContentBeanList, FindSearchActivity.this);

                            mRecyclerView.setAdapter(mFindContentAdapter);
                        }else if (result == 1){

                            mDialog.dismiss();

                            BaseTextUtils.toastContent("暂无更多内容");
                        }else {

                            mDialog.dismiss();

                            Toast.makeText(FindSearchActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // Covers a reply that is not JSON or has no integer result field, and
                        // treats it like a server-busy reply.
                        mDialog.dismiss();

                        Toast.makeText(FindSearchActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * 初始化布局
     */

    private void initView() {
        mBack = (ImageView) findViewById(R.id.activity_search_back);
        mFindClearEditText = (ClearEditText) findViewById(R.id.common_search_head_et);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it can skip re-measuring.
        mRecyclerView.setHasFixedSize(true);
    }
}
