/*
 * Activity styled as a dialog that shows a rank-change message over one of two backgrounds. start
 * packs the message and a top-one flag into the launch intent. init reads them back, fills the
 * bound views, closes the screen from the button and stores the user's "don't remind" choice.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minevo.doudou.databinding.DialogRankChangeBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_library.annotation.TypeId;

@TypeId(R.layout.dialog_rank_change)
public class RankChangeDialog extends BaseBindingActivity<DialogRankChangeBinding> {

    private void closeDialog(View view) {
        finish();
    }

    public static void start(Context context, String content, boolean isTopOne) {
        Intent intent = new Intent(context, RankChangeDialog.class);
        // NEW_TASK lets start be called with a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message",content);
        intent.putExtra("isTopOne",isTopOne);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        String message = getIntent().getStringExtra("message");
        // A missing extra falls back to true, which picks bg_in_rank_top.
        Boolean isTopOne = getIntent().getBooleanExtra("isTopOne",true);
        mBinding.ivRankBg.setImageResource(isTopOne ? R.drawable.bg_in_rank_top : R.drawable.bg_out_rank_top);
        mBinding.tvMessage.setText(message);
        mBinding.btnClose.setOnClickListener(this::closeDialog);
        // Ticking the box stores false and unticking stores true, so the stored flag is always the
        // opposite of the box state.
        mBinding.cbNotRemind.setOnCheckedChangeListener((compoundButton, checked) -> {
            // 勾选后不再提示排行消息
            DemoCache.setNoticeRankChanged(checked ? false : true);
        });
    }
}
