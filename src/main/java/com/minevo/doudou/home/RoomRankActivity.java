/*
 * Screen that lists ranking categories in a vertical RecyclerView. init sets the title, attaches a
 * RankTypeAdapter, then loads its data from HomeModel's getHotRoomBanner stream.
 */
package com.minevo.doudou.home;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minevo.doudou.base.BaseViewBindingActivity;
import com.minevo.doudou.databinding.RoomRankBinding;
import com.minevo.doudou.home.adapter.RankTypeAdapter;
import com.minevo.xchat_android_core.home.HomeModel;

import java.util.List;

public class RoomRankActivity extends BaseViewBindingActivity<RoomRankBinding> {

    protected RankTypeAdapter rankAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        initTitleBar("榜单");

        binding.rvRankType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter must be created and attached before subscribing, because updateRanks writes
        // into rankAdapter.
        rankAdapter = new RankTypeAdapter();
        binding.rvRankType.setAdapter(rankAdapter);
        HomeModel.get().getHotRoomBanner()
                .compose(bindToLifecycle())
                .subscribe(list -> updateRanks(list));
    }

    private void updateRanks(List ranks) throws Throwable {
        // Replaces the adapter's whole data set with the emitted list.
        rankAdapter.setNewData(ranks);
    }
}
