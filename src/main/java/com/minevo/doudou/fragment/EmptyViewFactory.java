/*
 * Builds full-size empty-state views from one layout and puts a hint text in them. When no network
 * is available, the caller's message is replaced by a fixed network-failure hint.
 */
package com.minevo.doudou.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_library.utils.NetworkUtils;

public class EmptyViewFactory {

    public static View createEmptyView(Context mContext, String message) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            message = "网络异常,请检查网络再试~";
        }
        // Inflating with a null parent leaves the root without layout params, so the next line
        // sets MATCH_PARENT in both directions.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_ktv_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only this variant sets an opaque dark background and the status image;
        // createSimpleEmptyView keeps whatever the layout defines for both.
        emptyView.setBackgroundColor(0xFF100023);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText(message);
        ImageView ivStatus = emptyView.findViewById(R.id.iv_status);
        ivStatus.setImageResource(R.drawable.empty_content_dark);
        return emptyView;
    }

    public static View createSimpleEmptyView(Context mContext, String message) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            message = "网络异常,请检查网络再试~";
        }
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_ktv_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText(message);
        return emptyView;
    }
}
