// Stand-in for the NIM UIKit's UI activity base (not served; in-process): toolbar, fragment switching and permission checks.
package com.netease.nim.uikit.common.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.StatusBarUtil;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.fragment.TFragment;

public abstract class UI extends RxAppCompatActivity {
    /** Called once every asked permission is granted. */
    public interface CheckPermListener {
        void superPermission();
    }

    private static final int PERMISSION_REQUEST = 0x3f1;
    private Toolbar toolbar;
    private CheckPermListener permListener;

    /** After the screen's own onCreate, so its window features are already requested. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (blackStatusBar()) {
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

    /** Dark status-bar icons (screens with a dark top answer false). */
    public boolean blackStatusBar() {
        return true;
    }

    public void setToolBar(int toolBarId, NimToolBarOptions options) {
        toolbar = findViewById(toolBarId);
        if (toolbar == null) {
            return;
        }
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        }
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> onNavigateUpClicked());
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    public void onNavigateUpClicked() {
        onBackPressed();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /** Puts the fragment into its container (replacing what was there) and returns it. */
    public TFragment switchContent(TFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(fragment.getContainerId(), fragment)
                .commitAllowingStateLoss();
        try {
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException ignored) {
            // a transaction is already running; this one follows it
        }
        return fragment;
    }

    /** Runs the listener when the permissions are granted, asking for them first if needed (rationale: a string resource). */
    public void checkPermission(CheckPermListener listener, int resString, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                permListener = listener;
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
                return;
            }
        }
        if (listener != null) {
            listener.superPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        CheckPermListener listener = permListener;
        permListener = null;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (listener != null && grantResults.length > 0) {
            listener.superPermission();
        }
    }
}
