package yule.beilian.com.ui.utils;

import android.widget.Toast;

import yule.beilian.com.application.ProjectApplication;

/**
 * 常用的提示和文字处理
 */
public class BaseTextUtils {

    public static void toastContent(String content) {
        Toast.makeText(ProjectApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
    }
}
