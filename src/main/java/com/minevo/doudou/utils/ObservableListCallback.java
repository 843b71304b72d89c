/*
 * Routes each ranged list change to the single onChanged callback that subclasses implement, so
 * inserts, removals, moves and edits are all handled the same way and positions are ignored.
 */
package com.minevo.doudou.utils;

import androidx.databinding.ObservableList;

/**
 * A list change callback that reports every kind of change through onChanged.
 */
public abstract class ObservableListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

    @Override
    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        // Positions and counts are dropped; the sender list is passed on so the receiver can
        // re-read it in full.
        onChanged(sender);
    }

    @Override
    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender);
    }
}
