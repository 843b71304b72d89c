/*
 * Shows a row of mic member avatars led by an "all mics" entry, and tracks which members are
 * picked. Adapter position 0 is the all-mics toggle, and positions 1..n map to micMembers indices
 * 0..n-1. Every row's container uses the adapter itself as click listener and is identified by the
 * position stored in its tag at bind time. A click flips select flags on the MicMemberInfo objects
 * and keeps allMicSelected in step, redraws every row, then reports the adapter position to the
 * listener.
 */
package com.minevo.doudou.avroom.gift;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftAvatarAdapter extends RecyclerView.Adapter<GiftAvatarAdapter.AvatarViewHolder> implements View.OnClickListener {

    /**
     * Filled only by setMicMembers; the list is the adapter's own, but the MicMemberInfo objects
     * are the caller's, and their select flags are changed in place.
     */
    private List<MicMemberInfo> micMembers = new ArrayList<>();
    /**
     * Set by onClick to whether every member is selected; it decides how row 0 is drawn.
     */
    private boolean allMicSelected;
    private OnMicSelectListener micSelectListener;

    public class AvatarViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout avatarContainer;
        private CircleImageView avatarView;
        private TextView micNumberText;
        private TextView allMicStateText;
        private TextView roomOwnerText;

        public AvatarViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.avatar);
            micNumberText = (TextView) view.findViewById(R.id.mic_number);
            allMicStateText = (TextView) view.findViewById(R.id.all_mic_state);
            roomOwnerText = (TextView) view.findViewById(R.id.tv_room_owner);
            avatarContainer = (RelativeLayout) view.findViewById(R.id.avatar_container);
            // One listener serves every row; onClick tells rows apart by the tag set in
            // onBindViewHolder.
            avatarContainer.setOnClickListener(GiftAvatarAdapter.this);
        }
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gift_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder viewHolder, int position) {
        // Re-tagged on every bind so a recycled view reports the row it now shows, not the one it
        // was created for.
        viewHolder.avatarContainer.setTag(position);
        // Position 0 is the "all mics" entry; mic members start at position 1
        if (position == 0) {
            viewHolder.allMicStateText.setVisibility(View.VISIBLE);
            viewHolder.micNumberText.setVisibility(View.GONE);
            viewHolder.avatarView.setVisibility(View.GONE);
            viewHolder.roomOwnerText.setVisibility(View.GONE);
            // Selected rows are fully opaque with dark text, and unselected ones drop to half
            // alpha with white text.
            if (allMicSelected) {
                viewHolder.itemView.setAlpha(1.0f);
                viewHolder.allMicStateText.setTextColor(Color.parseColor("#333333"));
                viewHolder.allMicStateText.setBackgroundResource(R.drawable.common_btn_bg);
            } else {
                viewHolder.itemView.setAlpha(0.5f);
                viewHolder.allMicStateText.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.allMicStateText.setBackgroundResource(R.drawable.bg_gift_dialog_all_mic_normal);
            }
        } else {
            // Shift to a list index, e.g. adapter position 3 reads micMembers.get(2).
            position = position - 1;
            MicMemberInfo micMemberInfo = micMembers.get(position);
            viewHolder.micNumberText.setVisibility(View.VISIBLE);
            viewHolder.allMicStateText.setVisibility(View.GONE);
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.roomOwnerText.setVisibility(View.GONE);
            ImageLoader.loadUrl(viewHolder.avatarView.getContext(), micMemberInfo.getAvatar(), viewHolder.avatarView);
            // Reuses position for the label: mic positions are zero-based, so mic position 0 shows
            // "1", while the room owner shows the owner label instead.
            position = micMemberInfo.getMicPosition() + 1;
            viewHolder.micNumberText.setText(micMemberInfo.isRoomOwnner() ? "房主" : String.valueOf(position));

            if (micMemberInfo.isSelect()) {
                viewHolder.itemView.setAlpha(1.0f);
                viewHolder.avatarView.setBorderColor(Color.parseColor("#9589FF"));
                viewHolder.micNumberText.setBackgroundResource(R.drawable.common_btn_bg);
            } else {
                viewHolder.itemView.setAlpha(0.5f);
                // Colour int 0 is fully transparent, which hides the selection ring.
                viewHolder.avatarView.setBorderColor(0);
                viewHolder.micNumberText.setBackgroundResource(R.drawable.bg_gift_dialog_all_mic_normal);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows at all, so the all-mics entry is hidden too.
        if (ListUtils.isEmpty(micMembers)) {
            return 0;
        }

        // One extra row for the leading all-mics entry, e.g. 4 members give 5 rows.
        return micMembers.size() + 1;
    }

    @Override
    public void onClick(View view) {
        Integer position = (Integer) view.getTag();
        // Tapping the all entry flips the flag and copies the new value to every member.
        if (position == 0) {
            allMicSelected = !allMicSelected;
            for (MicMemberInfo micMemberInfo : micMembers) {
                micMemberInfo.setSelect(allMicSelected);
            }
        } else {
            MicMemberInfo micMemberInfo = micMembers.get(position - 1);
            micMemberInfo.setSelect(!micMemberInfo.isSelect());
            // Recompute the flag: it stays true only if every member is selected after the toggle,
            // so picking the last unpicked member lights up the all entry and unpicking any one
            // clears it.
            allMicSelected = true;
            for (MicMemberInfo memberInfo : micMembers) {
                if (!memberInfo.isSelect()) {
                    allMicSelected = false;
                    break;
                }
            }
        }

        // A full redraw is needed because one click can change the alpha of every row and of the
        // all entry.
        notifyDataSetChanged();

        if (micSelectListener != null) {
            // Reports the adapter position, not the list index or mic number; 0 means the all
            // entry was tapped.
            micSelectListener.onMicSelected(position);
        }
    }

    public void setMicMembers(List<MicMemberInfo> micMembers) {
        this.micMembers.clear();
        // A null or empty argument leaves the list cleared.
        if (micMembers != null && micMembers.size() > 0) {
            this.micMembers.addAll(micMembers);
        }
        notifyDataSetChanged();
    }

    public interface OnMicSelectListener {
        void onMicSelected(int position);
    }

    public void setOnMicSelectListener(OnMicSelectListener micSelectListener) {
        this.micSelectListener = micSelectListener;
    }
}
