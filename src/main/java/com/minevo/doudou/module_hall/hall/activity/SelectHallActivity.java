package com.minevo.doudou.module_hall.hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.module_hall.hall.adapter.SelectHallAdapter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;

/**
 * The halls of a clan, to apply to join one; a tap on a row opens the hall.
 */
public class SelectHallActivity extends BaseActivity {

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
        adapter.setOnItemChildClickListener((a, view, position) -> {
            HallInfo hallInfo = adapter.getItem(position);
            if (hallInfo != null && view.getId() == R.id.tv_apply_join) {
                applyJoin(hallInfo);
            }
        });
        loadHalls();
    }

    @Override
    public void onReloadDate() {
        loadHalls();
    }

    @SuppressLint("CheckResult")
    private void loadHalls() {
        showLoading();
        HallModel.get().getClanHallList(clanId)
                .compose(bindToLifecycle())
                .subscribe(list -> {
                    hideStatus();
                    adapter.setNewData(list);
                    if (list == null || list.isEmpty()) {
                        showNoData();
                    }
                }, throwable -> showNetworkErr());
    }

    @SuppressLint("CheckResult")
    private void applyJoin(HallInfo hallInfo) {
        HallModel.get().applyJoinHall(hallInfo.getHallId())
                .compose(bindToLifecycle())
                .subscribe(this::toast, throwable -> toast(throwable.getMessage()));
    }
}
