/*
 * Presents the bill categories as a column of BillItemView rows, where tapping a row opens that
 * category's bill activity. onCreate sets the layout, binds the fourteen rows and registers this
 * activity as their shared click listener, and onClick then dispatches on the view id. The room
 * income row depends on wallet info cached in PayModel. The family and single-room income rows
 * depend on the current user's clan and hall, fetched asynchronously from HallModel.
 */
package com.minevo.doudou.bills.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.bills.widget.BillItemView;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_core.pay.PayModel;

public class TotalBillsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each field is one category row from activity_total_bills; every one is bound in initViews
     * and wired to onClick in setClickListeners.
     */
    private BillItemView incomeItem;
    private BillItemView expendItem;
    private BillItemView chatItem;
    private BillItemView chargeItem;
    private BillItemView withdrawItem;
    private BillItemView redBagItem;
    private BillItemView giveGoldItem;
    private BillItemView roomIncomeItem;
    private BillItemView singleRoomIncomeItem;
    private BillItemView diamondRedBagItem;
    private BillItemView giftRedBagItem;
    private BillItemView sendRedBagItem;
    private BillItemView familyIncomeItem;
    private BillItemView diamondToGoldItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because the view lookups there read from it.
        setContentView(R.layout.activity_total_bills);
        initTitleBar(getString(R.string.bill_title));
        initViews();
        setClickListeners();
    }

    private void initViews() {
        incomeItem = (BillItemView) findViewById(R.id.bill_item_income);
        expendItem = (BillItemView) findViewById(R.id.bill_item_expend);
        chatItem = (BillItemView) findViewById(R.id.bill_item_chat);
        chargeItem = (BillItemView) findViewById(R.id.bill_item_charge);
        withdrawItem = (BillItemView) findViewById(R.id.bill_item_withdraw);
        redBagItem = (BillItemView) findViewById(R.id.bill_item_red);
        giveGoldItem = (BillItemView) findViewById(R.id.bill_item_give_gold);
        diamondRedBagItem = (BillItemView) findViewById(R.id.bill_item_diamond_red_package);
        giftRedBagItem = (BillItemView) findViewById(R.id.bill_item_gift_red_package);
        sendRedBagItem = (BillItemView) findViewById(R.id.bill_item_send_red_package);
        roomIncomeItem = (BillItemView) findViewById(R.id.bill_item_room_income);
        singleRoomIncomeItem = (BillItemView) findViewById(R.id.bill_item_single_room_income);
        familyIncomeItem = (BillItemView) findViewById(R.id.bill_item_family_income);
        diamondToGoldItem = (BillItemView) findViewById(R.id.bill_item_diamond_to_gold);
        // This line only ever makes the room income row visible. When the wallet info is missing
        // or its flag is false, the row keeps the visibility the layout gives it.
        if (PayModel.get().getCurrentWalletInfo() != null && PayModel.get().getCurrentWalletInfo().isShowRoomIncomeEntrance()) {
            roomIncomeItem.setVisibility(View.VISIBLE);
        }
        // The clan and hall result arrives after onCreate returns, so until then the family and
        // single-room rows keep their layout visibility. The subscription is tied to this
        // activity's lifecycle.
        HallModel.get().getUserHallAndClan(AuthModel.get().getCurrentUid())
                .compose(bindToLifecycle())
                .subscribe((bean) -> {
                    updateClanHallVisibility(bean);
                });

    }

    /**
     * A row is shown only when its entity exists, has a positive id and belongs to the current
     * user. For example, a clan with id 5 whose elder uid is another user's hides the family row,
     * and a hall id of 0 hides the single-room row.
     */
    private void updateClanHallVisibility(ClanAndHallInfo bean) throws Throwable {
        ClanInfo clanInfo = bean.getClan();
        familyIncomeItem.setVisibility(clanInfo != null && clanInfo.getId() > 0 && UserUtils.isMyself(clanInfo.getElderUid()) ? View.VISIBLE : View.GONE);
        HallInfo hallInfo = bean.getHall();
        singleRoomIncomeItem.setVisibility(hallInfo != null && hallInfo.getHallId() > 0 && UserUtils.isMyself(hallInfo.getOwnerUid()) ? View.VISIBLE : View.GONE);
    }

    /**
     * All fourteen rows share this activity as listener, so adding a row needs both a registration
     * here and a matching case in onClick.
     */
    private void setClickListeners() {
        incomeItem.setOnClickListener(this);
        expendItem.setOnClickListener(this);
        chatItem.setOnClickListener(this);
        chargeItem.setOnClickListener(this);
        withdrawItem.setOnClickListener(this);
        redBagItem.setOnClickListener(this);
        giveGoldItem.setOnClickListener(this);
        diamondRedBagItem.setOnClickListener(this);
        giftRedBagItem.setOnClickListener(this);
        sendRedBagItem.setOnClickListener(this);
        roomIncomeItem.setOnClickListener(this);
        familyIncomeItem.setOnClickListener(this);
        diamondToGoldItem.setOnClickListener(this);
        singleRoomIncomeItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, and an id with no case does nothing. Every case starts its
        // target activity with a plain Intent carrying no extras.
        switch (view.getId()) {
            case R.id.bill_item_income:
                startActivity(new Intent(this, BillGiftInComeActivity.class));
                break;
            case R.id.bill_item_expend:
                startActivity(new Intent(this, BillGiftExpendActivity.class));
                break;
            case R.id.bill_item_chat:
                startActivity(new Intent(this, ChatBillsActivity.class));
                break;
            case R.id.bill_item_charge:
                startActivity(new Intent(this, ChargeBillsActivity.class));
                break;
            case R.id.bill_item_withdraw:
                startActivity(new Intent(this, WithdrawBillsActivity.class));
                break;
            case R.id.bill_item_red:
                startActivity(new Intent(this, RedBagBillsActivity.class));
                break;
            case R.id.bill_item_give_gold:
                startActivity(new Intent(this, GiveGoldBillActivity.class));
                break;
            case R.id.bill_item_diamond_red_package:
                startActivity(new Intent(this, DiamondRedBillActivity.class));
                break;
            case R.id.bill_item_gift_red_package:
                startActivity(new Intent(this, GiftRedBillActivity.class));
                break;
            case R.id.bill_item_send_red_package:
                startActivity(new Intent(this, SendRedBillActivity.class));
                break;
            case R.id.bill_item_room_income:
                startActivity(new Intent(this, RoomIncomeBillActivity.class));
                break;
            case R.id.bill_item_family_income:
                startActivity(new Intent(this, ClanIncomeBillActivity.class));
                break;
            case R.id.bill_item_single_room_income:
                startActivity(new Intent(this, SingleRoomIncomeBillActivity.class));
                break;
            case R.id.bill_item_diamond_to_gold:
                startActivity(new Intent(this, DiamondToGoldBillActivity.class));
                break;
        }
    }
}
