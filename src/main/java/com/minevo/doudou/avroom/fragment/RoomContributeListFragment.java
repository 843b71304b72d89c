/*
 * Shows one room ranking, either the charm list or the contribution list, in a single
 * RecyclerView. newInstance stores the list type and the charm flag as arguments, and
 * onInitArguments reads them back. initiate builds the adapter and starts the first loadData.
 * loadData checks the network and the current room, then subscribes to the matching model request.
 * onDataLoaded fills the adapter or shows the empty view, and tapping a row posts a
 * ShowUserInfoDialog event on RxBus carrying that row's user id.
 */
package com.minevo.doudou.avroom.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.RoomConsumeListAdapter;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.doudou.ui.widget.DividerItemDecoration;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog;
import com.minevo.xchat_android_core.room.model.RoomCharmModel;
import com.minevo.xchat_android_core.room.model.RoomContributeListModel;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

public class RoomContributeListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    private RoomConsumeListAdapter adapter;
    /**
     * Passed unchanged to whichever model request runs; it stays null when no arguments were set.
     */
    private String type;
    /**
     * Chooses the charm request over the contribution request and puts the adapter into charm
     * mode; false by default.
     */
    private boolean isCharm;
    /**
     * Inflated once in initiate, then handed to the adapter only when a load returns no rows.
     */
    private View emptyView;

    public static RoomContributeListFragment newInstance(String type, boolean isCharm) {
        RoomContributeListFragment fragment = new RoomContributeListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onInitArguments reads back.
        bundle.putString("type", type);
        bundle.putBoolean("isCharm", isCharm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_single_recycler_view;
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(com.mango.yinbaoplay.R.id.recycler_view);
    }

    @Override
    public void initiate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_no_data, null, false);
        ((TextView) view.findViewById(R.id.no_data_text)).setText(R.string.text_room_contribute_no_data);
        emptyView = view;

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RoomConsumeListAdapter(mContext);
        adapter.setCharmMode(isCharm);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 2, R.color.app_bg));
        adapter.setOnItemClickListener(this);
        // The first load runs only after the adapter exists, because onDataLoaded writes into it.
        loadData();
    }


    @Override
    public void onSetListener() {

    }

    @SuppressLint("CheckResult")
    public void loadData() {
        // With no network, no request is sent; the list is hidden behind the network error state,
        // and onReloadData can retry.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showNetworkErr();
            recyclerView.setVisibility(View.GONE);
            return;
        }
        showLoading();

        // The room comes from the shared AvRoomDataManager. Its uid, turned into a string, feeds
        // the charm request together with type, while the contribution request takes only type.
        // Results pass through RxHelper.handleBeanData and are bound to this fragment's lifecycle
        // before they reach onDataLoaded.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Both requests are skipped when no room is current.
        if (roomInfo == null) {
            return;
        }

        // 魅力榜 / 贡献榜
        (isCharm ? RoomCharmModel.get().getRoomCharmList(roomInfo.getUid() + "", 1, 10, type)
                : RoomContributeListModel.get().getSingleRoomRanking(1, type))
                .compose(RxHelper.handleBeanData())
                .compose(bindToLifecycle())
                .subscribe((data, throwable) -> onDataLoaded(data, throwable));
    }

    /**
     * An error shows the reload state. A non-empty ranking list fills the adapter; a null or
     * empty list sets the empty view. Both call showContent.
     */
    private void onDataLoaded(RoomContributeDataInfo data, Throwable throwable) {
        if (throwable != null) {
            showReload();
            return;
        }
        // A null rankings list takes the empty branch, the same as a list of size 0.
        List<RoomRankItem> rankList = data.getRankings();
        if (rankList != null && rankList.size() > 0) {
            // showContent runs in both branches, so the list becomes visible again after the
            // network check has hidden it.
            showContent();
            adapter.setNewData(rankList);
        } else {
            showContent();
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Undoes the GONE set by loadData's network check and clears the status overlay through
     * hideStatus.
     */
    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        hideStatus();
    }

    @Override
    public void onReloadData() {
        // A retry from the reload state repeats the whole sequence: network check, room check,
        // then the request.
        loadData();
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        // Without arguments, type stays null and isCharm stays false, so the contribution request
        // runs.
        if (bundle != null) {
            type = bundle.getString("type");
            isCharm = bundle.getBoolean("isCharm");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the rows from the adapter field; the listener is registered only on that adapter,
        // so it is the same instance as the shadowing parameter.
        List<RoomRankItem> list = this.adapter.getData();
        // With no rows there is nothing to open; otherwise position indexes straight into the
        // rows.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        RoomRankItem item = list.get(position);
        // The fragment does not open any dialog itself; it only posts the event with the row's uid
        // as a string.
        RxBus.getInstance().post(new ShowUserInfoDialog(item.getUid() + "", -2));
    }
}
