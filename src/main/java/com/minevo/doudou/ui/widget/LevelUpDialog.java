/*
 * Activity shown as a level-up notice: it spins its container once over three seconds, shows a
 * title built from the name extra, and closes on the close button or after a five-second delay.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minevo.doudou.databinding.DialogLevelUpBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;

import com.minevo.xchat_android_library.annotation.TypeId;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

@TypeId(R.layout.dialog_level_up)
public class LevelUpDialog extends BaseBindingActivity<DialogLevelUpBinding> {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that is not an activity; isExper
     * chooses how the texts are arranged and the light binding flag.
     */
    public static void start(Context context, String type, boolean isExper) {
        Intent intent = new Intent(context, LevelUpDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", type);
        intent.putExtra("isExper", isExper);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        mBinding.container.animate()
                .rotation(360)
                .setDuration(3000)
                .start();

        mBinding.closeView.setOnClickListener(this::onCloseClick);

        // A missing extra defaults to true. When true the name sits inside the title; when false
        // the title is generic and the name becomes the subtitle.
        boolean isExper = getIntent().getBooleanExtra("isExper", true);
        mBinding.setLight(isExper);

        if (isExper) {
            mBinding.tvTitle.setText("— 恭喜您，升级为" + getIntent().getStringExtra("name") + " —");
            mBinding.tvSubtitle.setText("等级越高就有更多特权等你哦");
        } else {
            mBinding.tvTitle.setText("— 恭喜您升级为 —");
            mBinding.tvSubtitle.setText(getIntent().getStringExtra("name"));
        }
        // close automatically after five seconds
        Observable.interval(5 * 1000, 1000, TimeUnit.MILLISECONDS)
                .take(1)
                .compose(bindToLifecycle())
                .subscribe(this::onCountdownEnd);
    }

    /**
     * Runs once: interval with take(1) emits a single value after 5000 ms, so the 1000 ms period
     * never matters and the value is ignored.
     */
    private void onCountdownEnd(Long aLong) throws Throwable {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }
}
