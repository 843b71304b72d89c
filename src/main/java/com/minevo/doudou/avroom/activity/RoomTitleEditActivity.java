/*
 * Edits a room's topic and introduction text and submits them along with the room's other
 * settings, taken unchanged from the manager's current room; the saved values go back to the
 * caller as the activity result. init fills the two fields from the "title" and "desc" extras,
 * attaches character counters, and adds a finish action that trims and submits both fields. The
 * activity is itself the BiConsumer callback for the update request. The loading dialog and the
 * disposable set it creates are released in onDestroy.
 */
package com.minevo.doudou.avroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.minevo.doudou.databinding.RoomTitleEditBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.model.RoomSettingModel;
import com.minevo.xchat_android_library.annotation.TypeId;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiConsumer;

@TypeId(R.layout.activity_room_title_edit)
public class RoomTitleEditActivity extends BaseBindingActivity<RoomTitleEditBinding>
implements BiConsumer<RoomInfo,Throwable>{

    private CommonDialog loadingDialog;
    private CompositeDisposable disposable;


    /**
     * Shows the topic field's current length out of 15 after each edit; for example, 7 characters
     * show "7/15". It only counts and does not enforce a limit.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
             mBinding.rightText.setText(s.length()+"/15");
        }
    };


    /**
     * Same counter for the introduction field, out of 300.
     */
    private TextWatcher descWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
             mBinding.leftText.setText(s.length()+"/300");
        }
    };


    /**
     * Both trimmed texts must be non-empty, otherwise a toast shows and nothing is sent. Title,
     * password, tag, tag id, effects, audio quality and play type are copied from the current
     * room, so only topic and introduction change. The owner update uses the caller's uid and
     * ticket; the admin update also passes the room's uid and has no leave-mode argument. A user
     * with neither role gets no dialog and no request.
     */
    private void submitRoomInfo(String title, String desc) {

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(RoomTitleEditActivity.this, "主题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            Toast.makeText(RoomTitleEditActivity.this, "介绍不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (null != currentRoomInfo) {
            RoomSettingModel model = new RoomSettingModel();
            long uid = AuthModel.get().getCurrentUid();
            String ticket = AuthModel.get().getTicket();
            if (AvRoomDataManager.get().isRoomOwner()) {
                // The dialog opens only when a request is actually sent, because accept is where
                // it is dismissed.
                loadingDialog.showProgressDialogWithContext(RoomTitleEditActivity.this);
                Disposable roomInfoC = model.updateRoomInfo(currentRoomInfo.title,title,desc, currentRoomInfo.roomPwd,
                        currentRoomInfo.getRoomTag(), currentRoomInfo.tagId, uid, ticket,currentRoomInfo.isHasAnimationEffect(),currentRoomInfo.isLeaveMode(),currentRoomInfo.getAudioQuality(),currentRoomInfo.getPlayType())
                        .subscribe(this);
                // Kept so onDestroy can dispose an update that is still pending.
                disposable.add(roomInfoC);
            } else if (AvRoomDataManager.get().isRoomAdmin()) {
                loadingDialog.showProgressDialogWithContext(RoomTitleEditActivity.this);
                Disposable roomInfoC = model.updateByAdmin(currentRoomInfo.getUid(),currentRoomInfo.title,title,desc, currentRoomInfo.roomPwd,
                        currentRoomInfo.getRoomTag(), currentRoomInfo.tagId, uid, ticket,currentRoomInfo.isHasAnimationEffect(),currentRoomInfo.getAudioQuality(),currentRoomInfo.getPlayType())
                        .subscribe(this);
                disposable.add(roomInfoC);
            }
        }
    }

    public static void start(Activity activity, String title, String desc) {
        Intent intent = new Intent(activity, RoomTitleEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        // Request code 9999 is the one RoomSettingActivity.onActivityResult checks.
        activity.startActivityForResult(intent, 9999);
    }

    @Override
    protected void init() {
        initTitleBar(getResources().getString(R.string.title_room_title_edit));
        //注册监听器
        mBinding.setClickListener(this);
        // Watchers are attached before the fields are filled, so the counters show the prefilled
        // lengths at once.
        mBinding.secondEdit.addTextChangedListener(titleWatcher);
        mBinding.firstEdit.addTextChangedListener(descWatcher);
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        mBinding.secondEdit.setText(title);
        mBinding.firstEdit.setText(desc);
        // The disposable set and the dialog are created before the finish action is added, so a
        // submit always finds them.
        disposable = new CompositeDisposable();
        loadingDialog = new CommonDialog(this);
        mBinding.titleBar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        mBinding.titleBar.addAction(new TitleBar.TextAction(getResources().getString(R.string.label_finish)) {
            @Override
            public void performAction(View view) {
                submitRoomInfo(mBinding.secondEdit.getText().toString().trim(), mBinding.firstEdit.getText().toString().trim());
            }
        });
    }



    @Override
    public void accept(RoomInfo roomInfo, Throwable throwable) throws Exception {
        loadingDialog.dismissDialog();
        if (throwable != null) {
            Toast.makeText(RoomTitleEditActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("introduction", roomInfo.getIntroduction());
        intent.putExtra("room_desc", roomInfo.getRoomDesc());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismissDialog();
        // Disposing cancels an update still in flight, so its callback does not run after the page
        // is destroyed.
        disposable.dispose();
    }
}
