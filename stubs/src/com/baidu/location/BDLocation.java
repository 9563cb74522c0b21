// Stand-in for the Baidu location SDK (not served by any registry): one location fix. getLocType() is
// 161 (TypeNetWorkLocation) for a fix, 167 (TypeServerError) when none could be had.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;
    private final String addrStr;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, String city, String addrStr, double latitude, double longitude) {
        this.locType = locType;
        this.city = city;
        this.addrStr = addrStr;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    /** The city, e.g. "上海市"; null without setIsNeedAddress(true). */
    public String getCity() {
        return city;
    }

    /** The address, e.g. "中国上海市黄浦区…"; null without setIsNeedAddress(true). */
    public String getAddrStr() {
        return addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
