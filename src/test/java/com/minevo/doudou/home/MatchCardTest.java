package com.minevo.doudou.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.xchat_android_core.initial.InitialModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J14: the match card on Main (a user not in a room). */
@RunWith(RobolectricTestRunner.class)
public class MatchCardTest {

    /** J14: once the user has stayed on Main the configured time, the match card offers another user's room and its button enters it. */
    @Test
    public void theMatchCardOffersAnotherUsersRoomAndEntersIt() {
        StandIn.login("13911100014", "secret14");
        StubServer.store().setInit("residenceTime", 1);
        StandIn.done(InitialModel.get().init(true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = main.findViewById(R.id.rl_recommend_card);
        StandIn.await(() -> card.getVisibility() == View.VISIBLE);
        shadowOf(main).clearNextStartedActivities();
        card.findViewById(R.id.btn_next).performClick();
        long room = StandIn.next(main, AVRoomActivity.class).getLongExtra("ROOM_UID", 0);
        assertTrue(room != 0 && room != StubServer.store().userByPhone("13911100014").getUid());
    }
}
