/*
 * A settings screen. It shows how much space the app's cache folders use and clears them in the
 * background after the user confirms. It also starts an update check, opens the about page in a
 * web view, and logs the user out. initView computes path and the total size. ClearCacheAsyncTask
 * reuses path, so initView must run before any clear. signOut logs out through ProjectApplication.
 * On success it resets the stored and static user data, closes this screen and opens
 * LoginActivity.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.CretinAutoUpdateUtils;
import yule.beilian.com.ui.utils.FileUtils;

public class PersonalSettingActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout mTitleLinear;
    private ImageView mBack;
    private ImageView mRightBtn;
    private TextView mTitleName;
    private RelativeLayout mUpdatePassWordBtn;
    private RelativeLayout mThirdAccontBindBtn;
    private RelativeLayout mClearCacheRelateBtn;
    private RelativeLayout mServionUpdateBtn;
    private RelativeLayout mAbouMeBtn;
    private RelativeLayout mSignOutBtn;
    private TextView mCacheSize;
    /**
     * The string form of getExternalFilesDir, or "null" when that returns null. It is set in
     * initView and read again by ClearCacheAsyncTask.
     */
    private String path = "";
    /**
     * The sum of three folder sizes, passed as bytes to Formatter.formatFileSize.
     */
    private long size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        initView();
        initEvent();
    }

    private void initEvent() {
        mBack.setOnClickListener(this);
        mSignOutBtn.setOnClickListener(this);
        mClearCacheRelateBtn.setOnClickListener(this);
        mUpdatePassWordBtn.setOnClickListener(this);
        mThirdAccontBindBtn.setOnClickListener(this);
        mServionUpdateBtn.setOnClickListener(this);
        mAbouMeBtn.setOnClickListener(this);

    }

    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mTitleName.setText("设置");

        mUpdatePassWordBtn = (RelativeLayout) findViewById(R.id.activity_setting_update_pass);
        mThirdAccontBindBtn = (RelativeLayout) findViewById(R.id.activity_setting_third);
        mClearCacheRelateBtn = (RelativeLayout) findViewById(R.id.activity_setting_cache);
        mServionUpdateBtn = (RelativeLayout) findViewById(R.id.activity_setting_update_version);
        mAbouMeBtn = (RelativeLayout) findViewById(R.id.activity_setting_about);
        mSignOutBtn = (RelativeLayout) findViewById(R.id.activity_setting_out);
        mCacheSize = (TextView) findViewById(R.id.activity_setting_cache_size);
        //获取本地缓存
        path = getExternalFilesDir(null) + "";
        // Cuts the last path segment, so ".../Android/data/<pkg>/files" becomes
        // ".../Android/data/<pkg>/", and the whole app folder is counted. With no external storage
        // the path is "null", which gives "", a folder that holds nothing.
        String filePath = path.substring(0, path.lastIndexOf("/") + 1);
        // Three places are added up: the app's external folder, Glide's photo cache and
        // ImageLoader's disk cache.
        size = FileUtils.getFileSize(filePath) + FileUtils.getFileSize(Glide.getPhotoCacheDir(this).getPath())
                + FileUtils.getFileSize(ImageLoader.getInstance().getDiskCache().getDirectory().getPath());
        mCacheSize.setText(Formatter.formatFileSize(this, size));

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_setting_cache:
                // The positive button starts the clearing task and the negative button only closes
                // the dialog.
                showClear_cacheDialog(PersonalSettingActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ClearCacheAsyncTask().execute();
                    }
                });
                break;
            case R.id.activity_setting_update_version:
                update();
                break;
            case R.id.activity_setting_about:
                Intent intent1 = new Intent(this, H5DetailsActivity.class);
                Bundle bundle = new Bundle();
                // H5DetailsActivity receives the page address under the key "Url".
                bundle.putString("Url", Urls.getWoMen);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.activity_setting_out:
                signOut();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    // 版本更新的方法
    private void update() {
        CretinAutoUpdateUtils.getInstance(PersonalSettingActivity.this).check();
    }

    /**
     * 弹窗
     */
    private static void showClear_cacheDialog(Context context, DialogInterface.OnClickListener listener) {
        // Static, and takes the Context and the positive-button listener as arguments instead of
        // using this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您群定要清楚缓存吗");
        builder.setTitle("友情提示");
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog clearCacheDialog = builder.create();
        clearCacheDialog.show();
    }

    /**
     * 清除缓存任务
     */
    private class ClearCacheAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... urls) {
            //清除缓存
            String filePath = path.substring(0, path.lastIndexOf("/") + 1);
            FileUtils.delAllFile(filePath);
            FileUtils.delAllFile(Glide.getPhotoCacheDir(PersonalSettingActivity.this).getPath());
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // The label is set to a fixed text rather than measured again after deleting.
            mCacheSize.setText("0.00M");
            Toast.makeText(PersonalSettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
        }
    }

    //退出登录
    public void signOut() {
        // Touching outside the dialog cannot cancel it; both the success and error paths dismiss
        // it.
        final ProgressDialog pd = new ProgressDialog(PersonalSettingActivity.this);
        pd.setMessage("正在退出登陆..");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Both callbacks switch to the UI thread with runOnUiThread before touching the dialog or
        // views.
        ProjectApplication.getInstance().logout(new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // User data is reset before LoginActivity starts, so the next screen finds
                        // no logged-in user.
                        clearUserInfo();
                        PersonalSettingActivity.this.finish();
                        startActivity(new Intent(PersonalSettingActivity.this,LoginActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        Toast.makeText(PersonalSettingActivity.this, "退出登录失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The logged-out state is written in two places: -1 or "" in the SharedPreferences and in
     * ProjectApplication's static fields. commit writes the preferences synchronously.
     */
    private static void clearUserInfo() {
        SharedPreferences.Editor editor = ProjectApplication.getInstance().userInfoSP.edit();
        editor.putInt("userId", -1);
        editor.putString("avatar", "");
        editor.putInt("coin",-1);
        editor.putInt("followcount",-1);
        editor.putInt("isTodyCheckin",-1);
        editor.putString("nickname","");
        editor.putInt("score",-1);
        editor.commit();
        ProjectApplication.userId = -1;
        ProjectApplication.userAvatar = "";
        ProjectApplication.userCoin = -1;
        ProjectApplication.userFollowcount = -1;
        ProjectApplication.userIsTodyCheckin = -1;
        ProjectApplication.userNickName = "";
        ProjectApplication.userScore = -1;

    }
}
