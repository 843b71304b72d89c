package com.minevo.doudou.utils;

/**
 * Told when the soft keyboard opens, closes or changes height.
 */
public interface OnKeyboardHeightListener {

    /**
     * @param height      keyboard height in px, 0 when closed
     * @param orientation Configuration.ORIENTATION_* of the screen
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
