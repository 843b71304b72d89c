/*
 * A centred, single-line text tab with side padding that ends in an ellipsis when too long. It
 * keeps a normal and a selected colour for subclasses to switch or blend between on page events;
 * only the normal colour is applied when set.
 */
package com.minevo.doudou.ui.widget.magicindicator.colortitle;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerTitleView;

/**
 * A text tab title with a normal and a selected colour; subclasses decide how the colour moves.
 */
public abstract class AbstractColorTitleView extends AppCompatTextView implements IPagerTitleView {

    protected int normalColor;
    protected int selectedColor;

    public AbstractColorTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Ten density units, e.g. 30px at density 3.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // Not applied here, so the text keeps the normal colour until a subclass uses this value.
        this.selectedColor = selectedColor;
    }
}
