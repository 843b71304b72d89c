package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

/**
 * Abstract base exposing the third-party login binder views; the generated subclass implements
 * setListener and the binding logic.
 */
public abstract class ThirdLoginBinderBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final EditText editText;

    public final EditText editText2;

    public final ImageButton imageButton4;

    public final ImageView imageView4;

    public final ImageView imageView6;

    public final ImageView imageView7;

    protected View.OnClickListener mListener;

    public final TextView textView0;

    public final TextView textView1;

    /**
     * Stores the views exactly as passed; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ThirdLoginBinderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView0, CheckBox checkBox, EditText editText, EditText editText2, ImageButton imageButton4, ImageView imageView4, ImageView imageView6, ImageView imageView7, TextView textView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView0 = textView0;
        this.checkBox = checkBox;
        this.editText = editText;
        this.editText2 = editText2;
        this.imageButton4 = imageButton4;
        this.imageView4 = imageView4;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.textView1 = textView1;
    }

    public abstract void setListener(View.OnClickListener listener);

    @Deprecated
    public static ThirdLoginBinderBinding inflateInternal(LayoutInflater layoutInflater, Object root) {
        // Inflates with no parent and unattached, so the caller adds getRoot() to a container
        // itself; the cast relies on the layout producing this binding type.
        return (ThirdLoginBinderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_third_login_binder, null, false, root);
    }

    public static ThirdLoginBinderBinding inflate(LayoutInflater layoutInflater) {
        // Uses the binding component set on DataBindingUtil, which is null unless the app has set
        // one.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
