/*
 * Collects a star rating and a text review for an order and posts them to the server. initView
 * binds the views and reads the type and id extras. The interactive bar ratingbar2 reports each
 * change to onRatingChanged, which copies its star count, rating and step size onto the indicator
 * and small bars and updates the score text. On submit, submitComment shows a progress dialog and,
 * for type 1, sends the order id, the text and the indicator bar's rating. It then closes the
 * screen when the server returns a zero result code.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.wutils.wq.WQLogUtils;

/**
 * 订单评价
 *
 */

public class CommonShareCommentActivity extends AppCompatActivity implements RatingBar.OnRatingBarChangeListener {
    private LinearLayout mTitleLinear;
    private ImageView mTitleBack;
    private TextView mTitleName;
    private ImageView mTitleSearch;

    private RatingBar mIndicatorRatingBar;
    private RatingBar mSmallRatingBar;
    private TextView mRatingText;
    private EditText mEditText;
    private ImageView mSubmit;
    /**
     * Kind of review target, read from the extras; only value 1 has a request branch in
     * submitComment.
     */
    private int type;
    /**
     * Order id sent as orderId; like type, it comes from Bundle.getInt, which yields 0 when the
     * key is absent.
     */
    private int id;
    private String content;
    private ProgressDialog mDialog;
    /**
     * Set only in onRatingChanged from getNumStars(), so it holds the bar's star count (the
     * maximum); starCount sends the rating itself.
     */
    private int numStars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_share_comment);
        initView();
        initEvent();
    }

    /*提交*/
    private void initEvent() {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
    }

    /*type== 1 （评论的房间）*/
    private void submitComment() {
        content = mEditText.getText().toString();

        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在提交，请稍后...");
        mDialog.show();
        switch (type) {
            case 1://房间评论
                Map<String, String> map = new HashMap<>();
                map.put("orderId", String.valueOf(id));
                map.put("content", content);

                // The indicator bar's rating is mirrored from ratingbar2 and cast to int, which
                // truncates, so a 3.5-star rating is sent as "3".
                map.put("starCount", String.valueOf((int) mIndicatorRatingBar.getRating()));
                WQLogUtils.d(content + "  id:=  " + id + "    549" + numStars);
                LoadDataFromServer task = new LoadDataFromServer(this, Urls.uploadRoomComment, map);
                task.getData(new LoadDataFromServer.DataCallBack() {
                    @Override
                    public void onDataCallBack(JSONObject data) {

                        try {
                            // A result of 0 means the server accepted the review; any other code
                            // is reported as a repeated review, and the dialog is dismissed on
                            // each path so the screen stays usable.
                            int code = data.getInteger("result");
                            if (code == 0) {
                                mDialog.dismiss();
                                BaseTextUtils.toastContent("评价成功，请到我的详情查看");
                                finish();

                            } else {
                                BaseTextUtils.toastContent("已评价，不可重复");
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            mDialog.dismiss();
                            BaseTextUtils.toastContent("服务器繁忙请重试...");
                            e.printStackTrace();
                        }

                    }
                });
                break;
        }
    }

    private void initView() {
        //标题
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("订单评价");
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleLinear.setVisibility(View.GONE);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleSearch.setVisibility(View.GONE);


        mRatingText = (TextView) findViewById(R.id.rating);
        mIndicatorRatingBar = (RatingBar) findViewById(R.id.indicator_ratingbar);
        mSmallRatingBar = (RatingBar) findViewById(R.id.small_ratingbar);

        mEditText = (EditText) findViewById(R.id.comm_share_comment);
        RatingBar rb = (RatingBar) this.findViewById(R.id.ratingbar2);
        // Only ratingbar2 gets a listener here; the indicator and small bars are driven from its
        // callback instead.
        rb.setOnRatingBarChangeListener(this);
        mSubmit = (ImageView) findViewById(R.id.submit);

        // The caller must put type and id into the intent extras; they decide whether
        // submitComment sends a request and for which order.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        id = bundle.getInt("id");
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        /**
         * 当RatingBar的评分发生改变的时候，此回调方法就会被触发
         * 三个参数：
         * RatingBar ratingBar  ：当前的RatingBar控件
         * float rating：当前操作过后RatingBar到的分数
         * boolean fromUser : 代表当前的改变是否是用户手动滑动的，如果代码主动setRating让评分改变，则此值为false
         */

        // 星星总数
        numStars = ratingBar.getNumStars();
        // 设置评价内容
        mRatingText.setText(" 受欢迎度" + rating + "/" + numStars);
        // 同步星星总数
        if (mIndicatorRatingBar.getNumStars() != numStars) {
            mIndicatorRatingBar.setNumStars(numStars);
            mSmallRatingBar.setNumStars(numStars);
        }
        // 同步评分
        if (mIndicatorRatingBar.getRating() != rating) {
            mIndicatorRatingBar.setRating(rating);
            mSmallRatingBar.setRating(rating);
        }
        // 同步精度
        float ratingBarStepSize = ratingBar.getStepSize();
        if (mIndicatorRatingBar.getStepSize() != ratingBarStepSize) {
            mIndicatorRatingBar.setStepSize(ratingBarStepSize);
            mSmallRatingBar.setStepSize(ratingBarStepSize);
        }
    }

}
