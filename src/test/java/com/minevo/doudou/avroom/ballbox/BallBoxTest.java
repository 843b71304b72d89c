/*
 * Drives the ball-box screen against the stub server to check one rule: a roll is refused while
 * the user holds no glass balls, and a roll paid in gold debits the server-side wallet by the ball
 * price. One activity shows the refusal, and a second one, built after a cache flag is saved,
 * makes the gold roll. Both are checked through their description text and the store's balance.
 */
package com.minevo.doudou.avroom.ballbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.ballbox.activity.BallBoxActivity;
import com.minevo.doudou.avroom.gift.GiftTest;
import com.minevo.xchat_android_core.DemoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BallBoxTest {

    /**
     * Reads the description label, which holds the counts and the price that the awaited
     * conditions match on.
     */
    static String description(Activity box) {
        return ((TextView) box.findViewById(R.id.tv_description)).getText().toString();
    }

    /** J34: a roll without glass balls is refused; paying in gold, a roll takes the ball price from the server's wallet. */
    @Test
    public void aRollWithoutBallsIsRefusedAndAGoldRollSpendsTheBallPrice() {
        StandIn.login("13911000021", "secret1");
        long me = StubServer.store().userByPhone("13911000021").getUid();
        // Seeds 100 gold so the charge can be traced: 100 minus a 20-gold roll leaves 80.
        StubServer.store().addGold(me, 100);
        BallBoxActivity box = Robolectric.buildActivity(BallBoxActivity.class).setup().get();
        StandIn.await(() -> description(box).contains("剩余玻璃球数量：0"));
        box.findViewById(R.id.btn_twist_once).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("玻璃球不足"));
        // The balance is still 100, so the refused roll charged nothing.
        assertEquals(100, StubServer.store().userByPhone("13911000021").getGold());

        DemoCache.saveShowBallBoxDialog(false);
        BallBoxActivity gold = Robolectric.buildActivity(BallBoxActivity.class).setup().get();
        StandIn.await(() -> description(gold).contains("球愿一次消耗20金币"));
        gold.findViewById(R.id.btn_twist_once).performClick();
        StandIn.await(() -> description(gold).contains("剩余金币数量：80"));
        assertEquals(80, StubServer.store().userByPhone("13911000021").getGold());
    }
}
