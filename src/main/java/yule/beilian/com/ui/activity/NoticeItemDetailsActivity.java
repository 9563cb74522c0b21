/*
 * Shows one notice's details and lets the user sign up for it through a pop-up form. On creation
 * it reads the notice id from the launching intent and fetches that notice for the current user.
 * It fills a picture banner and text fields, and locks the sign-up button if the server reports
 * the user has already applied. Tapping the button opens a full-screen pop-up; its fields, the
 * gender toggle and the picked picture path are kept in activity fields. On submit, a picked local
 * picture is uploaded first and its returned address reaches submitApply through a main-thread
 * handler; with no picture, the apply request is sent directly.
 */
package yule.beilian.com.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.NoticeItemDetailsBean;
import yule.beilian.com.bean.ResponseResult;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.UploadUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

public class NoticeItemDetailsActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Copied from the application once, when the activity is constructed, so later changes to the
     * application value are not seen here.
     */
    private long userId = ProjectApplication.userId;
    private ImageView mBack,mSubmitBtn;
    private TextView mNoticeIntroduction,mNoticeName,mNoticeRequire,mNoticeTime,mNoticeAddress;
    private Banner mNoticeItemDetailsBanner;
    /**
     * Notice id from the launching intent's "id" extra, set in initView and used by both the
     * detail request and every apply request.
     */
    private int activityId;
    private PopupWindow popWindow;
    private ImageView mSubmit,mGenderImg;
    private static FrameLayout mPopWindowNoticeClose;
    private EditText mPopName,mPopAdress,mPopPhone;
    private TextView mPopUpImg;
    private List<NoticeItemDetailsBean.MessageBean> mNoticeItemDetailsBeanList = new ArrayList<>();
    private List<String> imgs = new ArrayList<>();
    /**
     * Gender sent with the application: 0 after a toggle to the woman image, 1 after a toggle to
     * the man image, and 0 if the toggle is never tapped.
     */
    private int gender;
    private String mPopNameStr,mPopAdressStr,mPopPhoneStr;
    /**
     * Request code for the photo picker; onActivityResult matches on it to recognize the picker's
     * reply.
     */
    private final int IMAGE_CODE = 0;
    private static final int MSG_PROGRESS_UPDATE = 0x110;
    /**
     * Gender toggle state: false means the next tap shows the man image and sets gender 1, and
     * true means it shows the woman image and sets 0.
     */
    boolean flag = false;
    /**
     * Starts empty, holds a local file path after a photo is picked, and is replaced by the
     * server's returned address, or "", once the upload replies.
     */
    private String picPath ="";
    /**
     * Root of the most recently inflated pop-up layout; initPopView looks up the form fields
     * inside it, so it must be inflated first.
     */
    private View view;
    /**
     * Created on each submit tap; it is dismissed on validation failure, on network errors, and on
     * apply result codes 0 and 1.
     */
    private ProgressDialog mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_item_details);
        // Must run before initEvent, because initEvent builds the request URL from activityId and
        // fills the views found here.
        initView();//初始化控件
        initEvent();
    }
    private void initEvent() {
        mBack.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);

        // The URL is Urls.getNoticeDetails with the id appended, then the user id; for example, id
        // 7 and user 42 end in 7&userId=42.
        VolleyUtils.getVolleyData(Urls.getNoticeDetails + activityId + "&userId="+userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    return; // 请求失败
                }
                Gson gson = new Gson();
                NoticeItemDetailsBean noticeItemDetailsBean = gson.fromJson(data,NoticeItemDetailsBean.class);
                // The pics field is one comma-separated string, and each piece becomes one banner
                // image, so "a.jpg,b.jpg" yields two entries, while an empty string still yields
                // one empty entry.
                String[] spStr = noticeItemDetailsBean.getMessage().getPics().split(",");
                for(int i = 0;i < spStr.length;i++) {
                    imgs.add(spStr[i]);
                }
                // Hands the collected addresses to the banner, which loads them through
                // GlideImageLoader and starts cycling.
                mNoticeItemDetailsBanner.setImageLoader(new GlideImageLoader())
                        .setImages(imgs)
                        .start();
                mNoticeItemDetailsBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(NoticeItemDetailsActivity.this, "位置"+position, Toast.LENGTH_SHORT).show();
                    }
                });
                mNoticeName.setText(noticeItemDetailsBean.getMessage().getTitle());
                mNoticeRequire.setText(noticeItemDetailsBean.getMessage().getClaim());
                mNoticeAddress.setText(noticeItemDetailsBean.getMessage().getAddress());
                mNoticeIntroduction.setText(noticeItemDetailsBean.getMessage().getContent());
                // Concatenating with "" turns whatever type getAddtime returns into text.
                mNoticeTime.setText(""+noticeItemDetailsBean.getMessage().getAddtime());


                // isApply 0 keeps the sign-up image and leaves the button active; 1 swaps the
                // image and disables the button, so the pop-up can't be opened again; any other
                // value changes nothing.
                if (noticeItemDetailsBean.getMessage().getIsApply() == 0) {
                    mSubmitBtn.setImageResource(R.mipmap.notice_receive);
                } else if (noticeItemDetailsBean.getMessage().getIsApply() == 1) {
                    mSubmitBtn.setImageResource(R.mipmap.notice_receive_sign);
                    mSubmitBtn.setEnabled(false);   //button不可点击
                }
            }
        });
    }

    private void initView() {
        // getExtras returns null when the activity was launched without extras, which makes this
        // line throw; a missing "id" key reads as 0.
        activityId = this.getIntent().getExtras().getInt("id");
        mNoticeItemDetailsBanner = (Banner)findViewById(R.id.activity_notice_item_details_content);
        mBack = (ImageView)findViewById(R.id.activity_notice_item_details_back);
        mNoticeName = (TextView)findViewById(R.id.activity_notice_item_details_name);
        mNoticeRequire = (TextView)findViewById(R.id.activity_notice_item_details_require);
        mNoticeIntroduction = (TextView)findViewById(R.id.activity_notice_item_details_introduction);
        mNoticeTime = (TextView)findViewById(R.id.activity_notice_item_details_time);
        mNoticeAddress = (TextView)findViewById(R.id.activity_notice_item_details_address);
        mSubmitBtn = (ImageView)findViewById(R.id.activity_notice_item_details_receive);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_notice_item_details_receive:
                popWindowNotice(NoticeItemDetailsActivity.this);     //领取报名
                break;
            case R.id.activity_notice_item_details_back:
                this.finish();
                break;
        }
    }
    //popwindow
    public void popWindowNotice(final Activity activity) {
        // A fresh layout and window are built on every tap, replacing view and popWindow, so the
        // listeners always refer to the latest pop-up.
        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.fragment_notice_popup_receive,null);//加载布局
        // Full-screen and focusable, so the form's EditTexts can take keyboard input.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        popWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the pop-up shows; the close button's
        // handler sets it back to 1.
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // initPopView must run first, since initPopEvent attaches listeners to the views it finds.
        initPopView();
        initPopEvent(activity);
    }

    private void initPopView() {
        //初始化空间
        mPopWindowNoticeClose = (FrameLayout) view.findViewById(R.id.popup_login_close);
        mPopName = (EditText) view.findViewById(R.id.fragment_notice_popup_name);
        mPopAdress = (EditText) view.findViewById(R.id.fragment_notice_popup_adress);
        mPopPhone = (EditText) view.findViewById(R.id.fragment_notice_popup_phone);
        mPopUpImg = (TextView) view.findViewById(R.id.fragment_notice_popup_introduce);
        mSubmit = (ImageView) view.findViewById(R.id.fragment_notice_popup_determine);
        mGenderImg = (ImageView) view.findViewById(R.id.fragment_notice_popup_gender);
    }
    private void initPopEvent(final Activity activity) {
        //事件
        mPopWindowNoticeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        //选择图片上传
        mPopUpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PhotoSelectorActivity.class);
                // Asks the picker for a single photo; onActivityResult reads only the first
                // returned path.
                intent.putExtra("limit", 1);
                // Started on this activity, so the reply arrives in onActivityResult with
                // IMAGE_CODE.
                startActivityForResult(intent, IMAGE_CODE);
            }
        });
        mGenderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between the two states; for example, the first tap from the
                // initial false shows the man image and sets gender 1.
                if (flag) {
                    mGenderImg.setImageResource(R.mipmap.woman);
                    gender = 0;
                    flag = false;
                } else {
                    mGenderImg.setImageResource(R.mipmap.man);
                    gender = 1;
                    flag = true;
                }
            }
        });

        //提交报名信息
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before validation, so each early return below has to dismiss
                // it.
                mProgressBar = new ProgressDialog(activity);
                mProgressBar.setMessage("正在上传，请稍后...");
                mProgressBar.show();
                // The trimmed values are kept in fields so that submitApply, which runs later from
                // the handler, sends the same form data.
                mPopNameStr = mPopName.getText().toString().trim();
                mPopPhoneStr = mPopPhone.getText().toString().trim();
                mPopAdressStr = mPopAdress.getText().toString().trim();
                //姓名手机号为空提示
                if (mPopNameStr.isEmpty()) {
                    mProgressBar.dismiss();
                    BaseTextUtils.toastContent("姓名不能为空");
                    return;
                }
                // Only name and phone are required, and the phone must also pass
                // BaseTextUtils.isCellphone; the address may be empty.
                if (mPopPhoneStr.isEmpty()){
                    mProgressBar.dismiss();
                    BaseTextUtils.toastContent("手机号不能为空");
                    return;
                }else if (!BaseTextUtils.isCellphone(mPopPhoneStr)){
                    mProgressBar.dismiss();
                    BaseTextUtils.toastContent("手机号格式不正确");
                    return;
                }
                //判断图片是否为空，如果不空就用上传图片的方法上传，如果为空就用没图片的方法上传
                List<File> files = new ArrayList<File>();
                // A "/" marks picPath as a local path that still needs uploading; with no picked
                // path the apply request goes out with an empty picture. The single & evaluates
                // both sides.
                if (!picPath.isEmpty()&picPath.contains("/")){
                    File file = new File(picPath);
                    files.add(file);
                    //判断如果图片不为空，上传图片
                    UploadUtils.submitPhoto(files, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            String mPicture = "";
                            try {
                                // If the reply is not JSON with "message", mPicture stays "" and
                                // picPath is cleared.
                                mPicture = new JSONObject(s).getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            picPath = mPicture;
                            // Handled on the main thread.
                            handler.sendEmptyMessage(MSG_UPDATE_IMAGE);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On upload failure no application is sent, and picPath keeps the
                            // local path, so tapping submit again retries the upload.
                            mProgressBar.dismiss();
                            BaseTextUtils.toastContent("头像图片上传失败");
                        }
                    });
                }else {
                    // The no-picture path sends "" as the picture; userId, activityId and gender
                    // go out as decimal strings, such as gender 1 as "1".
                    UploadUtils.upLoadNoticeApply(String.valueOf(userId), String.valueOf(activityId), mPopNameStr, mPopAdressStr, mPopPhoneStr, String.valueOf(gender), "", new Response.Listener<ResponseResult>() {
                        @Override
                        public void onResponse(ResponseResult responseResult) {
                            // Result 0 means signed up, and the activity is closed; 1 means
                            // already applied, and only the pop-up closes; other codes leave the
                            // progress dialog showing.
                            if (responseResult.getResult() == 0) {
                                mProgressBar.dismiss();
                                popWindow.dismiss();
                                BaseTextUtils.toastContent("报名成功");
                                finish();
                            } else if (responseResult.getResult() == 1) {
                                mProgressBar.dismiss();
                                popWindow.dismiss();
                                BaseTextUtils.toastContent("您已经报名了");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mProgressBar.dismiss();
                            BaseTextUtils.toastContent("未报名成功，请检查网络");
                        }
                    });
                }
            }
        });
    }

    /** 图片上传后带图片地址报名 */
    private void submitApply() {
                // This is the same request as the no-picture path, but it sends picPath, which now
                // holds the upload's returned address. On result 0 this path closes the pop-up but
                // keeps the activity open.
                UploadUtils.upLoadNoticeApply(String.valueOf(userId), String.valueOf(activityId), mPopNameStr, mPopAdressStr, mPopPhoneStr, String.valueOf(gender), picPath, new Response.Listener<ResponseResult>() {
                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        if (responseResult.getResult() == 0) {
                            mProgressBar.dismiss();
                            popWindow.dismiss();
                            BaseTextUtils.toastContent("报名成功");
                        } else if (responseResult.getResult() == 1) {
                            mProgressBar.dismiss();
                            popWindow.dismiss();
                            BaseTextUtils.toastContent("您已经报名了");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mProgressBar.dismiss();
                        BaseTextUtils.toastContent("未报名成功，请检查网络");
                    }
                });
    }
    /**
     * Message code sent only from the upload success listener.
     */
    private static final int MSG_UPDATE_IMAGE = 1;
    /**
     * Created with no Looper argument while the activity is being constructed on the main thread,
     * so handleMessage and submitApply run on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_UPDATE_IMAGE:
                    System.out.println("创建通告图片："+picPath);
                    submitApply();
                    break;
            }
        }
    };

    //图片选择
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked; a cancelled picker that returns no
        // data leaves picPath as it was.
        if (requestCode == IMAGE_CODE && data != null) {
            // 选中图片的路径
            List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
            // Takes the first returned path; with a limit of 1, that is the only one.
            picPath = photos.get(0);
        }
    }
}
