/*
 * Collapses every RecyclerView adapter notification, whole or ranged, into a single onDataChanged
 * call and drops the positions and counts. Subclasses therefore react to any change in the same
 * way.
 */
package com.minevo.doudou.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter observer that reports every kind of data change through onDataChanged.
 */
public abstract class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Called once per notification, so a batch of ranged updates can trigger it several times.
     */
    public abstract void onDataChanged();

    @Override
    public void onChanged() {
        onDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onDataChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onDataChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onDataChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onDataChanged();
    }
}
