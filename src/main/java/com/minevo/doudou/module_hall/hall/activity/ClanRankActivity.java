/*
 * Shows the clan ranking in a list through a ClanPresenter created from the class annotation.
 * onCreate builds the list and requests the ranking; the presenter answers through the
 * HallClanView callbacks, and showClanList hides the loading status, fills the adapter and
 * switches to the no-data view when nothing came back. onReloadDate repeats the same request.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.clan.hall.HallClanView;
import com.minevo.doudou.module_hall.hall.adapter.ClanRankAdapter;
import com.minevo.doudou.module_hall.hall.presenter.ClanPresenter;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.List;

/**
 * The clan ranking; a tap opens the clan's page.
 */
@CreatePresenter(ClanPresenter.class)
public class ClanRankActivity extends BaseMvpActivity<HallClanView, ClanPresenter> implements HallClanView {

    /**
     * A static holder so callers write ClanRankActivity.Companion.start(context), the same way as
     * from Kotlin.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context) {
            context.startActivity(new Intent(context, ClanRankActivity.class));
        }
    }

    private ClanRankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_rank);
        initTitleBar("家族排行");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClanRankAdapter();
        recyclerView.setAdapter(adapter);
        // A tap opens the clan page by the clan's elder uid; a position with no item does nothing.
        adapter.setOnItemClickListener((a, view, position) -> {
            ClanInfo clanInfo = adapter.getItem(position);
            if (clanInfo != null) {
                ModuleClanActivity.start(this, clanInfo.getElderUid());
            }
        });
        loadRank();
    }

    /**
     * Retries by running the same load as onCreate.
     */
    @Override
    public void onReloadDate() {
        loadRank();
    }

    private void loadRank() {
        // The loading status stays until a callback replaces it.
        showLoading();
        getMvpPresenter().loadClanRankList();
    }

    @Override
    public void showClanList(List<ClanInfo> list) {
        hideStatus();
        // The data is set before the empty check, so an empty answer also clears earlier rows.
        adapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            showNoData();
        }
    }

    @Override
    public void showClanMessage(String message) {
        showNetworkErr();
    }

    @Override
    public void showClanError(String message) {
        toast(message);
    }

    @Override
    public void showHallList(List<HallInfo> list) {
    }

    @Override
    public void showHallMessage(String message) {
        toast(message);
    }

    @Override
    public void showHallError(String message) {
        toast(message);
    }
}
