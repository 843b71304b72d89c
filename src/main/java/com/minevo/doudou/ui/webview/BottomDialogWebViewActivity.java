/*
 * Shows a web page in a smaller window, docked to the bottom or centred, by resizing the activity
 * window after CommonWebViewActivity has set up its content. Callers use start or startWithHeight,
 * which put the url, height, title bar colour, dark mode and centre flags into the intent.
 * onCreate reads them back with defaults and restyles the inherited titleBar.
 */
package com.minevo.doudou.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.ui.widget.TopRoundLinearLayout;

/**打开相对较小页面的加载html的Activity
 */
public class BottomDialogWebViewActivity extends CommonWebViewActivity {

    /**
     * A height of 0 is not added to the intent, so onCreate falls back to its default of two
     * thirds of the screen height.
     */
    private static void startWithOptions(Context context, String url, int height, int titleBarColor, boolean darkMode, boolean center) {
        Intent intent = new Intent(context, BottomDialogWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleBarColor", titleBarColor);
        intent.putExtra("darkMode", darkMode);
        intent.putExtra("center", center);
        if (height != 0) {
            intent.putExtra("height", height);
        }
        context.startActivity(intent);
    }

    public static void startWithHeight(Context context, String url, int height, int titleBarColor, boolean darkMode) {
        startWithOptions(context, url, height, titleBarColor, darkMode, false);
    }


    /**
     * Uses all the defaults: no explicit height, title bar colour -1 (opaque white as an ARGB
     * int), light styling and docking at the bottom.
     */
    public static void start(Context context, String url) {
        startWithOptions(context, url, 0, -1, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The division runs before the multiplication. A 2000-pixel screen gives 2000 / 3 = 666,
        // then 666 * 2 = 1332.
        int height = getIntent().getIntExtra("height", ScreenUtil.screenHeight / 3 * 2);
        int titleBarColor = getIntent().getIntExtra("titleBarColor", -1);
        boolean darkMode = getIntent().getBooleanExtra("darkMode", false);
        boolean center = getIntent().getBooleanExtra("center", false);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                height);// 调节高度
        getWindow().setGravity(Gravity.BOTTOM);// 底部

        // This call sets the final window size: centred windows take ScreenUtil's dialog width,
        // bottom ones stay full width, and both use the computed height.
        getWindow().setLayout(center ? ScreenUtil.getDialogWidth() : WindowManager.LayoutParams.MATCH_PARENT,
                height);// 调节高度
        getWindow().setGravity(center ? Gravity.CENTER : Gravity.BOTTOM);// 居中或底部

        // The title bar is 30dp tall when centred and 50dp otherwise, converted to pixels.
        titleBar.setHeight(ScreenUtil.dip2px(center ? 30 : 50));
        titleBar.setPadding(0, 0, 0, 0);
        titleBar.setBackgroundColor(titleBarColor);
        if (darkMode) {
            titleBar.setLeftImageResource(R.drawable.arrow_left_white);
            titleBar.setTitleColor(Color.WHITE);
            titleBar.setDividerColor(Color.TRANSPARENT);
        }

        // Centred mode overrides the caller's colour and the dark mode styling. It uses a fixed
        // purple bar, square top corners, a 13-size white title and a cancel icon that finishes
        // the activity.
        if (center) {
            TopRoundLinearLayout topRoundLinearLayout = findViewById(R.id.root_view);
            topRoundLinearLayout.setTopRound(false);
            int color = Color.parseColor("#B13EFD");
            titleBar.setDividerColor(color);
            titleBar.setBackgroundColor(color);
            titleBar.setTitleColor(Color.WHITE);
            titleBar.setTitleSize(13);
            titleBar.setLeftImageResource(R.drawable.arrow_left_white);
            titleBar.setLeftPadding(0,0, ScreenUtil.dip2px(10),0);
            titleBar.setRightLayoutPadding(ScreenUtil.dip2px(10), 0, 0, 0);
            titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_white_cancel) {
                @Override
                public void performAction(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * The layout given to the base class must contain root_view as a TopRoundLinearLayout, because
     * the centred branch casts to that type.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottom_dialog_web_view;
    }
}
