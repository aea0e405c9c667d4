package com.dravitra.larkapp.refactor.device.more;

import com.dravitra.larkapp.refactor.device.DeviceRelevantH5PageActivity;

/**
 * The device's more-info page.
 */
public class DeviceMoreActivity extends DeviceRelevantH5PageActivity {
}
