// Stand-in for the Baidu location SDK (not served by any registry; its native locator cannot run
// here). start() reports one fix to the registered listeners on the main thread: the place that the
// settings file baidu-location.properties (stubs/resources) gives (city, address, latitude, longitude);
// without that file the fix is a failure (TypeServerError).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    /** The real SDK binds its locating service to the context; reading the settings file needs none. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        final BDLocation location = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        Properties place = new Properties();
        try (InputStream in = LocationClient.class.getResourceAsStream("/baidu-location.properties")) {
            if (in == null) {
                throw new IOException("baidu-location.properties not found");
            }
            place.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return new BDLocation(BDLocation.TypeNetWorkLocation,
                    option.isNeedAddress ? place.getProperty("city") : null,
                    option.isNeedAddress ? place.getProperty("address") : null,
                    Double.parseDouble(place.getProperty("latitude")),
                    Double.parseDouble(place.getProperty("longitude")));
        } catch (IOException | RuntimeException e) {
            return new BDLocation(BDLocation.TypeServerError, null, null, Double.MIN_VALUE, Double.MIN_VALUE);
        }
    }
}
