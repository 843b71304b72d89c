package com.minevo.doudou.ui.widget.indicator;

/**
 * A page hint (dots) under a banner or pager.
 */
public interface Indicator {

    /** Builds one mark per page; gravity 0 left, 1 centre, 2 right. */
    void setup(int count, int gravity);

    void setCurrent(int position);
}
