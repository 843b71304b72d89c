/*
 * Static helper that passes the activity twice to a new FlexLayoutImpl and calls applyFlex on the
 * given view.
 */
package app.flex;

import android.app.Activity;
import android.view.View;

public class FlexLayoutHelper {

    /**
     * 按当前 activity 对视图进行缩放适配
     */
    public static void applyFlexLayout(Activity activity, View decorView) {
        new FlexLayoutImpl<>(activity, activity).applyFlex(decorView, null);
    }
}
