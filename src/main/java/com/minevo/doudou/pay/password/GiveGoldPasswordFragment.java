/*
 * Shows a full-width dialog with a transparent background in which the user types a password to
 * give gold. The dialog always shows the gold amount, and shows a recipient nickname and a rate
 * line only when they are given. A static instance allows only one such dialog at a time: the show
 * methods create and show it only when none exists, and onDestroy clears it. Arguments travel in a
 * Bundle and are read when the view is built, which is also when the close, forget-password and
 * password-change handlers are wired to the inner GiveGoldPasswordView. Callers reach that view
 * through getGivePasswordView to read or clear the entered password.
 */
package com.minevo.doudou.pay.password;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jungly.gridpasswordview.GridPasswordView;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.setting.VerifyPhoneActivity;

public class GiveGoldPasswordFragment extends DialogFragment {

    private GiveGoldPasswordView givePasswordView;

    /**
     * Set from creation until onDestroy; while it is set, later show calls return it unchanged and
     * their new arguments are dropped.
     */
    private static GiveGoldPasswordFragment instance = null;

    /**
     * Read only once, in initViews, so it must be set before the dialog's view is created; a
     * listener set afterwards is never attached to the grid.
     */
    private GridPasswordView.OnPasswordChangedListener passwordChangedListener;

    /**
     * 直接显示带详细描述的提示框
     *
     * @param manager   管理器
     * @param gold 金币数
     * @param nickname   昵称
     * @param rate   比率
     */
    public static GiveGoldPasswordFragment showWithDetails(FragmentManager manager, String gold, String nickname, String rate) {
        if (instance == null) {
            instance = new GiveGoldPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("gold", gold);
            bundle.putString("nickname", nickname);
            bundle.putString("rate", rate);

            instance.setArguments(bundle);
            // show commits a fragment transaction, so onCreateView runs later; right after this
            // returns, getGivePasswordView may still be null.
            instance.show(manager, "GiveGoldPassWordFragment");
        }
        return instance;
    }

    /**
     * 直接显示只带金币数的提示框
     *
     * @param manager   管理器
     * @param gold 金币数
     */
    public static GiveGoldPasswordFragment showGold(FragmentManager manager, String gold) {
        if (instance == null) {
            instance = new GiveGoldPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("gold", gold);
            instance.setArguments(bundle);
            instance.show(manager, "GiveGoldPassWordFragment");
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_give_gold_password, container);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static lets the next show call build a new dialog; without it, no dialog
        // could be shown again after the first one closed.
        instance = null;
    }

    /**
     * onStart Set Full Screen
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // A transparent window background leaves only the layout's own drawing visible around
            // the password panel.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getRealMetrics(d);
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
            // Width comes from the display metrics and height fills the parent, so the dialog
            // spans the screen instead of taking the default dialog size.
            lp.width = d.widthPixels;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    private void initViews(View parent) {
        givePasswordView = parent.findViewById(R.id.give_gold_password_view);
        givePasswordView.getCloseImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(view);
            }
        });

        // 忘记密码
        givePasswordView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onForgetClick(view);
            }
        });

        // Hands the grid whatever listener was stored before this point.
        givePasswordView.getPswView().setOnPasswordChangedListener(passwordChangedListener);

        // Each optional line is hidden when its argument is null or empty; for example, showGold
        // puts no nickname or rate in the Bundle, so both lines are gone and only the gold line
        // shows.
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("nickname"))) {
                givePasswordView.getTvNickname().setText("赠送给:" + getArguments().getString("nickname"));
            } else {
                givePasswordView.getTvNickname().setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(getArguments().getString("rate"))) {
                givePasswordView.getTvRate().setText(getArguments().getString("rate"));
            } else {
                givePasswordView.getTvRate().setVisibility(View.GONE);
            }
            givePasswordView.getTvGold().setText(getArguments().getString("gold") + "金币");
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onForgetClick(View view) {
        // Opens VerifyPhoneActivity from the host activity; the dialog itself is not dismissed
        // here.
        VerifyPhoneActivity.start(getActivity(), true);
    }

    public GiveGoldPasswordView getGivePasswordView() {
        return givePasswordView;
    }

    public void setPasswordChangedListener(GridPasswordView.OnPasswordChangedListener passwordChangedListener) {
        this.passwordChangedListener = passwordChangedListener;
    }

}
