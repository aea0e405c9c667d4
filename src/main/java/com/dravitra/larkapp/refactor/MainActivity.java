/*
 * Loads the account's devices and groups once, wraps each SDK record with its own switch state,
 * and lists them as name-and-state rows. The lists are static and shared: other code reads them
 * through the getters, can flip a wrapper's state, then posts a deviceChanged event so
 * onDeviceChanged rebuilds the rows. EventBus registration starts in initDefault and ends in
 * onDestroy.
 */
package com.dravitra.larkapp.refactor;

import android.content.Intent;
import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.dravitra.larkapp.R;
import com.dravitra.larkapp.common.Events;
import com.dravitra.larkapp.device.beans.LarkDevice;
import com.dravitra.larkapp.refactor.beans.DeviceGroupBean;
import com.dravitra.larkapp.refactor.commons.ErrorConsumer;
import com.dravitra.larkapp.refactor.me.setting.SettingActivity;
import com.sunseaaiot.base.ui.base.MvpPresenter;
import com.sunseaaiot.larksdkcommon.device.LarkDeviceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's devices and groups, each with its switch state.
 */
public class MainActivity extends BaseActivity<MvpPresenter> {

    /**
     * Static, so the lists outlive this activity and the getters hand out the same objects; each
     * load clears and refills them instead of replacing them, so references held elsewhere stay
     * current.
     */
    private static final List<LarkDevice> sAllDevices = new ArrayList<>();
    private static final List<DeviceGroupBean> sDeviceGroups = new ArrayList<>();

    @BindView(R.id.lv_devices)
    ListView mLvDevices;

    public static List<LarkDevice> getAllDevices() {
        return sAllDevices;
    }

    public static List<DeviceGroupBean> getDeviceGroups() {
        return sDeviceGroups;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initDefault() {
        EventBus.getDefault().register(this);
        // zip pairs one emission from each source, so rows are built only once both devices and
        // groups have arrived; an error from either goes to ErrorConsumer, which dismisses loading
        // and then shows the error or, for an auth error, sends the user to sign in.
        addDisposable(Observable.zip(LarkDeviceManager.getDevices(), LarkDeviceManager.getGroups(), Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    sAllDevices.clear();
                    for (LarkDeviceManager.DeviceBean device : pair.first) {
                        sAllDevices.add(new LarkDevice(device));
                    }
                    sDeviceGroups.clear();
                    for (LarkDeviceManager.GroupResultBean group : pair.second) {
                        sDeviceGroups.add(new DeviceGroupBean(group));
                    }
                    showDevices();
                }, new ErrorConsumer(this)));
    }

    /**
     * Devices come before groups, so one device Lamp switched on and one group Hall switched off
     * give the rows Lamp: ON then Hall: OFF; a new adapter replaces the old one on each call.
     */
    private void showDevices() {
        List<String> rows = new ArrayList<>();
        for (LarkDevice device : sAllDevices) {
            rows.add(device.getName() + ": " + getString(device.isSwitch_state() ? R.string.on : R.string.off));
        }
        for (DeviceGroupBean group : sDeviceGroups) {
            rows.add(group.getGroupResultBean().name + ": " + getString(group.isSwitchState() ? R.string.on : R.string.off));
        }
        mLvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Ignores the event's object and redraws every row from the static lists, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChanged(Events.deviceChanged event) {
        showDevices();
    }

    @Override
    protected void appBarRightTvClicked() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
