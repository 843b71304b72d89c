// Stand-in for the NIM UIKit's EmoticonPickerView (not served; in-process): a row of emoji keys and a delete key.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmoticonPickerView extends LinearLayout {
    private static final String[] KEYS = {"[大笑]", "[可爱]", "[色]", "[嘘]", "[亲]", "[呆]", "[口水]", "/DEL"};
    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (getChildCount() == 0) {
            for (String key : KEYS) {
                TextView item = new TextView(getContext());
                item.setText("/DEL".equals(key) ? "⌫" : key);
                item.setGravity(Gravity.CENTER);
                item.setOnClickListener(v -> {
                    if (this.listener != null) {
                        this.listener.onEmojiSelected(key);
                    }
                });
                addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        setVisibility(VISIBLE);
    }
}
