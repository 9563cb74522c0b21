/*
 * Shows either the people the current user follows or the notices the user has published, chosen
 * by the "type" string extra. onCreate calls initView first, which finds the views and reads that
 * extra, and then initEvent, which sets the title and starts the matching request; any other type
 * value loads nothing. Each loader fetches JSON through VolleyUtils and reads its "result" field.
 * A result of 0 fills the RecyclerView with a new PersonalAttentionAdapter, and 1 hides the list
 * container and shows a hint. The list fields hold the server's last list, and the item click
 * handlers read tapped positions from them to open a detail screen.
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

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.PersonalAttentionBean;
import yule.beilian.com.bean.PersonalNoticeBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.PersonalAttentionAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 我的关注页面
 */
public class PersonalFollowActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ImageView mTitleBack, mAdd;
    private TextView tishi;
    private LinearLayout mTitleLeftLinear;
    /**
     * Holds the "type" extra read in initView; initEvent compares it against the two title strings
     * to pick which list to load.
     */
    private String type;
    /**
     * Copied from ProjectApplication.userId when the activity object is created, so a later change
     * to that value is not seen here.
     */
    private long userId = ProjectApplication.userId;
    private TextView mTitleName;
    private PersonalAttentionAdapter mPersonalAttentionAdapter;
    /**
     * Replaced by the server's list on a successful reply. The item click handler looks up the
     * tapped position here, so it must stay the same list the adapter was given.
     */
    private List<PersonalAttentionBean.MessageBean> mAttentionBeanList;
    private List<PersonalNoticeBean.MessageBean> mNoticeContentBeanList;
    /**
     * Container for the list; it is hidden when the server reports result 1 so that the hint text
     * takes its place.
     */
    private NestedScrollView mRelate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_follow);
        // initView must run before initEvent, because initEvent reads type and the views that
        // initView assigns.
        initView();
        initEvent();
    }

    private void initEvent() {
        if ("我的关注".equals(type)) {
            mTitleName.setText("我的关注");
            // This empty list is replaced when the reply arrives; until then it only keeps the
            // field non-null.
            mAttentionBeanList = new ArrayList<>();
            // Only page 1 is ever requested; nothing in this class asks for further pages.
            loadFollowData(userId, 1);
        } else if ("我的发布".equals(type)) {
            mTitleName.setText("我的发布");
            mNoticeContentBeanList = new ArrayList<>();
            loadNoticeData(userId, 1);
        }

        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleLeftLinear.setVisibility(View.GONE);
        mRelate = (NestedScrollView) findViewById(R.id.activity_personal_follow_recycler_view);
        tishi = (TextView) findViewById(R.id.activity_personal_follow_show);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mAdd = (ImageView) findViewById(R.id.title_search);
        mAdd.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        type = getIntent().getExtras().getString("type");
    }


    /**
     * Builds the URL from the base, the user id, "&page=" and the page, so user 42 and page 1 give
     * getPersonalAttentionById followed by "42&page=1". A null reply is ignored and a result other
     * than 0 or 1 changes nothing. A JSONException is only printed, which leaves the screen as it
     * was.
     */
    private void loadFollowData(long userId, int page) {
        VolleyUtils.getVolleyData(Urls.getPersonalAttentionById + userId + "&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    int result = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        result = jsonObject.getInt("result");
                        if (result == 0) {
                            Gson gson = new Gson();
                            // The whole reply is parsed again with Gson, and its message list
                            // becomes the adapter data.
                            PersonalAttentionBean mPersonalAttentionBean = gson.fromJson(data, PersonalAttentionBean.class);
                            mAttentionBeanList = mPersonalAttentionBean.getMessage();
                            // A new adapter is built for each reply and replaces any earlier one
                            // in the RecyclerView.
                            mPersonalAttentionAdapter = new PersonalAttentionAdapter(mAttentionBeanList, PersonalFollowActivity.this, PersonalAttentionAdapter.Type.Follow);
                            mRecyclerView.setAdapter(mPersonalAttentionAdapter);
                            mPersonalAttentionAdapter.setOnItemClickListener(new PersonalAttentionAdapter.PersonalAttentionItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    Intent intent = new Intent(PersonalFollowActivity.this, PersonalPeopleShowActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The tapped position indexes mAttentionBeanList, and the
                                    // person's id is passed as a long under "peopleId".
                                    bundle.putLong("peopleId", mAttentionBeanList.get(postion).getId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else if (result == 1) {
                            // Result 1 means the user follows nobody, so the list container is
                            // hidden and the hint is shown instead.
                            tishi.setVisibility(View.VISIBLE);
                            mRelate.setVisibility(View.GONE);
                            tishi.setText("您还没有关注任何人");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The page argument is not used, and only the user id is appended to the base URL. Reply
     * handling matches loadFollowData, except that the adapter runs in Release mode and the hint
     * text differs.
     */
    private void loadNoticeData(long userId, int page) {
        VolleyUtils.getVolleyData(Urls.getPersonalNotice + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    int result;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        result = jsonObject.getInt("result");
                        if (result == 0) {
                            Gson gson = new Gson();
                            PersonalNoticeBean mPersonalNoticeBean = gson.fromJson(data, PersonalNoticeBean.class);
                            mNoticeContentBeanList = mPersonalNoticeBean.getMessage();
                            mPersonalAttentionAdapter = new PersonalAttentionAdapter(mNoticeContentBeanList, PersonalFollowActivity.this, PersonalAttentionAdapter.Type.Release);
                            mRecyclerView.setAdapter(mPersonalAttentionAdapter);
                            mPersonalAttentionAdapter.setOnItemClickListener(new PersonalAttentionAdapter.PersonalAttentionItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    Intent intent = new Intent(PersonalFollowActivity.this, NoticeItemDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Passes the notice id as an int under "id", unlike the long
                                    // "peopleId" used for followed people.
                                    bundle.putInt("id", mNoticeContentBeanList.get(postion).getId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else if (result == 1) {
                            mRelate.setVisibility(View.GONE);
                            tishi.setVisibility(View.VISIBLE);
                            tishi.setText("暂无数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
