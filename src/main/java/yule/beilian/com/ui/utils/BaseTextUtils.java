package yule.beilian.com.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.urls.Urls;

/**
 * 常用的提示和文字处理
 */
public class BaseTextUtils {

    /**
     * 等级1..9的图标: Vip, 黑钻, 绿钻, 粉钻, 紫钻, 蓝钻, 黄钻, 红钻, 金钻
     */
    private static final int[] GRADE_ICONS = {R.mipmap.fragment_personal_vip_one_default,
            R.mipmap.personal_grade_black_icon, R.mipmap.personal_grade_green_icon, R.mipmap.personal_grade_pink_icon,
            R.mipmap.personal_grade_violet_icon, R.mipmap.personal_grade_blue_icon, R.mipmap.personal_grade_yellow_icon,
            R.mipmap.personal_grade_red_icon, R.mipmap.personal_grade_gold_icon};

    public static void toastContent(String content) {
        Toast.makeText(ProjectApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 大陆手机号: 1开头的11位数字, 第二位3-9
     */
    public static boolean isCellphone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 等级图标; 没有等级(0或超出1..9)时隐藏
     */
    public static void initGrade(ImageView imageView, int grade) {
        if (grade >= 1 && grade <= GRADE_ICONS.length) {
            imageView.setImageResource(GRADE_ICONS[grade - 1]);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * VIP标识: 等级大于0时显示, 点击查看该等级的会员权益
     */
    public static void initVip(ImageView imageView, final int grade, final Activity activity) {
        if (grade < 1 || grade > GRADE_ICONS.length) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setImageResource(R.mipmap.personal_vip_icon);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClassName(activity, "yule.beilian.com.ui.activity.PersonalVipDetailsActivity");
                intent.putExtra("vipId", grade);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 认证图标: sar为1已认证, 其余未认证
     */
    public static void initAuth(ImageView imageView, int sar) {
        imageView.setImageResource(sar == 1 ? R.mipmap.personal_auth_icon : R.mipmap.personal_no_auth_icon);
    }

    /**
     * 在当前页面(布局layoutId)中央弹出提示, 背景变暗, 点"知道了"或外面关闭; 以页面的窗口为锚点, 才能挂上弹窗
     */
    public static void showdialogMessageCenter(final Activity activity, String message, int layoutId) {
        TextView text = new TextView(activity);
        text.setText(message + "\n\n知道了");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.BLACK);
        text.setTextSize(16);
        text.setPadding(40, 50, 40, 50);
        text.setBackgroundColor(Color.WHITE);
        final PopupWindow popupWindow = new PopupWindow(text, activity.getResources().getDisplayMetrics().widthPixels * 2 / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 从余额扣除消费金额: POST Urls.xiaofeiMoney {userId, cash, rootIn}
     */
    public static void XiaoFeiMoneyData(final int money, String rootIn, Activity activity) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(ProjectApplication.userId));
        map.put("cash", String.valueOf(money));
        map.put("rootIn", rootIn);
        new LoadDataFromServer(activity, Urls.xiaofeiMoney, map).getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                toastContent(data.getIntValue("result") == 0 ? "已消费" + money + "元" : "消费失败: " + data.getString("message"));
            }
        });
    }

    /**
     * 开通会员: POST Urls.ChongZhiVip {userId, rootIn}; 成功时提示rootIn
     */
    public static void ChongZhiVipData(final String rootIn, Activity activity) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(ProjectApplication.userId));
        map.put("rootIn", rootIn);
        new LoadDataFromServer(activity, Urls.ChongZhiVip, map).getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                toastContent(data.getIntValue("result") == 0 ? rootIn : "开通VIP失败: " + data.getString("message"));
            }
        });
    }
}
