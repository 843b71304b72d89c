/*
 * Lists the hall's managers and opens AuthSettingActivity for a tapped member or the add screen
 * from the title bar. The presenter's loadHallManagers runs on every resume and on
 * pull-to-refresh. Its result comes back through showMembers or showError. Because the reload sits
 * in onResume, the list also refreshes after returning from AdminAddActivity or
 * AuthSettingActivity.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.clan.hall.MemberListView;
import com.minevo.doudou.module_hall.hall.adapter.GroupMemberListAdapter;
import com.minevo.doudou.module_hall.hall.presenter.AdminListPresenter;
import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.List;

@CreatePresenter(AdminListPresenter.class)
public class AdminListActivity extends BaseMvpActivity<MemberListView, AdminListPresenter> implements MemberListView {


    @BindView(R.id.srl_group)
    SwipeRefreshLayout srlGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GroupMemberListAdapter adapter;

    private void reloadMembers() {
        getMvpPresenter()
                .loadHallManagers();
    }

    /**
     * The size check keeps a tap on an empty list from calling data.get. The chosen member is
     * passed to AuthSettingActivity.
     */
    private void onMemberClick(BaseQuickAdapter adapter, View view, int position) {
        List<MemberInfo> data = this.adapter.getData();
        if (data.size() > 0) {
            AuthSettingActivity.start(this, data.get(position));
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdminListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_list);
        ButterKnife.bind(this);
        initTitleBar("高管设置");

        addAdminAction();

        // The spinner is stopped in showMembers and showError.
        srlGroup.setOnRefreshListener(() -> reloadMembers());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMemberListAdapter(this);
        adapter.setMode(2);
        adapter.setOnItemClickListener((adapter, view, position) -> onMemberClick(adapter, view, position));
        recyclerView.setAdapter(adapter);
    }

    private void addAdminAction() {
        // The image action on the title bar opens AdminAddActivity, and returning from it triggers
        // the reload in onResume.
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_admin_add) {
            @Override
            public void performAction(View view) {
                AdminAddActivity.start(AdminListActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does not load anything, so the first fetch happens here and again on every
        // return to this screen.
        getMvpPresenter().loadHallManagers();
    }

    @Override
    public void showError(String error) {
        srlGroup.setRefreshing(false);
        hideStatus();
        showNoData();
        // On error the list is emptied and the no-data state is shown, so old managers do not stay
        // on screen.
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMembers(List<MemberInfo> members) {
        srlGroup.setRefreshing(false);
        hideStatus();
        adapter.setNewData(members);
        adapter.notifyDataSetChanged();
    }

}
