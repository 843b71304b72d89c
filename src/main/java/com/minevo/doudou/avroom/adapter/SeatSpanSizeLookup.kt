/*
 * Makes the first grid item span four columns and every other item one.
 */
package com.minevo.doudou.avroom.adapter

import androidx.recyclerview.widget.GridLayoutManager

class SeatSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 4 else 1
    }
}
