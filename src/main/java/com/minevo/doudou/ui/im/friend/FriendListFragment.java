/*
 * Shows the current user's friends in a list and reacts to taps according to how the screen was
 * opened. newInstance packs an isSend flag and a list type into the arguments, which initiate
 * reads before wiring the adapter. Friend accounts from IMFriendModel are turned into numeric uids
 * and resolved through UserModel's cache-then-server lookup. The resulting map is flattened into
 * the list shared by the adapter and the click handler. The list reloads on a relationship event
 * of type 2, on a current-user update after a 250 ms delay, and on IM login; the EventBus
 * subscribers are registered only while the view exists. When hosted by SelectFriendActivity, taps
 * can open its gift confirmation instead of a chat.
 */
package com.minevo.doudou.ui.im.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.doudou.decoration.view.SelectFriendActivity;
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity;
import com.minevo.doudou.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.minevo.xchat_android_core.im.friend.IMFriendModel;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RelationShipEvent;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.utils.AccountConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友列表
 */
public class FriendListFragment extends BaseFragment {
    private FriendListAdapter friendAdapter;
    private RecyclerView recyclerView;

    /**
     * Same list instance given to the adapter, so a click position indexes the row the user sees.
     */
    private List<UserInfo> userInfoList;

    private boolean isSend;

    private int listType;

    /**
     * Set only when the host activity is a SelectFriendActivity, otherwise null, which disables
     * the gift-confirm paths.
     */
    private SelectFriendActivity selectActivity;

    @Override
    public void onSetListener() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void initiate() {

        friendAdapter = new FriendListAdapter(R.layout.list_item_friend, 15);
        if (getArguments() != null) {
            // Without arguments the flag stays false and the list type stays 0.
            isSend = getArguments().getBoolean("isSend");
            listType = getArguments().getInt("type", 0);
        }
        friendAdapter.setShowSend(isSend);
        friendAdapter.setListType(listType);
        friendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fires for the send button added in the adapter. It opens the host's gift
                // confirmation with the row's uid, avatar and nick.
                if (selectActivity != null) {
                    UserInfo info = (UserInfo) adapter.getData().get(position);
                    selectActivity.showGiftConfirm(info.getUid() + "", info.getAvatar(), info.getNick());
                }
            }
        });
        friendAdapter.setHeaderAndEmpty(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        friendAdapter.setEmptyView(EmptyViewFactory.createSimpleEmptyView(getContext(), getString(R.string.no_frenids_text)));
        recyclerView.setAdapter(friendAdapter);

        friendAdapter.setOnItemClickListener((adapter, view, position) -> onFriendItemClick(adapter, view, position));

        loadMyFriends();

        // bindToLifecycle ends the relationship-event subscription with this fragment's lifecycle.
        IMNetEaseManager.get().getRelationShipEventObservable()
                .compose(bindToLifecycle())
                .subscribe(this::onRelationShipEvent);


    }

    private void onFriendItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (userInfoList != null && userInfoList.size() > 0
                && userInfoList.get(position) != null) {
            UserInfo uinfo = userInfoList.get(position);

            // List type 4 with a select host always goes to gift confirmation. Otherwise a chat
            // opens only in non-send mode, the room variant for type 5 and the normal one for any
            // other type.
            if (listType == 4 && selectActivity != null) {
                selectActivity.showGiftConfirm(uinfo.getUid() + "", uinfo.getAvatar(), uinfo.getNick());
                return;
            }
            if (!isSend) {
                if (listType == 5) {
                    NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(uinfo.getUid()));
                } else {
                    NimP2PMessageActivity.start(getActivity(), String.valueOf(uinfo.getUid()));
                }
            }
        }
    }

    private void onRelationShipEvent(RelationShipEvent relationShipEvent) {
        // Only event 2 is handled. The list is rebuilt from just that event's accounts.
        if (relationShipEvent.event == 2) {
            loadUserInfos(relationShipEvent.accounts);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(com.mango.yinbaoplay.R.id.recycler_view);
    }

    public void loadUserInfos(List<String> accounts) {
        // A null account list leaves the current list untouched.
        if (accounts == null)
            return;

        List<Long> uidList = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            uidList.add(AccountConverter.toLong(accounts.get(i)));
        }
        // The returned map is keyed by uid and keeps insertion order, which becomes the row order.
        LinkedHashMap<Long, UserInfo> userInfoMap = UserModel.get().getCacheThenServerUserInfoMapByUidList(uidList);
        onRequestUserInfoMap(userInfoMap);
    }

    private void loadMyFriends() {
        loadUserInfos(IMFriendModel.get().getMyFriendsAccounts());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof SelectFriendActivity) {
            selectActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so subscribers that touch
        // recyclerView run only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 当前用户信息更新后，延迟重新加载好友列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo alarmListEvent) {
        recyclerView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        loadUserInfos(IMFriendModel.get().getMyFriendsAccounts());
                    }
                }, 250);
    }

    private void updateUserList(List<UserInfo> userInfo) {
        this.userInfoList = userInfo;
        // The list is replaced only when it is non-null. An empty list still replaces the data,
        // and the adapter then shows its empty view.
        if (userInfoList != null) {
            hideStatus();
            friendAdapter.setNewData(userInfo);
        }
    }

    /**
     * 需要传入新的userInfo进来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestUserInfoMap(LinkedHashMap<Long, UserInfo> userInfoResult) {
        // Also an EventBus subscriber, so a posted map refreshes the list the same way. A null or
        // empty map yields an empty list rather than leaving old rows in place.
        hideStatus();
        List<UserInfo> userInfoList = new ArrayList<>();
        if (userInfoResult != null && userInfoResult.size() > 0) {
            for (Map.Entry<Long, UserInfo> A : userInfoResult.entrySet()) {
                userInfoList.add(A.getValue());
            }
        }

        updateUserList(userInfoList);
    }

    /**
     * 登陆成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImLoginSuccess(LoginInfo loginInfo) {
        loadUserInfos(IMFriendModel.get().getMyFriendsAccounts());
    }

    public static FriendListFragment newInstance(boolean isSend, int type) {
        FriendListFragment FriendListFragment = new FriendListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in initiate.
        bundle.putBoolean("isSend", isSend);
        bundle.putInt("type", type);
        FriendListFragment.setArguments(bundle);
        return FriendListFragment;
    }

}
