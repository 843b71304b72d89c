/*
 * Binds FansInfo items to fans_list_item rows and routes taps to a FansActionListener. Two
 * settings steer both binding and clicks: sendMode shows a send button and disables row taps, and
 * the integer mode changes what a row tap means (4 selects) and hides the follow button (5). Both
 * are read when a row is bound and again when it is tapped. Changing them therefore needs the rows
 * to be rebound before button visibility follows.
 */
package com.minevo.doudou.ui.relation.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.ui.widget.TagsView;
import com.minevo.xchat_android_core.im.friend.IMFriendModel;
import com.minevo.xchat_android_core.user.bean.FansInfo;

import java.util.List;

public class FansViewAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {

    /**
     * Read only by convert and the row click handler: 4 turns row taps into onSelect and 5 hides
     * the follow button. Any other value changes neither behaviour.
     */
    private int mode;
    private FansActionListener listener;
    private boolean sendMode;

    public FansViewAdapter(List<FansInfo> data) {
        super(R.layout.fans_list_item, data);
    }

    /**
     * The send button reports through onSelect, the same callback as a mode 4 row tap, and unlike
     * row taps it is not gated on sendMode.
     */
    private void onSendClick(FansInfo info,View v){
        if(listener != null){
            listener.onSelect(info);
        }
    }

    public void setListener(FansActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansInfo item) {
        if(item == null){
            return ;
        }

        // The follow button shows only for users that IMFriendModel does not list as friends,
        // outside sendMode and outside mode 5. The numeric uid is turned into a String for that
        // lookup.
        helper.setText(R.id.tv_userName, item.getNick())
                .setVisible(R.id.tv_state,false)
                .setVisible(R.id.attention_img,
                        !IMFriendModel.get().isMyFriend(""+item.getUid())
                                && !sendMode && mode != 5
                )
                .setVisible(R.id.tv_send,sendMode)
                .setOnClickListener(R.id.tv_send,v -> onSendClick(item,v))
                .setOnClickListener(R.id.rly, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In sendMode row taps do nothing; otherwise mode 4 reports a selection
                        // and any other mode reports an item click.
                        if(listener != null && !sendMode){
                            if(mode == 4){
                                listener.onSelect(item);
                            }else{
                                listener.onItemClick(item);
                            }
                        }
                    }
                })
                .setOnClickListener(R.id.attention_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onAttentionClick(item);
                        }
                    }
                });
        CircleImageView avatar = helper.getView(R.id.indicator);
        ImageLoader.loadRoundedSmall(mContext, item.getAvatar(), avatar);

        // Falls back to a fixed placeholder text when the description is null or empty.
        helper.setText(R.id.tv_user_desc, TextUtils.isEmpty(item.getUserDesc()) ? "这个家伙很懒,什么也没留下~" :  item.getUserDesc());
        TagsView tagsView = helper.getView(R.id.tags_view);
        tagsView.setGenderAndAge(item.getGender(), item.getBirth())
                .setOfficial(item.getDefUser() == 2)
                .setNewUser(item.isNewUser())
                .setTags(item.getUserTagList());

    }

    /**
     * Only stores the flag; rows already on screen keep their old buttons until they are bound
     * again.
     */
    public void setSendMode(boolean sendMode) {
        this.sendMode = sendMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface FansActionListener{
        void onSelect(FansInfo info);
        void onAttentionClick(FansInfo info);
        void onItemClick(FansInfo info);

    }

}
