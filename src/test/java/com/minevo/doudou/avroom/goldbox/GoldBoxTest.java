/*
 * Checks the gold-box draw screen against the stub server along two paths. With no keys and the
 * rank dialog left on, a draw is refused and the gold stays untouched. With DemoCache's
 * rank-dialog flag turned off, a draw is paid for with 20 gold, booked as a box transaction, and
 * its prize appears in the records screen. Each test logs in a fresh user and seeds 100 gold in
 * the store before building the activity. All checks poll the tv_key label, which carries the key
 * count, the draw price and the remaining gold.
 */
package com.minevo.doudou.avroom.goldbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.gift.GiftTest;
import com.minevo.doudou.avroom.goldbox.activity.GoldBoxActivity;
import com.minevo.doudou.avroom.goldbox.activity.GoldBoxMoreActivity;
import com.minevo.xchat_android_core.DemoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoldBoxTest {

    /**
     * Substring checks are made on this label because it shows different wordings, such as the key
     * count or the gold left, depending on the box's state.
     */
    static String keyText(Activity box) {
        return ((TextView) box.findViewById(R.id.tv_key)).getText().toString();
    }

    /** J33: without keys a draw is refused; with the rank panel switched off a draw buys its key with gold, and the records list the prize. */
    @Test
    public void aDrawWithoutKeysIsRefusedAndAGoldDrawSpendsTheKeyPrice() {
        StandIn.login("13911000011", "secret1");
        long me = StubServer.store().userByPhone("13911000011").getUid();
        StubServer.store().addGold(me, 100);
        GoldBoxActivity box = Robolectric.buildActivity(GoldBoxActivity.class).setup().get();
        StandIn.await(() -> keyText(box).contains("剩余缘分数量：0"));
        box.findViewById(R.id.tv_open).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("缘分数量不足"));
        // The refused draw took no gold.
        assertEquals(100, StubServer.store().userByPhone("13911000011").getGold());

        // Turning the flag off before building a new box switches it to paying for draws in gold,
        // as the label check below shows; the first box was built with the flag on.
        DemoCache.saveShowRankDialog(false);
        GoldBoxActivity goldBox = Robolectric.buildActivity(GoldBoxActivity.class).setup().get();
        StandIn.await(() -> keyText(goldBox).contains("续缘一次消耗20金币"));
        goldBox.findViewById(R.id.tv_open).performClick();
        StandIn.await(() -> keyText(goldBox).contains("剩余金币数量：80"));
        // 100 - 20 = 80: exactly one draw's price was taken.
        assertEquals(80, StubServer.store().userByPhone("13911000011").getGold());
        // The draw is booked in the store as a transaction of kind box for this user.
        assertTrue(StubServer.store().transactions().stream().anyMatch(t -> t.getUid() == me && "box".equals(t.getKind())));
        // the box's "中奖纪录" entry lists the prize the server drew
        GoldBoxMoreActivity records = Robolectric.buildActivity(GoldBoxMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldBoxMoreActivity.class).putExtra("MORE_TYPE", 0)).setup().get();
        // texts joins the visible texts with '|'; the pattern accepts any of the four gifts
        // because the test does not fix which prize the server draws.
        StandIn.await(() -> StandIn.texts(records.getWindow().getDecorView()).matches(".*\\|礼物：(玫瑰|棒棒糖|爱心|跑车)\\|.*"));
    }

    /** J33: tapping the box machine itself draws, like the open button. */
    @Test
    public void tappingTheMachineDraws() {
        StandIn.login("13911000012", "secret1");
        StubServer.store().addGold(StubServer.store().userByPhone("13911000012").getUid(), 100);
        DemoCache.saveShowRankDialog(false);
        GoldBoxActivity box = Robolectric.buildActivity(GoldBoxActivity.class).setup().get();
        StandIn.await(() -> keyText(box).contains("续缘一次消耗20金币"));
        // iv_machine is the machine image; tapping it spends 20 gold, just as tv_open does.
        box.findViewById(R.id.iv_machine).performClick();
        StandIn.await(() -> keyText(box).contains("剩余金币数量：80"));
    }
}
