/*
 * Inflates the shared app-bar layout into itself and fills the title and right text from the
 * AppBar XML attributes; setTitle lets screens change the title later.
 */
package com.dravitra.larkapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravitra.larkapp.R;

/**
 * The app bar: back, title and a right text; BaseActivity binds its buttons.
 */
public class AppBar extends FrameLayout {

    public AppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_appbar, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBar);
        setTitle(a.getString(R.styleable.AppBar_title));
        ((TextView) findViewById(R.id.tv_right)).setText(a.getString(R.styleable.AppBar_rightText));
        // The typed array must be recycled once read; an absent attribute gives null, which leaves
        // its text view empty.
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }
}
