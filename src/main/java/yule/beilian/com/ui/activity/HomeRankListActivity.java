/*
 * Shows a ranking of users: the first three appear in fixed header slots, each with an avatar, a
 * name and a follow button, and everyone after them fills a three-column grid. initEvent requests
 * the ranking for the current user id and splits the result into a head of at most three entries
 * and a foot holding the rest. It fills the header through initData, then sets a
 * HomeRankListAdapter over the foot. The three follow buttons share onClick, which sends a follow
 * request with the user id that initData stored for that slot and updates only that slot's button
 * from the reply's result code.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.HomeRankBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.HomeRankListAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.CircleImageView;

/**
 * 发现——明星榜
 */
public class HomeRankListActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mTitleLeftLinear;
    private ImageView mBack, mAdd;
    private TextView mTitleName, mHeadOneText, mHeadTwoText, mHeadThreeText;
    private GridLayoutManager mLayoutManager;
    /**
     * Read once when the activity is created; the same value goes into the ranking request and
     * into every follow request.
     */
    private long userId = ProjectApplication.userId;

    private RecyclerView mRecyclerView;
    private List<HomeRankBean.MessageBean> mHomeRankBeanListFoot;
    private List<HomeRankBean.MessageBean> mHomeRankBeanList, mHomeRankBeanListHead;
    private HomeRankListAdapter mHomeRankListAdapter;
    private CircleImageView mHeadOneImg, mHeadTwoImg, mHeadThreeImg;
    private ImageView mCollectFirst, mCollectSecond, mCollectThird;
    /**
     * Filled by initData from the head of the ranking, one id per header slot, and read by onClick
     * when that slot's follow button is pressed.
     */
    private int mCollectFirstId, mCollectSecondId, mCollectThirdId;//第一名、第二名、第三名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rank_list);
        initView();
        initEvent();
    }

    private void initEvent() {
        mBack.setOnClickListener(this);
        mCollectFirst.setOnClickListener(this);
        mCollectSecond.setOnClickListener(this);
        mCollectThird.setOnClickListener(this);
        // The current user id is appended to the ranking URL, and the same id is later sent in
        // each follow request.
        VolleyUtils.getVolleyData(Urls.getHomeRank + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    return; // 请求失败
                }
                Gson gson = new Gson();
                HomeRankBean homeRankBean = gson.fromJson(data, HomeRankBean.class);
                mHomeRankBeanList = homeRankBean.getMessage();
                // 前三名单独展示，其余进入列表
                int headCount = Math.min(3, mHomeRankBeanList.size());
                // Clamping to the list size keeps subList in range when fewer than three users are
                // ranked: with 5 entries the head is indices 0–2 and the foot 3–4; with 2 entries
                // the head holds both and the foot is empty.
                mHomeRankBeanListHead = mHomeRankBeanList.subList(0, headCount);
                // Both sublists are views over mHomeRankBeanList, not copies, so they stay valid
                // only while that list is not structurally changed.
                mHomeRankBeanListFoot = mHomeRankBeanList.subList(headCount, mHomeRankBeanList.size());
                // The header is filled before the grid adapter is set; the grid never shows the
                // top three because the adapter gets only the foot.
                initData();
                mHomeRankListAdapter = new HomeRankListAdapter(mHomeRankBeanListFoot, HomeRankListActivity.this);
                mRecyclerView.setAdapter(mHomeRankListAdapter);
            }
        });

    }

    /**
     * Runs inside the network callback after the split, so mHomeRankBeanListHead is already set;
     * it reads only the head, never the foot.
     */
    private void initData() {
        // An answer that comes after back was pressed loads nothing: Glide refuses a destroyed
        // activity.
        if (isFinishing()) return;
        // Each head index maps to one fixed slot; the loop runs at most three times because the
        // head was clamped, so slots past its size keep the layout's defaults.
        for (int i = 0; i < mHomeRankBeanListHead.size(); i++) {
            if (i == 0) {
                Glide.with(this).load(mHomeRankBeanListHead.get(i).getAvatar()).into(mHeadOneImg);
                mHeadOneText.setText(mHomeRankBeanListHead.get(i).getNickname());
                mCollectFirstId = mHomeRankBeanListHead.get(i).getUserid();
                // isAttention 0 shows the follow icon and leaves the button clickable; 1 shows the
                // followed icon and disables the button, so a click cannot send another request;
                // any other value leaves the button as the layout defines it.
                if (mHomeRankBeanListHead.get(i).getIsAttention() == 0) {
                    mCollectFirst.setImageResource(R.mipmap.activity_v_show_add_follow_icon);
                } else if (mHomeRankBeanListHead.get(i).getIsAttention() == 1) {
                    mCollectFirst.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                    mCollectFirst.setEnabled(false);
                }
            } else if (i == 1) {
                Glide.with(this).load(mHomeRankBeanListHead.get(i).getAvatar()).into(mHeadTwoImg);
                mHeadTwoText.setText(mHomeRankBeanListHead.get(i).getNickname());
                mCollectSecondId = mHomeRankBeanListHead.get(i).getUserid();
                if (mHomeRankBeanListHead.get(i).getIsAttention() == 0) {
                    mCollectSecond.setImageResource(R.mipmap.activity_v_show_add_follow_icon);
                } else if (mHomeRankBeanListHead.get(i).getIsAttention() == 1) {
                    mCollectSecond.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                    mCollectSecond.setEnabled(false);
                }

            } else if (i == 2) {
                Glide.with(this).load(mHomeRankBeanListHead.get(i).getAvatar()).into(mHeadThreeImg);
                mHeadThreeText.setText(mHomeRankBeanListHead.get(i).getNickname());
                mCollectThirdId = mHomeRankBeanListHead.get(i).getUserid();
                if (mHomeRankBeanListHead.get(i).getIsAttention() == 0) {
                    mCollectThird.setImageResource(R.mipmap.activity_v_show_add_follow_icon);
                } else if (mHomeRankBeanListHead.get(i).getIsAttention() == 1) {
                    mCollectThird.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                    mCollectThird.setEnabled(false);
                }

            }

        }
    }

    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mAdd = (ImageView) findViewById(R.id.title_search);
        mAdd.setVisibility(View.GONE);
        mTitleName.setText("明星榜");

        // The three header slots are separate views in the layout, one set per rank, rather than
        // items of the grid.
        mHeadOneImg = (CircleImageView) findViewById(R.id.activity_home_ranks_first_topImg);
        mHeadTwoImg = (CircleImageView) findViewById(R.id.activity_home_ranks_second_topImg);
        mHeadThreeImg = (CircleImageView) findViewById(R.id.activity_home_ranks_Third_topImg);
        mHeadOneText = (TextView) findViewById(R.id.activity_home_ranks_first_name);
        mHeadTwoText = (TextView) findViewById(R.id.activity_home_ranks_second_name);
        mHeadThreeText = (TextView) findViewById(R.id.activity_home_ranks_Third_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_home_ranks_recyclerView);
        mCollectFirst = (ImageView) findViewById(R.id.activity_home_ranks_first_follow);
        mCollectSecond = (ImageView) findViewById(R.id.activity_home_ranks_second_follow);
        mCollectThird = (ImageView) findViewById(R.id.activity_home_ranks_Third_follow);


        // Three columns for the users ranked fourth and below.
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_home_ranks_second_follow:
                // The request URL carries the current user id and the slot's ranked user id; the
                // reply's "result" field decides the button's new state.
                VolleyUtils.getVolleyData(Urls.getUserAttentionById + userId
                        + "&attentionUserId=" + mCollectSecondId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        // A null reply leaves the button unchanged. Result 0 swaps in the followed
                        // icon and shows a toast; result 1 only disables the button without
                        // changing its icon; other values do nothing. A reply without an int
                        // "result" throws JSONException, which is only printed.
                        if (data != null) {
                            try {
                                int result = new JSONObject(data).getInt("result");
                                if (result == 0) {
                                    mCollectSecond.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                                    BaseTextUtils.toastContent("关注成功");
                                } else if (result == 1) {
                                    mCollectSecond.setEnabled(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            // Same request and reply handling as the second slot, using the first-ranked user's id
            // and button.
            case R.id.activity_home_ranks_first_follow:
                VolleyUtils.getVolleyData(Urls.getUserAttentionById + userId
                        + "&attentionUserId=" + mCollectFirstId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data != null) {
                            try {
                                int result = new JSONObject(data).getInt("result");
                                if (result == 0) {
                                    mCollectFirst.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                                    BaseTextUtils.toastContent("关注成功");
                                } else if (result == 1) {
                                    mCollectFirst.setEnabled(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            // Same handling again, for the third-ranked user's id and button.
            case R.id.activity_home_ranks_Third_follow:
                VolleyUtils.getVolleyData(Urls.getUserAttentionById + userId
                        + "&attentionUserId=" + mCollectThirdId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data != null) {
                            try {
                                int result = new JSONObject(data).getInt("result");
                                if (result == 0) {
                                    mCollectThird.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                                    BaseTextUtils.toastContent("关注成功");
                                } else if (result == 1) {
                                    mCollectThird.setEnabled(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.title_back:
                finish();
                break;

        }
    }
}
