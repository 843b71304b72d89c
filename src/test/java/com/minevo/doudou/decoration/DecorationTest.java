/*
 * Robolectric tests for the decoration store and the "my decorations" screen, driven against
 * StubServer. Each test logs in a user, seeds gold, opens a screen, clicks through the real views,
 * and then checks what the server store recorded: gold, transactions, the equipped car and the
 * room background. Lists load asynchronously, so every click waits first until StandIn.await sees
 * the expected text or state. The list helper finds the visible RecyclerView under a fragment's
 * view, so tests can reach rows without knowing layout ids.
 */
package com.minevo.doudou.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.minevo.doudou.StandIn.texts;
import static com.minevo.doudou.StandIn.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.decoration.adapter.CarGarageAdapter;
import com.minevo.doudou.decoration.view.BackgroundListFragment;
import com.minevo.doudou.decoration.view.DecorationStoreActivity;
import com.minevo.doudou.decoration.view.HeadWearShopFragment;
import com.minevo.doudou.decoration.view.MyDecorationActivity;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J57: the decoration store. */
@RunWith(RobolectricTestRunner.class)
public class DecorationTest {

    /** Logs in with 1000 gold, opens the store's background page, and confirms buying its first background; returns the uid. */
    private static long buyTheFirstBackground(String phone) {
        // The gold goes in after login, so the uid looked up by phone already exists. The check at
        // the end of the callers assumes the 1000 gold drops to 800.
        StandIn.login(phone, "secret1");
        long uid = StubServer.store().userByPhone(phone).getUid();
        StubServer.store().addGold(uid, 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationStoreActivity.class).putExtra("userId", uid).putExtra("position", 2);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class, intent).setup().get();
        // Rows can only be clicked once the list has loaded. Until then,
        // findViewHolderForAdapterPosition returns null.
        StandIn.await(() -> texts(store.getWindow().getDecorView()).contains("星空"));
        // The fragment is found by its type, not by its index. If no BackgroundListFragment is
        // attached, get() throws NoSuchElementException.
        list(store.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BackgroundListFragment)
                .findFirst().get().getView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        store.findViewById(R.id.tv_buy).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        return uid;
    }

    /**
     * Depth-first search that returns the first RecyclerView for which isShown() is true. A parent
     * is checked before its children, and lists hidden by their own or an ancestor's visibility
     * are skipped. It returns null when none is found, so a caller that dereferences the result
     * fails with a NullPointerException.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView && root.isShown()) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void buyingACarDebitsTheGoldAndMyDecorationsListIt() {
        StandIn.login("13911157001", "secret1");
        long uid = StubServer.store().userByPhone("13911157001").getUid();
        StubServer.store().addGold(uid, 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationStoreActivity.class).putExtra("userId", uid);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class, intent).setup().get();
        View root = store.getWindow().getDecorView();
        StandIn.await(() -> texts(root).contains("小跑车"));
        RecyclerView cars = list(store.getSupportFragmentManager().getFragments().get(0).getView());
        cars.findViewHolderForAdapterPosition(0).itemView.performClick();
        store.findViewById(R.id.tv_buy).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        // Both conditions must hold together. 1000 starting gold less a 300 car gives 700, and the
        // latest dialog is the success notice rather than the confirm dialog that was clicked.
        StandIn.await(() -> StubServer.store().userByPhone("13911157001").getGold() == 700
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买成功"));

        // The screen is built without extras and shows the logged-in user's own items.
        MyDecorationActivity mine = Robolectric.buildActivity(MyDecorationActivity.class).setup().get();
        StandIn.await(() -> texts(mine.getWindow().getDecorView()).contains("小跑车"));
        RecyclerView garage = list(mine.getSupportFragmentManager().getFragments().get(0).getView());
        // The test expects the bought car at adapter position 1, not 0.
        garage.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Success is judged only by the server-side user record gaining a carInfo entry after the
        // row click.
        StandIn.await(() -> StubServer.store().userByPhone("13911157001").json().get("carInfo") != null);
    }

    @Test
    public void aCarIsGivenToAFriendFromTheirStorePageButNotWithTooLittleGold() {
        // The friend logs in first only to obtain its uid. The later checks on 13911157002's gold
        // and transactions expect the second login to be the one that pays.
        StandIn.login("13911157003", "secret1");
        long friend = StubServer.store().userByPhone("13911157003").getUid();
        StandIn.login("13911157002", "secret1");
        long me = StubServer.store().userByPhone("13911157002").getUid();
        StubServer.store().addGold(me, 500);
        // The store is opened for the friend's uid, which is what makes the send path apply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationStoreActivity.class).putExtra("userId", friend);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class, intent).setup().get();
        StandIn.await(() -> texts(store.getWindow().getDecorView()).contains("游艇"));
        RecyclerView cars = list(store.getSupportFragmentManager().getFragments().get(0).getView());
        // The buyer has 500 gold. The test expects the first car to cost 300, leaving 200, and the
        // second to be refused with the balance toast.
        for (int car : new int[]{0, 1}) {
            cars.findViewHolderForAdapterPosition(car).itemView.performClick();
            store.findViewById(R.id.tv_send).performClick();
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            // The wait ends on either outcome, success dialog or balance toast, so one loop body
            // serves both cars.
            StandIn.await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("赠送成功")
                    || "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The gold left, 500 − 300 = 200, shows that the refused second gift was not charged.
        assertEquals(200, StubServer.store().userByPhone("13911157002").getGold());
        // Exactly one "decoration" transaction for the buyer confirms that the failed gift left no
        // record.
        assertEquals(1, StubServer.store().transactions().stream().filter(t -> t.getUid() == me && "decoration".equals(t.getKind())).count());
    }

    @Test
    public void buyingAHeadwearOnItsTabDebitsItsPriceAndMyHeadwearListsIt() {
        StandIn.login("13911157004", "secret1");
        long uid = StubServer.store().userByPhone("13911157004").getUid();
        StubServer.store().addGold(uid, 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationStoreActivity.class).putExtra("userId", uid);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class, intent).setup().get();
        View root = store.getWindow().getDecorView();
        StandIn.await(() -> texts(root).contains("星光头饰"));
        ((View) withText(root, "头饰").getParent()).performClick();
        RecyclerView headwears = list(store.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HeadWearShopFragment).findFirst().get().getView());
        headwears.findViewHolderForAdapterPosition(0).itemView.performClick();
        store.findViewById(R.id.tv_buy).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买成功"));
        // 1000 − 900 means the headwear is expected to cost 100.
        assertEquals(900, StubServer.store().userByPhone("13911157004").getGold());

        // The headwear tab must be selected here as well, because the screen's first tab is not
        // the headwear list.
        MyDecorationActivity mine = Robolectric.buildActivity(MyDecorationActivity.class).setup().get();
        ((View) withText(mine.getWindow().getDecorView(), "头饰").getParent()).performClick();
        StandIn.await(() -> texts(mine.getWindow().getDecorView()).contains("星光头饰"));
    }

    /** A background bought on the store's background page is the owner's to pick from the room's themes, and the room shows it. */
    @Test
    public void aBoughtBackgroundIsPickedFromTheOwnRoomsThemesAndTheRoomShowsIt() {
        long uid = buyTheFirstBackground("13911157005");
        StandIn.await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买成功"));
        // 1000 − 800 means the first background is expected to cost 200.
        assertEquals(800, StubServer.store().userByPhone("13911157005").getGold());

        com.minevo.xchat_android_core.room.bean.RoomInfo info = new com.minevo.xchat_android_core.room.bean.RoomInfo();
        info.title = "五七小屋";
        java.util.concurrent.atomic.AtomicReference<Object> opened = new java.util.concurrent.atomic.AtomicReference<>();
        // Both the success and the error callbacks store into opened, so the wait ends either way.
        // The outcome itself is not checked.
        com.minevo.xchat_android_core.room.model.AvRoomModel.get().openRoom(uid, 3, info).subscribe(opened::set, opened::set);
        StandIn.await(() -> opened.get() != null);
        com.minevo.doudou.avroom.activity.AVRoomActivity room = Robolectric.buildActivity(com.minevo.doudou.avroom.activity.AVRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.minevo.doudou.avroom.activity.AVRoomActivity.class).putExtra("ROOM_UID", uid)).setup().get();
        StandIn.await(() -> texts(room.getWindow().getDecorView()).contains("五七小屋"));
        // The background animation view stays GONE until a theme has been chosen.
        assertEquals(View.GONE, room.findViewById(R.id.svga_image_view_bg).getVisibility());
        room.findViewById(R.id.icon_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_theme).performClick();
        RecyclerView themes = more.findViewById(R.id.recyclerView);
        // Two themes are expected, and row 0 must be laid out before it can be clicked.
        StandIn.await(() -> themes.getAdapter().getItemCount() == 2 && themes.findViewHolderForAdapterPosition(0) != null);
        themes.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.await(() -> room.findViewById(R.id.svga_image_view_bg).getVisibility() == View.VISIBLE);
        // The server room record must name the same background whose name the helper waited for in
        // the store.
        assertEquals("星空", ((java.util.Map<?, ?>) StubServer.store().roomOf(uid).json().get("background")).get("name"));
    }

    /** A garage row bound first to a car taken off the shelf and then to an owned car offers driving and renewing again. */
    @Test
    public void aGarageRowReusedFromADelistedCarOffersDriveAndRenewAgain() {
        StandIn.login("13911157007", "secret1");
        StubServer.store().addGold(StubServer.store().userByPhone("13911157007").getUid(), 1000);
        // The car is bought directly through the model, bypassing the store screen, so only the
        // garage is under test.
        StandIn.done(com.minevo.xchat_android_core.decoration.car.CarModel.get().buyThisCar(1));
        MyDecorationActivity mine = Robolectric.buildActivity(MyDecorationActivity.class).setup().get();
        StandIn.await(() -> texts(mine.getWindow().getDecorView()).contains("小跑车"));
        RecyclerView garage = list(mine.getSupportFragmentManager().getFragments().get(0).getView());
        CarGarageAdapter cars = (CarGarageAdapter) garage.getAdapter();
        RecyclerView.ViewHolder row = garage.findViewHolderForAdapterPosition(1);
        CarInfo car = cars.getData().get(1);
        // The same holder is bound twice: first as status 1, then as status 3. This proves that
        // rebinding resets whatever the first bind changed on the reused views.
        car.setStatus(1);
        cars.onBindViewHolder(row, 1);
        car.setStatus(3);
        cars.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_drive).getVisibility());
        assertTrue(row.itemView.findViewById(R.id.tv_buy).isClickable());
        // The counter text must be cleared to an empty string, not left over from the status-1
        // bind.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_counters)).getText().toString());
    }

    /** After my decorations screen is recreated (a rotation), its buy button still asks to buy the background shown. */
    @Test
    public void afterARecreationMyBackgroundsBuyButtonStillAsksToBuyIt() {
        buyTheFirstBackground("13911157006");
        StandIn.await(() -> StubServer.store().userByPhone("13911157006").getGold() == 800);

        // recreate() runs a full configuration-change cycle after setup, so the buy button is
        // exercised on the recreated instance.
        MyDecorationActivity mine = Robolectric.buildActivity(MyDecorationActivity.class).setup().recreate().get();
        ((View) withText(mine.getWindow().getDecorView(), "背景").getParent()).performClick();
        StandIn.await(() -> texts(mine.getWindow().getDecorView()).contains("星空"));
        mine.findViewById(R.id.tv_buy).performClick();
        // The buy button must still open the purchase prompt after recreation.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买提示"));
    }
}
