/*
 * Shows the logged-in user's follow list page by page in a RecyclerView, with pull-to-refresh and
 * load-more, fetching 20 rows per page from AttentionModel. The shared page field drives the flow.
 * Refresh, reload and EventBus updates reset it to 1, load-more increments it, and the load
 * callbacks pass it to showAttentionList or showLoadError, which replace or append rows. The
 * isSend flag and type argument decide what a row tap does: send a gift through the host
 * SelectFriendActivity, open a chat, open a profile, or enter the user's room. Setup needs
 * onFindViews before onSetListener, which uses the RecyclerView and refresh layout, and
 * onSetListener before initiate, which attaches the adapter.
 */
package com.minevo.doudou.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.doudou.decoration.view.SelectFriendActivity;
import com.minevo.doudou.home.adapter.AttentionListAdapter;
import com.minevo.doudou.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.user.AttentionModel;
import com.minevo.xchat_android_core.user.bean.AttentionInfo;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListFragment extends BaseFragment {
    private boolean isSend;
    private int type;
    private AttentionListAdapter adapter;
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * One-based number of the page last requested; load-more increments it before loading, so a
     * failed later page has to be rolled back.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set only when the hosting activity is a SelectFriendActivity; otherwise send clicks do
     * nothing.
     */
    private SelectFriendActivity selectFriendActivity;

    /**
     * 创建AttentionListFragment的静态工厂方法
     *
     * @param isSend 是否为赠送礼物模式 true 为赠送模式， 普通模式false
     * @param type   列表来源类型
     * @return 该Fragment的实例
     */
    public static AttentionListFragment newInstance(boolean isSend, int type) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSend", isSend);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        showLoading();
        loadAttentionList();
    }

    @Override
    public void onFindViews() {
        if(getArguments()!=null){
            isSend = getArguments().getBoolean("isSend");
            type = getArguments().getInt("type");
        }
        // The toolbar is hidden in send mode and for source types 4, 5 and 6; every other type
        // keeps it.
        if(isSend || type ==4 || type ==5 || type ==6){
            mView.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        }
        recyclerView = (RecyclerView) mView.findViewById(R.id.user_live_recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(com.mango.yinbaoplay.R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onSetListener() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter = new AttentionListAdapter(attentionList);
        adapter.setSendMode(isSend);
        adapter.setSourceType(type);
        adapter.setActionListener(new AttentionListAdapter.OnAttentionActionListener() {
            @Override
            public void onSendClick(AttentionInfo attentionInfo) {
                if (selectFriendActivity != null) {
                    selectFriendActivity.showGiftConfirm(attentionInfo.getUid() + "", attentionInfo.getAvatar(), attentionInfo.getNick());
                }
            }

            @Override public void onEnterRoomClick(AttentionInfo attentionInfo) {
                // Source type 5 opens a one-to-one message screen with the user; every other type
                // opens the user's profile.
                if(type ==5){
                    NimRoomP2PMessageActivity.start(getActivity(),String.valueOf(attentionInfo.getUid()));
                }else{
                    UserProfileLauncher.open(getContext(), attentionInfo.getUid());
                }
            }

            @Override
            public void onFindHimClick(AttentionInfo attentionInfo) {
                // When the row carries no room info the click does nothing; otherwise it enters
                // the room by the uid held in that room info.
                if(attentionInfo.getUserInRoom() != null) {
                    AVRoomActivity.startRoomDefault(getContext(), attentionInfo.getUserInRoom().getUid());
                }
            }
        });
        adapter.setEmptyView(EmptyViewFactory.createSimpleEmptyView(getContext(), getString(R.string.no_attention_text)));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advancing the page before loading lets showAttentionList see a page above 1 and
                // append; showLoadError undoes the step if the load fails.
                page++;
                loadAttentionList();
            }
        }, recyclerView);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshList();
        }
    };

    public void refreshList() {
        page = 1;
        loadAttentionList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView limits the subscribers below to the
        // view's lifetime, since each one reaches the adapter and refresh layout.
        EventBus.getDefault().register(this);
    }

    /**
     * A user info change, a praise or a cancelled praise each reload from page 1, so the whole
     * list is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(long uid) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceledPraise(long uid) {
        refreshList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof SelectFriendActivity){
            selectFriendActivity = (SelectFriendActivity) activity;
        }
    }

    /**
     * Page 1 replaces the rows and stops the refresh spinner, while a later page appends and
     * closes the load-more footer. An empty page 1 clears the rows so the empty view shows, and an
     * empty later page ends load-more.
     */
    public void showAttentionList(List<AttentionInfo> attentionList, int page) {
        this.page = page;
        if (!ListUtils.isEmpty(attentionList)) {
            if (this.page == 1) {
                hideStatus();
                swipeRefreshLayout.setRefreshing(false);
                this.attentionList.clear();
                adapter.setNewData(attentionList);
                // A first page shorter than the page size of 20 means there is nothing more. For
                // example, 13 rows turn load-more off, while exactly 20 leave it on, and a
                // following empty page then ends it.
                if (attentionList.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionList);
            }
        } else {
            if (this.page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                hideStatus();
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Page 1 failures show the network error status; later failures roll page back by one and show
     * a toast. If page 3 fails, page becomes 2, so the next load-more increments it to 3 and
     * retries the same page.
     */
    public void showLoadError(String error, int page) {
        this.page = page;
        if(page ==1){
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        }else {
            this.page = page - 1;
            adapter.loadMoreFail();
            toast(error);
        }
    }



    @SuppressLint("CheckResult")
    private void loadAttentionList() {
        // Requests the current page for the logged-in uid with a page size of 20, bound to the
        // fragment's lifecycle. Errors go through doOnError to showLoadError and results to
        // showAttentionList, both reading the page field when the response arrives.
        AttentionModel.get()
                .getAttentionList(AuthModel.get().getCurrentUid(), page, 20)
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    onLoadError(throwable);
                })
                .subscribe(attentionInfoList -> onAttentionLoaded(attentionInfoList));
    }

    private void onAttentionLoaded(List attentionInfoList) throws Throwable {
        showAttentionList(attentionInfoList, page);
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        showLoadError(throwable.getMessage(), page);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        loadAttentionList();
    }
}
