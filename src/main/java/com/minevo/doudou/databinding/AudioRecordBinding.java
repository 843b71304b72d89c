/*
 * Abstract data-binding holder for the activity_audiorecord layout. It has nine final view
 * references: a frame container, a linear container, four image views plus imgBack, a Chronometer
 * and a state TextView. It declares no variables and no listener setter, so callers wire behaviour
 * through the public fields after inflating. inflate fetches the default binding component, and
 * inflateWithOwner inflates the layout without a parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class AudioRecordBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flRecord;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView ivRecordSave;

    @NonNull
    public final ImageView ivRetryRecord;

    @NonNull
    public final ImageView ivTryListen;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final Chronometer tvChronometer;

    @NonNull
    public final TextView tvState;

    /**
     * Stores the views exactly as given. The subclass must supply them in this parameter order.
     */
    protected AudioRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRecord,
            ImageView imgBack, ImageView ivRecord, ImageView ivRecordSave, ImageView ivRetryRecord,
            ImageView ivTryListen, LinearLayout llRecord, Chronometer tvChronometer, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRecord = flRecord;
        this.imgBack = imgBack;
        this.ivRecord = ivRecord;
        this.ivRecordSave = ivRecordSave;
        this.ivRetryRecord = ivRetryRecord;
        this.ivTryListen = ivTryListen;
        this.llRecord = llRecord;
        this.tvChronometer = tvChronometer;
        this.tvState = tvState;
    }

    @NonNull
    @Deprecated
    public static AudioRecordBinding inflateWithOwner(@NonNull LayoutInflater inflater, @Nullable Object viewModel) {
        // The root is returned unattached, so the caller must place it in a window or container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audiorecord, null, false, viewModel);
    }

    @NonNull
    public static AudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithOwner(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
