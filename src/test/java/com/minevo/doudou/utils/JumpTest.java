package com.minevo.doudou.utils;

import static org.junit.Assert.assertEquals;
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
}
