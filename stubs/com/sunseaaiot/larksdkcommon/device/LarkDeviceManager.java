/*
 * Serves the static device and group lists as fresh copies through LarkUserManager.withSession, so
 * each call fails with an AuthError while nobody is signed in.
 */
package com.sunseaaiot.larksdkcommon.device;

import com.sunseaaiot.larksdkcommon.user.LarkUserManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor SDK's device service: the account's devices and groups as the cloud
 * holds them. A run or test, playing the cloud, puts them here.
 */
public class LarkDeviceManager {

    public static final List<DeviceBean> sDevices = new ArrayList<>();
    public static final List<GroupResultBean> sGroups = new ArrayList<>();

    public static Observable<List<DeviceBean>> getDevices() {
        return LarkUserManager.withSession(() -> new ArrayList<>(sDevices));
    }

    public static Observable<List<GroupResultBean>> getGroups() {
        return LarkUserManager.withSession(() -> new ArrayList<>(sGroups));
    }

    public static class DeviceBean {
        public final String dsn, productName;
        public final boolean switchOn;

        public DeviceBean(String dsn, String productName, boolean switchOn) {
            this.dsn = dsn;
            this.productName = productName;
            this.switchOn = switchOn;
        }
    }

    public static class GroupResultBean {
        private final int mKey;
        public final String name;
        public final boolean switchOn;

        public GroupResultBean(int key, String name, boolean switchOn) {
            mKey = key;
            this.name = name;
            this.switchOn = switchOn;
        }

        public int getKey() {
            return mKey;
        }
    }
}
