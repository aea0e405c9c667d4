package com.dravitra.larkapp.refactor.device;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.dravitra.larkapp.R;
import com.dravitra.larkapp.refactor.BaseActivity;
import com.dravitra.larkapp.widget.AppBar;
import com.sunseaaiot.base.ui.base.MvpPresenter;

/**
 * A page for one device: its dsn in the app bar and, when given, its H5 page.
 */
public class DeviceRelevantH5PageActivity extends BaseActivity<MvpPresenter> {

    @BindView(R.id.action_bar)
    protected AppBar mAppBar;

    @BindView(R.id.web_view)
    WebView mWebView;

    public static Intent buildIntent(String dsn, Context context, String url) {
        return buildIntent(dsn, context, DeviceRelevantH5PageActivity.class).putExtra("url", url);
    }

    public static Intent buildIntent(String dsn, Context context, Class clazz) {
        // Also started from the application context, so in a new task
        return new Intent(context, clazz).putExtra("dsn", dsn).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_relevant;
    }

    @Override
    protected void initDefault() {
        mAppBar.setTitle(getIntent().getStringExtra("dsn"));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
