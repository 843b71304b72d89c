/*
 * Base fragment that inflates its view through data binding, using the layout id from the
 * subclass's TypeId annotation. It reports that same id as its root layout id and leaves the
 * view-finding and listener hooks empty.
 */
package com.minevo.doudou.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.minevo.xchat_android_library.annotation.TypeId;

public abstract class BaseBindingFragment<V extends ViewDataBinding> extends BaseFragment {

    public V mBinding;

    @Override
    public int getRootLayoutId() {
        return getClass().getAnnotation(TypeId.class).value();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment system attaches the
        // returned root itself. bind then wraps that view so mBinding and the returned root are
        // the same view.
        mBinding =  androidx.databinding.DataBindingUtil.bind(inflater.inflate(getClass().getAnnotation(TypeId.class).value(), container, false));
        return mBinding.getRoot();
    }

    @Override
    public void onFindViews() {

    }

    @Override
    public void onSetListener() {

    }

}
