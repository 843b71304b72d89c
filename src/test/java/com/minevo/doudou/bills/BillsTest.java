/*
 * Checks the bill screens against transfers made through the stub server. giveGold logs in the
 * receiver, then the sender, tops the sender up by 100 gold, sets a pay password and transfers the
 * amount. The screens built afterwards therefore belong to the sender. The transfer shows as a
 * minus row in the give-gold list, and the top-up shows as a plus row in the charge list. drawn
 * records text painted on a canvas, because the lists' day headers are drawn rather than held in
 * views.
 */
package com.minevo.doudou.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.bills.activities.ChargeBillsActivity;
import com.minevo.doudou.bills.activities.GiveGoldBillActivity;
import com.minevo.doudou.bills.activities.TotalBillsActivity;
import com.minevo.doudou.decoration.DecorationTest;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.user.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J56: bills. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    private static void giveGold(String from, String to, int gold) {
        // Logging the receiver in first lets its uid be read from the store; the sender logs in
        // last, so it is the current user for the transfer and the screens.
        StandIn.login(to, "secret1");
        long toUid = StubServer.store().userByPhone(to).getUid();
        StandIn.login(from, "secret1");
        // This 100-gold top-up is what the charge bill later lists as +100.
        StubServer.store().addGold(StubServer.store().userByPhone(from).getUid(), 100);
        StandIn.done(UserModel.get().setPayPwd("246810"));
        StandIn.done(PayModel.get().giveGold(toUid, String.valueOf(gold), "246810"));
    }

    /** The texts the view draws, each after a '|' (the bill lists' day headers are drawn, not views). */
    private static String drawn(View v) {
        StringBuilder out = new StringBuilder();
        // The 1080x1920 bitmap only gives the canvas a size; the drawText override records each
        // text instead of painting it.
        v.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                out.append('|').append(text, start, end);
            }
        });
        // A closing '|' leaves every captured text between two bars, which the contains checks
        // rely on.
        return out.append('|').toString();
    }

    @Test
    public void theGiveGoldBillListsTheTransfer() {
        giveGold("13911156001", "13911156002", 30);
        TotalBillsActivity bills = Robolectric.buildActivity(TotalBillsActivity.class).setup().get();
        bills.findViewById(R.id.bill_item_give_gold).performClick();
        // The hub only starts the give-gold list by intent; that intent is captured here and used
        // to build the screen.
        Intent next = shadowOf(bills).getNextStartedActivity();
        GiveGoldBillActivity give = Robolectric.buildActivity(GiveGoldBillActivity.class, next).setup().get();
        View root = give.getWindow().getDecorView();
        StandIn.await(() -> StandIn.texts(root).contains("-30"));
    }

    @Test
    public void aPickedDateShowsOnlyTheBillsUpToThatDayAndTheChargeBillListsTopUps() {
        giveGold("13911156003", "13911156004", 20);
        GiveGoldBillActivity give = Robolectric.buildActivity(GiveGoldBillActivity.class).setup().get();
        View root = give.getWindow().getDecorView();
        StandIn.await(() -> StandIn.texts(root).contains("-20"));
        give.findViewById(R.id.ivDate).performClick();
        StandIn.await(() -> give.getSupportFragmentManager().findFragmentByTag("year_month_day") != null);
        Dialog picker = ((DialogFragment) give.getSupportFragmentManager().findFragmentByTag("year_month_day")).getDialog();
        NumberPicker year = picker.findViewById(R.id.year);
        // Moving the picked year back by one puts the cutoff before today's transfer, so the
        // filtered list must come back empty.
        year.setValue(year.getValue() - 1);
        StandIn.withText(picker.getWindow().getDecorView(), "确定").performClick();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) give.findViewById(R.id.recyclerView)).getAdapter();
        StandIn.await(() -> rows.getData().isEmpty());
        assertFalse(StandIn.texts(root).contains("-20"));

        ChargeBillsActivity charge = Robolectric.buildActivity(ChargeBillsActivity.class).setup().get();
        StandIn.await(() -> StandIn.texts(charge.findViewById(R.id.recyclerView)).contains("|充值|+100金币|"));
        // The list is laid out first so that its rows and day headers are actually drawn.
        StandIn.layout(charge.findViewById(R.id.recyclerView));
        // The day header shows today's date as yyyy-MM-dd in the default locale.
        assertTrue(drawn(charge.findViewById(R.id.recyclerView)).contains("|" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + "|"));
    }
}
