/*
 * Holds one popup dialog button's label, click callback and style number, plus the layout to
 * inflate, which both constructors set to layout_common_popup_dialog_button.
 */
package com.minevo.doudou.ui.widget;

import com.minevo.doudou.R;

public class PopupDialogButton {
    public String text;
    public int layoutRes;
    /**
     * default -1
     */
    public int defaultIndex = -1;

    public interface ButtonClickListener {
        void onClick();
    }

    public ButtonClickListener listener;

    public int style;

    /**
     * Delegates with style 0.
     */
    public PopupDialogButton(String text, ButtonClickListener listener) {
        this(text, 0, listener);
    }

    public PopupDialogButton(String text, int style, ButtonClickListener listener) {
        this.text = text;
        this.listener = listener;
        this.style = style;
        layoutRes = R.layout.layout_common_popup_dialog_button;
    }
}
