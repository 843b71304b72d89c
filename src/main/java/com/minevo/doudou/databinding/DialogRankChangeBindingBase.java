/*
 * Holds the views of dialog_rank_change as final fields, assigned once in the constructor. It also
 * keeps a nullable notice value that getNotice returns and subclasses set. inflate creates the
 * layout with no parent and casts the result to this type.
 */
package com.minevo.doudou.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

/**
 * Base data-binding class for dialog_rank_change: the "do not remind" box, the background and
 * close images, the message and the notice variable; DialogRankChangeBinding does the binding
 * work.
 */
public abstract class DialogRankChangeBindingBase extends ViewDataBinding {

    public final CheckBox cbNotRemind;
    public final ImageView ivRankBg;
    public final ImageView btnClose;
    public final TextView tvMessage;

    @Nullable
    protected Boolean mNotice;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; each view argument is stored in the field
     * of the same name.
     */
    protected DialogRankChangeBindingBase(Object component, View root, int localFieldCount,
                                       CheckBox cbNotRemind, ImageView ivRankBg, ImageView btnClose, TextView tvMessage) {
        super(component, root, localFieldCount);
        this.cbNotRemind = cbNotRemind;
        this.ivRankBg = ivRankBg;
        this.btnClose = btnClose;
        this.tvMessage = tvMessage;
    }

    public abstract void setNotice(@Nullable Boolean notice);

    /**
     * Returns null until a subclass has assigned mNotice.
     */
    @Nullable
    public Boolean getNotice() {
        return mNotice;
    }

    /**
     * Inflates unattached and with no parent, using the default binding component.
     */
    public static DialogRankChangeBindingBase inflate(android.view.LayoutInflater inflater) {
        return (DialogRankChangeBindingBase) inflateInternal(inflater, R.layout.dialog_rank_change, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
