/*
 * Shows one public account passed in by the previous screen and lets the user follow it. initView
 * reads the account id, name, phone, image URL and profile from the Intent extras into fields.
 * initEvent then puts those fields on screen, so the two must run in that order. The extras use
 * the keys that GZHSearchActivity writes when one of its items is tapped. Tapping the follow
 * button sends a request with the user id and account id, and shows a toast built from the reply.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 公众号关注
 */

public class GZHFollowActivity extends AppCompatActivity implements View.OnClickListener {

    //用户Id
    private long userId = ProjectApplication.userId;

    //公众号名称
    private String mGZHNameStr;

    //公众号电话
    private String mGZHPhoneStr;

    //公众号图片
    private String mUserImgStr;

    //公众号简介
    private String mIntroductionStr;
    /**
     * Views of the shared title bar: initView hides the left group and the right button, leaving
     * only the back icon and the title text.
     */
    private TextView mTitleName;
    private LinearLayout mTitleLinear;
    private ImageView mBack;
    private ImageView mRightBtn;

    //公众号名称
    private TextView mGZHName;

    //关注
    private TextView mGZHFollowBtn;

    //公众号电话
    private TextView mGZHPhone;

    //公众号图片
    private ImageView mUserImg;

    //公众号简介
    private TextView mIntroduction;

    //公众号id
    int emsCnplId = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzhfollow);
        initView();
        initEvent();
    }

    private void initEvent() {
        //关注点击事件
        mGZHFollowBtn.setOnClickListener(this);

        //显示从上个页面传值过来的信息
        mGZHName.setText(mGZHNameStr);
        mGZHPhone.setText(mGZHPhoneStr);
        mIntroduction.setText(mIntroductionStr);
        // Glide centre-crops the image from the passed URL into mUserImg, shows the black drawable
        // while loading, and shows it again if loading fails.
        Glide.with(this).load(mUserImgStr).centerCrop().placeholder(R.drawable.black_background).error(R.drawable.black_background).into(mUserImg);
    }

    /**
     * 初始化布局
     */

    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("公众号");

        mGZHFollowBtn = (TextView) findViewById(R.id.activity_gzh_follow_btn);
        mGZHName = (TextView) findViewById(R.id.activity_gzh_follow_name);
        mGZHPhone = (TextView) findViewById(R.id.activity_gzh_follow_phone);
        mUserImg = (ImageView) findViewById(R.id.activity_gzh_follow_img);
        mIntroduction = (TextView) findViewById(R.id.activity_gzh_follow_info);

        //获取从上个页面传值的信息
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt falls back to 0 and getString to null when a key is missing, and
        // TextView.setText shows a null text as empty.
        emsCnplId = bundle.getInt("gzhId");
        mGZHNameStr = bundle.getString("CompanyName");
        mGZHPhoneStr = bundle.getString("Phone");
        mUserImgStr = bundle.getString("HouseMark");
        mIntroductionStr = bundle.getString("CompanyProfile");

    }

    @Override
    public void onClick(View view) {
        // Only the follow button is registered with this listener, so its id is the only case
        // matched.
        switch (view.getId()){
            case R.id.activity_gzh_follow_btn://关注公众号

                // For example, user 42 and account 7 give the base followed by 42&emsCnplId=7. Only
                // result 0 is shown as success; otherwise the reply's message is shown.
                VolleyUtils.getVolleyData(Urls.getGZHAddFollow + userId + "&emsCnplId=" + emsCnplId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {

                        if (data != null){
                            try {
                                JSONObject json = new JSONObject(data);
                                // The message field is read only when result is not 0. If that
                                // field is missing, getString throws and the catch below only logs
                                // it.
                                BaseTextUtils.toastContent(json.getInt("result") == 0 ? "关注" + mGZHNameStr + "成功" : json.getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
