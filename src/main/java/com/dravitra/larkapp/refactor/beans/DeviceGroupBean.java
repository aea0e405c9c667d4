/*
 * Wraps one SDK group record with a switch state seeded from its switchOn; setSwitchState changes
 * only this wrapper, and MainActivity builds a row from the record's name plus this state.
 */
package com.dravitra.larkapp.refactor.beans;

import com.sunseaaiot.larksdkcommon.device.LarkDeviceManager;

public class DeviceGroupBean {

    private final LarkDeviceManager.GroupResultBean mGroupResultBean;
    private boolean mSwitchState;

    public DeviceGroupBean(LarkDeviceManager.GroupResultBean groupResultBean) {
        mGroupResultBean = groupResultBean;
        mSwitchState = groupResultBean.switchOn;
    }

    public LarkDeviceManager.GroupResultBean getGroupResultBean() {
        return mGroupResultBean;
    }

    public boolean isSwitchState() {
        return mSwitchState;
    }

    public void setSwitchState(boolean switchState) {
        mSwitchState = switchState;
    }
}
