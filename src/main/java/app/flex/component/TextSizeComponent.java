/*
 * Scales TextView text size by the zoom rate and the builder's font scale; other views are
 * ignored.
 */
package app.flex.component;

import app.flex.FlexLayoutBuilder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 文字尺寸
 */
public class TextSizeComponent implements ViewScaler {

    @Override
    public void applyZoom(View view, BigDecimal zoomRate) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            float textSize = tv.getTextSize();
            FlexLayoutBuilder fle = FlexLayoutBuilder.INSTANCE;
            textSize = fle.scaleFloat(zoomRate, textSize);
            // getTextSize is in pixels, hence COMPLEX_UNIT_PX: 28 px at rate 1.44 and font scale 1
            // becomes 40.32 px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fle.getFontScale());
        }
    }
}
