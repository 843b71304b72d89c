/*
 * Forwards host lifecycle callbacks to a lazily created presenter and tracks whether a view is
 * attached to it. getMvpPresenter builds the presenter on first need and is also called by
 * onResume and onSaveInstanceState. It passes the new presenter any state stored earlier by
 * onRestoreInstanceState under "key_presenter". onDestroy detaches the view, destroys the
 * presenter and clears it, so a later onResume builds a fresh one. The other callbacks do nothing
 * while no presenter exists.
 */
package com.minevo.xchat_android_library.base.binding;

import android.os.Bundle;

import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.MvpView;

/**
 * 描述：MVP框架代理类
 **/
public class PresenterProxy<V extends MvpView, P extends MvpPresenter<V>> {

    private P presenter;
    /**
     * Held until a presenter is created; only its nested "key_presenter" bundle is handed on.
     */
    private Bundle savedState; // 恢复保存的状态
    /**
     * True between attachMvpView and detachMvpView, so repeated onResume calls attach the view
     * only once.
     */
    private boolean attached;
    private PresenterFactory<V, P> presenterFactory;

    public PresenterProxy(PresenterFactory<V, P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public void onDestroyView() {
        log("Proxy onDestroyView...");
        if (presenter != null) {
            presenter.onDestroyViewPresenter();
        }
    }

    public void onCreateView() {
        log("Proxy onDestroyView...");
        if (presenter != null) {
            presenter.onCreateViewPresenter();
        }
    }

    public void onDestroy() {
        log("Proxy onDestroy...");
        if (presenter != null) {
            // Detaching comes before onDestroyPresenter; nulling the field lets the next
            // getMvpPresenter build a new presenter.
            detachView();
            presenter.onDestroyPresenter();
            presenter = null;
        }
    }

    // 分离View，取消数据回调
    private void detachView() {
        log("Proxy onDetachMvpView...");
        if (presenter != null && attached) {
            presenter.detachMvpView();
            attached = false;
        }
    }

    public void onPause() {
        log("Proxy onPause...");
        if (presenter != null) {
            presenter.onPausePresenter();
        }
    }

    // 把View回调给Presenter控制层，完成绑定
    @SuppressWarnings("unchecked")
    public void onResume(V mvpView) {
        // Makes sure a presenter exists first; onResumePresenter runs only on the resume that
        // attaches, not on later resumes while still attached.
        getMvpPresenter();
        log("Proxy onResume...");
        if (presenter != null && !attached) {
            presenter.attachMvpView(mvpView);
            attached = true;
            presenter.onResumePresenter();
        }
    }

    public void onStart() {
        log("Proxy onStart...");
        if (presenter != null) {
            presenter.onStartPresenter();
        }
    }

    public void onStop() {
        log("Proxy onStop...");
        if (presenter != null) {
            presenter.onStopPresenter();
        }
    }

    @SuppressWarnings("unchecked")
    public Bundle onSaveInstanceState() {
        log("Proxy onSaveInstanceState...");
        Bundle bundle = new Bundle();
        //保存对应presenter状态，创建presenter，获取当前presenter状态bundle，将bundle保存到返回的bundle中
        getMvpPresenter();
        if (presenter != null) {
            Bundle presenterBundle = new Bundle();
            presenter.onSaveInstanceState(presenterBundle);
            bundle.putBundle("key_presenter", presenterBundle);
        }
        return bundle;
    }

    public void onRestoreInstanceState(Bundle savedState) {
        log("Proxy onRestoreInstanceState... Presenter=" + presenter);
        // Used only if no presenter exists yet; a presenter that already exists never receives
        // this state.
        this.savedState = savedState; //restore this bundle after presenter initialize 稍后恢复这个状态
    }

    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        log("Proxy getMvpPresenter...");
        // With no factory the result stays null, which the other callbacks treat as no presenter;
        // onCreatePresenter gets null when nothing was restored.
        if (presenterFactory != null && presenter == null) {
            // use a factory to create presenter
            presenter = presenterFactory.createPresenter(); //presenter由presenter工厂类创建
            Bundle prestenterBundle = savedState == null ? null : savedState.getBundle("key_presenter");
            presenter.onCreatePresenter(prestenterBundle);
        }
        log("Proxy getMvpPresenter..." + presenter);
        return presenter;
    }

    public PresenterFactory<V, P> getPresenterFactory() {
        return presenterFactory;
    }

    public void setPresenterFactory(PresenterFactory<V, P> presenterFactory) {
        // After onDestroy clears the presenter, a new factory is accepted again.
        if (this.presenter != null) {
            throw new IllegalArgumentException("这个方法只能在getMvpPresenter()之前调用，如果Presenter已经创建了则不能再更改！！！");
        }
        this.presenterFactory = presenterFactory;
    }


    // 日志输出，当前不做任何处理
    private void log(String msg) {
    }
}
