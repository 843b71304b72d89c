// Stand-in for the NIM UIKit's RecentContactsFragment (not served; in-process): the recent sessions with digest, time and unread count, built in code.
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderDefault;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactsFragment extends TFragment {
    private RecentContactsCallback callback;
    private boolean inRoom;
    private RecentAdapter adapter;
    private TextView emptyView;
    private final Observer<List<RecentContact>> recentObserver = contacts -> requestMessages(false);

    public static RecentContactsFragment newInstance(boolean inRoom) {
        Bundle args = new Bundle();
        args.putBoolean("isInRoom", inRoom);
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inRoom = getArguments() != null && getArguments().getBoolean("isInRoom");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂无消息");
        emptyView.setPadding(0, ScreenUtil.dip2px(40), 0, 0);
        emptyView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecentAdapter();
        list.setAdapter(adapter);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only recent-contact changes trigger a reload in this stub; the UIKit list also refreshes
        // on user-info, team and friend changes.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        requestMessages(true);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    /** Reloads the sessions, newest first (delay: the real list waits a moment; here it comes on the main looper anyway). */
    public void requestMessages(boolean delay) {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (adapter == null || result == null) {
                    return;
                }
                // The sessions are shown in the order the query returns them; the UIKit list sorts
                // them, putting sticky sessions first.
                adapter.setNewData(result);
                emptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                int unread = 0;
                for (RecentContact c : result) {
                    unread += c.getUnreadCount();
                }
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                    callback.onUnreadCountChange(unread);
                }
            }
        });
    }

    private String digest(RecentContact recent) {
        if (callback != null && recent.getMsgType() == MsgTypeEnum.custom && recent.getAttachment() != null) {
            String d = callback.getDigestOfAttachment(recent, recent.getAttachment());
            if (d != null) {
                return d;
            }
        }
        if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            String d = callback.getDigestOfTipMsg(recent);
            if (d != null) {
                return d;
            }
        }
        return MsgViewHolderDefault.digest(recent.getMsgType(), recent.getContent());
    }

    private class RecentAdapter extends BaseMultiItemFetchLoadAdapter<RecentContact, RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            RecentContact recent = getItem(position);
            // Rows in this stub carry no avatar or online state, unlike the UIKit list rows.
            holder.name.setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
            holder.digest.setText(digest(recent));
            holder.time.setText(TimeUtil.getTimeShowString(recent.getTime(), true));
            int unread = recent.getUnreadCount();
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(recent);
                }
            });
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView digest;
        final TextView time;
        final TextView unread;

        RowHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            int pad = ScreenUtil.dip2px(12);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(parent.getContext());
            digest = new TextView(parent.getContext());
            digest.setSingleLine(true);
            texts.addView(name);
            texts.addView(digest);
            time = new TextView(parent.getContext());
            unread = new TextView(parent.getContext());
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(pad / 3, 0, pad / 3, 0);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(parent.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.addView(time);
            side.addView(unread);
            row.addView(side);
        }
    }
}
