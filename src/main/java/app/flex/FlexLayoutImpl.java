package app.flex;

import app.flex.component.ViewScaler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

/**
 * Scales a view tree laid out for the design width to the screen width, with every component
 * of FlexLayoutBuilder.
 */
public class FlexLayoutImpl<T> {

    private final Context context;
    private final T owner;

    public FlexLayoutImpl(Context context, T owner) {
        this.context = context;
        this.owner = owner;
    }

    public T getOwner() {
        return owner;
    }

    /** A null zoomRate is computed from the screen width. */
    public void applyFlex(View root, BigDecimal zoomRate) {
        if (root == null) {
            return;
        }
        BigDecimal rate = zoomRate != null ? zoomRate : FlexLayoutBuilder.INSTANCE.getZoomRate(context);
        for (ViewScaler scaler : FlexLayoutBuilder.INSTANCE.getComponents()) {
            scaler.applyZoom(root, rate);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFlex(group.getChildAt(i), rate);
            }
        }
    }
}
