/*
 * Drives the withdrawal screens against the stub server, checking both the screen text and the
 * balances stored on the server. Each test first uses IncomeTest.earnDiamonds to give a user
 * diamonds, then opens the withdraw or income screens. The two helpers run the shared steps in a
 * set order. bindAlipay binds an account and must finish before a withdrawal can pass the account
 * check. choose then picks an amount row and taps the withdraw button. Success is read from the
 * toast, the server's diamond count and the withdraw bills screen.
 */
package com.minevo.doudou.ui.withdraw;

import static com.minevo.doudou.StandIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.bills.activities.WithdrawBillsActivity;
import com.minevo.doudou.decoration.DecorationTest;
import com.minevo.doudou.ui.income.IncomeTest;
import com.minevo.doudou.ui.income.activity.MyIncomeActivity;
import com.minevo.doudou.ui.income.activity.WithdrawAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J55: withdraw diamonds to a bound Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Waits for the unbound-account prompt before tapping, because the screen loads the account
     * state asynchronously and the rows are not ready before it appears. Returns only once the
     * bind screen has finished.
     */
    private static void bindAlipay(WithdrawActivity withdraw, String phone) {
        StandIn.await(() -> StandIn.texts(withdraw.getWindow().getDecorView()).contains("请绑定你的银行卡账号"));
        // The Alipay channel must be selected before the bind row is tapped, or the bind row does
        // not lead to BinderAlipayActivity.
        withdraw.findViewById(R.id.rb_channel_alipay).performClick();
        withdraw.findViewById(R.id.rl_bind_account).performClick();
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(BinderAlipayActivity.class.getName(), next.getComponent().getClassName());
        BinderAlipayActivity bind = Robolectric.buildActivity(BinderAlipayActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.et_alipay_account)).setText("pay@example.com");
        ((EditText) bind.findViewById(R.id.et_alipay_name)).setText("张三");
        bind.findViewById(R.id.tv_get_code).performClick();
        // Waits for two things: the server has recorded a code for this phone, and the get-code
        // button is disabled. The code is read from the stub server, so it must exist before it is
        // typed in.
        StandIn.await(() -> StubServer.smsCode(phone) != null && !bind.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode(phone));
        bind.findViewById(R.id.tv_bind).performClick();
        StandIn.await(bind::isFinishing);
    }

    /**
     * Scrolls first so the row's view holder is bound, then waits for it, because
     * findViewHolderForAdapterPosition gives null for rows that are not laid out. The position
     * must be within the list.
     */
    private static void choose(WithdrawActivity withdraw, int position) {
        RecyclerView list = withdraw.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        StandIn.await(() -> row(list, position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
    }

    @Test
    public void withdrawAfterBindingAlipayTakesTheDiamondsAndShowsInTheWithdrawBills() {
        long uid = IncomeTest.earnDiamonds("13911155001", "13911155002", 1000);
        StubServer.store().setCertified(uid, true);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        bindAlipay(withdraw, "13911155001");
        StandIn.await(() -> StandIn.texts(withdraw.getWindow().getDecorView()).contains("pay@example.com"));
        assertTrue(StandIn.texts(withdraw).contains("|钻石余额|600.0|"));

        choose(withdraw, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        StandIn.withText(confirm.getWindow().getDecorView(), "确定").performClick();
        // The password keypad is a DialogFragment looked up by its tag. It shows only after the
        // confirm dialog's 确定 is tapped.
        StandIn.await(() -> withdraw.getSupportFragmentManager().findFragmentByTag("PassWordFragment") != null);
        assertTrue("the keypad's delete key shows its word", StandIn.texts(((DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("PassWordFragment")).getDialog().getWindow().getDecorView()).contains("|删除|"));
        IncomeTest.type((DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("PassWordFragment"), "246810");
        StandIn.await(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, (long) StubServer.store().userByPhone("13911155001").getDiamond());
        WithdrawBillsActivity bills = Robolectric.buildActivity(WithdrawBillsActivity.class).setup().get();
        StandIn.await(() -> StandIn.texts(bills.getWindow().getDecorView()).contains("提现-100.0钻石|+10.00元"));
    }

    @Test
    public void withdrawIsRefusedWithoutAnAccountAboveTheBalanceOrBeforeCertification() {
        // This user is never certified, so the last withdrawal is stopped at the real-name step.
        IncomeTest.earnDiamonds("13911155003", "13911155004", 1000);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // No account is bound yet, so choosing any row gives the bind-account toast and opens no
        // confirm dialog.
        choose(withdraw, 0);
        assertEquals("请先绑定提现账号", ShadowToast.getTextOfLatestToast());
        bindAlipay(withdraw, "13911155003");
        StandIn.await(() -> StandIn.texts(withdraw.getWindow().getDecorView()).contains("pay@example.com"));
        // Row 2 costs more than the 600 held, so the balance toast shows and no confirm dialog
        // opens.
        choose(withdraw, 2);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        choose(withdraw, 0);
        StandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.await(() -> withdraw.getSupportFragmentManager().findFragmentByTag("PassWordFragment") != null);
        IncomeTest.type((DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("PassWordFragment"), "246810");
        StandIn.await(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("实名"));
        assertEquals(600, (long) StubServer.store().userByPhone("13911155003").getDiamond());
    }

    @Test
    public void theWithdrawButtonAsksForTheAgreementAndOnceTheReviewPassesOpensTheWithdrawScreen() throws Exception {
        IncomeTest.earnDiamonds("13911155005", "13911155006", 100);
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        income.findViewById(R.id.btn_my_income_withdraw).performClick();
        // The income screen decides where to go after a request, so the test waits for a started
        // activity instead of reading it at once.
        StandIn.await(() -> shadowOf(income).peekNextStartedActivity() != null);
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(WithdrawAgreementActivity.class.getName(), next.getComponent().getClassName());
        WithdrawAgreementActivity agree = Robolectric.buildActivity(WithdrawAgreementActivity.class, next).setup().get();
        ((CheckBox) agree.findViewById(R.id.cbAgree)).setChecked(true);
        agree.findViewById(R.id.tvCommit).performClick();
        StandIn.await(agree::isFinishing);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("资格申请已提交"));
        // the server's review passes: the next tap (a second later; quicker taps are dropped) goes on to the withdraw screen
        Thread.sleep(1100);
        income.findViewById(R.id.btn_my_income_withdraw).performClick();
        Intent[] withdraw = new Intent[1];
        StandIn.await(() -> {
            // Drains every queued started activity, since the earlier taps may have queued others
            // ahead of it, and keeps the one for WithdrawActivity.
            for (Intent i; (i = shadowOf(income).getNextStartedActivity()) != null; )
                if (WithdrawActivity.class.getName().equals(i.getComponent().getClassName())) withdraw[0] = i;
            return withdraw[0] != null;
        });
    }

    @Test
    public void aBankCardBoundOnItsScreenWithTheSmsCodeTakesTheWithdrawal() {
        long uid = IncomeTest.earnDiamonds("13911155007", "13911155008", 1000);
        StubServer.store().setCertified(uid, true);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The bank-card flow is started by tapping the parent of the prompt text, with no Alipay
        // channel chosen first.
        StandIn.await(() -> StandIn.texts(withdraw.getWindow().getDecorView()).contains("请绑定你的银行卡账号"));
        ((android.view.View) StandIn.withText(withdraw.getWindow().getDecorView(), "请绑定你的银行卡账号").getParent()).performClick(); // the row the words are on
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(BindBankActivity.class.getName(), next.getComponent().getClassName());
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.et_card_holder)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_card_no)).setText("6222020200001234");
        ((EditText) bind.findViewById(R.id.et_bank_name)).setText("工商银行");
        bind.findViewById(R.id.tv_get_code).performClick();
        StandIn.await(() -> StubServer.smsCode("13911155007") != null && !bind.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode("13911155007"));
        StandIn.withText(bind.getWindow().getDecorView(), "绑定").performClick();
        StandIn.await(bind::isFinishing);
        // After binding, the card number is shown masked down to its last four digits, next to the
        // bank name that was typed.
        StandIn.await(() -> StandIn.texts(withdraw.getWindow().getDecorView()).contains("银行卡号：****1234|所属银行：工商银行"));

        // As in the Alipay test, row 0 takes 100 of the 600 diamonds and leaves 500.
        choose(withdraw, 0);
        StandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.await(() -> withdraw.getSupportFragmentManager().findFragmentByTag("PassWordFragment") != null);
        IncomeTest.type((DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("PassWordFragment"), "246810");
        StandIn.await(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, (long) StubServer.store().userByPhone("13911155007").getDiamond());
    }
}
