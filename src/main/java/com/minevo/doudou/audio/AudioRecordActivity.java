/*
 * When RecordView's save action fires, the recorded file is uploaded through FileModel, and the
 * returned url and the recorded seconds are written to the signed-in user's profile through
 * UserModel. Success closes the screen with RESULT_OK; failure shows the error and resets the
 * recorder for another take.
 */
package com.minevo.doudou.audio;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.community.RecordView;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.file.FileModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;

/**
 * Records the voice introduction of the own profile (1 to 60 s); saving uploads it and stores
 * its address and length in the profile.
 */
public class AudioRecordActivity extends BaseActivity {

    /**
     * Set in onCreate; saveVoice reads the recording's path and length from it.
     */
    private RecordView recordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_record);
        initTitleBar("声音签名");
        recordView = findViewById(R.id.record_view);
        // The listener is a Kotlin function returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        recordView.setOnSaveVoiceClick(() -> {
            saveVoice();
            return kotlin.Unit.INSTANCE;
        });
    }

    @SuppressLint("CheckResult")
    private void saveVoice() {
        String path = recordView.getAudioPath();
        int seconds = recordView.getAudioSecond();
        // Nothing recorded yet: no upload starts and no progress dialog appears.
        if (path == null) {
            return;
        }
        getDialogManager().showProgressDialog();
        // Upload and profile update run as one chain, so the profile changes only after the upload
        // has produced a url.
        FileModel.get().uploadFile(path)
                .flatMap(url -> {
                    // A fresh UserInfo carrying only the uid, the voice url and its length in
                    // seconds.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUid(AuthModel.get().getCurrentUid());
                    userInfo.setUserVoice(url);
                    userInfo.setVoiceDura(seconds);
                    return UserModel.get().requestUpdateUserInfo(userInfo);
                })
                .compose(bindToLifecycle())
                .subscribe(userInfo -> {
                    getDialogManager().dismissDialog();
                    toast("保存成功");
                    // Tells a caller that started this screen for a result that the voice was
                    // saved.
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    getDialogManager().dismissDialog();
                    toast(throwable.getMessage());
                    // Clears the failed take and shows the recorder again so the user can record
                    // anew.
                    recordView.reset();
                    recordView.setVisibility(android.view.View.VISIBLE);
                });
    }
}
