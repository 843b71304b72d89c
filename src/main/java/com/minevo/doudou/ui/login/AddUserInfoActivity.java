/*
 * Collects the profile a newly signed-in user must complete (nickname, gender, birthday, avatar
 * and an optional invite code) and submits it. onCreate pre-fills the fields from third-party
 * login data, a default nickname and a default birthday. It then registers with EventBus, whose
 * two subscribers close the progress dialog when a UserInfo or CurrentUserInfoCompleteFailEvent
 * arrives after a submission. The OK button validates the form, uploads a newly picked avatar
 * first (onUpload then submits), and otherwise submits directly. Photos come from the camera or
 * gallery through the TakePhoto base class, whose takeSuccess callback stores the compressed file
 * that OK later uploads.
 */
package com.minevo.doudou.ui.login;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.databinding.AddInfoBinding;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.doudou.utils.InvisibleCharUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.auth.entity.ThirdUserInfo;
import com.minevo.xchat_android_core.file.FileModel;
import com.minevo.xchat_android_core.linked.LinkedModel;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.event.CurrentUserInfoCompleteFailEvent;
import app.common.util.FileUtils;
import com.minevo.xchat_android_library.utils.log.LogUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddUserInfoActivity extends TakePhotoActivity implements View.OnClickListener , DatePickerDialog.OnDateSetListener{

    private AddInfoBinding binding;
    /**
     * Built once in init with this activity as its date listener; the birthday label toggles it
     * and onDestroy drops the reference.
     */
    private DatePickerDialog datePickerDialog;



    /**
     * 图片名称
     */
    private String pictureFileName;
    /**
     * 拍照获取的头像
     */
    private File cameraFile;
    /**
     * 压缩后的头像
     */
    private File compressedFile;
    /**
     * 用户头像路径
     */
    private String avatarUrl;
    /**
     * 用户头像路径
     */
    private String thirdUserIcon;

    /**
     * 1男，2女
     */
    private int gender;

    /**
     * 用户生日
     */
    private String birthDate;


    /**
     * Epoch milliseconds that fillThirdUserInfo turns into the birthday shown before the user
     * picks one; it must stay a plain decimal string or Long.valueOf throws.
     */
    private String defaultBirthMillis = "757353600000";


    /**
     * Starts the screen with no extras; any invite data is read from LinkedModel, not from the
     * intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AddUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before fillThirdUserInfo and init run, because both write into its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_info);
        binding.setClickListener(this);
        initTitleBar("填写资料");
        setSwipeBackEnable(false);
        fillThirdUserInfo();
        init();
        // Registration has to happen before the OK button can trigger a submit, or the completion
        // events would be missed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        StatUtil.onEvent("login_information", "进入注册完善资料页");
        // Pre-fills the invite code field that submitUserInfo forwards; without linked info the
        // field keeps whatever the layout gives it.
        if (LinkedModel.get().getLinkedInfo() != null) {
            binding.edtCode.setText(LinkedModel.get().getLinkedInfo().getInviteCode());
        }

    }



    /**
     * Any posted UserInfo counts as success of the completion request: the dialog from
     * submitUserInfo is closed and the screen finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoComplete(UserInfo currentUserInfoCompleteEvent) {
        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * Keeps the screen open so the user can correct the fields and press OK again; only the dialog
     * is closed and the event's errorMsg is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoCompleteFaith(CurrentUserInfoCompleteFailEvent currentUserInfoCompleteFaith) {
        getDialogManager().dismissDialog();
        toast(currentUserInfoCompleteFaith.errorMsg);
        AbsNimLog.i("AddUserInfo","onCurrentUserInfoCompleteFaith......................................");
    }

    /**
     * The title-bar back button abandons registration: it fires the logout without observing its
     * result and closes the screen.
     */
    @Override
    protected void onLeftClickListener() {
        AuthModel.get().logout().subscribe();
        finish();
    }

    /**
     * A parse failure of the minimum date only logs, leaving the picker without a lower bound.
     */
    private void init() {
        //这里是创建了一个DatePickerDialog
        DatePickerDialog.OnDateSetListener datePickerListener = this;
        int dateOfMonth = 1;
        //DatePicker默认日期为2000-07-01（月份从0开始），最小日期为1970-01-01
        int currentYear = 2000;
        int currentMonth = 6;
        int currentDayOfMonth = dateOfMonth;
        datePickerDialog = new DatePickerDialog(this, datePickerListener, currentYear, currentMonth, currentDayOfMonth);
        try {
            datePickerDialog.getDatePicker().setMinDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).parse("1970-01-01").getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * gender stays 0 when the third-party data has no gender, and onClick rejects 0 until a radio
     * button is tapped.
     */
    private void fillThirdUserInfo() {

        ThirdUserInfo thirdUserInfo = AuthModel.get().getThirdUserInfo();
        if (thirdUserInfo != null) {
            thirdUserIcon = thirdUserInfo.getUserIcon();
            String userName = thirdUserInfo.getUserName();
            // Long nicknames are cut to 15 characters, so a 20-character name keeps its first 15.
            if (!StringUtil.isEmpty(userName) && userName.length() > 15) {
                String nick = userName.substring(0, 15);
                binding.edtNick.setText(nick);
            } else {
                binding.edtNick.setText(userName);
            }
            ImageLoader.loadAvatar(this, thirdUserIcon, binding.avatarImage);
            // Only "m" maps to male (1); any other non-empty value maps to female (2).
            if (!StringUtil.isEmpty(thirdUserInfo.getUserGender())) {
                if (thirdUserInfo.getUserGender().equals("m")) {
                    gender = 1;
                    binding.radioButtonMale.setChecked(true);
                } else {
                    gender = 2;
                    binding.radioButtonFemale.setChecked(true);
                }
            }
        }
        // Runs whether or not third-party info exists, so the birthday label is filled on every
        // fresh screen.
        birthDate = TimeUtil.getDateTimeString(Long.valueOf(defaultBirthMillis), "yyyy-MM-dd");
        binding.textView.setText(birthDate);

        // A nickname made only of spaces or newlines counts as empty, so a default nickname is
        // fetched and set asynchronously.
        if (binding.edtNick.getText().toString().trim().replaceAll("\\n", "").isEmpty()) {
            UserModel.get().getDefaultNick().subscribe(s -> setNickName(s));
        }
    }

    /**
     * Target of the default-nickname subscription in fillThirdUserInfo.
     */
    private void setNickName(String s) throws Throwable {
        binding.edtNick.setText(s);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(this, "PictureTaskerAct.onActivityResult, resultCode = " + resultCode);

        // Cancelled or failed results are ignored and the form is left unchanged.
        if (resultCode != RESULT_OK) {
            LogUtils.w(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }
        switch (requestCode) {
            // Request code 2 returns an edited nickname in the "contentNick" extra; a null intent
            // keeps the current text.
            case 2:
                if (data != null) {
                    String nick = data.getStringExtra("contentNick");
                    binding.edtNick.setText(nick);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in the order nickname, gender, birthday and stop at the first failure
            // with a Snackbar; the nickname is trimmed with newlines removed before its check.
            case R.id.ok_btn:
                hideIME();
                String nick = binding.edtNick.getText().toString().trim().replaceAll("\\n", "");
                String birth = binding.textView.getText().toString();
                if (nick.trim().isEmpty()) {
                    Snackbar.make(binding.getRoot(), "昵称不能为空！", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (gender == 0) {
                    Snackbar.make(binding.getRoot(), "请选择性别", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (birth.trim().isEmpty()) {
                    Snackbar.make(binding.getRoot(), "生日不能为空！", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // A picked photo takes priority over the third-party icon: it is uploaded first
                // and onUpload submits with the returned URL, so submitUserInfo is not called
                // here.
                if (compressedFile != null) {
                    getDialogManager().showProgressDialogWithMessage(this, "正在上传请稍候...");
                    FileModel.get().uploadFile(compressedFile.getAbsolutePath())
                            .compose(bindToLifecycle())
                            .doOnError(throwable -> onUploadError(throwable))
                            .subscribe(this::onUpload);
                    return;
                }
                // Without a new photo the third-party icon becomes the avatar; if neither exists,
                // avatarUrl stays null and is passed to setAvatar as null.
                if (thirdUserIcon != null) {
                    avatarUrl = thirdUserIcon;
                }
                submitUserInfo();
                break;
            // These cases only record the choice in gender, which the OK check requires to be
            // non-zero.
            case R.id.rb_man:
                gender = 1;
                break;
            case R.id.rb_woman:
                gender = 2;
                break;
            // Offers camera or gallery; each option checks permissions before TakePhoto starts.
            case R.id.civ_avatar:
                PopupDialogButton takePhotoItem = new PopupDialogButton("拍照上传", () -> checkPermissionAndStartCamera());
                PopupDialogButton galleryItem = new PopupDialogButton("本地相册", () -> checkPermissionAndPickGallery());
                List<PopupDialogButton> tempItems = new ArrayList<>();
                tempItems.add(takePhotoItem);
                tempItems.add(galleryItem);
                getDialogManager().showPopupDialogFlagged(tempItems, "取消", true);
                break;
            // Tapping the birthday label toggles the picker; the chosen date arrives in onDateSet.
            case R.id.tv_birth:
                if (datePickerDialog.isShowing()) {
                    datePickerDialog.dismiss();
                } else {
                    datePickerDialog.show();
                }
            default:
                break;
        }
    }

    /**
     * Adapter so the lambda in onClick can pass upload errors on to onUploadFail.
     */
    private void onUploadError(Throwable throwable) throws Throwable {
        onUploadFail();
    }

    /**
     *       提交用户信息
     */
    private void submitUserInfo() {
        // Reads the nickname again from the field, this time with invisible characters replaced,
        // instead of reusing the trimmed value checked in onClick.
        StatUtil.onEvent("login_information_click", "资料完善成功_完善资料的保存按钮");
        String nick = InvisibleCharUtils.replaceInvisible(binding.edtNick.getText().toString());
        String birth = binding.textView.getText().toString();
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        userInfo.setBirthStr(birth);
        userInfo.setNick(nick);
        userInfo.setAvatar(avatarUrl);
        userInfo.setGender(gender);
        getDialogManager().showProgressDialogWithMessage(this, "请稍候...");
        // Empty strings, not null, are sent when there is no linked share info, and the same
        // values go to the statistics event below.
        String channelId = "";
        String inviteUid = "";
        String roomUid = "";
        if (LinkedModel.get().getLinkedInfo() != null) {
            channelId = LinkedModel.get().getLinkedInfo().getChannel();
            roomUid = LinkedModel.get().getLinkedInfo().getRoomUid();
            inviteUid = LinkedModel.get().getLinkedInfo().getUid();
        }
        // The result is not returned here; it arrives through the EventBus subscribers, which
        // close the dialog shown above.
        UserModel.get().requestCompleteUserInfo(userInfo, channelId, inviteUid, roomUid, binding.edtCode.getText().toString());
        Map<String, String> params = new HashMap<>(3);
        params.put("shareChannel", channelId);
        params.put("shareUid", inviteUid);
        params.put("roomUid", roomUid);
        StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_COMPLETE, "补全", params);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Stores the compressed image path for the OK button to upload; a later pick replaces the
        // earlier file.
        compressedFile = new File(result.getImage().getCompressPath());
        ImageLoader.loadFileWithPlaceholder(this, compressedFile, binding.avatarImage, R.drawable.default_avatar);
    }
    /**
     * The gallery path asks only for storage permissions; the camera path also asks for CAMERA.
     */
    private void checkPermissionAndPickGallery() {
        checkPermission(() -> pickFromGallery(), R.string.ask_camera, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    private void pickFromGallery() {
        // A timestamped name gives each pick its own cache file, and missing parent directories
        // are created so the file can be written.
        String pictureFileName = "picture_" + System.currentTimeMillis() + ".jpg";
        File cameraFile = FileUtils.getCacheFile(this, pictureFileName);
        if (!cameraFile.getParentFile().exists()) {
            cameraFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(cameraFile);
        // Compression uses the builder defaults and cropping uses TakePhoto's own crop screen; the
        // result comes back through takeSuccess or takeFail.
        CompressConfig config = new CompressConfig.Builder()
                .create();
        getTakePhoto().onEnableCompress(config, true);
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based and both parts are zero-padded, so year 1990, monthOfYear 2
        // and day 5 give "1990-03-05".
        String monthStr = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : String.valueOf((monthOfYear + 1));
        String dayOfMonthStr = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String cur = year + "-" + monthStr + "-" + dayOfMonthStr;
        // A date less than 18 years before now is refused with a toast, and the label keeps its
        // previous value; a parse failure also leaves it unchanged.
        try {
            Date parse = simpleDateFormat.parse(cur);
            // 18年（含4个闰日）的毫秒数
            if (System.currentTimeMillis() - parse.getTime() < 567993600000L) {
                toast("必须大于18周岁");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        binding.textView.setText(cur);
    }

    /**
     * Camera, gallery or crop failures are only shown as a toast; compressedFile keeps any earlier
     * pick.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    private void checkPermissionAndStartCamera() {
        checkPermission(permissionListener, R.string.ask_camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs once permissions are granted. Unlike the gallery path, it stores the file name and file
     * in fields, applies the default compression config and captures into that file.
     */
    UI.CheckPermListener permissionListener = new UI.CheckPermListener() {
        @Override
        public void superPermission() {
            pictureFileName = "picture_" + System.currentTimeMillis() + ".jpg";
            cameraFile = FileUtils.getCacheFile(AddUserInfoActivity.this, pictureFileName);
            if (!cameraFile.getParentFile().exists()) {
                cameraFile.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(cameraFile);
            getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), true);
            getTakePhoto().onPickFromCapture(imageUri);
        }
    };

    /**
     * Success path of the avatar upload: it saves the server URL as the avatar, previews it and
     * submits; submitUserInfo opens its own dialog after this one closes.
     */
    public void onUpload(String url) {
        Log.d("AddUserInfoActivity", "onUpload: 这是添加用户更改上传");
        avatarUrl = url;
        getDialogManager().dismissDialog();
        ImageLoader.loadRoundedSmall(this, url, binding.avatarImage);
        submitUserInfo();
    }

    /**
     * Closes the upload dialog without submitting, so the user can retry with OK.
     */
    public void onUploadFail() {
        toast("上传失败");
        getDialogManager().dismissDialog();
    }

    /**
     * Unregistering here matches the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        datePickerDialog = null;
    }

    /**
     * The hardware back key sends the whole task to the background instead of finishing, so the
     * form is left only by submitting or by the title-bar logout.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
