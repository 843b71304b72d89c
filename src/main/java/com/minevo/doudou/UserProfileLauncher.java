package com.minevo.doudou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.minevo.doudou.ui.login.ForgetPswActivity;
import com.minevo.doudou.ui.login.ForgetPswLoginActivity;
import com.minevo.doudou.ui.login.ModifyInfoActivity;
import com.minevo.doudou.ui.login.RegisterActivity;
import com.minevo.doudou.ui.setting.SettingActivity;
import com.minevo.doudou.ui.user.UserInfoModifyActivity;
import com.minevo.doudou.ui.wallet.activity.MyWalletActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.user.UserInfoActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;

/**
 * Opens the screens around a user: profiles, the own profile editor, wallet, settings, register,
 * password reset, help and contact pages.
 */
public class UserProfileLauncher {

    /** Opens the profile of the user with this uid. */
    public static void start(Context context, long uid) {
        UserInfoActivity.Launcher.start(context, uid);
    }

    public static void open(Context context, long uid) {
        start(context, uid);
    }

    public static void openUserInfo(Context context, long uid) {
        start(context, uid);
    }

    public static void openUserProfile(Context context, long uid) {
        start(context, uid);
    }

    public static void openUserInfoPage(Context context, long uid) {
        start(context, uid);
    }

    public static void openUserPage(Context context, long uid) {
        start(context, uid);
    }

    /** The profile of the signed-in user. */
    public static void openOwnPage(Context context) {
        start(context, AuthModel.get().getCurrentUid());
    }

    /** The editor of the user's own profile (avatar, nick, photos, ...). */
    public static void openEditUserInfo(Context context, long uid) {
        Intent intent = new Intent(context, UserInfoModifyActivity.class);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    /**
     * Edits one text of the profile; the title picks nick or description, and the result comes
     * back to onActivityResult with this request code.
     */
    public static void startModifyForResult(Activity activity, int requestCode, String title) {
        Intent intent = new Intent(activity, ModifyInfoActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openWallet(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void openRegister(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /** Password reset from the login screen. */
    public static void openForgetPassword(Context context) {
        context.startActivity(new Intent(context, ForgetPswLoginActivity.class));
    }

    /** Password reset from the password settings. */
    public static void openForgetPwd(Context context) {
        context.startActivity(new Intent(context, ForgetPswActivity.class));
    }

    public static void openHelp(Context context) {
        CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL.concat("/haitang/modules/rules/help.html"));
    }

    public static void openContactUs(Context context) {
        CommonWebViewActivity.start(context, UriProvider.getContactUrl());
    }
}
