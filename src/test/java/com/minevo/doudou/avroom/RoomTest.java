package com.minevo.doudou.avroom;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    static String texts(Activity a) {
        StringBuilder b = new StringBuilder();
        collect(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append('|').append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** J16: entering a room opened on the server shows its title and the server counts the user in. */
    @Test
    public void enteringShowsTheRoomTitleAndTheServerCountsTheUserIn() {
        StandIn.login("13900000001", "secret1");
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        long me = StubServer.store().userByPhone("13900000001").getUid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", owner);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        StandIn.await(() -> texts(room).contains("星光夜话"));
        assertTrue(StubServer.store().roomOf(owner).getOnline().contains(me));
    }
}
