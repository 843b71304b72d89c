/*
 * Exercises the settings screens against StubServer. Most tests log in with a phone that no other
 * test here uses. Screens are built with Robolectric, either directly or through opened, which
 * follows the intent a click started. Server outcomes are read back from the stub store and client
 * outcomes from toasts. Toasts asserted right after a click appear synchronously, while those
 * behind StandIn.await come after a server round trip. The update test changes the store's
 * published version and puts it back in a finally block.
 */
package com.minevo.doudou.ui.setting;

import static com.minevo.doudou.StandIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.ui.login.AccountTest;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.doudou.teen.TeenModePwdActivity;
import com.netease.nimlib.impl.NimCore;

import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J64 version shown and log out, J65 feedback, J09 change password and J68 teen mode, J67 delete account, J72 lab, J73 migration, from the settings screens after a phone login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void logoutClosesSettingsAndLogsOutOfTheServerAndIm() {
        StandIn.login("13900000064", "secret64");
        assertTrue(AuthModel.get().isImLogin());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings shows the version as V1.0.0, while the about screen opened from the update row
        // shows 1.0.0 after its label.
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.versions)).getText().toString());
        settings.findViewById(R.id.rly_update).performClick();
        com.minevo.doudou.ui.user.AboutActivity about = opened(settings, com.minevo.doudou.ui.user.AboutActivity.class);
        assertEquals("版本号 1.0.0", ((TextView) about.findViewById(R.id.versions)).getText().toString());
        // Logout completes within the click: the screen is finishing, NimCore holds no account and
        // the current uid is back to 0, all without an await.
        settings.findViewById(R.id.btn_login_out).performClick();
        assertTrue(settings.isFinishing());
        assertNull(NimCore.getAccount());
        assertEquals(0, AuthModel.get().getCurrentUid());
    }

    @Test
    public void feedbackIsSentButBlankTextIsRefusedByTheServer() {
        StandIn.login("13900000065", "secret65");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The submit button is found once by its text and clicked again for the second attempt.
        View submit = withText(feedback.getWindow().getDecorView(), "提交");
        ((EditText) feedback.findViewById(R.id.edt_contact)).setText("qq 12345");
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("   ");
        // Content of spaces only gets the refusal toast, but only after an await, and the screen
        // stays open.
        submit.performClick();
        StandIn.await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edt_content)).setText("the mic drops out");
        // Real content finishes the screen once the server accepts it, and the success toast is
        // the latest one.
        submit.performClick();
        StandIn.await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * SuperEditText wraps its own EditText, so the text goes into the inner field that getEditText
     * returns.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((com.minevo.doudou.ui.widget.SuperEditText) a.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void changingTheLoginPasswordNeedsAMatchingConfirmationAndTheCurrentPassword() {
        StandIn.login("13900000009", "secret09");
        // Refreshes the cached current user from the server before the screen is built. The result
        // is only waited on and never checked.
        AccountTest.result(UserModel.get().updateCurrentUserInfo());
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(modify, R.id.ed_current_pwd, "secret09");
        type(modify, R.id.ed_pwd, "changed9");
        type(modify, R.id.ed_sure_pwd, "changed8");
        // A confirmation that differs from the new password is refused at once, before the current
        // password is looked at.
        modify.findViewById(R.id.btn_commit).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.ed_current_pwd, "wrong009");
        type(modify, R.id.ed_sure_pwd, "changed9");
        // Once the new passwords match, a wrong current password is refused only after the server
        // answers, so this toast is awaited.
        modify.findViewById(R.id.btn_commit).performClick();
        StandIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(modify, R.id.ed_current_pwd, "secret09");
        modify.findViewById(R.id.btn_commit).performClick();
        StandIn.await(modify::isFinishing);
        // Logging in with the new password returning "ok" shows that the server stored it.
        assertEquals("ok", AccountTest.result(AuthModel.get().login("13900000009", "changed9")));
    }

    /**
     * Presses the keypad's keys one character at a time through onKey, passing null as the second
     * argument. One string can therefore carry several entries in a row.
     */
    private static void keys(android.app.Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            ((com.minevo.doudou.ui.widget.password.PasswordKeyboardView) a.findViewById(R.id.keyboard_view)).onKey(c, null);
        }
    }

    /**
     * The type extra picks the screen's mode: 0 opens teen mode and 2 closes it.
     */
    private static TeenModePwdActivity teenPwd(int type) {
        return Robolectric.buildActivity(TeenModePwdActivity.class,
                new android.content.Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void teenModeOpensWithAPasswordTypedTwiceAndClosesOnlyWithThatPassword() {
        StandIn.login("13900000068", "secret68");
        // Reads teenMode from the stub store on each call, so it reflects the state after each
        // step.
        java.util.function.Supplier<Object> teen = () -> StubServer.store().userByPhone("13900000068").json().get("teenMode");
        TeenModePwdActivity open = teenPwd(0);
        assertTrue("the keypad's delete key shows its word", withText(open.getWindow().getDecorView(), "删除").isShown());
        // Eight digits make two entries, 1234 and 1235. They differ, which brings the mismatch
        // toast.
        keys(open, "12341235");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Four digits equal to the first entry now finish the screen. The first entry therefore
        // survives the mismatch, and only the confirmation is asked for again.
        keys(open, "1234");
        StandIn.await(open::isFinishing);
        assertEquals(true, teen.get());

        TeenModePwdActivity close = teenPwd(2);
        // While closing, a wrong password is refused after a server answer and the screen stays
        // open. The right one then finishes it and turns teenMode false.
        keys(close, "9999");
        StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(close.isFinishing());
        keys(close, "1234");
        StandIn.await(close::isFinishing);
        assertEquals(false, teen.get());
    }

    @Test
    public void migratingTheAccountMovesItToTheNewPhoneOnlyWithItsSmsCode() {
        StandIn.login("13900000073", "secret73");
        long uid = AuthModel.get().getCurrentUid();
        TransferVerifyActivity move = Robolectric.buildActivity(TransferVerifyActivity.class).setup().get();
        ((EditText) move.findViewById(R.id.edtPhone)).setText("13900000173");
        move.findViewById(R.id.btnGetCode).performClick();
        StandIn.await(() -> "验证码已发送到您的手机，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) move.findViewById(R.id.edtCode)).setText("x");
        // A wrong code is refused only once the server has checked it.
        move.findViewById(R.id.btnVerify).performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) move.findViewById(R.id.edtCode)).setText(StubServer.smsCode("13900000173"));
        // StubServer.smsCode returns the code the stub sent to that phone, so this verify uses the
        // real one.
        move.findViewById(R.id.btnVerify).performClick();
        StandIn.await(move::isFinishing);
        // The account keeps its uid under the new phone, and the old phone finds no user any more.
        assertEquals(uid, StubServer.store().userByPhone("13900000173").getUid());
        assertNull(StubServer.store().userByPhone("13900000073"));
    }

    @Test
    public void migratingToAPhoneOfAnotherAccountSaysSoWhenTheCodeIsAskedFor() {
        StandIn.login("13900000074", "secret74");
        TransferVerifyActivity move = Robolectric.buildActivity(TransferVerifyActivity.class).setup().get();
        ((EditText) move.findViewById(R.id.edtPhone)).setText("13800000001");
        // A phone already bound to another account is refused as soon as a code is requested, so
        // no code step follows.
        move.findViewById(R.id.btnGetCode).performClick();
        StandIn.await(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theLabSwitchesTheServerAndLogsOut() {
        StandIn.login("13900000072", "secret72");
        LabActivity lab = Robolectric.buildActivity(LabActivity.class).setup().get();
        assertTrue("unset counts as test", ((android.widget.RadioButton) lab.findViewById(R.id.test)).isChecked());
        ((android.widget.RadioButton) lab.findViewById(R.id.product)).setChecked(true);
        // Checking the product radio is enough: the choice is written to preferences, the lab
        // finishes and the user is logged out, with no confirm step.
        assertEquals(0, com.minevo.xchat_android_library.utils.preferences.AppPreferences.getInstance().getInt("enviroment"));
        assertTrue(lab.isFinishing());
        assertEquals(0, AuthModel.get().getCurrentUid());
    }

    /** The screen the click started, checked and built from the started intent. */
    private static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // started after the previous one.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the started intent keeps its extras, such as the mode a screen was opened
        // with.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static SettingActivity settingsOf(String phone, String pwd) {
        StandIn.login(phone, pwd);
        // Refreshes the cached user, so the settings rows are built from the server's current
        // profile.
        AccountTest.result(UserModel.get().updateCurrentUserInfo());
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void changingTheBoundPhoneFirstChecksTheOldPhonesCodeThenBindsTheNewPhone() {
        SettingActivity settings = settingsOf("13900000008", "secret08");
        long uid = AuthModel.get().getCurrentUid();
        settings.findViewById(R.id.rly_binder).performClick();
        VerifyPhoneActivity verify = opened(settings, VerifyPhoneActivity.class);
        EditText phone = verify.findViewById(R.id.et_phone);
        EditText code = verify.findViewById(R.id.et_code);
        assertEquals("13900000008", phone.getText().toString());
        verify.findViewById(R.id.btn_get_code).performClick();
        // The wait needs both a code stored in the stub for the old phone and the sent toast.
        StandIn.await(() -> StubServer.smsCode("13900000008") != null && "验证码已发送到您的手机，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("x");
        verify.findViewById(R.id.btn_regist).performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // While the old phone is being verified the phone field stays disabled. It turns editable
        // only after the correct code, which starts the new-phone step.
        assertFalse(phone.isEnabled());
        code.setText(StubServer.smsCode("13900000008"));
        verify.findViewById(R.id.btn_regist).performClick();
        StandIn.await(phone::isEnabled);

        phone.setText("13800000001");
        // The same verify screen now takes a new phone, and one bound elsewhere is refused when
        // its code is requested.
        verify.findViewById(R.id.btn_get_code).performClick();
        StandIn.await(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000108");
        verify.findViewById(R.id.btn_get_code).performClick();
        StandIn.await(() -> StubServer.smsCode("13900000108") != null && "验证码已发送到您的手机，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(StubServer.smsCode("13900000108"));
        verify.findViewById(R.id.btn_regist).performClick();
        StandIn.await(verify::isFinishing);
        assertEquals(uid, StubServer.store().userByPhone("13900000108").getUid());
        assertNull(StubServer.store().userByPhone("13900000008"));
    }

    @Test
    public void thePayPasswordIsSetThenChangedOnlyWithTheCurrentOneAndTheWalletTakesTheNewOne() throws Exception {
        SettingActivity settings = settingsOf("13900000019", "secret19");
        settings.findViewById(R.id.rly_pay_pwd).performClick();
        ModifyPwdActivity set = opened(settings, ModifyPwdActivity.class);
        type(set, R.id.ed_pwd, "12345");
        type(set, R.id.ed_sure_pwd, "12345");
        set.findViewById(R.id.btn_commit).performClick();
        // Length is checked first and locally: five digits are refused before the two entries are
        // compared.
        assertEquals("密码长度必须为6位", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_pwd, "123456");
        type(set, R.id.ed_sure_pwd, "123465");
        set.findViewById(R.id.btn_commit).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_sure_pwd, "123456");
        set.findViewById(R.id.btn_commit).performClick();
        StandIn.await(set::isFinishing);

        // With a pay password now set, the same row opens the change form, which also asks for the
        // current password.
        settings.findViewById(R.id.rly_pay_pwd).performClick();
        ModifyPwdActivity change = opened(settings, ModifyPwdActivity.class);
        type(change, R.id.ed_current_pwd, "111111");
        type(change, R.id.ed_pwd, "654321");
        type(change, R.id.ed_sure_pwd, "654321");
        change.findViewById(R.id.btn_commit).performClick();
        StandIn.await(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.ed_current_pwd, "123456");
        change.findViewById(R.id.btn_commit).performClick();
        StandIn.await(change::isFinishing);
        com.minevo.xchat_android_core.pay.PayModel pay = com.minevo.xchat_android_core.pay.PayModel.get();
        // exchangeGold, given each password encoded the way the screen encodes it, tells the two
        // apart. The old 123456 fails on the password, while 654321 passes that check and fails
        // only on the lack of diamonds, so the wallet takes the new one.
        assertEquals("支付密码错误", AccountTest.result(pay.exchangeGold(1, change.DESAndBase64("123456"))));
        assertEquals("钻石不足", AccountTest.result(pay.exchangeGold(1, change.DESAndBase64("654321"))));
    }

    @Test
    public void aForgottenPayPasswordIsSetAgainAfterACodeToTheBoundPhone() {
        StandIn.login("13900000029", "secret29");
        // A pay password is set and the cache refreshed first, so there is one to forget.
        AccountTest.result(UserModel.get().setPayPwd("123456"));
        AccountTest.result(UserModel.get().updateCurrentUserInfo());
        // The type extra 2 opens the change form directly rather than through settings.
        ModifyPwdActivity change = Robolectric.buildActivity(ModifyPwdActivity.class,
                new android.content.Intent().putExtra("type", 2)).setup().get();
        change.findViewById(R.id.btn_forget).performClick();
        VerifyPhoneActivity verify = opened(change, VerifyPhoneActivity.class);
        // No phone is typed here, yet the code goes to the bound phone.
        verify.findViewById(R.id.btn_get_code).performClick();
        StandIn.await(() -> StubServer.smsCode("13900000029") != null && "验证码已发送到您的手机，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verify.findViewById(R.id.et_code)).setText(StubServer.smsCode("13900000029"));
        verify.findViewById(R.id.btn_regist).performClick();
        StandIn.await(verify::isFinishing);
        // The verify screen then starts the reset form, where a new password is set without the
        // old one.
        ModifyPwdActivity reset = opened(verify, ModifyPwdActivity.class);
        type(reset, R.id.ed_pwd, "222222");
        type(reset, R.id.ed_sure_pwd, "222222");
        reset.findViewById(R.id.btn_commit).performClick();
        StandIn.await(reset::isFinishing);
        // Getting the diamonds error rather than the password error shows that 222222 is now the
        // pay password.
        assertEquals("钻石不足", AccountTest.result(com.minevo.xchat_android_core.pay.PayModel.get()
                .exchangeGold(1, reset.DESAndBase64("222222"))));
    }

    @Test
    public void thePrivacySwitchIsSavedOnTheServerAndThePermissionGuideListsTheGrantedPermissions() {
        SettingActivity settings = settingsOf("13900000066", "secret66");
        settings.findViewById(R.id.rly_privacy).performClick();
        PrivacySettingActivity privacy = opened(settings, PrivacySettingActivity.class);
        android.widget.Switch hide = privacy.findViewById(R.id.switch_privacy);
        // The switch starts off. One click saves it on the server, which is awaited through the
        // cached login user and then confirmed in the stub store.
        assertFalse(hide.isChecked());
        hide.performClick();
        StandIn.await(() -> UserModel.get().getCacheLoginUserInfo().isPrivacy());
        assertEquals(true, StubServer.store().userByPhone("13900000066").json().get("privacy"));

        settings.findViewById(R.id.rly_permission).performClick();
        PermissionGuideActivity guide = opened(settings, PermissionGuideActivity.class);
        // Only the microphone is granted, and before the granted list opens, so the list holds
        // MICROPHONE and not CAMERA.
        org.robolectric.Shadows.shadowOf(guide.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        guide.findViewById(R.id.tv_system_permission).performClick();
        GrantedPermissionsActivity granted = opened(guide, GrantedPermissionsActivity.class);
        assertTrue(StandIn.texts(granted).contains("|系统权限管理|"));
        java.util.List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) granted.findViewById(R.id.recycler_view)).getAdapter()).getData();
        assertTrue(shown.contains(com.minevo.doudou.ui.setting.bean.PermissionEntity.MICROPHONE));
        assertFalse(shown.contains(com.minevo.doudou.ui.setting.bean.PermissionEntity.CAMERA));
    }

    @Test
    public void deleteAccountShowsTheOfficialContactFromTheServersInit() {
        // No login is needed here. The screen is built only once the cached init info holds an
        // official contact, because its hint is read right after setup.
        StandIn.await(() -> com.minevo.xchat_android_core.initial.InitialModel.get().getCacheInitInfo().getOfficialContact() != null);
        DeleteUserActivity delete = Robolectric.buildActivity(DeleteUserActivity.class).setup().get();
        assertTrue(((TextView) delete.findViewById(R.id.tv_delete_user_hint)).getText().toString().contains("客服: kefu (in-app)"));
    }

    /** J64: 检查更新 says the app is up to date; once a newer version is out it prompts with its version and description, and confirming downloads the package. */
    @Test
    public void checkForUpdateSaysUpToDateThenPromptsForANewerVersionAndDownloadsIt() throws Exception {
        StandIn.login("13900000069", "secret69");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rly_check).performClick();
        // While the store still publishes 1.0.0, the check ends in the up-to-date toast.
        StandIn.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.store().publishVersion("1.1.0", "修复了麦位的问题");
        try {
            settings.findViewById(R.id.rly_check).performClick();
            // The prompt is a dialog; this waits until it exists and shows the published
            // description.
            StandIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && StandIn.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修复了麦位的问题"));
            android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(StandIn.texts(prompt.getWindow().getDecorView()).contains("v1.1.0"));
            ((android.app.AlertDialog) prompt).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button clicked above starts the download, and this toast marks it
            // finished.
            StandIn.await(() -> "新版本下载完成".equals(ShadowToast.getTextOfLatestToast()));
            java.io.File apk = new java.io.File(settings.getCacheDir(), "yinbao_v1.1.0.apk");
            // The package lands in the cache dir under the yinbao file name, and its body is
            // checked for the package name the stub serves.
            assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8").contains("doudou_v1.1.0.apk"));
        } finally {
            // This runs even when an assertion fails, so later checks against the shared store
            // still find 1.0.0 as the latest version.
            StubServer.store().publishVersion("1.0.0", "");
        }
    }
}
