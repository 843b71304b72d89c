/*
 * Binds followed-user rows: nickname, avatar, description, and gender, age and official or
 * new-user tags. Row clicks are routed to an OnAttentionActionListener. Two settings change the
 * behaviour. sendMode swaps the "find him" button for a send button and disables row taps.
 * sourceType 4 turns row taps into send actions.
 */
package com.minevo.doudou.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.ui.widget.TagsView;
import com.minevo.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {
    /**
     * Read during convert, so a change shows only on rows bound afterwards; call it before setting
     * data or refresh the list.
     */
    private boolean sendMode;
    private OnAttentionActionListener actionListener;
    /**
     * Only the value 4 is checked; any other value makes row taps enter the room.
     */
    private int sourceType;

    public interface OnAttentionActionListener {
        /**
         * 找他
         */
        void onFindHimClick(AttentionInfo info);

        void onSendClick(AttentionInfo info);

        /**
         * 点击条目
         */
        void onEnterRoomClick(AttentionInfo info);
    }

    public AttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.item_attention_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        // A null item leaves the recycled view showing whatever it last held.
        if (item == null) return;

        // The "find him" button needs the user to be in a room and the adapter not to be in send
        // mode. The online marker is always hidden.
        helper.setText(R.id.tv_userName, item.getNick())
                .setVisible(R.id.online, false)
                .setVisible(R.id.find_him_layout, item.getUserInRoom() != null && !sendMode)
                .setVisible(R.id.tv_send, sendMode)
                .setOnClickListener(R.id.find_him_layout, v -> onFindHimClicked(item, v))
                .setOnClickListener(R.id.tv_send, v -> onSendClicked(item, v))
                .setOnClickListener(R.id.rly, v -> onRowClicked(item, v));

        //头像
        CircleImageView headView = helper.getView(R.id.indicator);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), headView);

        // An empty or null description falls back to a fixed placeholder line.
        helper.setText(R.id.tv_user_desc, TextUtils.isEmpty(item.getUserDesc()) ? "这个家伙很懒,什么也没留下~" : item.getUserDesc());

        //性别，年龄
        TagsView tagsView = helper.getView(R.id.tags_view);
        tagsView.setGenderAndAge(item.getGender(), item.getBirth())
                .setOfficial(item.getDefUser() == 2)
                .setNewUser(item.isNewUser())
                .setTags(item.getUserTagList());
    }

    // 找他
    private void onFindHimClicked(AttentionInfo item, View v) {
        // The listener is read when the click happens, so it may be set after the rows are bound.
        if (actionListener != null) {
            actionListener.onFindHimClick(item);
        }
    }

    private void onSendClicked(AttentionInfo item, View v) {
        if (actionListener != null) {
            actionListener.onSendClick(item);
        }
    }

    // 条目点击
    private void onRowClicked(AttentionInfo item, View v) {
        // In send mode a row tap does nothing; only the send button acts.
        if (actionListener == null) return;
        if (sendMode) return;

        // With sourceType 4 a row tap behaves like the send button; otherwise it enters the user's
        // room.
        if (sourceType == 4) {
            actionListener.onSendClick(item);
        } else {
            actionListener.onEnterRoomClick(item);
        }
    }

    public void setSendMode(boolean sendMode) {
        this.sendMode = sendMode;
    }

    public void setActionListener(OnAttentionActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
