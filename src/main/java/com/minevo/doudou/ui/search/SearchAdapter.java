/*
 * Binds SearchRoomInfo results to list_item_search rows in one of two layouts: type 2 shows user
 * nicknames with no online count, and any other type shows room titles with their online count.
 * Two optional buttons, an operation button for mode 5 and a send button while showSend is set,
 * appear only on rows that do not belong to the current user. Their taps go through the base
 * adapter's child-click registration. SearchViewHolder caches the row's views so convert reads
 * fields instead of searching the row each time.
 */
package com.minevo.doudou.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.utils.InvisibleCharUtils;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;

public class SearchAdapter extends BaseQuickAdapter<SearchRoomInfo, SearchAdapter.SearchViewHolder> {

    /**
     * Defaults used by the no-argument constructor: room titles with online counts (any type other
     * than 2) and no operation button.
     */
    private int type = 1;
    private int mode = 0;
    private boolean showSend;

    public SearchAdapter() {
        super(R.layout.list_item_search);
    }

    @Override
    protected void convert(SearchViewHolder helper, SearchRoomInfo item) {
        // Resets the count first so a recycled row starts hidden; the type branch below then
        // decides whether it shows.
        helper.onlineNum.setVisibility(View.GONE);
        if (type == 2) {
            // Characters matched by the invisible-character pattern are replaced with "?" so they
            // become visible, and a null name shows as an empty string.
            helper.userName.setText(item.getNick() != null ? item.getNick().replaceAll(InvisibleCharUtils.getInvisiblePattern(), "?") : "");
            helper.onlineNum.setVisibility(View.GONE);
        } else {
            helper.userName.setText(item.getTitle() != null ? item.getTitle().replaceAll(InvisibleCharUtils.getInvisiblePattern(), "?") : "");
            helper.onlineNum.setVisibility(View.VISIBLE);
            helper.onlineNum.setText(item.getOnlineNum() + "");

        }

        // Tapping stv_op is registered as a child click, so the item-child handler set on the
        // adapter receives it together with the row position.
        if(mode == 5 && !UserUtils.isMyself(item.getUid())){
            helper.opButton.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.stv_op);
        }else{
            helper.opButton.setVisibility(View.GONE);
        }
        // Same rule as the operation button: the send button appears only while showSend is set
        // and the row is not the current user.
        if(showSend && !UserUtils.isMyself(item.getUid())){
            helper.sendButton.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_send);
        }else{
            helper.sendButton.setVisibility(View.GONE);
        }

        ImageLoader.loadUrl(mContext, item.getAvatar(), helper.nobleAvatar);

        // The ID line is the me_user_id format string filled with getErbanNo.
        helper.erbanNo.setText(mContext.getString(R.string.me_user_id, item.getErbanNo()));
        // Gender 1 picks the male icon; every other value shows the female icon.
        helper.sexIcon.setImageResource(item.getGender() == 1 ? R.drawable.icon_man : R.drawable.icon_women);

    }

    public void setShowSend(boolean showSend) {
        this.showSend = showSend;
    }

    /**
     * type 2 shows nicknames and any other type shows room titles; mode 5 enables the operation
     * button for other users.
     */
    public SearchAdapter(int type, int mode) {
        super(R.layout.list_item_search);
        this.type = type;
        this.mode = mode;
    }


    /**
     * Each child view is looked up once when the row view is created, so convert can use the
     * fields directly on every bind.
     */
    static class SearchViewHolder extends BaseViewHolder {
        TextView userName;
        TextView roomTitle;
        TextView erbanNo;
        RelativeLayout container;
        ImageView nobleAvatar;
        ImageView sexIcon;
        TextView onlineNum;
        SuperTextView opButton;
        SuperTextView sendButton;


        public SearchViewHolder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.user_name);
            roomTitle = (TextView) view.findViewById(R.id.room_title);
            erbanNo = (TextView) view.findViewById(R.id.erban_no);
            container = (RelativeLayout) view.findViewById(R.id.container);
            nobleAvatar = (ImageView) view.findViewById(R.id.noble_avatar_view);
            sexIcon = (ImageView) view.findViewById(R.id.sex);
            onlineNum = (TextView) view.findViewById(R.id.tv_online_num);
            opButton =  view.findViewById(R.id.stv_op);
            sendButton = view.findViewById(R.id.tv_send);
        }
    }
}
