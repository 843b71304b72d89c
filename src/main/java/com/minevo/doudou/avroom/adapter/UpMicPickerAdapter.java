/*
 * Shows nine numbered check boxes for choosing which mic seat to invite a user to, with at most
 * one selected at a time. Each box reads the live seat state from AvRoomDataManager when it is
 * bound and is enabled only if the seat is empty and the room mode allows it. A tap toggles the
 * selection and redraws every box, and getSelectedPosition reports the choice to the caller.
 */
package com.minevo.doudou.avroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;

/**
 * 邀请麦位适配器
 *
 */
public class UpMicPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String userId;

    /**
     * -1 means nothing is selected. Otherwise this is an item position from 0 to 8, not a mic
     * position.
     */
    private int selectedPosition = -1;


    public UpMicPickerAdapter(String userId) {
        this.userId = userId;
    }

    private void onItemClick(int position, View view) {
        // Tapping the selected box again clears the choice, while tapping a different box moves
        // it. A full refresh unchecks the box that was selected before.
        if (selectedPosition != position) {
            selectedPosition = position;
        } else {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The full-row first item is applied only if a GridLayoutManager is already set when the
        // adapter attaches. Item 0 then fills its own row.
        if (manager instanceof GridLayoutManager) {

            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 4;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PositionViewHolder positionViewHolder = (PositionViewHolder) holder;
        // Item positions are shifted by one from mic positions, so item 0 reads mic position -1
        // and item 8 reads mic position 7. If no info comes back, the view is left as it is.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position - 1);
        if (roomQueueInfo == null) {
            return;
        }
        positionViewHolder.checkBox.setText("" + position);
        if (position == 0) {
            positionViewHolder.checkBox.setBackgroundResource(R.drawable.bg_invite_micro_blue_item);
        } else {
            // Within each row of four, the first two boxes are red and the last two are dark blue.
            // For example, 5 % 4 = 1 gives red, and 8 % 4 = 0 gives dark blue.
            int pos = position % 4;
            if (pos == 1 || pos == 2) {
                positionViewHolder.checkBox.setBackgroundResource(R.drawable.bg_invite_micro_red_item);
            } else if (pos == 0 || pos == 3) {
                positionViewHolder.checkBox.setBackgroundResource(R.drawable.bg_invite_micro_dark_blue_item);
            }

        }
        // Only an empty seat can be chosen. Item 0 is disabled as well in leave mode, and in PK
        // mode when userId is not a manager.
        boolean enable = roomQueueInfo.mChatRoomMember == null;
        if (AvRoomDataManager.get().isLeaveMode && position == 0) {
            enable = false;
        }
        if (AvRoomDataManager.get().isPkMode() && !AvRoomDataManager.get().isManager(userId) && position == 0){
            enable = false;
        }
        positionViewHolder.checkBox.setEnabled(enable);
        positionViewHolder.checkBox.setChecked(selectedPosition == position);
        // Set again on every bind so that each click toggles the position the holder shows now.
        positionViewHolder.checkBox.setOnClickListener(v -> onItemClick(position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_card_up_mic, parent, false);
        return new PositionViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // A fixed count of nine: item 0 plus eight further seats.
        return 9;
    }


    public static class PositionViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public PositionViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.tv_pos);
        }
    }

}
