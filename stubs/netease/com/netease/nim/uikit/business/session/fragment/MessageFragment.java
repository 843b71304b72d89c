// Stand-in for the NIM UIKit's MessageFragment (not served; in-process): a session's message list, input box and action bar, built in code.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderDefault;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends TFragment {
    private static final int HISTORY = 100;

    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private SessionCustomization customization;
    private MsgAdapter adapter;
    private RecyclerView list;
    private FrameLayout headerContainer;
    private View pendingHeader;
    private EditText input;
    private Button send;
    private boolean inputEnabled = true;
    private final List<BaseAction> actions = new ArrayList<>();

    private final Observer<List<IMMessage>> incoming = messages -> {
        for (IMMessage m : messages) {
            if (m.getSessionType() == sessionType && m.getSessionId().equals(sessionId)) {
                addMessage(m);
            }
        }
    };

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getString("account");
        if (args.getSerializable("type") instanceof SessionTypeEnum) {
            sessionType = (SessionTypeEnum) args.getSerializable("type");
        }
        if (args.getSerializable("customization") instanceof SessionCustomization) {
            customization = (SessionCustomization) args.getSerializable("customization");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(inflater.getContext());
        root.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MsgAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buildInput(inflater), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (pendingHeader != null) {
            setMessageListHeader(pendingHeader);
        }
        reloadInputPanel(inputEnabled);
        return root;
    }

    private View buildInput(LayoutInflater inflater) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout line = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> onSendClick());
        line.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        line.addView(send);
        panel.addView(line);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        actions.clear();
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.setContainer(this, i);
            TextView button = new TextView(inflater.getContext());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            if (action.getTitleId() != 0) {
                button.setText(action.getTitleId());
            }
            int pad = ScreenUtil.dip2px(8);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(v -> action.onClick());
            bar.addView(button);
        }
        panel.addView(bar);
        return panel;
    }

    private void onSendClick() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || sessionId == null) {
            return;
        }
        sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
        input.setText("");
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (sessionId != null) {
            adapter.setNewData(NIMClient.getService(MsgService.class).queryMessageListExBlock(sessionId, sessionType, null, HISTORY));
            scrollToBottom();
            // the app's chat screens check the first-contact chat limit when the history is empty
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.minevo.xchat_android_core.chat.event.MessageSizeEvent(adapter.getItemCount()));
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroyView();
    }

    /** Sends through the SDK and shows the message at once. */
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        addMessage(message);
    }

    private void addMessage(IMMessage message) {
        if (adapter == null) {
            return;
        }
        for (IMMessage m : adapter.getData()) {
            if (m.isTheSame(message)) {
                return;
            }
        }
        adapter.appendData(message);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (list != null && adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Turns the input box and actions on or off (e.g. while a chat limit is checked). */
    public void reloadInputPanel(boolean enable) {
        inputEnabled = enable;
        if (input != null) {
            input.setEnabled(enable);
            send.setEnabled(enable);
        }
    }

    public void setMessageListHeader(View header) {
        if (headerContainer == null) {
            pendingHeader = header;
            return;
        }
        pendingHeader = null;
        headerContainer.removeAllViews();
        if (header != null) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            headerContainer.addView(header);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseAction action : actions) {
            if (action.ownsRequestCode(requestCode)) {
                action.onActivityResult(requestCode & 0xff, resultCode, data);
            }
        }
    }

    /** One row per message; custom attachments use the view holder the app registered for them. */
    private class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, RowHolder> {
        private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            IMMessage m = getItem(position);
            Class<? extends MsgViewHolderBase> type = m.getMsgType() == MsgTypeEnum.custom
                    ? NimUIKitImpl.getViewHolder(m.getAttachment()) : null;
            if (type == null) {
                type = MsgViewHolderDefault.class;
            }
            int index = types.indexOf(type);
            if (index < 0) {
                types.add(type);
                index = types.size() - 1;
            }
            return index;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MsgViewHolderBase holder;
            try {
                holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                holder = new MsgViewHolderDefault(this);
            }
            return new RowHolder(holder, holder.getView(parent));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.holder.bind(getItem(position));
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        RowHolder(MsgViewHolderBase holder, View itemView) {
            super(itemView);
            this.holder = holder;
        }
    }
}
