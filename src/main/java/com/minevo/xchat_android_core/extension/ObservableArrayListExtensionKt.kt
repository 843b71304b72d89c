/*
 * Links a data-binding ObservableList to a RecyclerView adapter: one callback is registered on the
 * list and turns each change event into an adapter refresh.
 */
package com.minevo.xchat_android_core.extension

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

/**
 * Registers the callback at once; keep the returned object to pass to removeOnListChangedCallback
 * when the adapter should stop following this list.
 */
fun <T> ObservableList<T>.bindRvAdapter(adapter:RecyclerView.Adapter<*>): ObservableList.OnListChangedCallback<ObservableList<T>> {
    val onListChangedCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeMoved(
            sender: ObservableList<T>,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            // Only removals are forwarded by range, using the start and count the list reported;
            // every other change redraws the whole adapter.
            adapter.notifyItemRangeRemoved(positionStart, itemCount)
        }
    }
    this.addOnListChangedCallback(onListChangedCallback)
    return onListChangedCallback
}
