/*
 * Opens the shared device page for a group: no dsn, the alias and group name as extras, and the
 * app bar titled with the name, since the overridden initDefault skips the base title and url
 * handling.
 */
package com.dravitra.larkapp.refactor.group.device_group;

import android.content.Context;

import com.dravitra.larkapp.refactor.device.DeviceRelevantH5PageActivity;

/**
 * The device group's more-info page, titled with the group name.
 */
public class DeviceGroupMoreActivity extends DeviceRelevantH5PageActivity {

    public static void start(Context context, String alias, String groupName) {
        context.startActivity(buildIntent(null, context, DeviceGroupMoreActivity.class)
                .putExtra("alias", alias).putExtra("groupName", groupName));
    }

    @Override
    protected void initDefault() {
        mAppBar.setTitle(getIntent().getStringExtra("groupName"));
    }
}
