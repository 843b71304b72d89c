package com.minevo.doudou.ui.widget.decoration;

import android.view.View;

/**
 * Names the group of each list position and builds its header view; rows with equal group
 * names share one header.
 */
public interface StickyHeaderListener {

    /** The group of this position, or null for none. */
    String getGroupName(int position);

    /** The header view of this position's group, or null for none. */
    View getGroupView(int position);
}
