package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * KitKat: the status bar is made translucent and a view of the status bar's height, in the given
 * color, is laid over the top of the window.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class KitKatStatusBarHelper {

    private static final String TAG_STATUS_VIEW = "kitkat_status_bar_view";

    static void setTranslucentStatus(Activity activity, int statusColor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View statusView = decor.findViewWithTag(TAG_STATUS_VIEW);
        if (statusView == null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            statusView = new View(activity);
            statusView.setTag(TAG_STATUS_VIEW);
            decor.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        statusView.setBackgroundColor(statusColor);
    }
}
