/*
 * Dialog that shows a loading image with an animation running on it; a back press or a touch
 * outside closes it.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.minevo.doudou.R;

public class LoadingDialog extends AppCompatDialog {

    /**
     * Kept so onCreate can load the animation resource.
     */
    private Context context;
    private ImageView loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.ErbanUserInfoDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.loadingView = (ImageView) findViewById(R.id.iv_loading);
        // The animation is set up when the dialog builds its content, which happens on its first
        // show.
        Animation objectAnimator = AnimationUtils.loadAnimation(context, R.anim.comm_loading);
        loadingView.setAnimation(objectAnimator);
        objectAnimator.start();
    }

}
