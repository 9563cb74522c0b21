/*
 * Shows a list of membership benefits fetched from a fixed URL that carries no user id, using the
 * follow-screen layout. initView hides the left title area and search icon, shows the back arrow
 * and sets up a vertical RecyclerView. initEvent then wires the back arrow to onClick and issues
 * the request. Its callback parses the whole response with Gson and puts the message list into a
 * new PersonalVipAdapter.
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

import yule.beilian.com.R;
import yule.beilian.com.bean.PersonalVipListBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.PersonalVipAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

public class PersonalVipActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PersonalVipAdapter mPersonalVipAdapter;
    /**
     * Starts empty and is replaced by the bean's message list on each response rather than
     * appended to.
     */
    private List<PersonalVipListBean.MessageBean> mPersonalVipListBeanList = new ArrayList<>();//用于使用的装载的数据
    private TextView mTitleName;
    private ImageView mTitleBack;
    private ImageView mTitleSearch;
    private LinearLayout mTitleLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_follow);
        initView();
        // Must follow initView, since the click listener and the callback use mTitleBack and
        // mRecyclerView assigned there.
        initEvent();
    }

    //事件
    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        //开始出来第一页的数据
        VolleyUtils.getVolleyData(Urls.getPersonalVipList, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // The response goes straight to Gson with no status code read; the resulting
                // message list is stored and handed to a fresh adapter.
                Gson gson = new Gson();
                PersonalVipListBean personalVipListBean = gson.fromJson(data, PersonalVipListBean.class);
                mPersonalVipListBeanList = personalVipListBean.getMessage();//赋值传回来的数据
                mPersonalVipAdapter = new PersonalVipAdapter(mPersonalVipListBeanList,
                        PersonalVipActivity.this);
                mRecyclerView.setAdapter(mPersonalVipAdapter);//适配器
            }
        });
    }

    //初始化控件
    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleLinear.setVisibility(View.GONE);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        // Hidden along with the left title area, leaving only the back arrow and title text in the
        // bar.
        mTitleSearch.setVisibility(View.GONE);
        mTitleName.setText("会员权益");
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Item changes do not resize the RecyclerView itself, so it can skip re-measuring.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View view) {
        // Only mTitleBack registers this listener, so other ids fall to the default branch and do
        // nothing.
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            default:
                break;
        }
    }
}
