package com.minevo.doudou.module_hall.hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.module_hall.hall.adapter.ClanRankAdapter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;

/**
 * The clan ranking; a tap opens the clan's page.
 */
public class ClanRankActivity extends BaseActivity {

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
        adapter.setOnItemClickListener((a, view, position) -> {
            ClanInfo clanInfo = adapter.getItem(position);
            if (clanInfo != null) {
                ModuleClanActivity.start(this, clanInfo.getElderUid());
            }
        });
        loadRank();
    }

    @Override
    public void onReloadDate() {
        loadRank();
    }

    @SuppressLint("CheckResult")
    private void loadRank() {
        showLoading();
        HallModel.get().getClanRankList()
                .compose(bindToLifecycle())
                .subscribe(list -> {
                    hideStatus();
                    adapter.setNewData(list);
                    if (list == null || list.isEmpty()) {
                        showNoData();
                    }
                }, throwable -> showNetworkErr());
    }
}
