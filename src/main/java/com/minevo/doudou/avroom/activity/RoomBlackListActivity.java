/*
 * Lists a room's black-listed users and offers to remove each one. onCreate builds the views and
 * adapter and asks RoomBlackPresenter for the list. The presenter answers through the
 * ChatRoomMemberView callbacks: showMembers fills the adapter and updateMemberState drops one user
 * from it. A row tap opens a confirm dialog whose confirm sends markBlack for the current room.
 * While alive, the activity is registered on EventBus and closes itself when a String event
 * carries the current user's account.
 */
package com.minevo.doudou.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.doudou.avroom.view.ChatRoomMemberView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.RoomBlackAdapter;
import com.minevo.doudou.avroom.presenter.RoomBlackPresenter;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.NetworkUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(RoomBlackPresenter.class)
public class RoomBlackListActivity extends BaseMvpActivity<ChatRoomMemberView, RoomBlackPresenter>
        implements ChatRoomMemberView, RoomBlackAdapter.UserClickListener {

    private RecyclerView recyclerView;
    /**
     * Header showing the list size, kept in step with the adapter by showMembers and
     * updateMemberState.
     */
    private TextView countView;
    private RoomBlackAdapter adapter;


    @Override
    public void showJoinResult(int enterResultEvent, String roomId, boolean success) {
        // do nothing
    }

    /**
     * hideStatus clears the status view first. A null or empty list shows the empty state and a
     * zero count, and leaves the adapter's existing data untouched.
     */
    @Override
    public void showMembers(List<UserInfo> allMembers) {
        hideStatus();
        if (allMembers != null && allMembers.size() > 0) {
            adapter.setNewData(allMembers);
            countView.setText("黑名单" + allMembers.size() + "人");
        }else{
            showNoData("暂没有设置黑名单");
            countView.setText("黑名单0人");
        }

    }

    /**
     * Retry action for the status view: shows loading again and repeats the request made in
     * onCreate.
     */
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

    /**
     * Rather than just hiding, this shows the empty-state text when a network is connected and the
     * network error view when it is not.
     */
    @Override
    public void hideLoading() {
        if ((NetworkUtils.isNetworkConnected(context))){
            showNoData("暂没有设置黑名单");
        }else{
            showNetworkErr();
        }
    }

    /**
     * Removes the first row whose uid, as a decimal string, equals the member's account; uid 12345
     * matches account "12345". The adapter's own list is edited in place, so notifyDataSetChanged
     * must follow, and 3 rows with a match leave a count of 2. A null member returns with no
     * toast; otherwise the success toast shows even if no row matched.
     */
    @Override
    public void updateMemberState(ChatRoomMember member, boolean isAdd) {
        if (member==null)
            return;

        List<UserInfo> list = adapter.getData();
        if (!ListUtils.isEmpty(list)){
            hideStatus();
            ListIterator<UserInfo> iterator = list.listIterator();
            while (iterator.hasNext()){
                UserInfo next = iterator.next();
                if (Objects.equals(String.valueOf(next.getUid()),member.getAccount())){
                    iterator.remove();
                    break;
                }
            }

            adapter.notifyDataSetChanged();

            countView.setText("黑名单"+list.size()+"人");
            if (list.size()==0)
                showNoData("暂没有设置黑名单");
        }else{
            showNoData("暂没有设置黑名单");
            countView.setText("黑名单0人");
        }
        toast("操作成功");
    }

    /**
     * The dialog names the user by nick. On confirm, markBlack gets the current room id, the uid
     * as a string and false; with no current room, nothing is sent.
     */
    @Override
    public void onUserClick(UserInfo userInfo) {
        getDialogManager().showConfirmDialog("是否将"+userInfo.getNick()+"移除黑名单列表？", true,
                new CommonDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                        if (currentRoomInfo!=null){
                            getMvpPresenter().markBlack(currentRoomInfo.getRoomId(),
                                    String.valueOf(userInfo.getUid()),false);
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }





    /**
     * Layout, views and adapter come before loadData, since the presenter's reply goes through
     * showMembers, which writes into the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_black_list);
        initTitleBar("黑名单");
        initViews();
        EventBus.getDefault().register(this);
        showLoading();
        loadData();
    }

    private void loadData() {
        getMvpPresenter().loadBlackList(500);
    }

    private void initViews() {
        countView = findViewById(R.id.count);
        recyclerView = (RecyclerView) findViewById(com.mango.yinbaoplay.R.id.recycler_view);
        adapter = new RoomBlackAdapter(R.layout.list_item_room_black,15);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts the screen with no extras; the room is read from AvRoomDataManager when a row is
     * confirmed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RoomBlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribes to bare String events, so any String posted on the default bus arrives here; only
     * one that converts to the current user's uid finishes the screen and shows the
     * remove_room_manager toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberBeRemoveManager(String account) {
        if (AuthModel.get().getCurrentUid()==AccountConverter.toUid(account)){
            finish();
            toast(R.string.remove_room_manager);
        }
    }
}
