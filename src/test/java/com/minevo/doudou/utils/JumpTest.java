package com.minevo.doudou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.minevo.doudou.MainActivity;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J71: pushes, notices and links open the room or page they name. */
@RunWith(RobolectricTestRunner.class)
public class JumpTest {

    static Intent next(Activity from, Class<?> screen) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && screen.getName().equals(i.getComponent().getClassName())) return i;
            if (i == null) StandIn.await(() -> true);
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** J71: a push tap that names a room opens the app on that room once the user is signed in. */
    @Test
    public void aPushTapNamingARoomOpensThatRoom() {
        com.minevo.doudou.module_hall.HallTest.signIn("13800000003", "seeded3", true);
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 2).putExtra("url", String.valueOf(owner));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        assertEquals(owner, next(main, AVRoomActivity.class).getLongExtra("ROOM_UID", 0));
    }

    /** J71: another user's gift over the all-server price shows its banner on my screen, naming sender and receiver with the gift's count and picture. */
    @Test
    public void anAllServerGiftNoticeNamesSenderReceiverAndGift() {
        StandIn.login("13911000071", "secret1");
        Robolectric.buildActivity(MainActivity.class).setup();
        long xiaoyou = StubServer.store().userByPhone("13800000003").getUid();
        long ajie = StubServer.store().userByPhone("13800000002").getUid();
        StubServer.store().addGold(xiaoyou, 1314);
        com.minevo.doudou.avroom.RoomTest.callAs(xiaoyou, "gift/v2/sendNormal", "giftId=4&giftNum=1&targetUids=" + ajie + "&roomUid=" + xiaoyou);
        StandIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.minevo.doudou.ui.widget.dialog.GiftAllServiceLevelOneDialog);
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(notice.getWindow().getDecorView()).contains("|小悠|送给|阿杰|x1|"));
        // the gift shows as its picture, loaded from the server
        android.widget.ImageView gift = ((com.minevo.doudou.databinding.GiftAllServiceLevelBinding) androidx.databinding.DataBindingUtil
                .getBinding(((android.view.ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0))).iconView;
        StandIn.await(() -> gift.getDrawable() != null);
    }

    /** J71: a wealth level-up notice that reaches me on the main screen shows the level-up dialog naming my new level. */
    @Test
    public void aLevelUpNoticeShowsTheLevelUpDialog() {
        // as the launch does once the privacy policy is agreed: the SDKs start
        com.minevo.doudou.application.XChatApplication.getInstance().setWebViewDataSuffix(RuntimeEnvironment.getApplication());
        StandIn.login("13911000072", "secret2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String me = String.valueOf(StubServer.store().userByPhone("13911000072").getUid());
        StandIn.await(() -> me.equals(com.netease.nimlib.impl.NimCore.getAccount()));
        com.netease.nimlib.impl.NimCore.sendP2P("90000003", me, null,
                "{\"first\":24,\"second\":241,\"data\":{\"levelName\":\"富豪3\",\"levelSeq\":\"3\"}}");
        Intent dialog = next(main, com.minevo.doudou.ui.widget.LevelUpDialog.class);
        Activity shown = Robolectric.buildActivity(com.minevo.doudou.ui.widget.LevelUpDialog.class, dialog).setup().get();
        String texts = StandIn.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("— 恭喜您，升级为富豪3 —"));
    }

    /** J71: a lottery notice that reaches me on the main screen offers the lottery page. */
    @Test
    public void aLotteryNoticeOffersTheLotteryPage() {
        com.minevo.doudou.application.XChatApplication.getInstance().setWebViewDataSuffix(RuntimeEnvironment.getApplication());
        StandIn.login("13911000073", "secret3");
        Robolectric.buildActivity(MainActivity.class).setup();
        String me = String.valueOf(StubServer.store().userByPhone("13911000073").getUid());
        StandIn.await(() -> me.equals(com.netease.nimlib.impl.NimCore.getAccount()));
        com.netease.nimlib.impl.NimCore.sendP2P("90000003", me, null, "{\"first\":13,\"second\":131,\"data\":{\"lotteryInfo\":\"{}\"}}");
        StandIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && StandIn.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜获得一次抽奖机会"));
    }
}
