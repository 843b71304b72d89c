/*
 * Rescales a view's four paddings by the zoom rate through FlexLayoutBuilder.scaleInt and writes
 * all four back with one setPadding call.
 */
package app.flex.component;

import app.flex.FlexLayoutBuilder;

import android.util.Log;
import android.view.View;

import java.math.BigDecimal;

public class PaddingComponent implements ViewScaler {

    /**
     * 按缩放率调整内边距；原值为 -10 时设为 1
     */
    @Override
    public void applyZoom(View view, BigDecimal zoomRate) {
        Log.d("PaddingComp", "");
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // Positive sides scale with a floor of 1, for example 10 becomes 14 at rate 1.44; zero and
        // any negative other than -10 become 0.
        if (view.getPaddingLeft() > 0) {
            left = FlexLayoutBuilder.INSTANCE.scaleInt(zoomRate, view.getPaddingLeft());
        } else if (view.getPaddingLeft() == -10) {
            left = 1;
        }
        if (view.getPaddingTop() > 0) {
            top = FlexLayoutBuilder.INSTANCE.scaleInt(zoomRate, view.getPaddingTop());
        } else if (view.getPaddingTop() == -10) {
            top = 1;
        }
        if (view.getPaddingRight() > 0) {
            right = FlexLayoutBuilder.INSTANCE.scaleInt(zoomRate, view.getPaddingRight());
        } else if (view.getPaddingRight() == -10) {
            right = 1;
        }
        if (view.getPaddingBottom() > 0) {
            bottom = FlexLayoutBuilder.INSTANCE.scaleInt(zoomRate, view.getPaddingBottom());
        } else if (view.getPaddingBottom() == -10) {
            bottom = 1;
        }

        // Sides not set above are written as 0, not kept at their old value.
        view.setPadding(left, top, right, bottom);
    }
}
