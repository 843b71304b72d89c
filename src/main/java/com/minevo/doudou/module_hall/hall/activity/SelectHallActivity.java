/*
 * Lists the halls of one clan, whose id arrives as an Intent extra, and lets the user open a hall
 * or apply to join it. onCreate reads the id, builds the list and asks the ClanPresenter for the
 * halls; showHallList fills the adapter, and showHallError shows the network error status, from
 * which onReloadDate asks again. A tap on a row opens the hall's page, and a tap on its apply
 * button sends a join request to the presenter.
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
import com.minevo.doudou.module_hall.hall.adapter.SelectHallAdapter;
import com.minevo.doudou.module_hall.hall.presenter.ClanPresenter;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.List;

/**
 * The halls of a clan, to apply to join one; a tap on a row opens the hall.
 */
@CreatePresenter(ClanPresenter.class)
public class SelectHallActivity extends BaseMvpActivity<HallClanView, ClanPresenter> implements HallClanView {

    /**
     * The one key written by Companion.start and read in onCreate; both must use it for the clan
     * id to arrive.
     */
    private static final String EXTRA_CLAN_ID = "clanId";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context, long clanId) {
            Intent intent = new Intent(context, SelectHallActivity.class);
            intent.putExtra(EXTRA_CLAN_ID, clanId);
            context.startActivity(intent);
        }
    }

    private SelectHallAdapter adapter;
    private long clanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hall);
        initTitleBar("选择公会");
        // Without the extra the id is 0, and that 0 is what the presenter is asked for.
        clanId = getIntent().getLongExtra(EXTRA_CLAN_ID, 0);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectHallAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            HallInfo hallInfo = adapter.getItem(position);
            if (hallInfo != null) {
                ModuleHallActivity.start(this, hallInfo.getOwnerUid());
            }
        });
        // Child clicks are filtered by view id, so only the apply button sends a join request,
        // carrying the row's hall id rather than its owner uid.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            HallInfo hallInfo = adapter.getItem(position);
            if (hallInfo != null && view.getId() == R.id.tv_apply_join) {
                getMvpPresenter().applyJoinHall(hallInfo.getHallId());
            }
        });
        loadHalls();
    }

    @Override
    public void onReloadDate() {
        loadHalls();
    }

    private void loadHalls() {
        showLoading();
        getMvpPresenter().loadClanHallList(clanId);
    }

    @Override
    public void showHallList(List<HallInfo> list) {
        hideStatus();
        // Filled before the empty check, so an empty answer clears old rows before the no-data
        // view shows.
        adapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            showNoData();
        }
    }

    @Override
    public void showHallError(String message) {
        showNetworkErr();
    }

    /** The answer to a join request (ClanPresenter.applyJoinHall reports success here). */
    @Override
    public void showClanError(String message) {
        toast(message);
    }

    /** A join request that failed. */
    @Override
    public void showHallMessage(String message) {
        toast(message);
    }

    @Override
    public void showClanList(List<ClanInfo> list) {
    }

    @Override
    public void showClanMessage(String message) {
        toast(message);
    }
}
