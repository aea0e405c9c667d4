package com.sunseaaiot.base.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the vendor SDK's MVP presenter: holds its view and the work it started.
 */
public class MvpPresenter<V extends MvpView> {

    private V mMvpView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    void attachView(V view) {
        mMvpView = view;
    }

    void detachView() {
        mDisposables.dispose();
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
