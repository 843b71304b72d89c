/*
 * Lets the user edit the hall name and save it through HallNamePresenter. onCreate fills the edit
 * box from HallManager's cached name and adds a "确定" title-bar action; that action trims the text,
 * checks it and asks the presenter to rename. The presenter answers through the ActionView
 * callbacks: onHallNameSaved stores the new name in HallManager and closes the page, showError
 * shows the message. A clear icon empties the box.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.clan.hall.ActionView;
import com.minevo.doudou.common.widget.LimitEditText;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.module_hall.hall.presenter.HallNamePresenter;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ToastUtils;

/**
 * The presenter named here is created for this activity and reached through getMvpPresenter.
 */
@CreatePresenter(value = HallNamePresenter.class)
public class HallNameSettingActivity extends BaseMvpActivity<ActionView, HallNamePresenter>
        implements ActionView {
    @BindView(R.id.et_hall_name)
    LimitEditText etHallName;

    /**
     * Checks run in order: empty, then over 15 chars. Example: "   " trims to empty and is
     * refused; a 16-char name is refused; only names of 1 to 15 chars reach the presenter.
     * length() counts UTF-16 units, so a character outside the BMP counts as two.
     */
    private void submitName(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("公会名不能为空");
        } else if (name.length() > 15) {
            ToastUtils.showToast("公会名不能超过15个字");
        } else {
            getMvpPresenter().renameHall(name);
        }
    }

    /**
     * The action reads the text at tap time, so edits made after onCreate are what get submitted.
     */
    private void setupTitleAction() {
        mTitleBar.setActionTextColor(ContextCompat.getColor(this, R.color.appColor));
        mTitleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                submitName(etHallName.getText().toString().trim());
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HallNameSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The cached name in HallManager is updated before finish, so pages reading it afterwards see
     * the new name.
     */
    @Override
    public void onHallNameSaved(String name) {
        ToastUtils.showToast("保存成功");
        HallManager.getInstance().setHallName(name);
        finish();
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_name);
        ButterKnife.bind(this);
        initTitleBar("设置公会名");
        setupTitleAction();

        String name = HallManager.getInstance().getHallName();
        // With no cached name the box stays empty and shows its hint.
        if (!TextUtils.isEmpty(name)) {
            etHallName.setTextAutoCursor(name);
        }
    }


    @OnClick(R.id.iv_edit_clear)
    public void onViewClicked(View view) {
        // Only the clear icon is wired to this method; the default branch does nothing.
        switch (view.getId()) {
            case R.id.iv_edit_clear:
                etHallName.setText("");
                break;
            default:
        }
    }
}
