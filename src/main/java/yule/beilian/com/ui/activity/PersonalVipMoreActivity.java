/*
 * Collects a membership application (applicant, contact, phone, and front and back ID photos) and
 * posts it to the server. Tapping a photo slot opens PhotoSelectorActivity limited to one picture,
 * with request code 0 for the front or 1 for the back. onActivityResult stores the local path,
 * shows it with Glide and uploads it, and a parsable upload reply replaces that path with the
 * reply's "message" string. Submit validates the text fields and both photo fields, then sends
 * them with the user id and tier number to Urls.ChongZhiVip. The photo fields are shared state
 * written by both the picker result and the asynchronous upload callback.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.UploadUtils;

public class PersonalVipMoreActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mTitleBack, mPersonalZhengMianBtn, mPersonalBeiMianBtn;
    private ImageView mTitleSearch;
    private LinearLayout mTitleLinear;
    private RelativeLayout mPersonalSubmit;
    private TextView mTitleName, mVipPower;
    /**
     * Reused for both picker results; each result overwrites it, and only its first entry is read.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Tier number from the "title" extra: it picks the header text in initView and is also sent as
     * memberId, e.g. title 3 shows 绿钻 and posts memberId "3".
     */
    private int titleName;
    /**
     * The two photo fields hold a local file path until the upload reply replaces it with the
     * server's message; they stay null until a photo is picked, which getPersonalInfo checks.
     */
    private String Vip, mPersonalBeiMian, mPersonalZhengMian;
    private String mPersonalPhone, mPersonalContacts, mPersonalProposer;
    private EditText mPersonalPhoneEdit;
    private EditText mPersonalContactsEdit;
    private EditText mPersonalProposerEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_vip_more);
        // initView must run first because it assigns the views and Vip that initEvent uses.
        initView();
        initEvent();
    }

    private void initEvent() {
        mVipPower.setText(Vip);     //加载
        mTitleBack.setOnClickListener(this);
        mPersonalSubmit.setOnClickListener(this);
        mPersonalZhengMianBtn.setOnClickListener(this);
        mPersonalBeiMianBtn.setOnClickListener(this);
    }

    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);    //加载布局
        mTitleLinear.setVisibility(View.GONE);

        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);

        mTitleName = (TextView) findViewById(R.id.title_title);

        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleSearch.setVisibility(View.GONE);

        mVipPower = (TextView) findViewById(R.id.Personal_vip_more_power);

        mPersonalSubmit = (RelativeLayout) findViewById(R.id.Personal_submit);

        mPersonalZhengMianBtn = (ImageView) findViewById(R.id.personal_zhengmian);
        mPersonalBeiMianBtn = (ImageView) findViewById(R.id.personal_beimian);
        mPersonalPhoneEdit = (EditText) findViewById(R.id.personal_vip_more_phone);
        mPersonalContactsEdit = (EditText) findViewById(R.id.personal_vip_more_contacts);
        mPersonalProposerEdit = (EditText) findViewById(R.id.personal_vip_more_proposer);

        // getExtras returns null when the intent carries no extras, so callers must always pass
        // "title" and "Vip".
        Bundle bundle = this.getIntent().getExtras();
        titleName = bundle.getInt("title");
        Vip = bundle.getString("Vip");
        // Any value outside 1 to 9 leaves the title text as the layout defines it.
        switch (titleName) {
            case 1:
                mTitleName.setText("Vip");
                break;
            case 2:
                mTitleName.setText("黑钻");
                break;
            case 3:
                mTitleName.setText("绿钻");
                break;
            case 4:
                mTitleName.setText("粉钻");
                break;
            case 5:
                mTitleName.setText("紫钻");
                break;
            case 6:
                mTitleName.setText("蓝钻");
                break;
            case 7:
                mTitleName.setText("黄钻");
                break;
            case 8:
                mTitleName.setText("红钻");
                break;
            case 9:
                mTitleName.setText("金钻");
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // The two photo slots differ only in request code, which is how onActivityResult knows
        // which side was picked.
        switch (v.getId()) {
            case R.id.personal_zhengmian:
                Intent intent = new Intent(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);     //最多选择张数
                startActivityForResult(intent, 0);
                break;
            case R.id.personal_beimian:
                Intent intent1 = new Intent(this, PhotoSelectorActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent1.putExtra("limit", 1);     //最多选择张数
                startActivityForResult(intent1, 1);
                break;
            case R.id.Personal_submit:
                getPersonalInfo();
                break;
            case R.id.title_back:
                finish();
                break;
        }


    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted; a null data intent leaves the stored path and the image
        // unchanged.
        switch (requestCode) {
            case 0:

                if (data != null) {
                    // "photos" is a list of path strings; with limit 1 only index 0 is used.
                    paths = (List<String>) data.getExtras().getSerializable("photos");
                    mPersonalZhengMian = paths.get(0);
                    getHeadImgUrl(mPersonalZhengMian,mPersonalZhengMianBtn);
                }
                break;
            case 1:

                if (data != null) {
                    paths = (List<String>) data.getExtras().getSerializable("photos");
                    mPersonalBeiMian = paths.get(0);
                    getHeadImgUrl(mPersonalBeiMian, mPersonalBeiMianBtn);
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 展示并上传图片
     */
    private void getHeadImgUrl(String picPath, final ImageView showImg) {
        //展示图片
        Glide.with(this).load(picPath).into(showImg);
        //文件
        List<File> files = new ArrayList<>();
        // The image is already handed to Glide before this check, so an empty path shows nothing
        // and only toasts.
        if (!picPath.isEmpty()) {
            File file = new File(picPath);
            files.add(file);
            //上传到服务器
            UploadUtils.submitPhoto(files, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Reference comparison of the ImageView decides which field receives the
                        // server value; any view other than the back button writes the front
                        // field.
                        if (showImg == mPersonalBeiMianBtn) {
                            mPersonalBeiMian = jsonObject.getString("message");
                        } else {
                            mPersonalZhengMian = jsonObject.getString("message");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // When the reply is not valid JSON, the field keeps its local path and
                        // message 1 is posted to handler, which only logs the front value.
                        handler.sendEmptyMessage(1);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a network error the field keeps the local path set in onActivityResult,
                    // so a later submit sends that path.
                    BaseTextUtils.toastContent("图片上传失败");
                }
            });
        } else {
            BaseTextUtils.toastContent("图片为空");
        }
    }

    /**
     * Created during field initialisation, so it binds to the main thread's looper; only what == 1
     * is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mPersonalZhengMian = mPersonalZhengMian;
                    System.out.println("创建百科头像：" + mPersonalZhengMian);
            }
        }
    };

    /**
     * 提交会员申请: 申请人, 联系人, 电话和身份证正反面照片
     */
    private void getPersonalInfo() {
        // Trimmed before the check, so whitespace-only input counts as empty.
        mPersonalPhone = mPersonalPhoneEdit.getText().toString().trim();
        mPersonalContacts = mPersonalContactsEdit.getText().toString().trim();
        mPersonalProposer = mPersonalProposerEdit.getText().toString().trim();
        if (mPersonalPhone.isEmpty() || mPersonalContacts.isEmpty() || mPersonalProposer.isEmpty()) {
            BaseTextUtils.toastContent("内容不能为空");
            return;
        }
        // Only null is rejected, so a photo whose upload failed still passes here with its local
        // path.
        if (mPersonalZhengMian == null || mPersonalBeiMian == null) {
            BaseTextUtils.toastContent("图片为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // userId comes from the application-wide static value and memberId is the tier number from
        // the intent.
        map.put("userId", String.valueOf(ProjectApplication.userId));
        map.put("memberId", String.valueOf(titleName));
        map.put("proposer", mPersonalProposer);
        map.put("contacts", mPersonalContacts);
        map.put("phone", mPersonalPhone);
        map.put("frontPic", mPersonalZhengMian);
        map.put("backPic", mPersonalBeiMian);
        new LoadDataFromServer(this, Urls.ChongZhiVip, map).getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(com.alibaba.fastjson.JSONObject data) {
                BaseTextUtils.toastContent(data.getString("message"));
                // Result 0 closes the screen after toasting the server message; any other result
                // shows the message and keeps the form open for another try.
                if (data.getInteger("result") == 0) {
                    finish();
                }
            }
        });
    }
}
