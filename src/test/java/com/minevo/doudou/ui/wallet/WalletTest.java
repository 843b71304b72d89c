/*
 * Walks the wallet flows under Robolectric against StubServer. They cover the balance reached from
 * the Me tab, a charge through the default pay type, one through WeChat, and giving gold to
 * another user behind the pay password. Gold, orders and pay passwords are set and read in the
 * stub store, so each test uses its own phones and starts from known balances. Screens started by
 * a click are rebuilt from the intent that StandIn.next or the shadow returns. Results between
 * screens are handed back by hand with receiveResult.
 */
package com.minevo.doudou.ui.wallet;

import static com.minevo.doudou.StandIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.pay.activity.GiveGoldActivity;
import com.minevo.doudou.pay.activity.GiveGoldSearchActivity;
import com.minevo.doudou.pay.activity.GiveGoldSuccessActivity;
import android.app.Activity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.pay.activity.GiveGoldToUserActivity;
import com.minevo.doudou.ui.widget.password.PasswordKeyboardView;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import com.minevo.xchat_android_core.initial.InitialModel;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.shadows.ShadowToast;
import com.minevo.doudou.ui.wallet.activity.MyWalletActivity;
import com.minevo.xchat_android_core.pay.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J51-J53: wallet balance, charge, give gold. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsTheGoldTheServerHolds() {
        StandIn.login("13911110001", "secret1");
        // Gold is added on the server after login, so the amount has to reach the screens through
        // their own requests.
        StubServer.store().addGold(StubServer.store().userByPhone("13911110001").getUid(), 125);
        // visible() attaches the window so views get real sizes, which the layout check below
        // compares.
        com.minevo.doudou.MainActivity main = Robolectric.buildActivity(com.minevo.doudou.MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_me_tab).performClick();
        // The Me tab's views appear after the tab switch, so this waits for the wallet entry
        // first.
        StandIn.await(() -> main.findViewById(R.id.me_item_wallet) != null);
        // the user is in no hall: the hall-only text beside the entry hides, the entry stays shown
        StandIn.await(() -> {
            android.view.View text = (android.view.View) main.findViewById(R.id.me_item_wallet).getParent();
            return ((android.view.ViewGroup) text).getChildAt(1).getVisibility() == android.view.View.INVISIBLE;
        });
        assertTrue(main.findViewById(R.id.me_item_wallet).isShown());
        android.view.View friends = main.findViewById(R.id.ll_friends);
        assertTrue("the age badge sits with the user info, the entries are rows as high as the friends row",
                main.findViewById(R.id.tv_gender).getBottom() <= friends.getTop() && main.findViewById(R.id.me_item_wallet).getHeight() >= friends.getHeight());
        main.findViewById(R.id.me_item_wallet).performClick();
        // The wallet screen is built from the intent that the entry started.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, StandIn.next(main, MyWalletActivity.class)).setup().get();
        TextView gold = wallet.findViewById(R.id.tv_wallet_gold_num);
        // Waits for the loaded amount and then checks its format: 125 is shown with two decimals
        // as 125.00.
        StandIn.await(() -> gold.getText().toString().startsWith("125"));
        assertEquals("125.00", gold.getText().toString());
    }

    @Test
    public void chargeListsProductsAndTheOrderStaysUnpaidSoTheBalanceStays() {
        StandIn.login("13911110002", "secret1");
        long uid = StubServer.store().userByPhone("13911110002").getUid();
        // These 50 gold are the balance that must still be there after the unpaid order.
        StubServer.store().addGold(uid, 50);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RecyclerView list = charge.findViewById(R.id.recyclerView);
        // Row 1 existing means the product list has loaded and been laid out.
        StandIn.await(() -> row(list, 1) != null);
        String shown = StandIn.texts(charge);
        // The texts show the title bar and balance label first, and they include a product of 60
        // gold for 6.0 yuan.
        assertTrue(shown, shown.startsWith("|返回|充值|金币余额|") && shown.contains("|60金币|6.0|元|"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.await(() -> !charge.getSupportFragmentManager().getFragments().isEmpty());
        // The pay-type dialog opened by row 1 is the only fragment, so index 0 is that dialog.
        DialogFragment payType = (DialogFragment) charge.getSupportFragmentManager().getFragments().get(0);
        payType.getDialog().findViewById(R.id.tv_confirm).performClick();

        Intent pay = shadowOf(charge).getNextStartedActivityForResult().intent;
        // The product in row 1 goes to the payment screen as id 2.
        assertEquals("2", pay.getStringExtra(PaymentActivity.KEY_CHARGE_PRODUCT_ID));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // The payment screen finishes without paying, so the order for this uid stays unpaid and
        // the balance stays at 50.
        StandIn.await(payment::isFinishing);
        java.util.Map<String, Object> order = StubServer.store().orders().stream()
                .filter(o -> ((Number) o.get("uid")).longValue() == uid).findFirst().get();
        assertEquals("unpaid", order.get("status"));
        assertEquals(50, StubServer.store().userByPhone("13911110002").getGold());
    }

    /** WeChat as installed on a device: its package, signed with WeChat's certificate (the one its SDK checks), and the SDK level it supports. */
    private static void installWeChat() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499")};
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new android.os.Bundle();
        // Sets the open SDK level in the package metadata to the level the SDK's pay support check
        // asks for.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT);
        // Registering the package with Robolectric's package manager makes it visible to package
        // lookups in this test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** J52: with WeChat on the device, a WeChat charge takes the app-pay path: the server makes a WeChat order and hands over its prepay data for WeChat; the order stays unpaid and the balance as it was. */
    @Test
    public void aWeChatChargeMakesAnOrderForWeChatThatStaysUnpaid() {
        StandIn.login("13911110005", "secret1");
        long uid = StubServer.store().userByPhone("13911110005").getUid();
        // WeChat is installed before the charge flow starts.
        installWeChat();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RecyclerView list = charge.findViewById(R.id.recyclerView);
        StandIn.await(() -> row(list, 1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.await(() -> !charge.getSupportFragmentManager().getFragments().isEmpty());
        android.app.Dialog payType = ((DialogFragment) charge.getSupportFragmentManager().getFragments().get(0)).getDialog();
        // The WeChat choice sits behind the more link, so the dialog is expanded before rb_wechat
        // is clicked.
        payType.findViewById(R.id.tv_more).performClick();
        payType.findViewById(R.id.rb_wechat).performClick();
        payType.findViewById(R.id.tv_confirm).performClick();

        Intent pay = shadowOf(charge).getNextStartedActivityForResult().intent;
        assertEquals("wx", pay.getStringExtra(PaymentActivity.KEY_CHANNEL));
        // Only setup is needed here, because the order is watched in the store rather than waiting
        // for the screen to finish.
        Robolectric.buildActivity(PaymentActivity.class, pay).setup();
        StandIn.await(() -> StubServer.store().orders().stream().anyMatch(o -> ((Number) o.get("uid")).longValue() == uid));
        java.util.Map<String, Object> order = StubServer.store().orders().stream()
                .filter(o -> ((Number) o.get("uid")).longValue() == uid).findFirst().get();
        assertEquals("wx", order.get("payChannel"));
        assertEquals("unpaid", order.get("status"));
        // No gold was added, and the balance stays 0 because the order is not paid.
        assertEquals(0, StubServer.store().userByPhone("13911110005").getGold());
    }

    private static void typePassword(GiveGoldToUserActivity give, String pwd) {
        // Looks up the password dialog by its fragment tag on every call, so it works again after
        // a failed attempt. Each digit is then pressed on the dialog's keypad.
        DialogFragment dialog = (DialogFragment) give.getSupportFragmentManager().findFragmentByTag("GiveGoldPassWordFragment");
        PasswordKeyboardView keys = dialog.getDialog().findViewById(R.id.view_keyboard);
        for (char c : pwd.toCharArray()) keys.onKey(c, null);
    }

    @Test
    public void giveGoldMovesGoldToTheReceiverAndRefusesAWrongPasswordOrTooLittleGold() {
        // The receiver logs in only so its uid can be read. The second login makes the giver the
        // current user for every later call.
        StandIn.login("13911110004", "secret1");
        long to = StubServer.store().userByPhone("13911110004").getUid();
        StandIn.login("13911110003", "secret1");
        long from = StubServer.store().userByPhone("13911110003").getUid();
        StubServer.store().addGold(from, 100);
        AtomicReference<Object> set = new AtomicReference<>();
        // Success and error land in the same reference, so the wait ends on either outcome.
        UserModel.get().setPayPwd("246810").subscribe(set::set, set::set);
        StandIn.await(() -> set.get() != null);
        AtomicReference<Object> init = new AtomicReference<>();
        // Runs the app init, awaited the same way.
        InitialModel.get().init(true).subscribe(init::set, init::set);
        StandIn.await(() -> init.get() != null);
        // The receiver is found in the search by its erbanNo, fetched through UserModel.
        long toNo = StandIn.done(UserModel.get().getUserInfo(to, true)).getErbanNo();
        org.robolectric.android.controller.ActivityController<GiveGoldActivity> homeCtl = Robolectric.buildActivity(GiveGoldActivity.class).setup();
        GiveGoldActivity home = homeCtl.get();
        home.findViewById(R.id.llSearch).performClick();
        Intent searchIntent = StandIn.next(home, GiveGoldSearchActivity.class);
        GiveGoldSearchActivity search = Robolectric.buildActivity(GiveGoldSearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText(String.valueOf(toNo));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // Waits for both adapter data and a laid-out first row before clicking it.
        StandIn.await(() -> !((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().isEmpty() && row(found, 0) != null);
        row(found, 0).itemView.performClick();
        assertTrue(search.isFinishing());
        // The search result is handed back to the gift home by hand, and the home then starts the
        // give screen with the chosen user.
        shadowOf(home).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent intent = StandIn.next(home, GiveGoldToUserActivity.class);
        assertEquals(to, ((UserInfo) intent.getSerializableExtra("user")).getUid());

        GiveGoldToUserActivity give = Robolectric.buildActivity(GiveGoldToUserActivity.class, intent).setup().get();
        // The available coins shown in tvCoin appear right after their label.
        assertTrue(StandIn.texts(give).contains("|可赠送金币|" + ((TextView) give.findViewById(R.id.tvCoin)).getText() + "|"));
        ((EditText) give.findViewById(R.id.editGold)).setText("30");
        give.findViewById(R.id.tvSure).performClick();
        StandIn.await(() -> give.getSupportFragmentManager().findFragmentByTag("GiveGoldPassWordFragment") != null);
        // A wrong password is refused with a toast and the 100 gold stay put.
        typePassword(give, "111111");
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(100, StubServer.store().userByPhone("13911110003").getGold());
        ((EditText) give.findViewById(R.id.editGold)).setText("300");
        // 300 is more than the 100 held, so even with the right password the server answers not
        // enough gold and nothing moves.
        typePassword(give, "246810");
        StandIn.await(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, StubServer.store().userByPhone("13911110003").getGold());

        ((EditText) give.findViewById(R.id.editGold)).setText("30");
        // 30 with the right password moves the gold: the giver goes from 100 to 70 and the
        // receiver gets 30, while the success screen starts as the give screen finishes.
        typePassword(give, "246810");
        StandIn.await(give::isFinishing);
        assertEquals(GiveGoldSuccessActivity.class.getName(), shadowOf(give).getNextStartedActivity().getComponent().getClassName());
        assertEquals(70, StubServer.store().userByPhone("13911110003").getGold());
        assertEquals(30, StubServer.store().userByPhone("13911110004").getGold());

        // Pausing and resuming the gift home brings its recent list up to date, and the list's
        // first row then shows the receiver's number.
        homeCtl.pause().resume();
        RecyclerView recent = home.findViewById(R.id.recyclerView);
        StandIn.await(() -> !((BaseQuickAdapter<?, ?>) recent.getAdapter()).getData().isEmpty() && row(recent, 0) != null);
        assertEquals("Id:" + toNo,
                ((TextView) row(recent, 0).itemView.findViewById(R.id.tv_id)).getText().toString());
    }
}
