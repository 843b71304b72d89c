package com.minevo.doudou.ui.user;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

/**
 * Drag-to-reorder for the profile photos. While the list starts with the add button (fewer than
 * eight photos), that first item neither moves nor lets a photo take its place.
 */
public class PhotoDragCallback extends ItemDragAndSwipeCallback {

    private boolean canAddPhoto;

    public PhotoDragCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }

    public void setCanAddPhoto(boolean canAddPhoto) {
        this.canAddPhoto = canAddPhoto;
    }

    private boolean isAddButton(RecyclerView.ViewHolder holder) {
        return canAddPhoto && holder.getAdapterPosition() == 0;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddButton(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return !isAddButton(target) && super.onMove(recyclerView, source, target);
    }
}
