package com.dravitra.larkapp.refactor.device.timer;

import com.dravitra.larkapp.refactor.device.DeviceRelevantH5PageActivity;

/**
 * The device's timers (type 0: common, 1: cycle).
 */
public class TimerListActivity extends DeviceRelevantH5PageActivity {
}
