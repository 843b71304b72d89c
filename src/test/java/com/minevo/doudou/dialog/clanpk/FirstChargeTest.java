/*
 * Tests the first-charge offer reached from a room. The test enters a room, opens the offer dialog
 * from its badge, checks the tier and rewards the server sent, and picks a pay type. It then runs
 * the payment activity from the intent the room started for a result. It ends by checking that the
 * stub server holds an unpaid order for the user and that no gold was credited.
 */
package com.minevo.doudou.dialog.clanpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.gift.GiftTest;
import com.minevo.xchat_android_core.pay.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FirstChargeTest {

    /** J37: the room's first-charge badge lists the server's offer and its rewards; paying for it leaves an unpaid order. */
    @Test
    public void theFirstChargeOfferListsTheServersTierAndItsOrderStaysUnpaid() {
        StandIn.login("13911000041", "secret1");
        long me = StubServer.store().userByPhone("13911000041").getUid();
        AVRoomActivity room = GiftTest.enterRoom();
        assertTrue(StandIn.texts(room).contains("|首充|"));
        room.findViewById(R.id.tv_firt_charge).performClick();
        // The dialog can be showing before its offer arrives, so the wait requires both the dialog
        // type and the price text.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof FirstChargeOfferDialog
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("6元"));
        Dialog offer = ShadowDialog.getLatestDialog();
        String shown = StandIn.texts(offer.getWindow().getDecorView());
        // The full collected text is passed as the assertion message, so a failure shows what was
        // actually rendered.
        assertTrue(shown, shown.contains("首充6元") && shown.contains("玫瑰x10"));
        offer.findViewById(R.id.tv_firstcharge_now).performClick();
        StandIn.await(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.minevo.doudou.pay.activity.SelectPayType2Dialog));
        DialogFragment payType = (DialogFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.minevo.doudou.pay.activity.SelectPayType2Dialog).findFirst().get();
        payType.getDialog().findViewById(R.id.tv_confirm).performClick();

        // The payment screen is started for a result on the room, so its intent is taken from the
        // room's shadow.
        Intent pay = shadowOf(room).getNextStartedActivityForResult().intent;
        // The product id must be the string "1" for the tier shown.
        assertEquals("1", pay.getStringExtra(PaymentActivity.KEY_CHARGE_PRODUCT_ID));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // The payment activity finishes itself. The wait on isFinishing lets the order be created
        // before it is read.
        StandIn.await(payment::isFinishing);
        Map<String, Object> order = StubServer.store().orders().stream()
                .filter(o -> ((Number) o.get("uid")).longValue() == me).findFirst().get();
        assertEquals("unpaid", order.get("status"));
        // Gold stays 0 because an unpaid order credits nothing.
        assertEquals(0, StubServer.store().userByPhone("13911000041").getGold());
    }
}
