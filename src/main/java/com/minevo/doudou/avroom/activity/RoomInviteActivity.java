/*
 * Shows a paged list of chat room members to pick from and returns the chosen account to the
 * caller as an activity result. A caller opens it with start, which passes a position and an
 * only-manager flag; onCreate reads both, builds the list and asks the presenter for page 1. The
 * presenter answers through showChatRoomMembers or showMemberAction, and both callbacks update the
 * page counter that refresh and load-more share. Picking a row, or getting an account back from
 * the search screen, goes through setResultAndFinish, which returns result code 100.
 */
package com.minevo.doudou.avroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.minevo.doudou.avroom.view.ChatRoomMemberListView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.RoomInviteAdapter;
import com.minevo.doudou.avroom.presenter.RoomInvitePresenter;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.ui.search.InviteSearchActivity;
import com.minevo.xchat_android_core.room.bean.OnlineChatMember;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

/**
 * 房间在线用户列表，选中用户后将其账号作为结果返回
 */
@CreatePresenter(RoomInvitePresenter.class)
public class RoomInviteActivity extends BaseMvpActivity<ChatRoomMemberListView, RoomInvitePresenter> implements
        ChatRoomMemberListView, RoomInviteAdapter.OnMemberClickListener, RoomInviteAdapter.OnCountChangedListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RoomInviteAdapter adapter;
    /**
     * Next page to request: reset to 1 on refresh and set to the reported page plus one after each
     * successful load.
     */
    private int page = 1;
    /**
     * Caller's value, returned unchanged alongside the selected account; Integer.MIN_VALUE when
     * the caller passed none.
     */
    private int position;
    private boolean onlyManager;

    /**
     * Opens the list for a result with request code 200; when a member is picked the caller gets
     * result code 100 with the "account" and "position" extras.
     */
    public static void start(FragmentActivity activity, int position,boolean onlyManager) {
        Intent intent = new Intent(activity, RoomInviteActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("only_manager", onlyManager);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public void showMemberAction(String action, int page) {
        this.page = page;
        if (page == 1) {
            refreshLayout.finishRefresh(0);
            showNoData(getString(R.string.data_error));
        } else {
            refreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void showOnlineMembers(List<OnlineChatMember> members, int page) {

    }

    @Override
    public void showChatRoomMembers(List<ChatRoomMember> members, int page) {
        this.page = page;

        // On page 1 the current rows are cleared before the new ones are set, so a refresh never
        // mixes old and new members; an empty first page shows the "no users" state instead.
        if (page == 1) {
            //清空在列表
            List<ChatRoomMember> chatRoomMembers = adapter.getMembers();
            if (!ListUtils.isEmpty(chatRoomMembers)) {
                chatRoomMembers.clear();
            }
            refreshLayout.finishRefresh(0);
            if (ListUtils.isEmpty(members)) {
                showNoData("暂无可抱用户");
            } else {
                hideStatus();
                adapter.setMembers(members);
            }
        } else {
            refreshLayout.finishLoadMore(0);
            if (!ListUtils.isEmpty(members)) {
                adapter.setMembers(members);
            }
        }
        // Moves past the page just shown: a reply for page 1 leaves page at 2 for the next
        // load-more. This also runs when a later page comes back empty.
        this.page++;
    }

    public void refreshData() {
        page = 1;
        // Time 0 means no cursor; load-more passes the last member's enter time instead.
        loadMembers(0);
    }

    @Override
    public void onCountChanged(int count) {
        // The adapter reports its row count here; reaching zero switches to the empty state.
        if (count == 0) {
            showNoData();
        }
    }

    @Override
    public void onMemberClick(ChatRoomMember accountBean) {
        if (accountBean == null) {
            return;
        }
        setResultAndFinish(accountBean.getAccount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with a non-empty "account" extra is forwarded; cancelling the
        // search or returning no account leaves this screen open.
        if (requestCode == 200 && resultCode == 100) {
            if (data != null && data.getExtras() != null) {
                String account = data.getExtras().getString("account");
                if (!TextUtils.isEmpty(account)) {
                    setResultAndFinish(account);
                }
            }
        }
    }

    /**
     * Result code 100 is what the caller checks for; position is echoed so the caller can match
     * the account to the position it passed in.
     */
    private void setResultAndFinish(String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("position", position);
        setResult(100, intent);
        finish();
    }

    private void loadMembers(long time) {
        getMvpPresenter().loadInviteMembers(page, time,onlyManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_invite);
        recyclerView = findViewById(com.mango.yinbaoplay.R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        Intent intent = getIntent();
        // Read before initTitleBar because the title depends on it.
        onlyManager = intent.getBooleanExtra("only_manager",false);
        initTitleBar(onlyManager?"在线房主/管理员":getString(R.string.title_online));
        mTitleBar.addAction(new TitleBar.Action() {
            @Override
            public void performAction(View view) {
                InviteSearchActivity.start(RoomInviteActivity.this);
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_send_search;
            }

            @Override
            public String getText() {
                return null;
            }
        });

        position = intent.getIntExtra("position", Integer.MIN_VALUE);
        adapter = new RoomInviteAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setCountListener(this);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network the spinner is stopped at once and nothing is requested.
                if (!NetworkUtils.isNetworkAvailable(RoomInviteActivity.this)) {
                    RoomInviteActivity.this.refreshLayout.finishRefresh();
                    return;
                }
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(RoomInviteActivity.this)) {
                    RoomInviteActivity.this.refreshLayout.finishLoadMore();
                    return;
                }

                // Load-more needs the last row as its cursor: if the last member entered at time
                // T, the next page is requested with T; with no rows it only stops the spinner.
                List<ChatRoomMember> members = adapter.getMembers();
                if (ListUtils.isEmpty(members)) {
                    RoomInviteActivity.this.refreshLayout.finishLoadMore();
                    return;
                }
                loadMembers(members.get(members.size() - 1).getEnterTime());
            }
        });

        // Shows the loading state and requests page 1 with no cursor.
        showLoading();
        refreshData();
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before the activity is torn down.
        if (adapter != null) {
            adapter.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void onReloadDate() {
        super.onReloadDate();
        showLoading();
        refreshData();
    }

}
