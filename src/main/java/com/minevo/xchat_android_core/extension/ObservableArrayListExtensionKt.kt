package com.minevo.xchat_android_core.extension

import androidx.databinding.OooOOO
import androidx.recyclerview.widget.RecyclerView

/**
 * Registers the callback on this list and returns it. Keep the returned object to unregister it
 * later, because the callback holds the adapter.
 */
fun <T> OooOOO<T>.bindRvAdapter(adapter:RecyclerView.OooOO0O<*>): OooOOO.OooO00o<OooOOO<T>> {
    val onListChangedCallback = object : OooOOO.OooO00o<OooOOO<T>>() {
        override fun onChanged(sender: OooOOO<T>) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: OooOOO<T>, positionStart: Int, itemCount: Int) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeInserted(sender: OooOOO<T>, positionStart: Int, itemCount: Int) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeMoved(
            sender: OooOOO<T>,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: OooOOO<T>, positionStart: Int, itemCount: Int) {
            // Removals pass their exact range on. Every other change redraws the whole adapter.
            adapter.notifyItemRangeRemoved(positionStart, itemCount)
        }
    }
    this.addOnListChangedCallback(onListChangedCallback)
    return onListChangedCallback
}
