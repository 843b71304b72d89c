/*
 * Shows the users the current account follows, loaded 20 at a time through AttentionModel for the
 * current uid. Each request reads the shared page field, and its result goes to showAttentionList
 * or showLoadError, which store the page back and then either fill the adapter or append to it.
 * Swipe refresh and the retry click reset page to 1, while load-more raises it first. Row actions
 * open a profile or the room the user is in, or unfollow after a confirm dialog and then remove
 * the row through removeAttention.
 */
package com.minevo.doudou.ui.relation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mango.yinbaoplay.R;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.ui.relation.adapter.AttentionListAdapter;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.im.friend.IMFriendModel;
import com.minevo.xchat_android_core.praise.PraiseModel;
import com.minevo.xchat_android_core.user.AttentionModel;
import com.minevo.xchat_android_core.user.bean.AttentionInfo;
import com.minevo.xchat_android_library.utils.ListUtils;


import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 *
 */
public class AttentionListActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter when it is built in initListeners.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * Activity reference kept for the anonymous listeners, which need a context to start screens.
     */
    private AttentionListActivity self;

    private SwipeRefreshLayout swipeRefreshLayout;


    private RecyclerView recyclerView;
    private AttentionListAdapter adapter;

    /**
     * One-based page number of the latest request. It is 1 for the first load and for any refresh,
     * and load-more raises it by one.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.minevo.doudou.R.layout.activity_list_attention);

        initTitleBar(getString(com.minevo.doudou.R.string.my_attention));
        initViews();
        initListeners();
        initData();
    }


    private void initData() {
        recyclerView.setAdapter(adapter);
        showLoading();
        loadAttentionList();
    }


    private void handleLoadError(Throwable throwable) throws Throwable {
        showLoadError(throwable.getMessage(), page);
    }

    private void handleLoadSuccess(List<AttentionInfo> list) throws Throwable {
        showAttentionList(list, page);
    }

    private void loadAttentionList() {
        // Requests one page of 20 rows for the signed-in uid. Errors reach handleLoadError through
        // doOnError, and each returned list goes to handleLoadSuccess.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), page, 20)
                .doOnError(throwable -> {
                    handleLoadError(throwable);
                })
                .subscribe(list -> {
                    handleLoadSuccess(list);
                });
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            page = 1;
            loadAttentionList();
        }
    };


    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        adapter = new AttentionListAdapter(attentionList);
        adapter.setListener(new AttentionListAdapter.AttentionActionListener() {
            @Override
            public void onItemClick(AttentionInfo info) {
                // Tapping your own row does nothing, so you never open your own profile from this
                // list.
                if(AuthModel.get().getCurrentUid() == info.getUid()){
                    return;
                }
                UserProfileLauncher.openUserInfo(self, info.getUid());
            }

            @Override
            public void onSend(AttentionInfo info) {

            }

            @Override
            public void onFindHim(AttentionInfo info) {
                if(AuthModel.get().getCurrentUid() == info.getUid()){
                    return;
                }
                // Only a user who is currently in a room has a room to join. The room is opened by
                // the uid carried in that room info.
                if (info.getUserInRoom() != null)
                    AVRoomActivity.startRoomDefault(self, info.getUserInRoom().getUid());
            }

            @Override
            public void onCancel(AttentionInfo info) {
                String message;
                // The friend check uses the uid as a string. A mutual friend gets a warning that
                // unfollowing also ends the friendship.
                if (IMFriendModel.get().isMyFriend(info.getUid() + "")) {
                    message = "取消关注将不再是好友关系，确定取消关注？";
                } else {
                    message = "确定取消关注？";
                }
                getDialogManager().showConfirmDialog(message, true, new CommonDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        // The confirm dialog is closed first so the progress dialog can take its
                        // place while the unfollow request runs.
                        getDialogManager().dismissDialog();
                        getDialogManager().showProgressDialogWithMessage(self, "请稍候...");
                        // Passing false to praise unfollows the user. On success the row is
                        // removed and removeAttention closes the progress dialog, while on failure
                        // the dialog is closed here and the error message is shown.
                        PraiseModel.get().praise(info.getUid(), false)
                                .subscribe(successMessage -> {
                                    unfollowAndRemove(info, successMessage);
                                }, throwable -> {
                                    getDialogManager().dismissDialog();
                                    toast(throwable.getMessage());
                                });
                    }

                    @Override
                    public void onCancel() {
                        getDialogManager().dismissDialog();
                    }

                    private void unfollowAndRemove(AttentionInfo info, String successMessage) throws Throwable {
                        removeAttention(info.getUid());
                    }
                });
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. The handlers write the same value back,
                // and a failure steps it back so the retry asks for the same page.
                page++;
                loadAttentionList();
            }
        }, recyclerView);
    }

    private void initViews() {
        self = this;
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(self));
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the status view: it starts again at page 1 with the loading view
                // shown, just like the first load.
                page = 1;
                showLoading();
                loadAttentionList();
            }
        };
    }

    /**
     * Stores the page the result belongs to and then picks a case. An empty first page shows the
     * empty view, and an empty later page tells the adapter there is no more data. A full first
     * page replaces all rows, while a later page is appended and ends the load-more spinner.
     */
    public void showAttentionList(List<AttentionInfo> list, int page) {
        this.page = page;
        if (ListUtils.isEmpty(list)) {
            if (this.page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData(getString(com.minevo.doudou.R.string.no_attention_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        } else {
            if (this.page == 1) {
                hideStatus();
                swipeRefreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(list);
                // A first page with fewer than 20 rows means nothing follows. For example, 12 rows
                // turns load-more off, so no request for page 2 is made.
                if (list.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(list);
            }
        }
    }


    /**
     * Removes the first row whose uid matches, then reports success and closes the progress dialog
     * opened by the unfollow flow.
     */
    public void removeAttention(long uid) {
        List<AttentionInfo> data = adapter.getData();
        if (ListUtils.isEmpty(data)) {
            return;
        }
        for (AttentionInfo item : data) {
            if (item.getUid() == uid) {
                adapter.remove(data.indexOf(item));
                break;
            }
        }
        toast("取消关注成功");
        getDialogManager().dismissDialog();
    }


    /**
     * A failed first page stops the refresh spinner and shows the network error view in place of
     * the list. For example, if page 3 fails, the page drops back to 2, so the next load-more asks
     * for page 3 again.
     */
    public void showLoadError(String error, int page) {
        this.page = page;
        if (this.page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
            this.page--;
            toast(error);
        }
    }
}
