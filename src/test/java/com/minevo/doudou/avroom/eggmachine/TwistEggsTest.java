/*
 * Exercises the twist-egg machine against the stub server. A twist with no egg tickets is refused
 * without a charge, and a gold twist debits the twenty-gold price. Inside a room, the machine's
 * entry is found on the box strip by its picture and opens the machine's activity. The entry
 * helper walks the room's view tree depth-first, so the room test needs no view id for the entry.
 */
package com.minevo.doudou.avroom.eggmachine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.eggmachine.activity.TwistEggsActivity;
import com.minevo.doudou.avroom.gift.GiftTest;
import com.minevo.xchat_android_core.DemoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TwistEggsTest {

    static String description(Activity box) {
        return ((TextView) box.findViewById(R.id.tv_description)).getText().toString();
    }

    /** J35: a twist without egg tickets is refused; paying in gold, a twist takes the ticket price from the server's wallet. */
    @Test
    public void aTwistWithoutTicketsIsRefusedAndAGoldTwistSpendsTheTicketPrice() {
        StandIn.login("13911000031", "secret1");
        long me = StubServer.store().userByPhone("13911000031").getUid();
        // With 100 gold seeded, one 20-gold twist later both the description and the store should
        // show 80.
        StubServer.store().addGold(me, 100);
        TwistEggsActivity box = Robolectric.buildActivity(TwistEggsActivity.class).setup().get();
        StandIn.await(() -> description(box).contains("剩余扭蛋券数量：0"));
        box.findViewById(R.id.btn_twist_once).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("扭蛋券数量不足"));
        // The balance is still 100 after the refusal dialog, which shows that a refused twist
        // takes no gold.
        assertEquals(100, StubServer.store().userByPhone("13911000031").getGold());

        // Saved before the second activity is built, so that activity starts with the flag already
        // false.
        DemoCache.saveShowPurchaseDialog(false);
        TwistEggsActivity gold = Robolectric.buildActivity(TwistEggsActivity.class).setup().get();
        StandIn.await(() -> description(gold).contains("扭蛋一次消耗20金币"));
        gold.findViewById(R.id.btn_twist_once).performClick();
        StandIn.await(() -> description(gold).contains("剩余金币数量：80"));
        assertEquals(80, StubServer.store().userByPhone("13911000031").getGold());
    }

    /** The strip entry drawn with the given picture under v, or null. */
    static android.view.View entry(android.view.View v, int picture) {
        // Matches on the resource id the drawable was created from, read through Robolectric's
        // shadow, so an ImageView with no drawable or with another picture is passed over.
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null
                && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == picture) return v;
        // Searches depth-first in child order: the first match is returned at once, and later
        // siblings are not searched.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = entry(((android.view.ViewGroup) v).getChildAt(i), picture);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** J35: the twist-egg machine, switched on by the server's init, has its entry on the room's box strip, which opens it. */
    @Test
    public void theRoomsBoxStripOpensTheTwistEggMachine() {
        StandIn.login("13911000032", "secret1");
        DemoCache.saveShowPurchaseDialog(false);
        com.minevo.doudou.avroom.activity.AVRoomActivity room = GiftTest.enterRoom();
        android.view.View root = room.getWindow().getDecorView();
        // The lookup is polled inside the awaited condition rather than done once, so the click
        // below runs only after a matching entry is in the tree.
        StandIn.await(() -> entry(root, R.drawable.enter_twist_eggs) != null);
        entry(root, R.drawable.enter_twist_eggs).performClick();
        StandIn.next(room, TwistEggsActivity.class);
    }
}
