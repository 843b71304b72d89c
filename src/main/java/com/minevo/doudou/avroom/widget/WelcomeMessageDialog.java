/*
 * Bottom sheet that lists welcome phrases loaded from WelcomeModel and lets the user send one to
 * the room or edit it. Tapping a phrase's text builds a custom chat room message aimed at the
 * stored target user and sends it; on success it adds the message to the local room message list
 * and closes. Tapping a phrase's edit icon stores that entry in editingInfo and shrinks the list
 * to reveal an input row. The save button sends the new text to WelcomeModel and, on success,
 * updates that entry in place and collapses the row. onCreate binds the views, so the other
 * methods depend on it having run.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.WelcomeMsgAdapter;
import com.minevo.xchat_android_library.utils.KeyboardUtils;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.im.custom.bean.WelcomeAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.welcomwe.WelcomeInfo;
import com.minevo.xchat_android_core.room.welcomwe.WelcomeMessage;
import com.minevo.xchat_android_core.room.welcomwe.WelcomeModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.utils.ToastUtils;
import app.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeMessageDialog extends BottomSheetDialog {

    private RelativeLayout contentLayout;
    private LinearLayout inputLayout;
    private EditText inputEdit;
    private TextView saveText;

    /**
     * Backing list shared with the adapter; setMessages refills it and onUpdateResult edits its
     * entries.
     */
    private List<WelcomeInfo> messages = new ArrayList<>();
    private WelcomeMsgAdapter adapter;

    /**
     * The entry chosen through its edit icon; saveWelcomeMessage does nothing while this is null.
     */
    private WelcomeInfo editingInfo;

    private long targetUid;
    private String targetNick;

    public WelcomeMessageDialog(@NonNull Context context, long targetUid, String targetNick) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.targetUid = targetUid;
        this.targetNick = targetNick;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of the list are ignored.
        if (messages.size() > position) {
            if (view.getId() == R.id.tv_message) {
                sendWelcomeMessage(messages.get(position).text);
            } else if (view.getId() == R.id.iv_edit) {
                editingInfo = messages.get(position);
                startEditing();
            }
        }
    }

    private void onSaveClick(View view) {
        saveWelcomeMessage();
    }

    /**
     * Copies the loaded items into the list the adapter shows, replacing any earlier entries.
     */
    private void setMessages (List infos) throws Throwable {
        messages.clear();
        messages.addAll(infos);
        adapter.setNewData(messages);
    }
    private void onUpdateResult(String newMessage, String message, Throwable error) throws Throwable {
        if (error == null) {
            for (int i = 0; i < messages.size(); i++) {
                // Entries are matched by id; only the first match is updated and redrawn.
                if (messages.get(i).id == editingInfo.id) {
                    messages.get(i).text = newMessage;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            collapseInput();
        } else {
            // On failure the input row stays open with the typed text, and the error message is
            // shown.
            ToastUtils.showToast(error.getMessage());
        }
    }

    private void onSendResult (ChatRoomMessage roomMessage, ChatRoomMessage finalRoomMessage) throws Throwable {
        // The locally built message, not the returned one, is added to the room message list
        // before closing.
        IMNetEaseManager.get().addMessages(roomMessage);
        dismiss();
    }

    private void showKeyboard () {
        KeyboardUtils.showKeyboard(this.getContext(), inputEdit);
    }

    private void sendWelcomeMessage(String message) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        UserInfo userInfo = UserUtils.getUserInfo();
        // Without a current room or user info, nothing is sent and no feedback is given.
        if (roomInfo == null || userInfo == null) {
            return;
        }
        WelcomeAttachment welcomeAttachment = new WelcomeAttachment();
        WelcomeMessage welcomeMessage = new WelcomeMessage();
        welcomeMessage.senderUid = userInfo.getUid();
        welcomeMessage.senderNick = userInfo.getNick();
        welcomeMessage.targetUid = targetUid;
        welcomeMessage.targetNick = targetNick;
        welcomeMessage.content = message;
        welcomeAttachment.setWelcomeMessage(welcomeMessage);

        // The room id serves as the chat room id for the custom message that carries the welcome
        // attachment.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()), welcomeAttachment);
        // Only success is handled here; onSendResult then records the message and closes the
        // dialog.
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false).subscribe(roomMessage -> onSendResult(chatRoomMessage, roomMessage));
    }

    private void saveWelcomeMessage() {
        if (editingInfo == null) {
            return;
        }
        // Surrounding spaces are trimmed, so whitespace-only text counts as empty.
        String newMessage = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newMessage)) {
            ToastUtils.showToast("您还没有输入欢迎词");
            return;
        }
        WelcomeModel.get().updateMessage(editingInfo.id, newMessage).subscribe((message, error) -> onUpdateResult(newMessage, message, error));
    }

    public void collapseInput() {
        KeyboardUtils.hideKeyboard(this.getContext(), inputEdit);
        inputLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // After the keyboard and input row are hidden, the list area goes back to 270dp.
        params.height = DisplayUtils.dp2px(this.getContext(), 270);
        contentLayout.setLayoutParams(params);
    }

    public void startEditing() {
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // The list area shrinks to 40dp to make room for the input row and keyboard.
        params.height = DisplayUtils.dp2px(this.getContext(), 40);
        contentLayout.setLayoutParams(params);
        inputEdit.setText(editingInfo.text);
        inputLayout.setVisibility(View.VISIBLE);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        // The keyboard is requested 80 ms later, after the focus request above.
        inputLayout.postDelayed(()-> showKeyboard(), 80);
    }

    @Override
    public void dismiss() {
        // The input is collapsed first, so the keyboard is hidden before the sheet closes.
        collapseInput();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_welcome_message);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
        // Tapping outside the sheet closes it.
        setCanceledOnTouchOutside(true);

        contentLayout = findViewById(R.id.rl_content);
        inputLayout = findViewById(R.id.input_layout);
        inputEdit = findViewById(R.id.input_edit);
        saveText = findViewById(R.id.input_save);
        saveText.setOnClickListener(view -> onSaveClick(view));

        RecyclerView recyclerView = findViewById(R.id.rv_welcome_message);
        adapter = new WelcomeMsgAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position)-> onItemChildClick(adapter, view, position));

        // Messages load once per creation; the list stays empty until the request succeeds.
        WelcomeModel.get().requestMessages().subscribe(messages -> setMessages(messages));
    }
}
