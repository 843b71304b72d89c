/*
 * Binds each AttentionInfo to an attention_item row and forwards taps to an
 * AttentionActionListener supplied through setListener. convert fills in the name, avatar,
 * description and tags, stretches the row to the screen width, and wires four click targets to
 * private handlers. Each handler does nothing while no listener is set. The sendMode flag is read
 * both when a row is bound and when a tap arrives: it swaps the find button for the send button
 * and suppresses the row and cancel callbacks.
 */
package com.minevo.doudou.ui.relation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.ui.widget.TagsView;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    /**
     * Receives every row action; it stays null until setListener is called, and each handler
     * checks it before calling.
     */
    private AttentionActionListener listener;
    private boolean sendMode;


    public AttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.attention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it was
        // last bound to.
        if(item == null){
            return ;
        }

        // stretch the row to the full screen width
        View rly = helper.getView(R.id.rly);
        ViewGroup.LayoutParams params = rly.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth(mContext);
        rly.setLayoutParams(params);

        // The divider is hidden only on the last row; with 5 items, position 4 gets none. The find
        // button needs a non-null getUserInRoom and sendMode off, while the send button needs
        // sendMode on, so at most one of the two shows.
        helper.setText(R.id.tv_userName, item.getNick())
                .setVisible(R.id.view_line,helper.getLayoutPosition() != getItemCount() - 1)
                .setVisible(R.id.online,false)
                .setVisible(R.id.find_him_layout, item.getUserInRoom() != null && !sendMode)
                .setVisible(R.id.tv_send, sendMode)
                .setOnClickListener(R.id.find_him_layout, v -> onFindHimClick(item,v))
                .setOnClickListener(R.id.tv_send, v-> onSendClick(item,v))
                .setOnClickListener(R.id.rly, v->onRowClick(item,v))
                .setOnClickListener(R.id.tv_cancel, v-> onCancelClick(item,v));
        CircleImageView avatar = helper.getView(R.id.indicator);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), avatar);

        // Falls back to a fixed placeholder text when the description is null or empty.
        helper.setText(R.id.tv_user_desc, TextUtils.isEmpty(item.getUserDesc()) ? "这个家伙很懒,什么也没留下~" :  item.getUserDesc());
        TagsView tagsView = helper.getView(R.id.tags_view);
        // setOfficial gets true only when defUser equals 2 and false for any other value.
        tagsView.setGenderAndAge(item.getGender(), item.getBirth())
                .setOfficial(item.getDefUser() == 2)
                .setNewUser(item.isNewUser())
                .setTags(item.getUserTagList());
    }

    private void onFindHimClick(AttentionInfo item, View v) {
        if(listener != null){
            listener.onFindHim(item);
        }
    }

    private void onSendClick(AttentionInfo item, View v) {
        if(listener != null){
            listener.onSend(item);
        }
    }

    /**
     * Row taps are ignored in sendMode, so in that mode the visible send button is the only action
     * that reaches the listener.
     */
    private void onRowClick(AttentionInfo item, View v) {
        if(listener != null && !sendMode){
            listener.onItemClick(item);
        }
    }

    private void onCancelClick(AttentionInfo item, View v) {
        if(listener != null &&  !sendMode){
            listener.onCancel(item);
        }
    }

    public void setListener(AttentionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the four row actions, each given the AttentionInfo bound to the tapped row.
     */
    public interface AttentionActionListener{
        void onFindHim(AttentionInfo info);
        void onSend(AttentionInfo info);
        void onItemClick(AttentionInfo info);
        void onCancel(AttentionInfo info);
    }

}
