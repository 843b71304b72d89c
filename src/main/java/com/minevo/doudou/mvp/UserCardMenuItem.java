/*
 * Mutable data for one user-card menu row: title, id, optional icon, click callback, divider flag
 * and layout resource.
 */
package com.minevo.doudou.mvp;

import com.minevo.doudou.R;

public class UserCardMenuItem {
    /**
     * Starts at -1 and is not set by any constructor.
     */
    public int index = -1;
    public boolean selected;
    public boolean enabled;
    public boolean checked;
    public int itemId;
    public String title;
    public int iconRes;
    public ClickListener listener;
    public boolean dividerVisible;

    /**
     * 布局
     */
    public int layoutRes = R.layout.layout_user_card_item;

    public UserCardMenuItem(String title, int itemId, ClickListener listener) {
        this(title, itemId, 0, listener);
    }

    /**
     * Chains with iconRes 0, then sets the divider flag. The other constructors leave the flag
     * false.
     */
    public UserCardMenuItem(String title, int itemId, boolean dividerVisible, ClickListener listener) {
        this(title, itemId, 0, listener);
        this.dividerVisible = dividerVisible;
    }

    /**
     * Every constructor ends here, so selected, enabled and checked always start false.
     */
    public UserCardMenuItem(String title, int itemId, int iconRes, ClickListener listener) {
        this.selected = false;
        this.enabled = false;
        this.checked = false;
        this.title = title;
        this.listener = listener;
        this.iconRes = iconRes;
        this.itemId = itemId;
    }

    public interface ClickListener {
        void onClick();
    }
}
