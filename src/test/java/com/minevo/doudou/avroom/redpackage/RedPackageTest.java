/*
 * Exercises room red packets with two users against the stub server. The sender sets a pay
 * password and enters the seeded room. A 100-gold gift packet is then sent straight through
 * RedPackageModel. After that, RedPackageSendDialog refuses an out-of-range amount with a toast,
 * and sends 200 gold once the password is typed on its keyboard view. The sent-bills screen then
 * names the room and the packet kind. A second user entering the same room opens the first packet
 * shown, gains diamonds and sees it in the red-packet record. On re-entering, that user opens the
 * gift packet, which lists its gift with a count. The second test only checks that the greeting
 * field's done action leaves the dialog open.
 */
package com.minevo.doudou.avroom.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.gift.GiftTest;
import com.minevo.doudou.bills.activities.RedBagBillsActivity;
import com.minevo.doudou.bills.activities.SendRedBillActivity;
import com.minevo.doudou.ui.widget.password.PasswordKeyboardView;
import com.minevo.xchat_android_core.redpackage.RedPackageModel;
import com.minevo.xchat_android_core.user.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RedPackageTest {

    /** J36: an empty amount is refused; a room red packet takes the gold, and another listener entering the room grabs a share. */
    @Test
    public void aRoomRedPacketTakesTheSendersGoldAndAnotherListenerGrabsAShare() {
        StandIn.login("13911000003", "secret1");
        // Stores either the result or the error, so the wait below ends in both cases; the same
        // password is used by both sends that follow.
        AtomicReference<Object> set = new AtomicReference<>();
        UserModel.get().setPayPwd("246810").subscribe(set::set, set::set);
        StandIn.await(() -> set.get() != null);
        long me = StubServer.store().userByPhone("13911000003").getUid();
        StubServer.store().addGold(me, 1000);
        AVRoomActivity room = GiftTest.enterRoom();
        // a gift packet of 100 gold for one, left for the listener to open last
        StubServer.store().addGold(me, 100);
        // Sent through the model rather than the dialog, using the room uid that enterRoom put
        // into the intent; StandIn.done waits for the answer.
        StandIn.done(RedPackageModel.INSTANCE.sendRedPackage("100", "恭喜发财，大吉大利！", "1", String.valueOf(room.getIntent().getLongExtra("ROOM_UID", 0)), 3, "246810"));
        // what the red-packet icon on the host's seat opens
        new RedPackageSendDialog().show(room);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_red_num) != null);
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.edit_red_num)).setText("2");
        // With only a count of 2 typed and no gold amount, sending is refused with the range toast
        // (100 to 100000).
        send.findViewById(R.id.iv_send).performClick();
        StandIn.await(() -> "金币数量不能小于100或大于100000!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) send.findViewById(R.id.edit_gold_num)).setText("200");
        send.findViewById(R.id.iv_send).performClick();
        // A valid amount does not send at once; it opens a separate dialog that asks for the pay
        // password.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != send && ShadowDialog.getLatestDialog().findViewById(R.id.give_gold_password_view) != null);
        PasswordKeyboardView keys = ShadowDialog.getLatestDialog().findViewById(R.id.view_keyboard);
        // The six password digits are fed one at a time to the keyboard view's onKey.
        for (char c : "246810".toCharArray()) keys.onKey(c, null);
        // 1000 + 100 - 100 - 200 = 800: both top-ups minus the gift packet and the 200-gold
        // packet.
        StandIn.await(() -> StubServer.store().userByPhone("13911000003").getGold() == 800 && ShadowToast.showedToast("发送成功"));
        room.finish();
        // J56: the sent packet's bill names the room and the packet's kind
        SendRedBillActivity sent = Robolectric.buildActivity(SendRedBillActivity.class).setup().get();
        StandIn.await(() -> StandIn.texts(sent).contains("-200"));
        // The bill row joins the room title with the packet kind.
        assertTrue(StandIn.texts(sent).contains("|星光夜话 手气红包|"));

        StandIn.login("13911000004", "secret1");
        AVRoomActivity other = GiftTest.enterRoom();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_open) != null);
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(open.getWindow().getDecorView()).contains("恭喜发财"));
        open.findViewById(R.id.iv_open).performClick();
        // Grabbing a share credits the grabber in diamonds, while the sender's gold stays at 800.
        StandIn.await(() -> StubServer.store().userByPhone("13911000004").getDiamond() > 0);
        assertEquals(800, StubServer.store().userByPhone("13911000003").getGold());
        // J56: the red-packet record lists the packet opened
        RedBagBillsActivity record = Robolectric.buildActivity(RedBagBillsActivity.class).setup().get();
        // Ending the wait on the empty-list text as well makes a missing row fail the assertion
        // below instead of the wait.
        StandIn.await(() -> StandIn.texts(record).contains("|手气红包|+") || StandIn.texts(record).contains("暂无账单记录"));
        assertTrue(StandIn.texts(record).contains("|手气红包|+"));
        // J36: the gift packet, opened on coming back to the room, lists its gifts with their counts
        GiftTest.enterRoom();
        // The new packet dialog must be a different one from the packet dialog already opened.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != open && ShadowDialog.getLatestDialog().findViewById(R.id.iv_open) != null);
        Dialog gift = ShadowDialog.getLatestDialog();
        gift.findViewById(R.id.iv_open).performClick();
        StandIn.await(() -> StandIn.texts(gift.getWindow().getDecorView()).contains("|x"));
        assertTrue(StandIn.texts(gift.getWindow().getDecorView()).contains("|爱心|x1|"));
    }

    /** J36: the keyboard's action key in the greeting field (no key event) leaves the send dialog open. */
    @Test
    public void theKeyboardActionKeyInTheGreetingKeepsTheSendDialogOpen() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new RedPackageSendDialog().show(screen);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_red_text) != null);
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.edit_red_text)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(send.isShowing());
    }
}
