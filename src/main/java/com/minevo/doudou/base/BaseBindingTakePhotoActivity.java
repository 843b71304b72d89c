/*
 * Base activity that combines data-binding setup with photo picking and uploading.
 * showTakePhotoOperationDialog offers two sources: camera capture, which first passes a permission
 * check, or the gallery. Each source writes a compressed, cropped image to a new timestamped file.
 * When TakePhoto reports success, the compressed file is uploaded while a progress dialog is
 * shown. The upload result goes to onUpload or onUploadFail, and both of them close that dialog.
 */
package com.minevo.doudou.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.activity.UI;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.xchat_android_core.file.FileModel;
import com.minevo.xchat_android_library.annotation.TypeId;
import app.common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingTakePhotoActivity<V extends ViewDataBinding> extends TakePhotoActivity implements View.OnClickListener {

    private static final String CAMERA_PREFIX = "picture_";
    public V mBinding;

    /**
     * 因为需要检测权限，所以在检测完权限之后给用户一个回调
     */
    UI.CheckPermListener checkPermissionListener = BaseBindingTakePhotoActivity.this::takePhoto;
    /**
     * 上传成功的回调，里面会返回文件链接
     */
    private OnUploadListener onUploadListener;

    /**
     * 拍照的时候，首先需要去检测一下用户是否有摄像头和存储的权限.
     * 检测成功会跳到上面的 checkPermissionListener
     */
    private void checkPermissionAndStartCamera() {
        checkPermission(checkPermissionListener, R.string.ask_camera,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 启动相机
     */
    private void takePhoto() {
        // The millisecond timestamp gives each capture its own file name. Creating the parent
        // directory first makes sure the capture has somewhere to be written.
        File file =FileUtils.getFile(BaseBindingTakePhotoActivity.this, CAMERA_PREFIX + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        CompressConfig config = new CompressConfig.Builder().create();
        getTakePhoto().onEnableCompress(config, false);

        // setWithOwnCrop(true) selects the TakePhoto library's built-in cropper for the captured
        // image.
        CropOptions options = new CropOptions.Builder().setWithOwnCrop(true).create();
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getClass().getAnnotation(TypeId.class).value());
        init();
    }

    protected abstract void init();


    @Override
    public void onClick(View v) {

    }

    /**
     * The optional listener is notified first. The progress dialog opened in takeSuccess is
     * dismissed whether or not a listener is set.
     */
    public void onUpload(String url) {
        if (onUploadListener != null) {
            onUploadListener.onUploadSuccess(url);
        }
        getDialogManager().dismissDialog();
    }

    public void onUploadFail() {
        toast("上传失败");
        getDialogManager().dismissDialog();
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * 展示拍照的操作对话框
     */
    protected void showTakePhotoOperationDialog() {
        // The camera item goes through the permission check. The gallery item below skips that
        // check and opens the picker directly.
        PopupDialogButton takePhotoItem = new PopupDialogButton("拍照上传", this::checkPermissionAndStartCamera);

        PopupDialogButton galleryItem = new PopupDialogButton("本地相册", () -> {
            // The gallery path uses the same naming scheme, so the cropped gallery image also gets
            // a fresh timestamped file.
            File file = FileUtils.getFile(BaseBindingTakePhotoActivity.this, CAMERA_PREFIX + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);

            CompressConfig config = new CompressConfig.Builder().create();
            getTakePhoto().onEnableCompress(config, true);

            CropOptions options = new CropOptions.Builder().setWithOwnCrop(true).create();
            getTakePhoto().onPickFromGalleryWithCrop(imageUri, options);
        });

        List<PopupDialogButton> dialogMenuItems = new ArrayList<>();
        dialogMenuItems.add(takePhotoItem);
        dialogMenuItems.add(galleryItem);

        // The menu lists the camera item first and the gallery item second, with "取消" as the
        // cancel label.
        getDialogManager().showPopupDialogFlagged(dialogMenuItems,
                "取消", true);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @SuppressLint("CheckResult")
    @Override
    public void takeSuccess(TResult result) {
        // This dialog stays open until onUpload or onUploadFail dismisses it.
        getDialogManager().showProgressDialogWithMessage(BaseBindingTakePhotoActivity.this, "请稍候");
        // Compression is enabled on both pick paths, so the compressed path is the file that gets
        // uploaded.
        FileModel.get().uploadFile(result.getImage().getCompressPath())
                .compose(bindToLifecycle())
                .subscribe((url, throwable) -> {
                    // A non-null throwable means the upload failed. Otherwise url holds the
                    // uploaded file's link.
                    if (throwable != null) {
                        onUploadFail();
                    } else {
                        onUpload(url);
                    }
                });
    }

    /**
     * Implemented by screens that need the link of an uploaded image; register it with
     * setOnUploadListener.
     */
    public interface OnUploadListener {

        void onUploadSuccess(String url);
    }
}
