/*
 * Base activity that builds its layout through data binding, taking the layout id from the TypeId
 * annotation on the concrete subclass, then hands control to the subclass through init.
 */
package com.minevo.doudou.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.xchat_android_library.annotation.TypeId;

public abstract class BaseBindingActivity<V extends ViewDataBinding> extends BaseActivity implements View.OnClickListener {


    public V mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The concrete subclass must carry a TypeId annotation, because its value is read here as
        // the layout id.
        mBinding = DataBindingUtil.setContentView(this, getClass().getAnnotation(TypeId.class).value());
        // init runs only after mBinding is assigned, so subclasses can use the binding inside it.
        init();
    }

    protected abstract void init();

    @Override
    public void onClick(View v) {

    }
}
