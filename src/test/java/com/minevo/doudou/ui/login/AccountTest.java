/*
 * Runs the account screens (register, login, QQ and WeChat login, forgotten password, profile
 * completion and phone binding) through their own activities against StubServer. The tests read
 * SMS codes from StubServer.smsCode and check outcomes by toast text, by activities finishing, by
 * AuthModel's current uid and by the stored user record. result turns a Single into "ok" or the
 * error's message, so that server answers can be asserted directly, and shows looks for an exact
 * text in a view tree. One test clears AuthModel through reflection to check that a later launch
 * logs in from the stored account by itself.
 */
package com.minevo.doudou.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.xchat_android_core.auth.AuthModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J02 login, J03 QQ/WeChat login, J04 register, J05 forgotten password, J06 complete profile, J07 bind phone: through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The id must belong to an EditText in a, or the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** "ok", or the error's message, once the call has answered. */
    public static String result(io.reactivex.rxjava3.core.Single<?> call) {
        // An error with a null message leaves out null, so the wait cannot end on it.
        java.util.concurrent.atomic.AtomicReference<String> out = new java.util.concurrent.atomic.AtomicReference<>();
        call.subscribe(v -> out.set("ok"), e -> out.set(e.getMessage()));
        StandIn.await(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void registerWithTheServersSmsCodeCreatesTheAccountAndLogsIn() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_phone, "13900000004");
        reg.findViewById(R.id.btn_get_code).performClick();
        // The wait needs both a code held by the server for this phone and the toast saying the
        // code was sent.
        StandIn.await(() -> StubServer.smsCode("13900000004") != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // This picks a code that is sure to be wrong: if the server's code is 000000 the test
        // types 111111, otherwise 000000. Registering with it must show the wrong-code toast and
        // keep the screen open.
        type(reg, R.id.et_code, "000000".equals(StubServer.smsCode("13900000004")) ? "111111" : "000000");
        type(reg, R.id.et_password, "secret1");
        ((CheckBox) reg.findViewById(R.id.cb_agreement)).setChecked(true);
        reg.findViewById(R.id.ib_register).performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());

        // With the server's real code the screen finishes, and the new account's uid becomes
        // AuthModel's current uid.
        type(reg, R.id.et_code, StubServer.smsCode("13900000004"));
        reg.findViewById(R.id.ib_register).performClick();
        StandIn.await(reg::isFinishing);
        long uid = StubServer.store().userByPhone("13900000004").getUid();
        assertEquals(uid, AuthModel.get().getCurrentUid());
    }

    @Test
    public void loginRefusesAnEmptyPhoneShowsTheServersMessageAndLogsInWithTheRightPassword() {
        // The account is created by this login and then logged out, so LoginActivity starts
        // without a session.
        StandIn.login("13900000002", "secret2");
        result(AuthModel.get().logout());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.tv_agreement)).setChecked(true);
        type(login, R.id.et_password, "secret2");
        // The empty-phone toast is asserted without waiting, so that refusal happens within the
        // click. The wrong password, by contrast, needs the server's answer.
        login.findViewById(R.id.ib_login).performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13900000002");
        type(login, R.id.et_password, "wrong99");
        login.findViewById(R.id.ib_login).performClick();
        StandIn.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "secret2");
        login.findViewById(R.id.ib_login).performClick();
        StandIn.await(login::isFinishing);
        assertEquals(StubServer.store().userByPhone("13900000002").getUid(), AuthModel.get().getCurrentUid());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeFromLoginAndFromSettingsAndOnlyTheNewOneLogsIn() {
        StandIn.login("13900000005", "oldpwd0");
        // pwds holds each round's old and new password. Round 0 resets oldpwd0 to newpwd1 from
        // ForgetPswLoginActivity, and round 1 resets newpwd1 to newpwd2 from ForgetPswActivity.
        // After each round the old password must fail and the new one must log in.
        String[] pwds = {"oldpwd0", "newpwd1", "newpwd2"};
        Class<?>[] screens = {ForgetPswLoginActivity.class, ForgetPswActivity.class};
        for (int i = 0; i < 2; i++) {
            // The unchecked cast is needed because screens holds Class<?>; both entries are
            // activities.
            Activity forget = (Activity) Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            type(forget, R.id.et_phone, "13900000005");
            forget.findViewById(R.id.btn_get_code).performClick();
            StandIn.await(() -> StubServer.smsCode("13900000005") != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            type(forget, R.id.et_code, StubServer.smsCode("13900000005"));
            type(forget, R.id.et_password, pwds[i + 1]);
            forget.findViewById(R.id.btn_modify).performClick();
            StandIn.await(forget::isFinishing);
            assertEquals("账号或密码错误", result(AuthModel.get().login("13900000005", pwds[i])));
            assertEquals("ok", result(AuthModel.get().login("13900000005", pwds[i + 1])));
        }
    }

    @Test
    public void qqAndWechatLoginSayThePlatformIsUnavailableAndTheScreenStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.tv_agreement)).setChecked(true);
        // Each button must report its app as missing while the login screen stays open.
        login.findViewById(R.id.tv_qq_login).performClick();
        StandIn.await(() -> "未安装腾讯QQ或TIM".equals(ShadowToast.getTextOfLatestToast()));
        login.findViewById(R.id.tv_wechat_login).performClick();
        StandIn.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void completingTheProfileSavesTheDefaultNickGenderAndBirthdayButRefusesTheUnderAged() {
        StandIn.login("13900000006", "secret06");
        AddUserInfoActivity add = Robolectric.buildActivity(AddUserInfoActivity.class).setup().get();
        android.widget.TextView nick = add.findViewById(R.id.tv_nick);
        android.widget.TextView birth = add.findViewById(R.id.tv_birth);
        StandIn.await(() -> nick.getText().length() > 0);
        // A birth year ten years back is refused as under 18, and the following call supplies an
        // accepted date.
        add.onDateSet(null, java.time.Year.now().getValue() - 10, 0, 1);
        assertEquals("必须大于18周岁", ShadowToast.getTextOfLatestToast());
        // onDateSet takes a zero-based month, as DatePickerDialog's listener does, so month 5, day
        // 3 shows as 1995-06-03.
        add.onDateSet(null, 1995, 5, 3);
        assertEquals("1995-06-03", birth.getText().toString());

        // Once the screen finishes, the default nick, the woman button's gender (stored as 2) and
        // the birthday must be in the server's user record.
        add.findViewById(R.id.rb_woman).performClick();
        add.findViewById(R.id.ok_btn).performClick();
        StandIn.await(add::isFinishing);
        java.util.Map<String, Object> user = StubServer.store().userByPhone("13900000006").json();
        assertEquals(nick.getText().toString(), user.get("nick"));
        assertEquals(2, ((Number) user.get("gender")).intValue());
        assertEquals("1995-06-03", user.get("birthStr"));
    }

    /**
     * Compares toString results exactly and recurses only into ViewGroups, depth-first, returning
     * at the first match.
     */
    private static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aNewUserCompletesTheProfileFromMainSeesTheNickOnTheMeTabAndTheNextLaunchLogsInByItself() throws Exception {
        StandIn.login("13900000012", "secret12");
        com.minevo.doudou.MainActivity main = Robolectric.buildActivity(com.minevo.doudou.MainActivity.class).setup().get();
        // For this new user, MainActivity starts AddUserInfoActivity by itself; the test waits for
        // that intent and builds the screen from it.
        StandIn.await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AddUserInfoActivity.class.getName(), next.getComponent().getClassName());
        AddUserInfoActivity add = Robolectric.buildActivity(AddUserInfoActivity.class, next).setup().get();
        android.widget.TextView nickView = add.findViewById(R.id.tv_nick);
        StandIn.await(() -> nickView.getText().length() > 0);
        String nick = nickView.getText().toString();
        add.onDateSet(null, 1995, 5, 3);
        add.findViewById(R.id.rb_man).performClick();
        add.findViewById(R.id.ok_btn).performClick();
        StandIn.await(add::isFinishing);
        main.findViewById(R.id.main_me_tab).performClick();
        StandIn.await(() -> shows(main.getWindow().getDecorView(), nick));

        // the next launch: a new process reads the stored account, the IM session is gone
        long uid = AuthModel.get().getCurrentUid();
        // Setting AuthModel's static instance field to null makes the next AuthModel.get() create
        // a fresh model, and the IM logout drops the IM session. The second MainActivity therefore
        // has to log in again on its own, with the same uid.
        java.lang.reflect.Field instance = AuthModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
        com.minevo.doudou.MainActivity again = Robolectric.buildActivity(com.minevo.doudou.MainActivity.class).setup().get();
        StandIn.await(() -> AuthModel.get().isImLogin());
        assertEquals(uid, AuthModel.get().getCurrentUid());
        android.content.Intent started;
        // Every intent the second launch started is drained, and none may lead to a login screen.
        while ((started = org.robolectric.Shadows.shadowOf(again).getNextStartedActivity()) != null) {
            assertFalse(started.getComponent().getClassName().endsWith("LoginActivity"));
        }
        again.findViewById(R.id.main_me_tab).performClick();
        StandIn.await(() -> shows(again.getWindow().getDecorView(), nick));
    }

    @Test
    public void bindingAPhoneNeedsItsSmsCodeAndRefusesAPhoneOfAnotherAccount() {
        StandIn.login("13900000007", "secret07");
        // The user's info, with a nick, is saved first, and that save must answer ok.
        com.minevo.xchat_android_core.user.bean.UserInfo info = new com.minevo.xchat_android_core.user.bean.UserInfo();
        info.setUid(AuthModel.get().getCurrentUid());
        info.setNick("seven");
        assertEquals("ok", result(com.minevo.xchat_android_core.user.UserModel.get().requestUpdateUserInfo(info)));
        BinderPhoneActivity bind = Robolectric.buildActivity(BinderPhoneActivity.class).setup().get();
        // 13800000001 already belongs to another account here, so asking for its code is refused
        // with the already-bound toast.
        type(bind, R.id.et_phone, "13800000001");
        bind.findViewById(R.id.btn_get_code).performClick();
        StandIn.await(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));

        // A free phone gets a code. Submitting that code finishes the screen, and the server then
        // finds the current uid by that phone.
        type(bind, R.id.et_phone, "13900000107");
        bind.findViewById(R.id.btn_get_code).performClick();
        StandIn.await(() -> StubServer.smsCode("13900000107") != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_smscode, StubServer.smsCode("13900000107"));
        bind.findViewById(R.id.btn_binder_request).performClick();
        StandIn.await(bind::isFinishing);
        assertEquals(AuthModel.get().getCurrentUid(), StubServer.store().userByPhone("13900000107").getUid());
    }
}
