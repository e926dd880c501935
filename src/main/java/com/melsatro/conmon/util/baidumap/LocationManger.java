package com.melsatro.conmon.util.baidumap;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melsatro.conmon.base.App;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's location through Baidu's location client. While started, every fix goes to each listener added and
 * is kept as {@link #getLocation()}.
 */
public class LocationManger {
    public static final LocationManger instance = new LocationManger();

    private final List<OnLocationChangedListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClient client;
    private BDLocation location;

    public static LocationManger getInstance() {
        return instance;
    }

    /** The last fix, or null before the first one. */
    public BDLocation getLocation() {
        return location;
    }

    /** (Re)starts locating with a fix every intervalMs; the last known fix stands until the first new one. */
    public void startLocation(long intervalMs) {
        stopLocation();
        client = new LocationClient(App.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan((int) intervalMs);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation fix) {
                location = fix;
                for (OnLocationChangedListener listener : listeners) {
                    listener.OnLocationChanged(fix);
                }
            }
        });
        location = client.getLastKnownLocation();
        client.start();
    }

    public void stopLocation() {
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    public void addListener(OnLocationChangedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnLocationChangedListener listener) {
        listeners.remove(listener);
    }

    public interface OnLocationChangedListener {
        void OnLocationChanged(BDLocation location);
    }
}
