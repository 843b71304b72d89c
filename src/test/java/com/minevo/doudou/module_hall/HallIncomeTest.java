/*
 * These tests check the hall and clan income pages and the clan rank. They use seeded stub-server
 * accounts and gifts that the test sends itself. giftInOwnersRoom puts a known amount of income on
 * the server, and the income test then follows every path to that amount: the owner's income icon,
 * the member menu's income item and the clan menu. lastMonthOnDecember16 pins "today" with a
 * static Calendar mock, so that the 上月 range is fixed. HallTest supplies the sign-in, uid and
 * hall-page helpers.
 */
package com.minevo.doudou.module_hall;

import static com.minevo.doudou.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.module_hall.hall.activity.ClanRankActivity;
import com.minevo.doudou.module_hall.hall.activity.IncomeStatisticsActivity;
import com.minevo.doudou.module_hall.hall.activity.ModuleClanActivity;
import com.minevo.doudou.module_hall.hall.activity.ModuleHallActivity;
import com.minevo.doudou.module_hall.hall.activity.RoomIncomeActivity;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** J62 hall income statistics, J63 the clan income rank. */
@RunWith(RobolectricTestRunner.class)
public class HallIncomeTest {

    /** A new user sends gifts (爱心, 52 gold each) to a hall member in the owner's room. */
    static void giftInOwnersRoom(String giver, int num) {
        // Each giver is a new account, so it is first topped up with enough gold for the gifts.
        StandIn.login(giver, "secret1");
        // 1000 gold covers up to 19 gifts at 52 each.
        StubServer.store().addGold(HallTest.uid(giver), 1000);
        MicMemberInfo to = new MicMemberInfo();
        to.setUid(HallTest.uid("13800000002"));
        // The reference receives either the result or the error, and the wait ends on either.
        AtomicReference<Object> done = new AtomicReference<>();
        // The recipient is the hall member and the room is the owner's, so the gift counts as
        // income of the owner's hall.
        GiftModel.get().sendP2PNormalGift(3, Collections.singletonList(to), HallTest.uid("13800000001"), num, 52, "", false)
                .subscribe(done::set, done::set);
        StandIn.await(() -> done.get() != null);
    }

    /** 上月 on 2026-12-16 reads 2026-11-01 to 2026-11-30. */
    static void lastMonthOnDecember16(Activity page) {
        // CALLS_REAL_METHODS keeps every other Calendar static real; only getInstance is replaced,
        // and only inside this block, so only the click sees the fixed day.
        try (MockedStatic<Calendar> today = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS)) {
            // A new calendar is returned per call, so a caller that moves one instance does not
            // shift the next.
            today.when(Calendar::getInstance).thenAnswer(i -> new GregorianCalendar(2026, Calendar.DECEMBER, 16, 12, 0));
            page.findViewById(R.id.tv_last_month).performClick();
        }
        // The date fields are read after the mock has closed, because the click has already
        // written them.
        assertEquals("2026-11-01", ((TextView) page.findViewById(R.id.tv_start_date)).getText().toString());
        assertEquals("2026-11-30", ((TextView) page.findViewById(R.id.tv_end_date)).getText().toString());
    }

    /** J62: the owner's income icon and the menu's income item open this week's statistics of the hall's rooms and members. */
    @Test
    public void theHallIncomePageTotalsThisWeeksGiftsInTheHallsRooms() {
        // Two gifts at 52 gold make the 104 gold that each income page below must show.
        giftInOwnersRoom("13977770001", 2);
        // The owner's seeded account gets a password through reset before it logs in.
        HallTest.signIn("13800000001", "owner1", true);
        ModuleHallActivity hall = HallTest.hallOf(HallTest.uid("13800000001"));
        View income = hall.findViewById(R.id.iv_hall_income);
        StandIn.await(() -> income.getVisibility() == View.VISIBLE);
        income.performClick();
        RoomIncomeActivity page = Robolectric.buildActivity(RoomIncomeActivity.class, next(hall, RoomIncomeActivity.class)).setup().get();
        page.findViewById(R.id.tv_this_week).performClick();
        TextView total = page.findViewById(R.id.tv_total);
        // The hall income page shows whole gold: 2 × 52 = 104.
        StandIn.await(() -> "104金币".contentEquals(total.getText()));
        lastMonthOnDecember16(page);

        // The member menu is opened again on each poll until its 查看收入 entry is there.
        StandIn.await(() -> {
            hall.findViewById(R.id.iv_hall_member_more).performClick();
            return ShadowDialog.getLatestDialog() != null && StandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看收入") != null;
        });
        StandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看收入").performClick();
        IncomeStatisticsActivity members = Robolectric.buildActivity(IncomeStatisticsActivity.class, next(hall, IncomeStatisticsActivity.class)).setup().get();
        members.findViewById(R.id.tv_this_week).performClick();
        TextView sum = members.findViewById(R.id.tv_total);
        StandIn.await(() -> "104金币".contentEquals(sum.getText()));
        androidx.recyclerview.widget.RecyclerView rows = members.findViewById(R.id.recycler_view);
        // The wait needs both data in the adapter and a view holder for row 0, because the row is
        // clicked.
        StandIn.await(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty() && StandIn.row(rows, 0) != null);
        StandIn.row(rows, 0).itemView.performClick();
        Intent detail = next(members, com.minevo.doudou.module_hall.income.IncomeDetailActivity.class);
        com.minevo.xchat_android_core.module_hall.income.bean.IncomeInfo first = (com.minevo.xchat_android_core.module_hall.income.bean.IncomeInfo)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        // The detail page gets the tapped row's IncomeInfo, so the receiver uids match.
        assertEquals(first.getReciveUid(), ((com.minevo.xchat_android_core.module_hall.income.bean.IncomeInfo) detail.getSerializableExtra("incomeInfo")).getReciveUid());
        lastMonthOnDecember16(members);

        // The clan page is opened for the owner's uid, as his own clan.
        Intent self = new Intent(hall, ModuleClanActivity.class).putExtra("key_other_uid", HallTest.uid("13800000001"));
        ModuleClanActivity clan = Robolectric.buildActivity(ModuleClanActivity.class, self).setup().get();
        // Each of the two back controls, the dark title's and the one beside iv_back, must show
        // the word 返回.
        assertTrue("both backs show their word", StandIn.withText(clan.findViewById(R.id.fl_dark_title), "返回") != null
                && StandIn.withText((View) clan.findViewById(R.id.iv_back).getParent(), "返回") != null);
        View more = clan.findViewById(R.id.iv_more);
        StandIn.await(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu)).getChildAt(0).performClick();
        // The first entry of the clan's menu opens the clan income page.
        Activity clanIncome = Robolectric.buildActivity(com.minevo.doudou.module_hall.hall.activity.ClanIncomeActivity.class,
                next(clan, com.minevo.doudou.module_hall.hall.activity.ClanIncomeActivity.class)).setup().get();
        clanIncome.findViewById(R.id.tv_this_week).performClick();
        TextView clanTotal = clanIncome.findViewById(R.id.tv_total);
        // The clan page writes the same 104 gold with one decimal place, unlike the hall pages.
        StandIn.await(() -> "104.0金币".contentEquals(clanTotal.getText()));
        lastMonthOnDecember16(clanIncome);

        // 上周 is clicked again on each poll until the status layout shows the no-data text; this
        // week's gifts fall outside that range.
        StandIn.await(() -> {
            page.findViewById(R.id.tv_last_week).performClick();
            return StandIn.withText(page.findViewById(R.id.status_layout), page.getString(R.string.no_list_data)) != null;
        });
        // Framed by bars, the expected text means the status layout holds the no-data string
        // alone, with no leftover row.
        assertEquals("an empty range shows the no-data state, not 本周's row", "|" + page.getString(R.string.no_list_data) + "|", StandIn.texts(page.findViewById(R.id.status_layout)));
    }

    /** J62: a total above 10000 gold reads in 万, cut to two places: 12300 gold is 1.23万, not 1.22万. */
    @Test
    public void aTotalOf12300GoldReads1point23Wan() {
        // 12300 / 10000 = 1.23. Both presenters must reach 1.23 and not drop to 1.22.
        assertEquals("1.23万金币", new com.minevo.doudou.module_hall.income.presenter.IncomeStatisticsPresenter().formatMoneySpan(12300).toString());
        assertEquals("1.23万金币", new com.minevo.doudou.module_hall.income.presenter.ClanIncomePresenter().formatMoneySpan(12300).toString());
    }

    /** J63: the Me tab's family rank lists the clans by income; a row opens the clan's page. */
    @Test
    public void theClanRankListsTheClansAndOpensOne() {
        StandIn.login("13977770002", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The family rank entry exists only once the Me tab has been built, so the wait follows
        // the tab click.
        main.findViewById(R.id.main_me_tab).performClick();
        StandIn.await(() -> main.findViewById(R.id.me_item_family_rank) != null);
        main.findViewById(R.id.me_item_family_rank).performClick();
        ClanRankActivity rank = Robolectric.buildActivity(ClanRankActivity.class, next(main, ClanRankActivity.class)).setup().get();
        StandIn.await(() -> StandIn.withText(rank.getWindow().getDecorView(), "星光家族") != null);
        // The clan's name view sits directly in its row, so its parent is the clickable row.
        View row = (View) StandIn.withText(rank.getWindow().getDecorView(), "星光家族").getParent();
        assertEquals("NO.1", ((TextView) row.findViewById(R.id.tv_rank_num)).getText().toString());
        row.performClick();
        // The clan page opens for the clan's owner, whose uid is passed as key_other_uid.
        assertEquals(HallTest.uid("13800000001"), next(rank, ModuleClanActivity.class).getLongExtra("key_other_uid", 0));
    }
}
