/*
 * Shows a list of encyclopedia entries fetched from the server, opens an entry's detail screen
 * when a row is tapped, and opens an editor from the title bar. onCreate runs initView before
 * initEvent, because initEvent attaches listeners to those views and its network callback sets an
 * adapter on the RecyclerView. Each run of initEvent requests the list again and builds a new
 * adapter around the response. onActivityResult runs it again when the editor returns RESULT_OK,
 * so a newly added entry appears.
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
import yule.beilian.com.bean.BaiKeListBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.BaiKeListAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 百科列表
 */
public class HomeBaiKeListActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mTitleLeftLinear;
    private ImageView mBack, mAdd;
    private TextView mTitleName;

    private RecyclerView mBaiKeListRecyclerView;
    /**
     * Starts empty so the field is never null before the first response; the callback replaces the
     * reference rather than filling this list.
     */
    private List<BaiKeListBean.MessageBean> baiKeListBeanList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private BaiKeListAdapter mBaiKeListAdapter;
    private long userId = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike);
        initView();
        initEvent();
    }

    private void initEvent() {
        mBack.setOnClickListener(this);
        mAdd.setOnClickListener(this);

        /*发现-百科列表*/
        VolleyUtils.getVolleyData(Urls.getHomeBaiKE, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                Gson gson = new Gson();
                BaiKeListBean baiKeListBean = gson.fromJson(data, BaiKeListBean.class);
                // The click listener below reads this field when a row is tapped, so a tapped
                // position indexes the same list the adapter was just built with.
                baiKeListBeanList = baiKeListBean.getMessage();

                mBaiKeListAdapter = new BaiKeListAdapter(HomeBaiKeListActivity.this, baiKeListBeanList, BaiKeListAdapter.BaiKeType.BaiKeList);
                mBaiKeListRecyclerView.setAdapter(mBaiKeListAdapter);
                mBaiKeListAdapter.setOnItemClickListener(new BaiKeListAdapter.BaiKeListAdapterItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(HomeBaiKeListActivity.this, BaikeItemDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // Only the entry's id is passed to the detail screen, under the key
                        // "baiKeId".
                        bundle.putInt("baiKeId", baiKeListBeanList.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        // The title bar's search slot is reused as an add button: its icon is replaced here, and
        // its click opens the editor.
        mAdd = (ImageView) findViewById(R.id.title_search);
        mAdd.setImageResource(R.mipmap.add);
        mTitleName.setText(R.string.fragment_home_BaiKe);

        mBaiKeListRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new LinearLayoutManager(this);
        mBaiKeListRecyclerView.setLayoutManager(mLayoutManager);
        mBaiKeListRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_search:
                Intent intent = new Intent(this, BaiKeEditorActivity.class);
                // Request code 0 is never checked in onActivityResult; only the result code
                // decides whether the list reloads.
                startActivityForResult(intent, 0);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, or any result other than RESULT_OK, leaves the current list as it
        // is.
        if (resultCode == RESULT_OK) {
            initEvent();//新建百科后重新加载列表
        }
    }
}
