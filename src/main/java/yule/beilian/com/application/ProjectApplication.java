/*
 * Keeps process-wide state for the app: when the process starts, onCreate reloads the logged-in
 * user's profile from the "userInfo" preferences into static fields, builds and starts one Volley
 * request queue, and initializes the image loader. After a login, saveUserInfo writes the user's
 * values to the static fields and to the same preferences, so the next onCreate restores them. The
 * chat account name and password are kept in that same preferences file under their own keys, and
 * logout removes them. getInstance and saveUserInfo use the static instance that onCreate assigns,
 * so they only work after onCreate has run.
 */
package yule.beilian.com.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import yule.beilian.com.bean.UserLoginBean;
import yule.beilian.com.interfaces.SaveData;

/**
 * 全局Application: 请求队列和登陆用户信息
 */
public class ProjectApplication extends Application {

    /**
     * Assigned in onCreate and never cleared, so static helpers can reach the preferences and the
     * request queue without a Context.
     */
    public static ProjectApplication mProjectApplication;

    /** 当前正在播放的视频播放器, 离开播放页面时置空 */
    public JCVideoPlayerStandard VideoPlaying;

    /**
     * -1 means no user is logged in. onCreate reloads it with the same -1 default when the key is
     * missing. These static copies live only as long as the process, and the preferences hold the
     * lasting copy.
     */
    public static int userId = -1;
    public static String userAvatar;
    public static String userNickName;
    public static int userCoin;
    public static int userFollowcount;
    public static int userIsTodyCheckin;
    public static int userScore;

    public SharedPreferences userInfoSP;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mProjectApplication = this;
        // Must be opened before the reads below and before any call to saveUserInfo, setUserName
        // or setPassword, all of which use this field.
        userInfoSP = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = userInfoSP.getInt(SaveData.User_Id, -1);
        userAvatar = userInfoSP.getString(SaveData.User_avatar, "");
        userNickName = userInfoSP.getString(SaveData.User_nickname, "");
        // Counters default to -1 when nothing is stored, so a stored 0 can be told apart from
        // "never saved".
        userCoin = userInfoSP.getInt(SaveData.User_coin, -1);
        userFollowcount = userInfoSP.getInt(SaveData.User_followcount, -1);
        userIsTodyCheckin = userInfoSP.getInt(SaveData.User_isTodyCheckin, -1);
        userScore = userInfoSP.getInt(SaveData.User_score, -1);
        // Responses are cached on disk under the app's cache directory in a "volley" folder, and
        // requests go out over HttpURLConnection through HurlStack.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        // start() launches the cache and network dispatcher threads. Requests added before it sit
        // in the queue and are not sent.
        requestQueue.start();
        // 图片加载库 (设置页统计和清除它的缓存)
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Returns null if it is called before onCreate has run.
     */
    public static ProjectApplication getInstance() {
        return mProjectApplication;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * 环信账号
     */
    public void setUserName(String userName) {
        // apply() writes to disk in the background, but later reads of userInfoSP in this process
        // already see the new value.
        userInfoSP.edit().putString("hxUserName", userName).apply();
    }

    /**
     * 环信密码
     */
    public void setPassword(String password) {
        userInfoSP.edit().putString("hxPassword", password).apply();
    }

    /**
     * 退出环信, 清除环信账号密码
     */
    public void logout(EMCallBack callBack) {
        // The stored credentials are removed before the chat logout is called, so they are gone
        // even if that logout then fails.
        userInfoSP.edit().remove("hxUserName").remove("hxPassword").apply();
        EMChatManager.getInstance().logout(callBack);
    }

    /**
     * 登陆成功后保存用户信息
     */
    public static void saveUserInfo(UserLoginBean.MessageBean user) {
        // The static fields are set first, so code that reads them straight after this call sees
        // the new user. The values are then persisted so the next onCreate restores them.
        userId = user.getId();
        userAvatar = user.getAvatar();
        userNickName = user.getNickname();
        userCoin = user.getCoin();
        userFollowcount = user.getFollowcount();
        userIsTodyCheckin = user.getIsTodyCheckin();
        userScore = user.getScore();
        // Uses the instance set in onCreate, so calling this before the Application exists throws
        // a NullPointerException.
        mProjectApplication.userInfoSP.edit()
                .putInt(SaveData.User_Id, userId)
                .putString(SaveData.User_avatar, userAvatar)
                .putString(SaveData.User_nickname, userNickName)
                .putInt(SaveData.User_coin, userCoin)
                .putInt(SaveData.User_followcount, userFollowcount)
                .putInt(SaveData.User_isTodyCheckin, userIsTodyCheckin)
                .putInt(SaveData.User_score, userScore)
                .apply();
    }
}
