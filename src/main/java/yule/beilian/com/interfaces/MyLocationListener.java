/*
 * Handles each location fix: a city containing '市' is cached under Baidu_location, and isFirst is
 * set to "true" only while it is still empty. While isFirst stays "true", the city cut before '市'
 * becomes locationbb and the title shows the full city. Once another screen writes "false", only
 * the cached city changes.
 */
package yule.beilian.com.interfaces;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.utils.ACache;
import yule.beilian.com.wutils.wq.WQSpUtils;

/**
 * 百度定位结果: 把定位到的城市(如"上海市")存入缓存 "Baidu_location"; 第一次定位时 "isFirst" 记为 "true"。
 * "isFirst" 为 "true"(用户还没选过城市)时, 同城榜的城市 "locationbb" 取定位城市"市"之前的部分, 标题显示定位城市。
 */
public class MyLocationListener implements BDLocationListener {

    private ACache mCache;
    private TextView mTitleLocation;

    public MyLocationListener(ACache cache, TextView titleLocation) {
        mCache = cache;
        mTitleLocation = titleLocation;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        String city = location == null ? null : location.getCity();
        // 定位失败或城市里没有"市"时不改缓存
        if (city == null || city.indexOf('市') < 0) {
            return;
        }
        mCache.put("Baidu_location", city);
        // Only an empty value is replaced, so a "false" left by the city picker survives later
        // location fixes.
        if (TextUtils.isEmpty(mCache.getAsString("isFirst"))) {
            mCache.put("isFirst", "true");
        }
        if ("true".equals(mCache.getAsString("isFirst"))) {
            // Example: "上海市" stores "上海"; indexOf finds the first '市', so anything after it is
            // dropped.
            WQSpUtils.put(ProjectApplication.getInstance(), "locationbb", city.substring(0, city.indexOf('市')));
            mTitleLocation.setText(city);
        }
    }
}
