package app.flex.component;

import app.flex.FlexLayoutBuilder;

import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public class MarginComponent implements ViewScaler {

    @Override
    public void applyZoom(View view, BigDecimal zoomRate) {
        // Only views laid out with margins are changed; positive margins are scaled with a floor
        // of 1, other values are kept.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        FlexLayoutBuilder fle = FlexLayoutBuilder.INSTANCE;
        if (lp.leftMargin > 0) {
            lp.leftMargin = fle.scaleInt(zoomRate, lp.leftMargin);
        }
        if (lp.topMargin > 0) {
            lp.topMargin = fle.scaleInt(zoomRate, lp.topMargin);
        }
        if (lp.rightMargin > 0) {
            lp.rightMargin = fle.scaleInt(zoomRate, lp.rightMargin);
        }
        if (lp.bottomMargin > 0) {
            lp.bottomMargin = fle.scaleInt(zoomRate, lp.bottomMargin);
        }
        view.setLayoutParams(lp);
    }
}
