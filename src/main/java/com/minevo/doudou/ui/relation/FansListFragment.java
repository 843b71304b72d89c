/*
 * Lists the current user's fans 20 at a time through AttentionModel and lets the user follow a fan
 * back, open a profile or chat, or pick a fan in select mode. Each load reads the shared page
 * field and hands its result, together with this fragment's pageType, to onGetMyFansList or
 * onGetMyFansListFail. Those methods act only when the pageType matches and store the page back.
 * Refresh and reload reset page to 1, and load-more raises it first. The fragment registers with
 * EventBus in onViewCreated and unregisters in onDestroyView, and its @Subscribe methods run on
 * the main thread.
 */
package com.minevo.doudou.ui.relation;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.doudou.decoration.view.SelectFriendActivity;
import com.minevo.doudou.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.minevo.doudou.ui.relation.adapter.FansViewAdapter;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.praise.PraiseModel;
import com.minevo.xchat_android_core.user.AttentionModel;
import com.minevo.xchat_android_core.user.bean.FansInfo;
import com.minevo.xchat_android_core.user.bean.FansListInfo;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝列表fragment
 *
 */
public class FansListFragment extends BaseFragment {
    /**
     * Set only by the single-argument factory. Fragments built with the send/type factory keep 0,
     * because no page_type argument is stored.
     */
    private int pageType; // //粉丝页
    private boolean isSend;
    private int page = 1;

    private Context context;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private FansViewAdapter adapter;
    private List<FansInfo> fansList = new ArrayList<>();
    private SelectFriendActivity selectFriendActivity;
    /**
     * List mode passed to the adapter. A value of 5 makes a row tap open a private chat instead of
     * a profile.
     */
    private int type;

    /**
     * Factory for the send/select variant, with isSend and the list mode stored as arguments.
     */
    public static FansListFragment newInstance(boolean isSend, int type) {
        FansListFragment contributionListFragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSend", isSend);
        bundle.putInt("type", type);
        contributionListFragment.setArguments(bundle);
        return contributionListFragment;
    }

    public static FansListFragment newInstance(int pageType) {
        FansListFragment fansListFragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fansListFragment.setArguments(bundle);
        return fansListFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            pageType = bundle.getInt("page_type");
            isSend = bundle.getBoolean("isSend");
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(com.mango.yinbaoplay.R.id.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(com.mango.yinbaoplay.R.id.swipe_refresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onSetListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FansViewAdapter(fansList);
        // The adapter is configured with the send flag and mode before any data arrives, so rows
        // are drawn in the right mode from the first page.
        adapter.setSendMode(isSend);
        adapter.setMode(type);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadFansList();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadFansList();
            }
        });

        adapter.setListener(new FansViewAdapter.FansActionListener() {
            @Override
            public void onItemClick(FansInfo info) {
                if(AuthModel.get().getCurrentUid() == info.getUid()){
                    return;
                }
                // Mode 5 opens a private message screen with the fan's uid as a string, and every
                // other mode opens the user profile.
                if(type == 5) {
                    NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(info.getUid()));
                }else {
                    UserProfileLauncher.openUserInfo(context, info.getUid());
                }
            }

            @Override
            public void onSelect(FansInfo info) {
                // Only a host that is a SelectFriendActivity receives the selection, which it uses
                // to show the gift confirmation for the fan's uid, avatar and nickname.
                if (selectFriendActivity != null) {
                    selectFriendActivity.showGiftConfirm(info.getUid() + "", info.getAvatar(), info.getNick());
                }
            }

            @Override
            public void onAttentionClick(FansInfo fansInfo) {
                getDialogManager().showProgressDialogWithMessage(context, getString(R.string.waiting_text));
                // Passing true to praise follows the fan back. Success closes the dialog and
                // refreshes the rows through showPraiseSuccess, and failure does the same through
                // onPraiseFaith with the error message.
                PraiseModel.get().praise(fansInfo.getUid(), true)
                        .subscribe(successMessage -> {
                            onPraiseDone(successMessage);
                        }, throwable -> onPraiseFaith(throwable.getMessage()));
            }

            private void onPraiseDone(String successMessage) throws Throwable {
                showPraiseSuccess();
            }
        });
    }


    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        loadFansList();
    }

    @SuppressLint("CheckResult")
    private void loadFansList() {
        // bindToLifecycle ties the request to the fragment's lifecycle. The two-argument callback
        // gets either a result or an error, and it passes the page that was requested along with
        // it.
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(), page, 20)
                .compose(this.<FansListInfo>bindToLifecycle())
                .subscribe((fansListInfo, throwable) -> {
                    if (throwable != null) {
                        onGetMyFansListFail(throwable.getMessage(), pageType, page);
                    } else {
                        onGetMyFansList(fansListInfo, pageType, page);
                    }
                });
    }

    @Override
    public void initiate() {
        //初始化展示我的粉丝列表
        showLoading();
        loadFansList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMyFansList(FansListInfo fansListInfo, int pageType, int page) {
        this.page = page;
        if (pageType == this.pageType) {
            swipeRefresh.setRefreshing(false);
            if(fansListInfo != null && !ListUtils.isEmpty(fansListInfo.getFansList())) {
                hideStatus();
                if (this.page == 1) {
                    fansList.clear();
                    List<FansInfo> list = fansListInfo.getFansList();
                    fansList.addAll(list);
                    adapter.setNewData(fansList);
                    // A first page of fewer than 20 fans means there is no second page, so
                    // load-more is turned off.
                    if (list.size() < 20) {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(fansListInfo.getFansList());
                }
            } else {
                // An empty first page shows the no-fans view, and an empty later page marks the
                // end of loading more.
                if (this.page == 1) {
                    showNoData(getString(R.string.no_fan_text));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host only when it is the friend-selection screen. Otherwise the reference
        // stays null, and onSelect then does nothing.
        if (activity instanceof SelectFriendActivity) {
            selectFriendActivity = (SelectFriendActivity) activity;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceledPraise(long uid) {
        List<FansInfo> attentionInfoList = adapter.getData();
        if (ListUtils.isEmpty(attentionInfoList)) {
            return;
        }
        for (FansInfo item : attentionInfoList) {
            if (item.isValid()) {
                item.setValid(item.getUid() != uid);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMyFansListFail(String error, int pageType, int page) {
        this.page = page;
        if (pageType == this.pageType) {
            if (this.page == 1) {
                swipeRefresh.setRefreshing(false);
                // A first-page failure shows the network error view when there is no network,
                // otherwise the reload view while no rows are shown.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showNetworkErr();
                } else if (ListUtils.isEmpty(adapter.getData())) {
                    showReload();
                }
            } else {
                // A failed later page ends the load-more spinner and drops page back by one, so a
                // failed page 4 leaves page at 3 and the next load-more asks for 4 again.
                adapter.loadMoreFail();
                this.page--;
                toast(error);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseFaith(String error) {
        toast(error);
        getDialogManager().dismissDialog();
    }

    /**
     * Closes the progress dialog and redraws the rows, if there are any, so the follow state
     * updates, then confirms with a toast.
     */
    public void showPraiseSuccess() {
        getDialogManager().dismissDialog();
        if (!ListUtils.isEmpty(adapter.getData())) {
            adapter.notifyDataSetChanged();
        }
        toast(getString(R.string.fan_success));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
