/*
 * Shows the current room's avatar and nickname with a button that sends a praise request for the
 * room's uid. On success the button is disabled and the dialog closes. On error the message is
 * toasted. The subscription is kept so that detaching the dialog disposes any request still
 * pending.
 */
package com.minevo.doudou.dialog.clanpk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBsDialog;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.praise.PraiseModel;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class AttentionDialog extends BaseBsDialog {
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView attentionView;

    private Disposable disposable;

    public AttentionDialog(Context context) {
        super(context);
    }

    /**
     * Avatar and nickname are read from the shared room data once, when init runs, so later
     * changes to that data do not update the dialog.
     */
    @Override
    protected void init() {
        avatarView = findViewById(R.id.iv_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        attentionView = findViewById(R.id.tv_attention);
        ImageLoader.loadAvatar(getContext(), AvRoomDataManager.get().avatar, avatarView);
        nicknameView.setText(AvRoomDataManager.get().nick);
        attentionView.setOnClickListener(this::onAttentionClick);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_attention_hint;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(disposable != null) {
            disposable.dispose();
        }
    }

    private void onAttentionClick(View view) {
        disposable = PraiseModel.get().praise(AvRoomDataManager.get().getRoomUid(),
                true)
                .subscribe(this::onAttentionSuccess, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });
    }

    /**
     * The String result is ignored, and throws Throwable matches the RxJava consumer signature.
     * The button is disabled before dismiss so it cannot be pressed again.
     */
    private void onAttentionSuccess(String unused) throws Throwable {
        attentionView.setText("已关注");
        attentionView.setEnabled(false);
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
