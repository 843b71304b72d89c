/*
 * Abstract data-binding base for the background item row. It holds the four views that a concrete
 * binding passes in, plus the BgInfo value that the binding reads when it binds. Its static
 * helpers inflate the item_bg layout.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

public abstract class BgItemBaseBinding extends ViewDataBinding {

	public final ImageView ivBg;
	public final RelativeLayout rlRoot;
	public final ImageView ivCheck;
	public final TextView tvLabel;

	/**
	 * Protected so that a subclass can assign and read it; it stays null until a value is set.
	 */
	protected BgInfo mBgInfo;

    protected BgItemBaseBinding(Object component, View view, int adjunct, ImageView ivBg, RelativeLayout rlRoot, ImageView ivCheck, TextView tvLabel) {
		super(component, view, adjunct);
        this.ivBg = ivBg;
		this.rlRoot = rlRoot;
		this.ivCheck = ivCheck;
		this.tvLabel = tvLabel;
    }

    @Deprecated
    public static BgItemBaseBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return inflateInternal(inflater, R.layout.item_bg, null, false, component);
    }

	public static BgItemBaseBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
