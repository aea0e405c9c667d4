/*
 * Builds a non-cancellable alert from a title, body and one positive button whose tap calls the
 * listener's rightClick; each Builder setter returns the builder for chaining.
 */
package com.dravitra.larkapp.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class CustomDialog {

    public interface DialogOnItemClickListener {
        void rightClick();

        void leftClick();
    }

    /**
     * Every field stays null until its setter runs; mListener is read only when the button is
     * tapped.
     */
    public static class Builder {
        private final Context mContext;
        private String mTitleStr, mBodysStr, mRightbtnStr;
        private DialogOnItemClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitleStr(String titleStr) {
            mTitleStr = titleStr;
            return this;
        }

        public Builder setBodysStr(String bodysStr) {
            mBodysStr = bodysStr;
            return this;
        }

        public Builder setRightbtnStr(String rightbtnStr) {
            mRightbtnStr = rightbtnStr;
            return this;
        }

        public Builder setOnClickListener(DialogOnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public Dialog create() {
            // setCancelable(false) stops back and outside taps from closing the alert, so the
            // button is the way to close it.
            return new AlertDialog.Builder(mContext)
                    .setTitle(mTitleStr)
                    .setMessage(mBodysStr)
                    .setCancelable(false)
                    .setPositiveButton(mRightbtnStr, (dialog, which) -> mListener.rightClick())
                    .create();
        }
    }
}
