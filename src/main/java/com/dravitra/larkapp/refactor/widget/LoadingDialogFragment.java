/*
 * Progress dialog fragment whose hint travels in its arguments bundle while the release handle is
 * a plain field set by newInstance; cancelling the dialog disposes the handle when there is one.
 */
package com.dravitra.larkapp.refactor.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.sunseaaiot.base.ui.base.MvpView;

public class LoadingDialogFragment extends DialogFragment {

    private MvpView.IDisposable mReleaseHandle;

    public static LoadingDialogFragment newInstance(String hint, MvpView.IDisposable releaseHandle) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("hint", hint);
        fragment.setArguments(args);
        // Kept outside the bundle, so a fragment the system recreates has a null handle and a
        // cancel then releases nothing.
        fragment.mReleaseHandle = releaseHandle;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString("hint"));
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelled by the user: the waiting work is released
        if (mReleaseHandle != null) mReleaseHandle.dispose();
    }
}
