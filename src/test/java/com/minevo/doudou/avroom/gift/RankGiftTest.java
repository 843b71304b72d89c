/*
 * Drives the gold-box key flow against the stub server. A logged-in listener with 100 gold and no
 * keys enters the seeded room; the gold box then leads to a dialog offering keys, and that dialog
 * leads to the rank panel. One hit-call gift from the panel costs 1 gold, pays the host in
 * diamonds and earns one key. The key then pays for a draw in a newly built box. Order matters:
 * the wallet is refreshed and checked before the room is entered, and the second GoldBoxActivity
 * is built only after the gift has landed.
 */
package com.minevo.doudou.avroom.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.goldbox.activity.GoldBoxActivity;
import com.minevo.xchat_android_core.pay.PayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RankGiftTest {

    /** J21: short of keys, the gold box leads to the hit-call panel; a hit-call gift pays the host, earns a key, and the key opens the box. */
    @Test
    public void aHitCallGiftPaysTheHostAndEarnsTheKeyThatOpensTheGoldBox() {
        StandIn.login("13911000002", "secret1");
        long me = StubServer.store().userByPhone("13911000002").getUid();
        StubServer.store().addGold(me, 100);
        // subscribe() with no handlers only starts the fetch; the wait below confirms the cached
        // wallet shows the added 100 gold.
        PayModel.get().getWalletInfo().subscribe();
        StandIn.await(() -> PayModel.get().getCurrentWalletInfo() != null && PayModel.get().getCurrentWalletInfo().getGoldNum() == 100);
        GiftTest.enterRoom();
        GoldBoxActivity box = Robolectric.buildActivity(GoldBoxActivity.class).setup().get();
        StandIn.await(() -> ((TextView) box.findViewById(R.id.tv_key)).getText().toString().contains("剩余缘分数量：0"));
        // With zero keys, tapping open does not draw; it shows a dialog offering keys.
        box.findViewById(R.id.tv_open).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获取缘分"));
        // stvBuy in that dialog opens the rank panel, which the next wait recognises by its
        // tvKeyNum field.
        ShadowDialog.getLatestDialog().findViewById(R.id.stvBuy).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvKeyNum) != null);
        Dialog rank = ShadowDialog.getLatestDialog();
        StandIn.await(() -> "0".equals(((TextView) rank.findViewById(R.id.tvKeyNum)).getText().toString()));
        rank.findViewById(R.id.btnSend).performClick();
        // 100 - 99 = 1: the hit-call gift costs one gold.
        StandIn.await(() -> StubServer.store().userByPhone("13911000002").getGold() == 99);
        assertTrue(StubServer.store().userByPhone("13800000001").getDiamond() > 0);
        StandIn.await(() -> "1".equals(((TextView) rank.findViewById(R.id.tvKeyNum)).getText().toString()));
        // After this single gift the sender leads the next rank by 1 heat point.
        assertEquals("领先下一名1热度值", ((TextView) rank.findViewById(R.id.tvDiffValue)).getText().toString());

        rank.findViewById(R.id.stvGotoOpenBox).performClick();
        GoldBoxActivity again = Robolectric.buildActivity(GoldBoxActivity.class).setup().get();
        StandIn.await(() -> ((TextView) again.findViewById(R.id.tv_key)).getText().toString().contains("剩余缘分数量：1"));
        again.findViewById(R.id.tv_open).performClick();
        StandIn.await(() -> ((TextView) again.findViewById(R.id.tv_key)).getText().toString().contains("剩余缘分数量：0"));
        // The draw spent the key, not gold, so the balance is still 99.
        assertEquals(99, StubServer.store().userByPhone("13911000002").getGold());
    }
}
