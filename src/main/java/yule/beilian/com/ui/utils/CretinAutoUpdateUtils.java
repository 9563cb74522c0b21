package yule.beilian.com.ui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.urls.Urls;

/**
 * 检查新版本: GET Urls.checkUpdateApk →
 * {"result":0,"message":{"versionCode":2,"versionName":"1.1","content":"更新说明","url":"apk下载地址"}},
 * versionCode大于本应用的versionCode时弹框提示下载, 否则提示已是最新版本
 */
public class CretinAutoUpdateUtils {

    private static CretinAutoUpdateUtils instance;
    private Context context;

    public static synchronized CretinAutoUpdateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CretinAutoUpdateUtils();
        }
        instance.context = context;
        return instance;
    }

    public void check() {
        final Context context = this.context;
        VolleyUtils.getVolleyData(Urls.checkUpdateApk, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    BaseTextUtils.toastContent("检查更新失败, 请检查网络");
                    return;
                }
                JSONObject answer = JSON.parseObject(data);
                final JSONObject version = answer.getIntValue("result") == 0 ? answer.getJSONObject("message") : null;
                if (version == null || version.getIntValue("versionCode") <= currentVersionCode(context)) {
                    BaseTextUtils.toastContent("已是最新版本");
                    return;
                }
                new AlertDialog.Builder(context)
                        .setTitle("发现新版本 " + version.getString("versionName"))
                        .setMessage(version.getString("content"))
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getString("url"))));
                            }
                        })
                        .setNegativeButton("以后再说", null)
                        .show();
            }
        });
    }

    private static int currentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
