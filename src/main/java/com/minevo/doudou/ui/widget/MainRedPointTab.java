/*
 * Message tab combining a MainTab with a draggable number badge; setNumber shows, caps and wires
 * the badge, and getNumber reads it back.
 */
package com.minevo.doudou.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.minevo.doudou.R;

public class MainRedPointTab extends RelativeLayout {

    private MainTab tab;
    private DropFake numberDrop;

    public MainRedPointTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainRedPointTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.maint_tab_red_poin_layout, this);
        setGravity(Gravity.CENTER);
        tab = findViewById(R.id.main_tab_msg);
        numberDrop = findViewById(R.id.msg_number);
    }


    public void setTabSelected(boolean isSelected) {
        tab.updateState(isSelected);
    }

    /**
     * Parses the badge text, so it returns the capped value: after setNumber(150) it returns 99.
     * Integer.parseInt throws NumberFormatException if the text is not an integer.
     */
    public int getNumber() {
        return Integer.parseInt(numberDrop.getText());
    }


    @SuppressLint("SetTextI18n")
    public void setNumber(int number) {
        // Zero or negative hides the badge but still writes the number into it.
        numberDrop.setVisibility(number <= 0 ? GONE : VISIBLE);
        if (number > 99) {
            numberDrop.setText("99");
        } else {
            numberDrop.setText(String.valueOf(number));
        }
        // Each call replaces the previous listener; it forwards down, move and up to the shared
        // DropManager, starting the drag with id 0 and the badge text.
        numberDrop.setTouchListener(new DropFake.ITouchListener() {
            @Override
            public void onDown() {
                DropManager.getInstance().setCurrentId("0");
                DropManager.getInstance().down(numberDrop, numberDrop.getText());
            }

            @Override
            public void onMove(float curX, float curY) {
                DropManager.getInstance().move(curX, curY);
            }

            @Override
            public void onUp() {
                DropManager.getInstance().up();
            }
        });
    }
}
