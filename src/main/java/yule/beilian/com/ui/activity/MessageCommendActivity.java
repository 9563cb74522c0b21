/*
 * Fetches the logged-in user's comment messages one page at a time and shows them in a
 * RecyclerView inside a SwipeToLoadLayout. onCreate builds the views first, then wires the swipe
 * listeners and requests page 1. Load-more raises the shared page counter and refresh lowers it,
 * each after a one-second delay. Every successful reply builds a new adapter over only that page's
 * messages, so the screen shows a single page rather than a growing list.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import yule.beilian.com.bean.MessageCommentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.message.BaseActivity;
import yule.beilian.com.ui.adapter.MessageCommentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * Shows one page of comment messages for the logged-in user, with pull-to-refresh and load-more driving
 * the page number.
 */
public class MessageCommendActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private LinearLayout mTitleLeftLinear;
    private ImageView mBack;
    private TextView mTitleName;
    private ImageView mAdd;
    /**
     * Shared by onLoadMore and onRefresh; its current value becomes the page query parameter of
     * every request.
     */
    private int page = 1;
    /**
     * Copied once when the activity is constructed, so a later change to ProjectApplication.userId
     * is not seen by this screen.
     */
    private int userId = ProjectApplication.userId;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Replaced by each successful reply rather than appended to.
     */
    private List<MessageCommentBean.MessageBean> messageBeanList = new ArrayList<>();
    private MessageCommentAdapter mMessageCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike);
        // initView must run first: initEvent registers listeners on swipeToLoadLayout, and
        // getData's reply sets an adapter on mRecyclerView, both of which initView looks up.
        initView();
        initEvent();
    }

    private void initEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        getData(page);
    }

    /**
     * Each call opens its own progress dialog; it is dismissed when any reply arrives.
     */
    private void getData(int page) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();
        // The user id is appended directly to the base URL, followed by the page; for example,
        // userId 12 and page 3 add "12&page=3" to Urls.getMessageComment.
        VolleyUtils.getVolleyData(Urls.getMessageComment + userId + "&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // Dismissing before any checks keeps the dialog from staying open when the reply
                // is null or its JSON fails to parse.
                pd.dismiss();
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int result = jsonObject.getInt("result");
                        if (result == 0) {
                            Gson gson = new Gson();
                            // Gson parses the object's re-serialized text, so the "result" field
                            // and the message list come from the same reply.
                            MessageCommentBean messageCommentBean = gson.fromJson(jsonObject.toString(), MessageCommentBean.class);
                            if (messageCommentBean != null) {
                                messageBeanList = messageCommentBean.getMessage();
                                // A fresh adapter per reply means only the latest page is visible;
                                // after load-more moves to page 2, page 1's rows are gone. When
                                // refresh then returns to page 1, they come back.
                                mMessageCommentAdapter = new MessageCommentAdapter(MessageCommendActivity.this, messageBeanList);
                                mRecyclerView.setAdapter(mMessageCommentAdapter);
                            }
                        } else if (result == 1) {
                            // For result 1 the adapter already on screen is left unchanged; any
                            // result other than 0 or 1 is ignored silently.
                            BaseTextUtils.toastContent("暂无数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this::back);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd = (ImageView) findViewById(R.id.title_search);
        mAdd.setVisibility(View.GONE);
        mTitleName.setText("评论");
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void back(View view) {
        super.back(view);
        finish();
    }

    @Override
    public void onLoadMore() {
        // The one-second delay runs before the page changes, so two quick load-more gestures raise
        // page twice. The loading indicator is cleared as soon as the request is sent, not when
        // its reply arrives.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getData(page);
                swipeToLoadLayout.setLoadingMore(false);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh moves back one page, mirroring the page++ in onLoadMore, but not below 1.
                if (page > 1) page--;
                getData(page);
                // As with load-more, the refresh indicator stops right after the request is
                // issued, while the progress dialog stays up until the reply.
                swipeToLoadLayout.setRefreshing(false);
            }
        }, 1000);
    }
}
