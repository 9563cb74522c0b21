package yule.beilian.com.ui.fragment;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import yule.beilian.com.bean.HomeCityBean;
import yule.beilian.com.bean.HomeCountryRankBean;
import yule.beilian.com.ui.adapter.HomeCountryTwoAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.wutils.wq.WQSpUtils;

/**
 * 同城榜: 城市取 "locationbb"(定位或在 LocationRankActivity 选的城市), 城市改了回到这里时重新请求
 */
public class CityRankFragment extends CountryRankFragment {

    private String mCity;

    @Override
    public void onResume() {
        super.onResume();
        if (mCity != null && !mCity.equals(city())) {
            loadRank();
        }
    }

    private String city() {
        return WQSpUtils.get(getActivity(), "locationbb", "").toString();
    }

    @Override
    protected String rankUrl() {
        mCity = city();
        try {
            return Urls.getLocationRank + URLEncoder.encode(mCity, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected List<? extends HomeCountryRankBean.MessageBean> parse(String data) {
        return new Gson().fromJson(data, HomeCityBean.class).getMessage();
    }

    @Override
    protected HomeCountryTwoAdapter.HomeType homeType() {
        return HomeCountryTwoAdapter.HomeType.City;
    }
}
