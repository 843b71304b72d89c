/*
 * Shows the room's online members in a pull-to-refresh list with paged load-more. Pages are
 * fetched through HomePartyUserListPresenter, which answers through showOnlineMembers or
 * showMemberAction. The page field tracks the next page: a refresh resets it to 1, each non-empty
 * result advances it, and a failure adopts the page the presenter reports. Load-more sends the
 * last row's enter time as a cursor, together with the rows already shown. Tapping a row posts a
 * ShowUserInfoDialog event on RxBus instead of opening anything here.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.avroom.view.OnlineMemberView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.OnlineUserAdapter;
import com.minevo.doudou.avroom.presenter.HomePartyUserListPresenter;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.ui.widget.DividerItemDecoration;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.OnlineChatMember;
import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

@CreatePresenter(HomePartyUserListPresenter.class)
public class OnlineUserFragment extends BaseMvpFragment<OnlineMemberView, HomePartyUserListPresenter> implements BaseQuickAdapter.OnItemClickListener, OnlineMemberView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.status_layout)
    RelativeLayout statusLayout;

    private OnlineUserAdapter onlineUserAdapter;
    /**
     * The next page to request, where 1 means the first page.
     */
    private int page = 1;

    /**
     * @return 网络不可用时返回 true
     */
    private boolean checkNetworkAndShowError() {
        // Hides the list while offline, and showListContent makes it visible again once data
        // arrives.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showNetworkErr();
            mRefreshLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void loadUsers(long enterTime) {
        // The current rows go to the presenter with each request. They are null only before
        // initiate creates the adapter.
        getMvpPresenter().loadMemberPage(page, enterTime, onlineUserAdapter == null ? null : onlineUserAdapter.getData());
    }

    private void onRefresh() {
        if (checkNetworkAndShowError()) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        loadFirstPage();
    }

    /**
     * When offline, load-more is marked failed so it can be retried. With no rows there is no last
     * row to take a cursor from, so load-more ends and the empty state is shown instead of sending
     * a request.
     */
    private void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showNetworkErr();
            onlineUserAdapter.loadMoreFail();
            return;
        }
        List<OnlineChatMember> datas = onlineUserAdapter.getData();
        if (ListUtils.isEmpty(datas)) {
            onlineUserAdapter.loadMoreEnd();
            showNoData();
            return;
        }
        // The last row's enter time is the cursor for the next page.
        OnlineChatMember item = datas.get(datas.size() - 1);
        loadUsers(item.chatRoomMember.getEnterTime());
    }

    /**
     * Enter time 0 is passed for the first page, which has no earlier row.
     */
    private void loadFirstPage() {
        page = 1;
        loadUsers(0);
    }

    @Override
    public void showMemberAction(String errorMsg, int page) {
        Logger.i("获取到数据失败,page=" + page);
        // Taking the presenter's page picks the failure branch for the request that failed: page 1
        // stops refreshing and shows the reload view, and later pages mark load-more as failed.
        this.page = page;
        if (this.page == 1) {
            mRefreshLayout.setRefreshing(false);
            showReload();
        } else {
            onlineUserAdapter.loadMoreFail();
        }
    }

    @Override
    public void initiate() {
        ButterKnife.bind(this, mView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        onlineUserAdapter = new OnlineUserAdapter(true);
        mRecyclerView.setAdapter(onlineUserAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 2, R.color.app_bg));
        onlineUserAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(() -> onRefresh());
        onlineUserAdapter.setOnLoadMoreListener(() -> onLoadMore(), mRecyclerView);
        // The first load starts as soon as the views and listeners are wired.
        reloadFromNetwork();
    }

    private void showListContent() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        hideStatus();
    }

    @Override
    public void showOnlineMembers(List<OnlineChatMember> chatMembers, int page) {
        this.page = page;
        // Counted before setNewData, which replaces the rows with the whole given list.
        int oldDataCount = onlineUserAdapter.getItemCount();
        if (!ListUtils.isEmpty(chatMembers)) {
            showListContent();
            onlineUserAdapter.setNewData(chatMembers);
            if (this.page == 1) {
                mRefreshLayout.setRefreshing(false);
            } else {
                int newDataCount = chatMembers.size();
                // The given list is treated as the full list, so load-more continues only if it
                // grew. Example: with 20 rows shown, 35 returned completes the load, but 20
                // returned ends it.
                if (newDataCount > oldDataCount) {
                    onlineUserAdapter.loadMoreComplete();
                } else {
                    onlineUserAdapter.loadMoreEnd();
                }
            }
            // Advanced only after a non-empty result, so an empty result leaves page unchanged.
            this.page++;
        } else {
            if (this.page == 1) {
                mRefreshLayout.setRefreshing(false);
                showNoData();
            } else {
                onlineUserAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The adapter exists only after initiate has run.
        if (onlineUserAdapter != null) {
            onlineUserAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        List<OnlineChatMember> cacheMembers = onlineUserAdapter.getData();
        // A position outside the current rows is ignored.
        if (ListUtils.isEmpty(cacheMembers) || cacheMembers.size() <= position) {
            return;
        }
        ChatRoomMember chatRoomMember = cacheMembers.get(position).chatRoomMember;
        if (chatRoomMember == null) {
            return;
        }
        ShowUserInfoDialog event = new ShowUserInfoDialog(chatRoomMember.getAccount(), -2);
        RxBus.getInstance().post(event);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        showLoading();
        reloadFromNetwork();
    }

    /**
     * When offline this shows the network error and stops, and otherwise it restarts from page 1
     * with the loading state shown.
     */
    public void reloadFromNetwork() {
        if (checkNetworkAndShowError()) return;
        showLoading();
        loadFirstPage();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_online_user;
    }
}
