package app.flex.component;

import app.flex.FlexLayoutBuilder;

import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public class SizeComponent implements ViewScaler {

    @Override
    public void applyZoom(View view, BigDecimal zoomRate) {
        // Fixed sizes are scaled with a floor of 1; MATCH_PARENT and WRAP_CONTENT are kept.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        FlexLayoutBuilder fle = FlexLayoutBuilder.INSTANCE;
        if (lp.width > 0) {
            lp.width = fle.scaleInt(zoomRate, lp.width);
        }
        if (lp.height > 0) {
            lp.height = fle.scaleInt(zoomRate, lp.height);
        }
        view.setLayoutParams(lp);
    }
}
