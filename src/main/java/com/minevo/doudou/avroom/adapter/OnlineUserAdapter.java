/*
 * Lists a chat room's online members and keeps their mic and admin markers current by reacting to
 * chat room events. Attaching to a RecyclerView subscribes to the event stream. handleRoomEvent
 * then routes each event by its code to a removal, a mic-state update or an admin-state update on
 * the matching account. convert redraws the badges from each member's isOnMic, isAdmin and
 * isRoomOwer flags. The one disposable field is shared by subscribe and release, and the
 * subscription stays active until release runs or a later attach replaces it.
 */
package com.minevo.doudou.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.room.bean.OnlineChatMember;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ListIterator;
import java.util.Objects;

public class OnlineUserAdapter extends BaseQuickAdapter<OnlineChatMember, BaseViewHolder> {
    private Disposable disposable;
    private boolean darkStyle;

    public OnlineUserAdapter(boolean darkStyle) {
        super(R.layout.list_item_online_user);
        this.darkStyle = darkStyle;
    }

    /**
     * Finds the first member whose account equals the event's account, sets its admin flag and
     * refreshes only that row. Members without a chatRoomMember are skipped, and when nothing
     * matches, nothing changes.
     */
    private void updateAdminState(RoomEvent event) {
        int count = mData.size();
        for (int index = 0; index < count; index++) {
            OnlineChatMember member = mData.get(index);
            if (member.chatRoomMember != null && Objects.equals(member.chatRoomMember.getAccount(), event.getAccount())) {
                // event 12 removes the admin role, any other event here grants it
                member.isAdmin = event.getEvent() != 12;
                notifyItemChanged(index);
                break;
            }
        }

    }

    /**
     * Declared to throw Throwable so it fits RxJava 3's Consumer as a method reference. A null
     * event is ignored.
     */
    private void handleRoomEvent(RoomEvent event) throws Throwable {
        if (event == null) {
            return;
        }
        int roomEvent = event.getEvent();

        // Codes 8, 23 and 2 take the member off the list. Codes 6 and 9 turn the mic flag off and
        // on, and codes 11 and 12 go to updateAdminState. Any other code is ignored.
        if (event.getEvent() == 8 ||
                roomEvent == 23 ||
                event.getEvent() == 2) {

            // Returning here skips the full refresh when the list has nothing to remove from.
            if (ListUtils.isEmpty(mData))
                return;
            // An iterator is used so the matched member can be removed during the walk. Only the
            // first match is removed.
            ListIterator<OnlineChatMember> iterator = mData.listIterator();
            while (iterator.hasNext()) {
                OnlineChatMember next = iterator.next();
                if (next.chatRoomMember != null && Objects.equals(next.chatRoomMember.getAccount(), event.getAccount())) {
                    iterator.remove();
                    break;
                }
            }
            // Runs whether or not a member matched, since a removal shifts every later position.
            notifyDataSetChanged();

        } else if (event.getEvent() == 6) {
            updateOnMicState(event.getAccount(), false);
        } else if (event.getEvent() == 11 || event.getEvent() == 12) {
            updateAdminState(event);
        } else if (event.getEvent() == 9) {
            updateOnMicState(event.getAccount(), true);
        }
    }

    private void subscribeRoomEvents() {
        // Disposing any earlier subscription first keeps a repeated attach from leaving two
        // handlers updating the same list.
        release();
        disposable = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(this::handleRoomEvent);
    }

    /**
     * Uses the same first-match lookup as updateAdminState, but sets isOnMic and redraws only that
     * row.
     */
    private void updateOnMicState(String account, boolean isOnMic) {
        int count = mData.size();
        for (int index = 0; index < count; index++) {
            OnlineChatMember member = mData.get(index);
            if (member.chatRoomMember != null && Objects.equals(member.chatRoomMember.getAccount(), account)) {
                member.isOnMic = isOnMic;
                notifyItemChanged(index);
                break;
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineChatMember item) {
        if (item == null || item.chatRoomMember == null)
            return;

        ImageView roomOwnerLogo = helper.getView(R.id.room_owner_logo);
        ImageView managerLogo = helper.getView(R.id.manager_logo);
        // On mic, manager_logo carries the admin or owner badge, and room_owner_logo shows the
        // up-mic icon for anyone but the owner. Off mic, room_owner_logo carries the admin or
        // owner badge instead.
        if (item.isOnMic) {
            helper.setVisible(R.id.manager_logo, item.isAdmin || item.isRoomOwer);
            managerLogo.setImageResource(item.isAdmin ? R.drawable.icon_admin_logo : R.drawable.icon_user_list_room_owner);
            if (!item.isRoomOwer) {
                roomOwnerLogo.setImageResource(R.drawable.icon_user_list_up_mic);
                roomOwnerLogo.setVisibility(View.VISIBLE);
            } else
                roomOwnerLogo.setVisibility(View.GONE);
        } else {
            helper.setVisible(R.id.manager_logo, false);
            roomOwnerLogo.setVisibility(item.isAdmin || item.isRoomOwer ? View.VISIBLE : View.GONE);
            roomOwnerLogo.setImageResource(item.isAdmin ? R.drawable.icon_admin_logo : R.drawable.icon_user_list_room_owner);
        }
        helper.setText(R.id.nick, item.chatRoomMember.getNick());
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.loadAvatar(mContext, item.chatRoomMember.getAvatar(), avatar);

        View container = helper.getView(R.id.container);
        helper.getLayoutPosition();

        TextView nick = helper.getView(R.id.nick);
        // Dark style changes only the nick color. Light style also sets the touch background on
        // the row container.
        if (darkStyle)
            nick.setTextColor(ContextCompat.getColor(mContext, R.color.color_1A1A1A));
        else {
            nick.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            container.setBackgroundResource(R.drawable.bg_common_touch_while);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * Subscribes on each attach and replaces the stored disposable. Any earlier subscription is
     * disposed first.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        subscribeRoomEvents();
    }
}
