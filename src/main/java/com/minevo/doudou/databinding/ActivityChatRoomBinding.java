/*
 * Exposes the chat room layout's views as public final fields and inflates that layout through the
 * data binding library. The offline view is held as a ViewStubProxy rather than a view, so its
 * content exists only after the stub is inflated. inflate passes the default binding component on
 * to inflateInternal, which inflates without a parent and without attaching.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class ActivityChatRoomBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.FrameLayout mainContainer;
    public final com.opensource.svgaplayer.SVGAImageView pkStartSvga;
    public final android.widget.ImageView roomBg;
    public final com.opensource.svgaplayer.SVGAImageView svgaImageViewBg;
    public final android.widget.TextView tvTip;
    /**
     * Wraps a ViewStub. The proxy holds the stub until it is inflated, then holds the inflated
     * view and any binding created for it.
     */
    public final androidx.databinding.ViewStubProxy vsRoomOffline;
    protected ActivityChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout mainContainer
        , com.opensource.svgaplayer.SVGAImageView pkStartSvga
        , android.widget.ImageView roomBg
        , com.opensource.svgaplayer.SVGAImageView svgaImageViewBg
        , android.widget.TextView tvTip
        , androidx.databinding.ViewStubProxy vsRoomOffline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
        this.pkStartSvga = pkStartSvga;
        this.roomBg = roomBg;
        this.svgaImageViewBg = svgaImageViewBg;
        this.tvTip = tvTip;
        this.vsRoomOffline = vsRoomOffline;
    }
    //binding inflate
    @Deprecated
    public static ActivityChatRoomBinding inflateInternal(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_room, null, false, component);
    }
    public static ActivityChatRoomBinding inflate(LayoutInflater inflater) {
        // getDefaultComponent is null unless an app-wide component was set through
        // DataBindingUtil.
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
