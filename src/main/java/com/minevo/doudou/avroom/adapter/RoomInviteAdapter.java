/*
 * Shows a list of chat-room members to invite, each row with an avatar, nickname, gender icon and
 * divider, and keeps that list in step with live room events. When attached to a RecyclerView it
 * subscribes to the room event stream. Removal events strip the matching account from the list,
 * and the entered event looks the member up in AvRoomDataManager and appends it unless it is
 * already listed. Both paths redraw the whole list and report the new size to the count listener.
 * Row clicks go to the member click listener, and dispose() ends the event subscription.
 */
package com.minevo.doudou.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class RoomInviteAdapter extends RecyclerView.Adapter<RoomInviteAdapter.InviteViewHolder> {

    /**
     * Null until the first setMembers call, and getItemCount treats null as zero rows. Once set,
     * appends and removals change this same list object, so a list handed in while the adapter is
     * empty is shared with the caller.
     */
    private List<ChatRoomMember> members;
    private LayoutInflater inflater;
    /**
     * Created in onAttachedToRecyclerView and cleared only by dispose().
     */
    private Disposable subscription;
    private OnCountChangedListener countListener;
    private OnMemberClickListener memberClickListener;
    private Context context;

    public RoomInviteAdapter(Context context, OnMemberClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.memberClickListener = listener;
    }


    /**
     * The member must already be known to AvRoomDataManager, and an account already in the list is
     * ignored, so the same account is never added twice. Example: with accounts A and B listed, an
     * event for B returns early, while an event for C appends C through setMembers and reports a
     * count of 3.
     */
    private void onRoomMemberEntered(RoomEvent event) {
        ChatRoomMember member = AvRoomDataManager.get().getChatRoomMember(event.getAccount());
        if (member == null) return;
        if (!ListUtils.isEmpty(members)) {
            for (ChatRoomMember m : members) {
                if (Objects.equals(m.getAccount(), member.getAccount())) {
                    return;
                }
            }
        }
        // Wrapped in a fresh list so that setMembers either adopts it as the new backing list or
        // appends its single member.
        List<ChatRoomMember> target = new ArrayList<>(1);
        target.add(member);
        setMembers(target);
        if (countListener != null) {
            countListener.onCountChanged(getItemCount());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final InviteViewHolder holder, int position) {
        final ChatRoomMember member = members.get(position);
        if (member == null) return;
        // 处理性别标签
        NimUserInfo inf = NimUserInfoCache.getInstance().getUserInfo(member.getAccount());
        final ImageView genderView = holder.genderView;
        // The tag records which account this row is bound to, so the asynchronous gender lookup
        // below can tell whether the recycled row still shows the same member.
        genderView.setTag(member.getAccount());

        // On a cache miss, gender is fetched remotely and applied in the callback. Until then, the
        // gender view is hidden.
        if (inf == null) {
            genderView.setVisibility(View.GONE);
            NimUserInfoCache.getInstance().getUserInfoFromRemote(member.getAccount(),
                    new RequestCallbackWrapper<NimUserInfo>() {
                        @Override
                        public void onResult(int i, NimUserInfo user, Throwable throwable) {
                            // A null user, or a row now bound to another member, leaves the gender view untouched.
                            if(user != null && Objects.equals(genderView.getTag(), member.getAccount())){
                                if (user.getGenderEnum() == GenderEnum.MALE) {
                                    genderView.setVisibility(View.VISIBLE);
                                    genderView.setImageResource(R.drawable.icon_home_page_male);
                                } else if (user.getGenderEnum() == GenderEnum.FEMALE) {
                                    genderView.setVisibility(View.VISIBLE);
                                    genderView.setImageResource(R.drawable.icon_home_page_female);
                                } else {
                                    genderView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

        }
        else {

            if (inf.getGenderEnum() == GenderEnum.MALE) {
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageResource(R.drawable.icon_home_page_male);
            } else if (inf.getGenderEnum() == GenderEnum.FEMALE) {
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageResource(R.drawable.icon_home_page_female);
            } else {
                genderView.setVisibility(View.GONE);
            }
        }

        View divider = holder.dividerView;
        // Only the last row hides its divider: with three rows, position 2 gets GONE and positions
        // 0 and 1 get VISIBLE.
        divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        ImageLoader.loadAvatar(context, member.getAvatar(), holder.avatarView);
        holder.nameView.setText(member.getNick());
        // The listener captures this row's member, so a click reports the member that was bound at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberClickListener!=null){
                    memberClickListener.onMemberClick(member);
                }
            }
        });
    }


    /**
     * An empty or null current list is replaced by the given list, and otherwise the given members
     * are appended. Either way the whole list is redrawn.
     */
    public void setMembers(List<ChatRoomMember> members) {
        if (ListUtils.isEmpty(this.members)) {
            this.members = members;
            notifyDataSetChanged();
        } else {
            this.members.addAll(members);
            notifyDataSetChanged();
        }
    }

    public List<ChatRoomMember> getMembers() {
        return members;
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new InviteViewHolder(inflater.inflate(R.layout.room_invite_list_item_layout, viewGroup, false));
    }

    /**
     * Clearing the field after disposing makes a second call do nothing.
     */
    public void dispose() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public void setCountListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach replaces the field with a new subscription, and only dispose() ends it.
        subscription = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(new Consumer<RoomEvent>() {
            @Override
            public void accept(RoomEvent roomEvent) throws Exception {
                if (roomEvent == null) {
                    return;
                }
                int event = roomEvent.getEvent();
                // events 8, 6, 23 and 2 remove the member from the list, 22 adds an entered member
                if (roomEvent.getEvent() == 8
                        || roomEvent.getEvent() == 6
                        || event == 23
                        || roomEvent.getEvent() == 2) {
                    // With no rows there is nothing to remove, and the count listener is not
                    // called.
                    if (ListUtils.isEmpty(members)) return;
                    // A ListIterator lets matches be removed during the scan without a
                    // ConcurrentModificationException. Every entry with the account is removed,
                    // not just the first, and null entries are skipped.
                    ListIterator<ChatRoomMember> memberListIterator = members.listIterator();
                    while (memberListIterator.hasNext()) {
                        ChatRoomMember member = memberListIterator.next();
                        if (member == null) continue;
                        if (Objects.equals(member.getAccount(), roomEvent.getAccount())) {
                            memberListIterator.remove();
                        }
                    }
                    notifyDataSetChanged();
                    if (countListener != null) {
                        countListener.onCountChanged(getItemCount());
                    }
                } else if (event == 22) {
                    onRoomMemberEntered(roomEvent);
                }
            }
        });
    }

    /**
     * Receives the row count after each change driven by a room event.
     */
    public interface OnCountChangedListener {
        void onCountChanged(int newCount);
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    static class InviteViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private ImageView genderView;
        private TextView nameView;
        View dividerView;

        InviteViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            genderView = itemView.findViewById(R.id.sex);
            nameView = itemView.findViewById(R.id.tv_member_name);
            dividerView = itemView.findViewById(R.id.view_line);
        }
    }


    public interface OnMemberClickListener {
        void onMemberClick(ChatRoomMember member);
    }
}
