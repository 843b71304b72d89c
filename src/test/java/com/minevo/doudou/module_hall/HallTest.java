package com.minevo.doudou.module_hall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.module_hall.hall.activity.ModuleHallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J59: a hall's page shows its name and its members from the server. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {

    @Test
    public void theHallPageShowsItsNameAndMembers() {
        StandIn.login("13944440001", "secret1");
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleHallActivity.class).putExtra("key_other_uid", owner);
        ModuleHallActivity hall = Robolectric.buildActivity(ModuleHallActivity.class, intent).setup().get();
        TextView title = hall.findViewById(R.id.tv_title);
        TextView members = hall.findViewById(R.id.tv_member_count);
        StandIn.await(() -> "星光公会".contentEquals(title.getText()) && members.getText().toString().contains("2"));
        assertEquals("公会成员（2）", members.getText().toString());
    }
}
