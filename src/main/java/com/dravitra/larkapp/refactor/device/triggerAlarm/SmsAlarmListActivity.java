package com.dravitra.larkapp.refactor.device.triggerAlarm;

import com.dravitra.larkapp.refactor.device.DeviceRelevantH5PageActivity;

/**
 * The device's SMS alarms.
 */
public class SmsAlarmListActivity extends DeviceRelevantH5PageActivity {
}
