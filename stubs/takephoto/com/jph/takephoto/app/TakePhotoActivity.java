// Stand-in for TakePhoto's TakePhotoActivity (not served). The app's subclasses call its BaseActivity members
// (dialog manager, toast, permissions, lifecycle), so this one extends the app's BaseActivity.
package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.model.TResult;
import com.minevo.doudou.base.BaseActivity;

public abstract class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
