/*
 * Declares the abstract binding for the room title edit layout: two edit texts, a title bar and
 * two text views. setClickListener is left to a subclass that stores the listener in the protected
 * clickListener field. inflate and inflateFrom inflate R.layout.activity_room_title_edit with no
 * parent and cast the result to this type.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public abstract class RoomTitleEditBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Takes an untyped component; inflate is the variant that supplies the default component.
     */
    @Deprecated
    public static RoomTitleEditBinding inflateFrom(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (RoomTitleEditBinding) inflateInternal(inflater, R.layout.activity_room_title_edit,
                null, false, component);
    }
    public static RoomTitleEditBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflateFrom(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Views must be passed in this order; each is kept in the matching final field, and
     * localFieldCount goes to ViewDataBinding.
     */
    protected RoomTitleEditBinding(Object component, View root, int localFieldCount
        , android.widget.EditText firstEdit
        , android.widget.EditText secondEdit
        , com.minevo.doudou.base.TitleBar titleBar
        , android.widget.TextView leftText
        , android.widget.TextView rightText
    ) {
        super(component, root, localFieldCount);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.titleBar = titleBar;
        this.leftText = leftText;
        this.rightText = rightText;
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.EditText firstEdit;
    @androidx.annotation.NonNull
    public final android.widget.EditText secondEdit;
    @androidx.annotation.NonNull
    public final com.minevo.doudou.base.TitleBar titleBar;
    @androidx.annotation.NonNull
    public final android.widget.TextView leftText;
    @androidx.annotation.NonNull
    public final android.widget.TextView rightText;
    // variables
    protected View.OnClickListener clickListener;
    // setters
    public abstract void setClickListener(@androidx.annotation.Nullable View.OnClickListener clickListener);
}
