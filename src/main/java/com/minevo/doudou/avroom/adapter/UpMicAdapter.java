/*
 * Lets the user pick one mic seat from a checkbox grid: 4 seats in a single room and 9 otherwise,
 * with seat state read from AvRoomDataManager on each bind. Tapping a seat selects it, and tapping
 * it again clears the selection. getSelectedPosition returns the chosen position, or -1 when
 * nothing is selected.
 */
package com.minevo.doudou.avroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;

/**
 * <p> 房间-麦序</p>
 */
public class UpMicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String currentUserAccount;
    /**
     * -1 means no seat is selected.
     */
    private int selectedPosition = -1;

    public UpMicAdapter(String currentUserAccount) {
        this.currentUserAccount = currentUserAccount;
    }

    /**
     * A new position becomes selected, and tapping the selected position again returns it to -1.
     * All rows are redrawn so the previously checked box unchecks.
     */
    private void selectPosition(int position, View v) {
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
    public int getItemCount() {
        if (AvRoomDataManager.get().isSingleRoom()) {
            return 4;
        } else {
            return 9;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MicViewHolder micViewHolder = (MicViewHolder) holder;
        // Adapter positions run one ahead of queue positions: row 0 reads mic position -1, and row
        // 3 reads mic position 2 and is labelled "3".
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position - 1);
        if (queueInfo == null) {
            return;
        }
        micViewHolder.checkBox.setText(position + "");
        // A seat is disabled when it is occupied, or when it is row 0 and either leave mode is on
        // or special mode is on and the current user is not a manager.
        boolean enable = true;
        if (queueInfo.mChatRoomMember != null) {
            enable = false;
        } else if (AvRoomDataManager.get().isLeaveMode && position == 0) {
            enable = false;
        } else if (AvRoomDataManager.get().isSpecialMode() &&
                !AvRoomDataManager.get().isManager(currentUserAccount) && position == 0) {
            enable = false;
        }
        micViewHolder.checkBox.setEnabled(enable);
        // Only the row equal to selectedPosition is checked, so at most one seat shows as checked.
        micViewHolder.checkBox.setChecked(selectedPosition == position);
        micViewHolder.checkBox.setOnClickListener(v -> selectPosition(position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_card_up_mic, parent, false);
        return new MicViewHolder(view);
    }

    public static class MicViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public MicViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.tv_pos);
        }
    }
}
