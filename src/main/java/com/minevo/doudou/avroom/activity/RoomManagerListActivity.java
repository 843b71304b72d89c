/*
 * Lists the current room's managers and lets the user remove one after confirming. onCreate sets
 * up the list and asks the presenter for managers; the presenter answers through showUsers,
 * showUserListEmpty or showRoomName. Tapping a row opens a confirm dialog whose confirm step calls
 * the presenter with the current room id and the user's uid. The count label above the list is
 * rewritten each time the list changes.
 */
package com.minevo.doudou.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.avroom.view.RoomUserListView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.UserListAdapter;
import com.minevo.doudou.avroom.presenter.RoomManagerPresenter;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.NetworkUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * 管理员列表
 */
@CreatePresenter(RoomManagerPresenter.class)
public class RoomManagerListActivity extends BaseMvpActivity<RoomUserListView, RoomManagerPresenter>
        implements UserListAdapter.OnUserClickListener, RoomUserListView {

    private TextView countView;
    private RecyclerView recyclerView;
    private UserListAdapter adapter;

    private void loadData() {
        // Passes 500 to the presenter as its only argument.
        getMvpPresenter().loadManagerList(500);
    }

    private void initViews() {
        this.countView = this.findViewById(R.id.count);
        this.recyclerView = this.findViewById(com.mango.yinbaoplay.R.id.recycler_view);
        this.adapter = new UserListAdapter(this);
        this.adapter.setOnUserClickListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomManagerListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onUserClick(UserInfo userInfo) {
        // The dialog names the user by nick; the current room is looked up only when the user
        // confirms.
        getDialogManager().showConfirmDialog("是否将" + userInfo.getNick() + "移除管理员列表？", true, new CommonDialog.ActionListener() {
            @Override
            public void onConfirm() {
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                // With no current room, nothing is sent and the list stays as it is.
                if (roomInfo == null) return;
                getMvpPresenter().addManager(roomInfo.getRoomId(), String.valueOf(userInfo.getUid()), false);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showUsers(List<UserInfo> userInfos) {
        // Null or empty clears to the empty state with a count of 0; otherwise three users, for
        // example, set the label to "管理员3人".
        hideStatus();
        if (userInfos == null || userInfos.size() <= 0) {
            showNoData("暂没有设置管理员");
            countView.setText("管理员" + 0 + "人");
        } else {
            adapter.setUsers(userInfos);
            adapter.notifyDataSetChanged();
            countView.setText("管理员" + userInfos.size() + "人");
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadData();
            }
        };
    }

    @Override
    public void showRoomName(String uid) {
        List<UserInfo> userInfos = adapter.getUsers();
        if (ListUtils.isEmpty(userInfos)) {
            showNoData("暂没有设置管理员");
            countView.setText("管理员" + 0 + "人");
        } else {
            hideStatus();
            ListIterator<UserInfo> iterator = userInfos.listIterator();
            while (iterator.hasNext()) {
                UserInfo userInfo = iterator.next();
                // The uid is compared as a string because the argument is a String; every matching
                // entry is removed.
                if (Objects.equals(String.valueOf(userInfo.getUid()), uid)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            // Removing one of three managers sets "管理员2人"; if none remain the empty state shows as
            // well. The success toast appears in every branch.
            countView.setText("管理员" + userInfos.size() + "人");
            if (userInfos.size() == 0) {
                showNoData("暂没有设置管理员");
            }
        }
        toast("操作成功");
    }

    @Override
    public void showUserListEmpty() {
        // An empty result shows the network error view when offline and the plain empty state
        // otherwise.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showNoData("暂没有设置管理员");
        } else {
            showNetworkErr();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manager_list);
        initTitleBar("管理员");
        initViews();
        showLoading();
        loadData();
    }

}
