/*
 * Lets the user edit their own profile: avatar, nickname, description, birthday and a grid of up
 * to eight private photos. onCreate loads the cached UserInfo for the uid passed in the intent and
 * renders it with showUserInfo. EventBus updates, server replies and a delayed reload re-render
 * the screen the same way. Photos from the camera or gallery go through takeSuccess, which uploads
 * the file and hands the URL to onUpload. The isAvatarPick flag, set by whichever picker dialog
 * was last shown, decides whether the URL becomes the new avatar or an added photo. Drag
 * reordering is only recorded in photosChanged, and onDestroy sends the new order to the server.
 */
package com.minevo.doudou.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.R;
import com.minevo.doudou.audio.AudioRecordActivity;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.ui.widget.SquareImageView;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.doudou.utils.InvisibleCharUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.file.FileModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.bean.UserPhoto;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.StringUtils;
import com.minevo.xchat_android_library.utils.TimeUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;
import app.common.util.FileUtils;
import com.minevo.xchat_android_library.utils.log.LogUtils;

import io.realm.RealmList;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own row clicks through onClick and birthday picks through onDateSet. The inherited
 * takeSuccess and takeFail callbacks receive every camera or gallery result.
 */
public class UserInfoModifyActivity extends TakePhotoActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Intent extra key for the profile's uid. onCreate reads it with a default of 0 when it is
     * absent.
     */
    private static final String USER_ID = "userId";

    @BindView(R.id.civ_avatar)
    SquareImageView civAvatar;
    @BindView(R.id.change_avatar_tip)
    TextView changeAvatarTip;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_photo_hint)
    TextView tvPhotoHint;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(com.mango.yinbaoplay.R.id.tv_desc)
    TextView tvDesc;
    private DatePickerDialog birthDialog;

    private String uploadedAvatar;
    private String birthStr;
    private UserPhotoAdapter photoAdapter;
    private PhotoDragCallback itemTouchHelper;

    /**
     * Set once any photo drag ends. onDestroy only sends a new photo order when this is true, so a
     * plain visit sends nothing.
     */
    private boolean photosChanged;
    /**
     * Recomputed by updatePhotoHint. While true, the code treats adapter position 0 as the
     * add-photo tile, so adapter positions are one ahead of indexes in the private photo list.
     */
    private boolean canAddPhoto;
    /**
     * Replaced by matching EventBus updates, the avatar upload reply and the delayed reload. Stays
     * null if the cache had no entry for userId.
     */
    private UserInfo userInfo;
    private long userId;


    /**
     * Callback passed to checkPermission for the camera and storage permissions; it starts the
     * camera capture.
     */
    UI.CheckPermListener cameraPermissionListener = () -> takePhoto();

    private void checkPermissionAndStartCamera() {
        checkPermission(
                cameraPermissionListener,
                R.string.ask_camera,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    //生日
    private void init() {
        // DatePickerDialog months are zero-based, so the initial selection is 1 July 2000 until
        // the birthday row click moves it to the stored birthday.
        birthDialog = new DatePickerDialog(this, this, 2000, 6, 1);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            // Parsed in the device's default time zone. A parse failure only skips the lower
            // bound, and the dialog still works.
            long minTime = sdf.parse("1970-01-01").getTime();
            birthDialog.getDatePicker().setMinDate(minTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //照片
        photoAdapter = new UserPhotoAdapter();
        itemTouchHelper = new PhotoDragCallback(photoAdapter);
        itemTouchHelper.setSwipeMoveFlags(0);

        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchHelper);
        touchHelper.attachToRecyclerView(rvPhotos);

        // The photo view inside each cell acts as the drag handle.
        photoAdapter.enableDragItem(touchHelper, R.id.iv_user_photo, true);
        photoAdapter.enableSwipeItem();

        photoAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }
            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Only the flag is set here; the reordered list stays in the adapter until
                // onDestroy reads it.
                photosChanged = true;
            }
        });

        // Four cells per row; with the add tile and at most eight photos that is at most three
        // rows.
        rvPhotos.setLayoutManager(new GridLayoutManager(context, 4));
        rvPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onPhotoItemChildClick(adapter, view, position);
        });
    }

    private void showUserInfo(UserInfo userInfo){
        if (null == userInfo) {
            return;
        }

        String imageUrl;
        // While a new avatar is under review, the pending image is shown rather than the live one,
        // and the tip text says it is reviewing.
        if(userInfo.isReView()){
            imageUrl = userInfo.getNewAvatar();
        }else{
            imageUrl = userInfo.getAvatar();
        }
        //头像
        if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoader.loadRoundedSmall(this, imageUrl, civAvatar);
        }

        if (userInfo.isReView()){
            changeAvatarTip.setText(R.string.click_change_avatar_reviewing);
        }else {
            changeAvatarTip.setText(R.string.click_change_avatar);
        }

        // A birth of 0 means unset. The text view then keeps whatever it already showed, as do the
        // nickname, description and gender views below when their values are empty.
        if(userInfo.getBirth() != 0){
            //生日
            birthStr = TimeUtil.getDateTimeString(userInfo.getBirth(), "yyyy-MM-dd");
            tvBirth.setText(birthStr);
        }

        //昵称
        if (!StringUtils.isEmpty(userInfo.getNick())) {
            tvNick.setText(userInfo.getNick());
        }

        //描述
        if (!StringUtils.isEmpty(userInfo.getUserDesc())) {
            tvDesc.setText(userInfo.getUserDesc());
        }

        //性别
        if(userInfo.getGender()==1){
            tvSex.setText("男");
        }else if(userInfo.getGender()==2){
            tvSex.setText("女");
        }

        // The hint runs before the adapter gets the list, so canAddPhoto and the drag helper's
        // flag match the data being shown.
        RealmList<UserPhoto> privatePhoto = userInfo.getPrivatePhoto();
        updatePhotoHint(privatePhoto);
        photoAdapter.setNewData(privatePhoto);
    }



    private void pickPhotoFromGallery(){
        //照片最大512kb
        CompressConfig config = new CompressConfig.Builder().create();
        // The limit is in bytes: 512000 bytes is 500 × 1024, i.e. 500 KB. It applies to gallery
        // photos only; avatar and camera paths keep the default config.
        config.setMaxSize(512000);
        getTakePhoto().onEnableCompress(config, true);
        getTakePhoto().onPickFromGallery();
    }

    private void onPhotoItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The add tile only exists while fewer than eight photos are present. With eight photos
        // position 0 is a real photo and opens its delete menu instead.
        if (canAddPhoto && position == 0) {
            showAvatarPickDialog();
        } else {
            showPhotoOptions(position);
        }
    }


    //头像从相册获取
    private void pickAvatarFromGalleryWithCrop() {
        // A timestamped name gives each pick its own target file. The parent directory is created
        // first because the crop output is written to this URI.
        File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        //压缩配置
        CompressConfig config = new CompressConfig.Builder().create();
        getTakePhoto().onEnableCompress(config, true);
        //裁剪参数
        CropOptions cropOptions = new CropOptions.Builder()
                .setWithOwnCrop(true)
                .create();
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }


    /**
     * Routes the next uploaded URL in onUpload: true sends it to the avatar update, false sends it
     * to addPhoto. It is set when a picker dialog is shown, not when an option is chosen.
     */
    private boolean isAvatarPick = false;

    //拍照
    private void takePhoto(){
        File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        //压缩配置
        CompressConfig config = new CompressConfig.Builder().create();
        getTakePhoto().onEnableCompress(config, false);
        //裁剪参数
        CropOptions cropOptions = new CropOptions.Builder()
                .setWithOwnCrop(true)
                .create();
        // Used by both the avatar and the photo dialogs; which one it serves is decided later by
        // isAvatarPick.
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    //选择照片上传方式
    public void showAvatarPickDialog() {

        PopupDialogButton takePhotoItem = new PopupDialogButton("拍照上传",  () -> checkPermissionAndStartCamera());
        PopupDialogButton galleryItem = new PopupDialogButton("本地相册", () -> pickPhotoFromGallery());
        List<PopupDialogButton> buttonList = new ArrayList<PopupDialogButton>();
        buttonList.add(takePhotoItem);
        buttonList.add(galleryItem);
        getDialogManager().showPopupDialogFlagged(buttonList, "取消", true);
        // Marks the next upload as a gallery photo even though this dialog's camera item shares
        // takePhoto with the avatar dialog.
        isAvatarPick = false;

    }




    //添加照片
    @SuppressLint("CheckResult")
    public void addPhoto(String avatarUrl){
        // On success only a toast is shown. The progress dialog opened in takeSuccess is dismissed
        // by onCurrentUserInfoUpdate when an update for this user arrives, or by
        // showOperationFailed on error.
        UserModel.get().requestAddPhoto(avatarUrl)
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    onPhotoAddFailed(throwable);
                })
                .subscribe(data -> {
                    ToastUtils.showToast("上传成功!");
                });

    }

    private void onPhotoAddFailed(Throwable throwable) {
        showOperationFailed();
    }

    public void showOperationFailed() {
        toast("操作失败，请检查网络");
        getDialogManager().dismissDialog();
    }


    @SuppressLint("CheckResult")
    private void deletePhoto(UserPhoto photo, int position){
        // doFinally dismisses this progress dialog on both success and error; errors show the
        // exception message as a toast.
        getDialogManager().showProgressDialogWithMessage(context, "请稍候");
        UserModel.get().requestDeletePhoto(photo.getPid())
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                })
                .doFinally(() -> {
                    dismissDialog();
                })
                .subscribe(data -> {
                    onPhotoDeleted(position, data);
                });
    }

    private void onPhotoDeleted(int position, String data) throws Throwable {
        RealmList<UserPhoto> photos = userInfo.getPrivatePhoto();
        // Converts the adapter position to a list index. Example: with the add tile present,
        // tapping position 3 removes index 2 from the private photos. The holder post lets other
        // screens see the shorter list before the hint and adapter update.
        photos.remove(position - (canAddPhoto ? 1 : 0));
        EventBus.
                getDefault().post(new UserInfoHolder(userInfo));
        updatePhotoHint(photos);
        photoAdapter.remove(position);
    }

    private void dismissDialog() throws Throwable {
        getDialogManager().dismissDialog();
    }

    //查看照片操作菜单
    @SuppressLint("CheckResult")
    public void showPhotoOptions(int position) {
        // A null item (for example a stale position) shows no menu. The captured position is the
        // one later passed to onPhotoDeleted.
        UserPhoto userPhoto = photoAdapter.getItem(position);
        if (userPhoto == null) {
            return;
        }

        PopupDialogButton deleteItem = new PopupDialogButton("删除",  () -> deletePhoto(userPhoto, position));

        List<PopupDialogButton> buttonList = new ArrayList<PopupDialogButton>();
        buttonList.add(deleteItem);
        getDialogManager().showPopupDialogFlagged(buttonList, "取消", true);
    }

    private void updateUserInfo(UserInfo userInfo){
        // Fire-and-forget: no reply handling here, so the screen only changes if a UserInfo event
        // for this user arrives later.
        UserModel.get().requestUpdateUserInfo(userInfo).subscribe();
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers and sub-screens log and return before data is read, so data
        // is non-null below only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            LogUtils.d(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }

        // Nickname result: invisible characters are replaced and only the label is updated; no
        // server request is made here.
        if (requestCode == 3) {
            String nick = data.getStringExtra("contentNick");
            nick = InvisibleCharUtils.replaceInvisible(nick);
            //昵称
            tvNick.setText(nick);
        }

        // Description result: a UserInfo holding only the current uid and the new text is sent,
        // and the server's returned UserInfo re-renders the whole screen.
        if (requestCode == 4) {
            String desc = data.getStringExtra("content");
            //描述
            tvDesc.setText(desc);
            UserInfo userInfo = new UserInfo();
            userInfo.setUid(AuthModel.get().getCurrentUid());
            userInfo.setUserDesc(desc);

            UserModel.get().requestUpdateUserInfo(userInfo)
                    .compose(bindToLifecycle())
                    .doOnError(throwable -> {
                        onPhotoAddError(throwable);
                    })
                    .subscribe(savedUserInfo -> {
                        showUserInfo(savedUserInfo);
                    });
        }
    }



    @OnClick({R.id.layout_avatar, R.id.layout_birth, R.id.layout_nick, R.id.layout_desc, R.id.layout_audiorecord})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_audiorecord:
                checkPermission(
                        () -> startAudioRecord(),
                        R.string.ask_again, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.layout_avatar:

                // While an avatar is under review, a second change is refused before any picker
                // opens.
                if(userInfo != null && userInfo.isReView()){
                    toast("头像审核中");
                    return;
                }

                PopupDialogButton takePhotoItem = new PopupDialogButton("拍照上传",  () -> checkPermissionAndStartCamera());
                PopupDialogButton galleryItem = new PopupDialogButton("本地相册", () -> pickAvatarFromGalleryWithCrop());
                List<PopupDialogButton> buttonList = new ArrayList<PopupDialogButton>();
                buttonList.add(takePhotoItem);
                buttonList.add(galleryItem);
                getDialogManager().showPopupDialogFlagged(buttonList, "取消", true);
                // Set after the dialog is shown but before the user chooses, so onUpload treats
                // the next finished upload as the avatar.
                isAvatarPick = true;
                break;
            case R.id.layout_birth:{
                if(userInfo != null){
                    // Converts the stored birth into the zero-based month the dialog expects. With
                    // no userInfo the dialog keeps its last date.
                    int birthYear = TimeUtils.getYear(userInfo.getBirth());
                    int birthMonth = TimeUtils.getMonth(userInfo.getBirth());
                    int birthDay = TimeUtils.getDay(userInfo.getBirth());
                    birthDialog.updateDate(birthYear,birthMonth-1,birthDay);
                }
                birthDialog.show();
                break;
            }
            case R.id.layout_nick:
                // Request codes 3 and 4 are the ones matched in onActivityResult to tell nickname
                // from description results.
                UserProfileLauncher.startModifyForResult(this, 3,getString(R.string.text_user_info_nick));
                break;
            case R.id.layout_desc:
                UserProfileLauncher.startModifyForResult(this,4,getString(R.string.text_user_info_desc));
                break;
            default:
                break;
        }
    }

    private void startAudioRecord() {
        startActivityForResult(new Intent(this, AudioRecordActivity.class), 2);
        // Request code 2 has no branch in onActivityResult, so the recorder's result is not read
        // here.
        isAvatarPick = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modify);
        // Views must be bound before init, which attaches the adapter to rvPhotos and touches the
        // bound text views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        userId = getIntent().getLongExtra(USER_ID, 0);
        // Read from the cache only; if nothing is cached the screen stays empty until an EventBus
        // UserInfo for this uid arrives.
        userInfo = UserModel.get().getCacheUserInfoByUid(userId);

        initTitleBar("编辑");
        // init must run before showUserInfo because updatePhotoHint uses itemTouchHelper and
        // showUserInfo fills photoAdapter.
        init();
        if(userInfo != null){
            showUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        // Updates for other uids are ignored. A matching update also closes any open progress
        // dialog, which ends the photo-add wait.
        if (userInfo.getUid() == userId) {
            this.userInfo = userInfo;
            showUserInfo(userInfo);
            getDialogManager().dismissDialog();
        }
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // Pads month and day to two digits after shifting the month to 1-based. Example: year
        // 1999, month 0, day 5 gives "1999-01-05".
        String date = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1))
                + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" , Locale.CHINESE);

        try {
            Date dateTime = sdf.parse(date);
            //小于18岁
            if((System.currentTimeMillis()-dateTime.getTime()) < 567993600000L){
                toast("必须大于18周岁");
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Only the uid and birth string are sent; the label updates when the new UserInfo comes
        // back through the event handler.
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        userInfo.setBirthStr(date);
        updateUserInfo(userInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        List<UserPhoto> userPhotoList = photoAdapter.getData();
        //修改过位置
        if (photoAdapter != null && photosChanged && !ListUtils.isEmpty(userPhotoList)) {
            RealmList<UserPhoto> photos = new RealmList<>();
            photos.addAll(userPhotoList);
            // A leading item with pid 0 is treated as the add tile and dropped, so only real
            // photos are stored and ordered.
            if (photos.get(0).getPid() == 0) {
                photos.remove(0);
            }
            if(userInfo != null){
                userInfo.setPrivatePhoto(photos);
                // Posts the reordered list to EventBus listeners before the order request is sent.
                EventBus.
                        getDefault().post(new UserInfoHolder(userInfo));
            }
            if (!ListUtils.isEmpty(photos)) {
                StringBuilder sb = new StringBuilder();
                for (UserPhoto userPhoto : photos) {
                    if (userPhoto.getPid()!=0) {
                        sb.append(userPhoto.getPid());
                        sb.append(",");
                    }
                }
                String string = sb.toString();
                // Drops the trailing comma. Example: pids 12, 7 and 30 build "12,7,30," and send
                // "12,7,30".
                String order = string.substring(0, string.length() - 1);
                UserModel.get().setOrder(order).subscribe();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void onUpload(String avatarUrl){
        // The avatar branch closes the upload progress dialog at once. The avatar is then sent as
        // a partial UserInfo with only the uid and new URL.
        if (isAvatarPick) {
            getDialogManager().dismissDialog();
            UserInfo userInfo = new UserInfo();
            uploadedAvatar = avatarUrl;
            userInfo.setUid(AuthModel.get().getCurrentUid());
            userInfo.setAvatar(uploadedAvatar);

            UserModel.get().requestUpdateUserInfo(userInfo)
                    .compose(bindToLifecycle())
                    .doOnError(throwable -> {
                        onAvatarUploadError(throwable);
                    })
                    .subscribe(data -> {
                        onAvatarUploaded(data);
                    });

        } else {
            addPhoto(avatarUrl);
        }
    }

    public void onUploadFail() {
        toast("上传失败");
        getDialogManager().dismissDialog();
    }

    public void showErrorMessage(String message) {
        getDialogManager().dismissDialog();
        toast(message);
    }

    private void onAvatarUploadError(Throwable throwable) throws Throwable {
        onUploadFail();
    }

    private void onPhotoUploadError(Throwable throwable) throws Throwable {
        onUploadFail();
    }

    private void onPhotoAddError(Throwable throwable) throws Throwable {
        showErrorMessage(throwable.getMessage());
    }

    private void onAvatarUploaded(UserInfo userInfo) throws Throwable {
        toast("头像已送审，审核成功后自动应用头像");
        this.userInfo = userInfo;
        showUserInfo(userInfo);
        // Waits three seconds and then refreshes the current user so review state and avatar match
        // the server. Binding until STOP drops the timer if the screen stops first.
        io.reactivex.rxjava3.core.Completable.timer(3000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .doOnComplete(() -> reloadUserInfo())
                .doOnError(Throwable::printStackTrace)
                .subscribe();
    }

    private void reloadUserInfo() throws Throwable {
        UserModel.get().updateCurrentUserInfo().subscribe(userInfo -> {
            onUserInfoLoaded(userInfo);
        }, throwable -> {
            dismissDialogOnError(throwable);
        });
    }

    private void onUserInfoLoaded(UserInfo userInfo) throws Throwable {
        if (userInfo != null) {
            this.userInfo = userInfo;
            showUserInfo(userInfo);
        }
    }

    private void dismissDialogOnError(Throwable throwable) throws Throwable {
        getDialogManager().dismissDialog();
    }

    private void updatePhotoHint(RealmList<UserPhoto> photos) {
        // Example: 7 photos leave room for an add tile (true), while 8 do not. A null list counts
        // as empty.
        canAddPhoto = photos == null || photos.size() < 8;
        itemTouchHelper.setCanAddPhoto(canAddPhoto);
        // The hint's format argument is the current photo count, 0 for a null list.
        tvPhotoHint.setText(getString(R.string.delete_photo_hint, photos == null ? 0 : photos.size()));
    }


    /**
     * 拍照succeed
     */
    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        // The progress dialog stays up through the upload and onUpload. It is closed by the avatar
        // branch, an error handler or onCurrentUserInfoUpdate.
        getDialogManager().showProgressDialogWithMessage( this,"请稍候");
        FileModel.get().uploadFile(result.getImage().getCompressPath())
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    // The upload uses the compressed file path. Only a successful upload reaches
                    // onUpload, which decides what the URL is for.
                    onPhotoUploadError(throwable);
                })
                .subscribe(this::onUpload);
    }

    /**
     * 拍照fail
     */
    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

}
