/*
 * Wraps one SDK device record with its own switch state, seeded from the record's switchOn;
 * setSwitch_state changes only this copy, and the name falls back to the dsn when productName is
 * null.
 */
package com.dravitra.larkapp.device.beans;

import com.sunseaaiot.larksdkcommon.device.LarkDeviceManager;

public class LarkDevice {

    private final LarkDeviceManager.DeviceBean mDevice;
    private boolean switch_state;

    public LarkDevice(LarkDeviceManager.DeviceBean device) {
        mDevice = device;
        switch_state = device.switchOn;
    }

    public String getDsn() {
        return mDevice.dsn;
    }

    public String getName() {
        return mDevice.productName != null ? mDevice.productName : mDevice.dsn;
    }

    public boolean isSwitch_state() {
        return switch_state;
    }

    public void setSwitch_state(boolean switch_state) {
        this.switch_state = switch_state;
    }
}
