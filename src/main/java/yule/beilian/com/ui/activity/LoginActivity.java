/*
 * Signs a user in either with a phone number and password or through a third-party platform
 * profile, then logs into the EMChatManager chat server and opens MainActivity. Both paths end in
 * login(): the password path posts to Urls.user_login, while the platform path goes through
 * umAuthListener and asks Urls.thirdLoginGetUserInfo whether the openid already has an account. On
 * any nonzero result it registers the openid through Urls.loginThirdTemRegister and creates a chat
 * account before calling login(). A server reply counts as success only when its "result" is 0; it
 * is then parsed with Gson into the shared userLoginBean field. The single mDialog field holds
 * whichever progress dialog the latest step showed, and each branch dismisses it on failure or
 * before leaving.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.UserLoginBean;
import yule.beilian.com.message.BaseActivity;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.message.helper.LocalUserInfo;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;

/**
 * 登陆
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private EditText mAccountNumber;
    private EditText mPassWord;
    private ImageView mLoginBtn;
    private ProgressDialog mDialog;
    private ImageButton mCleanAccountNumber;
    private ImageButton mLookPassword;
    /**
     * Tracks the password field's visibility: false means masked, so the first tap on the eye
     * button reveals the text.
     */
    private Boolean showPassword = false;
    private String mEncorder;
    private UserLoginBean userLoginBean = null; // 登陆返回用户信息
    private ImageView QQLoginBtn;
    private ImageView WeiBoLogin;
    private ImageView WeiXinLogin;
    /**
     * name and passWordStr are read from the input fields by getUserInfo at the moment the login
     * button is tapped.
     */
    String name;
    String passWordStr;
    /**
     * Obtained in onCreate before initEvent attaches listeners, so a platform button can never
     * reach a null mShareAPI; onActivityResult also forwards to it.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * The platform chosen by the last social login click; onComplete receives its own platform
     * argument and uses that instead.
     */
    private SHARE_MEDIA platform = null;
    /**
     * Set in onComplete: the "openid" entry for WEIXIN and the "uid" entry for the other
     * platforms; sent to the server as "openid".
     */
    private String uid;
    /**
     * The label sent as "opentype": "QQ", "wechat" or "weibo", depending on the platform that
     * answered.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initView must run first, because initEvent and judgeData dereference the views it looks
        // up.
        initView();
        mShareAPI = UMShareAPI.get(this);
        initEvent();
    }

    /**
     * Registers this activity as the click handler for all seven clickable views, then attaches
     * the input watchers through judgeData.
     */
    private void initEvent() {
        mBack.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mCleanAccountNumber.setOnClickListener(this);
        mLookPassword.setOnClickListener(this);
        QQLoginBtn.setOnClickListener(this);
        WeiBoLogin.setOnClickListener(this);
        WeiXinLogin.setOnClickListener(this);

        judgeData();
    }

    //清空账号
    private void deleteAccountNumber() {
        mAccountNumber.setText("");
        mPassWord.setText("");
        mCleanAccountNumber.setVisibility(View.GONE);
        // Re-enabling focus and requesting it puts the cursor back in the emptied account field.
        mAccountNumber.setFocusable(true);
        mAccountNumber.setFocusableInTouchMode(true);
        mAccountNumber.requestFocus();

    }

    //根据输入显示或隐藏清空按钮和查看密码按钮
    private void judgeData() {
        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any edit to the account, including deleting it, wipes the password, so a
                // password typed for one account is never submitted with another.
                mPassWord.setText("");
                if (charSequence.length() > 0) {
                    mCleanAccountNumber.setVisibility(View.VISIBLE);
                } else {
                    mCleanAccountNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The eye button appears only while the password has at least one character and
                // hides again once it is empty.
                if (charSequence.length() > 0) {
                    mLookPassword.setVisibility(View.VISIBLE);
                } else {
                    mLookPassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The casts must match the view types declared in activity_login, or findViewById's result
     * throws ClassCastException here.
     */
    private void initView() {
        mBack = (ImageView) findViewById(R.id.activity_login_back);
        mAccountNumber = (EditText) findViewById(R.id.activity_login_account_number);
        mPassWord = (EditText) findViewById(R.id.activity_login_password);
        mLoginBtn = (ImageView) findViewById(R.id.activity_login_login_btn);
        mCleanAccountNumber = (ImageButton) findViewById(R.id.activity_login_delete_account_number);
        mLookPassword = (ImageButton) findViewById(R.id.activity_login_look_password);
        QQLoginBtn = (ImageView) findViewById(R.id.activity_login_qq);
        WeiBoLogin = (ImageView) findViewById(R.id.activity_login_weiBo);
        WeiXinLogin = (ImageView) findViewById(R.id.activity_login_weiXin);
    }

    @Override
    public void onClick(View view) {
        // All clicks are dispatched by view id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.activity_login_back://返回键
                finish();
                break;
            case R.id.activity_login_delete_account_number://清空账号密码
                deleteAccountNumber();
                break;
            case R.id.activity_login_look_password://密码是否可见
                // HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it. For example, false shows the text and the
                // flag becomes true, and the next tap masks it again.
                if (!showPassword) {
                    mPassWord
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    mPassWord
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
                showPassword = !showPassword;
                // Forces a redraw so the new transformation takes effect immediately.
                mPassWord.postInvalidate();
                break;
            case R.id.activity_login_login_btn://登陆
                getUserInfo();
                break;
            case R.id.activity_login_qq:
                platform = SHARE_MEDIA.QQ;
                // The profile arrives asynchronously in umAuthListener.onComplete; errors and
                // cancellation go to onError and onCancel.
                mShareAPI.getPlatformInfo(this, platform, umAuthListener);
                break;
            case R.id.activity_login_weiXin:
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.getPlatformInfo(this, platform, umAuthListener);
                break;
            case R.id.activity_login_weiBo:
                platform = SHARE_MEDIA.SINA;
                mShareAPI.getPlatformInfo(this, platform, umAuthListener);

                break;
        }
    }

    /**
     * Turns a platform profile map into an openid, a type and a small JSON profile, then hands
     * them to loginThirdGetUserInfo. A null map only shows a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (data != null) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    uid = data.get("openid");
                } else {
                    uid = data.get("uid");
                }

                System.out.println("看看字段=========" + uid);
                // An empty or missing id stops here with a toast, and no server call is made.
                if (TextUtils.isEmpty(uid)) {
                    BaseTextUtils.toastContent("授权失败,openid为空");
                }else {
                    String headUrl = null;//头像
                    String nickname = null;//昵称
                    String gender = null;//性别
                    if (platform == SHARE_MEDIA.QQ) {
                        type = "QQ";
                        headUrl = data.get("profile_image_url");
                        nickname = data.get("screen_name");

                        // QQ and SINA give gender as text, where "男" maps to "1" and any other
                        // value to "0". WEIXIN gives a number, where 2 maps to "0" and anything
                        // else to "1"; for example, "2" gives "0" and "1" gives "1".
                        if (data.get("gender").equals("男")) {
                            gender = "1";
                        } else {
                            gender = "0";
                        }

                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        type = "wechat";
                        headUrl = data.get("profile_image_url");
                        nickname = data.get("screen_name");
                        if (Integer.parseInt(data.get("gender")) == 2) {
                            gender = "0";
                        } else {
                            gender = "1";
                        }

                    } else if (platform == SHARE_MEDIA.SINA) {
                        type = "weibo";
                        headUrl = data.get("profile_image_url");
                        nickname = data.get("screen_name");
                        if (data.get("gender").equals("男")) {
                            gender = "1";
                        } else {
                            gender = "0";
                        }

                    }
                    // The nickname, avatar URL and gender are packed into a JSON string, which
                    // reaches the server as "memo" only if registration is needed.
                    JSONObject json = new JSONObject();
                    json.put("username", nickname);
                    json.put("pictureSmall", headUrl);
                    json.put("gender", gender);
                    System.out.println("获取平台信息" + json.toString());
                    loginThirdGetUserInfo(uid, type, json.toString());
                }

            } else {
                Toast.makeText(LoginActivity.this, "获取平台信息失败", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The throwable's message is appended to the toast text.
            Toast.makeText(LoginActivity.this, "Authorize fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    //判断第三方登陆是否有用户
    private void loginThirdGetUserInfo(final String openid, final String type, String json) {

        // Shows a progress dialog, then asks the server whether this openid and type already
        // belong to an account.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在登陆，请稍后...");
        mDialog.show();

        if (TextUtils.isEmpty(json)) {
            BaseTextUtils.toastContent("获取平台数据失败");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("openid", openid);
            map.put("opentype", type);
            LoadDataFromServer task = new LoadDataFromServer(this, Urls.thirdLoginGetUserInfo, map);
            task.getData(new LoadDataFromServer.DataCallBack() {
                @Override
                public void onDataCallBack(JSONObject data) {
                    try {
                        int code = data.getInteger("result");
                        // Result 0 means the account exists: login() runs with the dialog still
                        // showing and dismisses it later. Otherwise this dialog is dismissed
                        // before loginThirdTemRegister shows its own.
                        if (code == 0) {
                            Gson gson = new Gson();
                            userLoginBean = gson.fromJson(String.valueOf(data), UserLoginBean.class);
                            login(userLoginBean);

                        } else {
                            mDialog.dismiss();
                            loginThirdTemRegister(openid, type, json);

                        }

                    } catch (JSONException e) {
                        mDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    //若没有账号获取用第三方信息注册
    private void loginThirdTemRegister(String openid, String type, String json) {
        // Shows a new dialog for the registration step; the previous one was dismissed by the
        // caller.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在登陆，请稍后...");
        mDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("opentype", type);
        // The profile JSON built in onComplete travels as "memo" so the server can create the
        // account from it.
        map.put("memo", json);
        LoadDataFromServer task = new LoadDataFromServer(this, Urls.loginThirdTemRegister, map);
        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    int code = data.getInteger("result");
                    if (code == 0) {
                        Gson gson = new Gson();
                        userLoginBean = gson.fromJson(String.valueOf(data), UserLoginBean.class);
                        System.out.println(data + "看看信息======dddddddddd=====" + userLoginBean);
                        // Account creation runs on a new thread, and every step that touches the
                        // dialog or starts login is posted back with runOnUiThread.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    // 调用sdk注册方法
                                    EMChatManager.getInstance().createAccountOnServer(userLoginBean.getMessage().getHuanxin(), userLoginBean.getMessage().getHuanxin());
                                    // The chat account is created with the huanxin value as both
                                    // username and password, the same pair that login() uses.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // 保存用户名
                                            ProjectApplication.getInstance().setUserName(userLoginBean.getMessage().getHuanxin());
                                            login(userLoginBean);

                                        }
                                    });
                                } catch (final EaseMobException e) {
                                    // On a creation failure only the dialog is closed, and only if
                                    // the activity is still alive; no message is shown.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (!LoginActivity.this.isFinishing())
                                                mDialog.dismiss();

                                        }
                                    });

                                }
                            }
                        }).start();

                    } else {
                        mDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "拉取信息失败...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    mDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards activity results to mShareAPI so a platform's authorization return reaches
     * umAuthListener; HandleQQError is given the same request code and listener first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("登录返回信息", "requestCode=" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.HandleQQError(this, requestCode, umAuthListener);
        mShareAPI.onActivityResult(requestCode, resultCode, data);

    }

    //正常登陆
    private void getUserInfo() {
        // Sends the account and password exactly as typed, including empty strings, to
        // Urls.user_login under the keys "phone" and "pwd".
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在登陆，请稍后...");
        mDialog.show();
        name = mAccountNumber.getText().toString();
        passWordStr = mPassWord.getText().toString();

        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", name);
        map.put("pwd", passWordStr);
        LoadDataFromServer task1 = new LoadDataFromServer(this, Urls.user_login, map);
        task1.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {

                try {
                    int code = data.getInteger("result");
                    // Any nonzero result is reported as a wrong phone number or password.
                    if (code == 0) {
                        Gson gson = new Gson();
                        userLoginBean = gson.fromJson(String.valueOf(data), UserLoginBean.class);
                        login(userLoginBean);

                    } else {
                        mDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "手机号或者密码错误...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    mDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });


    }

    //登陆环信服务器
    private void login(UserLoginBean loginBean) {

        // Logs into the chat server with the huanxin id as both username and password, then
        // finishes setup inside the EMCallBack. Every dialog or view change there is posted with
        // runOnUiThread.
        try {
            String nick = loginBean.getMessage().getNickname();
            String hxid = loginBean.getMessage().getHuanxin();
            loginBean.getMessage().getPwd();
            loginBean.getMessage().getId();
            System.out.println(hxid + "看看信息===========" + hxid);
            // 调用sdk登陆方法登陆聊天服务器
            EMChatManager.getInstance().login(hxid, hxid, new EMCallBack() {

                @Override
                public void onSuccess() {

                    // 保存用户名
                    ProjectApplication.getInstance().setUserName(hxid);
                    // 保存密码
                    ProjectApplication.getInstance().setPassword(hxid);

                    // The dialog stays open, but its message changes while groups and
                    // conversations load.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mDialog.setMessage(getString(R.string.list_is_for));
                        }
                    });
                    // A failed nick update is only logged, whereas an exception while loading
                    // groups or conversations goes to the catch and logs the chat session out.
                    try {
                        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                                nick);
                        if (!updatenick) {
                            Log.e("LoginActivity",
                                    "update current user nick fail");
                        }
                        // 加载群组信息
                        EMGroupManager.getInstance().loadAllGroups();
                        // 加载会话信息
                        EMChatManager.getInstance().loadAllConversations();

                        // The profile is saved locally and in ProjectApplication before
                        // MainActivity starts; finish() then drops this screen from the back
                        // stack.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // ** 取消进度条
                                if (!LoginActivity.this.isFinishing())
                                    mDialog.dismiss();
                                //保存到本地
                                saveMyInfo(loginBean);
                                // Reads the userLoginBean field rather than loginBean; every
                                // caller in this class passes that field, so both refer to the
                                // same object.
                                ProjectApplication.saveUserInfo(userLoginBean.getMessage());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));// 登陆后跳转
                                finish();

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                        runOnUiThread(new Runnable() {
                            public void run() {
                                mDialog.dismiss();
                                // Calls ProjectApplication's logout with a null callback before
                                // reporting the failure.
                                ProjectApplication.getInstance().logout(null);
                                Toast.makeText(getApplicationContext(),
                                        R.string.login_failure_failed, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                // The chat server's error message is appended to the Login_failed text.
                @Override
                public void onError(int code, final String message) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mDialog.dismiss();
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.Login_failed) + message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    //保存本地
    private void saveMyInfo(UserLoginBean loginBean) {
        // Copies seven profile values into LocalUserInfo under the keys "password", "hxid",
        // "fxid", "nick", "avatar", "sign" and "tel". The id and phone are turned into text with +
        // "", and the signature with String.valueOf, so a null signature is stored as "null".
        try {

            // hxid
            String hxid = loginBean.getMessage().getHuanxin();
            // fxid
            String fxid = loginBean.getMessage().getId() + "";
            // 昵称
            String nick = loginBean.getMessage().getNickname();
            // 头像
            String avatar = loginBean.getMessage().getAvatar();
            //password
            String password = loginBean.getMessage().getPwd();
            //sign
            String sign = String.valueOf(loginBean.getMessage().getSignature());
            //tel
            String tel = loginBean.getMessage().getPhone() + "";

            LocalUserInfo.getInstance(this).setUserInfo("password", password);//保存我的密码

            LocalUserInfo.getInstance(this).setUserInfo("hxid", hxid);//保存我的环信ID
            LocalUserInfo.getInstance(this).setUserInfo("fxid", fxid);//保存我的发现ID
            LocalUserInfo.getInstance(this).setUserInfo("nick", nick);//保存我的昵称
            LocalUserInfo.getInstance(this).setUserInfo("avatar", avatar);//保存我的头像
            LocalUserInfo.getInstance(this).setUserInfo("sign", sign);//保存我的签名
            LocalUserInfo.getInstance(this).setUserInfo("tel", tel);//保存我的电话
        } catch (JSONException e) {
            e.printStackTrace();
            mDialog.dismiss();
        }
    }
}
