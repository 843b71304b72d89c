/*
 * Abstract data-binding holder for the activity_add_info layout. It keeps final references to
 * eight views and a protected click-listener slot that a subclass fills in. inflate fetches the
 * default binding component and passes it to inflateWithOwner. That method inflates the layout
 * with no parent and returns the concrete binding the data-binding runtime creates for it. Callers
 * set the listener through setClickListener after inflating, and the subclass decides when that
 * listener reaches the views.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.home.weight.CenterRadioButton;

public abstract class AddInfoBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final EditText edtCode;

    @NonNull
    public final SuperTextView superTextView;

    @NonNull
    public final CenterRadioButton radioButtonMale;

    @NonNull
    public final CenterRadioButton radioButtonFemale;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final EditText edtNick;

    /**
     * Holds the last listener passed to setClickListener. It is null until one is set, and the
     * subclass reads it each time it rebinds.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Receives views the subclass has already resolved and only stores them. _localFieldCount goes
     * to the base class unchanged.
     */
    protected AddInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarImage,
            EditText edtCode, SuperTextView superTextView, CenterRadioButton radioButtonMale, CenterRadioButton radioButtonFemale, TitleBar titleBar,
            TextView textView, EditText edtNick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.edtCode = edtCode;
        this.superTextView = superTextView;
        this.radioButtonMale = radioButtonMale;
        this.radioButtonFemale = radioButtonFemale;
        this.titleBar = titleBar;
        this.textView = textView;
        this.edtNick = edtNick;
    }

    /**
     * Implementations store the listener and mark the binding dirty. The listener is applied to
     * views on the next binding pass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    @Deprecated
    public static AddInfoBinding inflateWithOwner(@NonNull LayoutInflater inflater, @Nullable Object viewModel) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // binding's root to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_info, null, false, viewModel);
    }

    @NonNull
    public static AddInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithOwner(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
