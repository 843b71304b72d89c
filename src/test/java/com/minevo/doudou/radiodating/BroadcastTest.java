package com.minevo.doudou.radiodating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.gift.GiftTest;
import com.minevo.doudou.radiodating.widget.SendBroadcastDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /** J29 + J38: a room is shared by broadcast to the home hall (no QQ/WeChat rows) with the server's templates; too short a text, or a speaker below the hall level, is refused. */
    @Test
    public void sharingARoomOpensTheHallBroadcastWhichRefusesShortTextsAndLowLevels() {
        StandIn.login("13911000051", "secret1");
        AVRoomActivity room = GiftTest.enterRoom();
        // a tapping user's window has focus, which the share icon checks
        Shadow.<ShadowViewRootImpl>extract(room.getWindow().getDecorView().getViewRootImpl()).callWindowFocusChanged(true);
        StandIn.await(room::hasWindowFocus);
        room.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertFalse(share.findViewById(R.id.tv_qq).isShown() || share.findViewById(R.id.tv_weixin).isShown());
        share.findViewById(R.id.tv_broadcast).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof SendBroadcastDialog);
        Dialog send = ShadowDialog.getLatestDialog();
        RecyclerView templates = send.findViewById(R.id.rv_templates);
        StandIn.await(() -> templates.getChildCount() > 0);
        EditText content = send.findViewById(R.id.et_content);
        content.setText("你好");
        send.findViewById(R.id.tv_send).performClick();
        assertEquals("消息内容少于5个字", ShadowToast.getTextOfLatestToast());
        templates.getChildAt(0).performClick();
        assertTrue(content.getText().length() >= 5);
        send.findViewById(R.id.tv_send).performClick();
        // a new account is below the hall's speaking level, so even a valid text is refused before it goes out
        assertEquals("用户等级不足2级, 不可以发言哦", ShadowToast.getTextOfLatestToast());
    }
}
