/*
 * onCreate runs in a fixed order: layout, ButterKnife binding, presenter creation and attach,
 * initDefault, then refreshUI. onDestroy disposes the screen's subscriptions before detaching the
 * presenter.
 */
package com.sunseaaiot.base.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the vendor SDK's MVP activity: makes the presenter named by P, sets the layout,
 * binds the views with ButterKnife, then runs initDefault() and refreshUI().
 */
public abstract class BaseActivity<P extends MvpPresenter> extends FragmentActivity implements MvpView {

    protected final String TAG = getClass().getSimpleName();

    protected P mPresenter;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract void initDefault();

    protected abstract void refreshUI();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        initDefault();
        refreshUI();
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // The first class type argument found up the hierarchy is the presenter
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                try {
                    // newInstance needs an accessible no-argument constructor; any failure
                    // surfaces from onCreate as IllegalStateException.
                    return (P) ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no presenter type");
    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        mPresenter.detachView();
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void showError(String error) {
    }
}
