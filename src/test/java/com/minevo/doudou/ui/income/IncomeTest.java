/*
 * Tests the income and diamond-exchange screens against StubServer. earnDiamonds gives a receiver
 * diamonds by having a second new account send it a gift, then logs the receiver back in with pay
 * password 246810. The tests check the diamond balance on screen and exchange 100 diamonds through
 * the password dialog. They also check that amounts over the balance, amounts not in tens, a
 * leading zero and a number too long are refused or show no gold. type is public so that other
 * tests can enter a password on the same keyboard.
 */
package com.minevo.doudou.ui.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.minevo.doudou.StandIn.done;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.ui.exchange.gold.activity.ExchangeGoldActivity;
import com.minevo.doudou.ui.income.activity.MyIncomeActivity;
import com.minevo.doudou.ui.widget.password.PasswordKeyboardView;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.user.UserModel;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J54: income (diamonds) and the diamond-to-gold exchange. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    /** Types the payment password on the dialog's own keyboard. */
    public static void type(DialogFragment dialog, String pwd) {
        // Each character goes to the keyboard's onKey as if pressed. The dialog must already be
        // showing, since getDialog supplies the view.
        PasswordKeyboardView keys = dialog.getDialog().findViewById(R.id.view_keyboard);
        for (char c : pwd.toCharArray()) keys.onKey(c, null);
    }

    /** Signs up the receiver, has a second new user send it gifts worth the gold, then signs the receiver in with a pay password. */
    public static long earnDiamonds(String phone, String giver, int gold) {
        // The receiver logs in first so that its account exists and its uid can be read. The giver
        // logs in after it, so the gift is sent as the giver.
        StandIn.login(phone, "secret1");
        long uid = StubServer.store().userByPhone(phone).getUid();
        StandIn.login(giver, "secret1");
        StubServer.store().addGold(StubServer.store().userByPhone(giver).getUid(), gold);
        MicMemberInfo to = new MicMemberInfo();
        to.setUid(uid);
        // The giver gets exactly the gold being given, and the gift call gets gold / 10 and 10:
        // for 1000 gold that is 100 and 10. The tests then see 600 diamonds for 1000 gold and 60
        // for 100.
        done(GiftModel.get().sendP2PNormalGift(2, Collections.singletonList(to), 0, gold / 10, 10, "", false));
        // Logging back in as the receiver has to come after the gift. Only then are the pay
        // password, fresh user info and init data set up for the receiver.
        done(AuthModel.get().login(phone, "secret1"));
        done(UserModel.get().setPayPwd("246810"));
        done(UserModel.get().getUserInfo(uid, true));
        done(InitialModel.get().init(true));
        return uid;
    }

    /** The exchange screen of a user who earned 60 diamonds from a 100-gold gift, once it shows them. */
    private static ExchangeGoldActivity exchangeWith60Diamonds(String phone, String giver) {
        earnDiamonds(phone, giver, 100);
        ExchangeGoldActivity exchange = Robolectric.buildActivity(ExchangeGoldActivity.class).setup().get();
        TextView diamonds = exchange.findViewById(R.id.tv_exchange_gold_diamond_balance);
        // A gift of 100 gold yields the 60 diamonds this wait looks for.
        StandIn.await(() -> diamonds.getText().toString().startsWith("60"));
        return exchange;
    }

    @Test
    public void incomeShowsTheDiamondsAndTheExchangeMovesThemToGoldAtTheServersRate() {
        earnDiamonds("13911154001", "13911154002", 1000);
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        TextView balance = income.findViewById(R.id.tv_my_income_diamond_balance);
        StandIn.await(() -> balance.getText().toString().startsWith("600"));
        income.findViewById(R.id.btn_my_income_exchange_gold).performClick();
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(ExchangeGoldActivity.class.getName(), next.getComponent().getClassName());

        ExchangeGoldActivity exchange = Robolectric.buildActivity(ExchangeGoldActivity.class, next).setup().get();
        TextView diamonds = exchange.findViewById(R.id.tv_exchange_gold_diamond_balance);
        StandIn.await(() -> diamonds.getText().toString().startsWith("600"));
        assertTrue(StandIn.texts(exchange).contains("|钻石余额|" + diamonds.getText() + "|"));
        ((EditText) exchange.findViewById(R.id.et_exchange_gold_diamond_amount)).setText("100");
        // The gold preview is read before confirming. After the exchange, the receiver's gold on
        // the server must equal it, which ties the screen's rate to the server's. The diamonds
        // fall from 600 by 100 to 500.
        String shown = ((TextView) exchange.findViewById(R.id.tv_exchange_gold_result)).getText().toString();
        exchange.findViewById(R.id.btn_exchange_gold_confirm).performClick();
        StandIn.await(() -> exchange.getSupportFragmentManager().findFragmentByTag("PassWordFragment") != null);
        DialogFragment pwd = (DialogFragment) exchange.getSupportFragmentManager().findFragmentByTag("PassWordFragment");
        type(pwd, "246810");
        StandIn.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, (long) StubServer.store().userByPhone("13911154001").getDiamond());
        assertEquals(Long.parseLong(shown), StubServer.store().userByPhone("13911154001").getGold());
    }

    @Test
    public void anExchangeAboveTheBalanceOrNotInTensIsRefused() {
        ExchangeGoldActivity exchange = exchangeWith60Diamonds("13911154003", "13911154004");
        EditText amount = exchange.findViewById(R.id.et_exchange_gold_diamond_amount);
        amount.setText("100");
        // Both refusals are asserted right after the click, with no wait, so the screen refuses
        // them within the click. No password dialog opens and the balance stays 60.
        exchange.findViewById(R.id.btn_exchange_gold_confirm).performClick();
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
        amount.setText("15");
        exchange.findViewById(R.id.btn_exchange_gold_confirm).performClick();
        assertEquals("兑换数量须为10的整数倍", ShadowToast.getTextOfLatestToast());
        assertEquals(null, exchange.getSupportFragmentManager().findFragmentByTag("PassWordFragment"));
        assertEquals(60, (long) StubServer.store().userByPhone("13911154003").getDiamond());
    }

    /** J54 typing: a leading zero clears the amount and shows no gold; a number too long for a long shows none; spaces around the amount still exchange it. */
    @Test
    public void aLeadingZeroOrTooLongAmountShowsNoGoldAndSpacesAroundTheAmountDoNotStopIt() {
        ExchangeGoldActivity exchange = exchangeWith60Diamonds("13911154005", "13911154006");
        EditText amount = exchange.findViewById(R.id.et_exchange_gold_diamond_amount);
        TextView result = exchange.findViewById(R.id.tv_exchange_gold_result);
        // Typing 050 empties the field, and the preview stays 0.
        amount.setText("050");
        assertEquals("", amount.getText().toString());
        assertEquals("0", result.getText().toString());
        // Twenty digits exceed Long.MAX_VALUE, which has 19, so the amount cannot be a long and
        // the preview shows 0.
        amount.setText("12345678901234567890");
        assertEquals("0", result.getText().toString());
        // 50 with a trailing space is within the 60 diamonds and a multiple of ten, so it reaches
        // the password dialog.
        amount.setText("50 ");
        exchange.findViewById(R.id.btn_exchange_gold_confirm).performClick();
        StandIn.await(() -> exchange.getSupportFragmentManager().findFragmentByTag("PassWordFragment") != null);
    }
}
