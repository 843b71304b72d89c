/*
 * Shows one ranking list inside a room, for a charm-or-contribution flag and a period given in the
 * arguments. initiate builds a three-column grid and then asks the presenter to load data, and the
 * presenter hands results back through showRankList or showEmpty. Tapping a row closes the host
 * dialog through the dismiss listener and posts a ShowUserInfoDialog event on RxBus, so another
 * component opens the user card.
 */
package com.minevo.doudou.avroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mango.yinbaoplay.R;
import com.minevo.doudou.avroom.view.RoomRankView;
import com.minevo.doudou.avroom.adapter.RoomRankAdapter;
import com.minevo.doudou.avroom.presenter.RoomRankRoomInsideDataPresenter;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.eventbus.RxBus;

import java.util.List;

@CreatePresenter(RoomRankRoomInsideDataPresenter.class)
public class RoomRankInsideDataFragment extends BaseMvpFragment<RoomRankView, RoomRankRoomInsideDataPresenter> implements RoomRankView {
    /**
     * These defaults apply when no arguments are given. onCreate overwrites them, using the same
     * defaults for any missing key.
     */
    private boolean isCharm = false;
    private String subType = "day";
    private RoomRankAdapter          adapter;

    private OnDismissListener listener;

    /**
     * dismiss the dialog and show the user's info
     *
     * @param uid user id
     */
    private void openUserCard(String uid) {
        // The host is dismissed before the event is posted, so the user card is not shown
        // underneath the ranking dialog.
        if (listener != null) {
            listener.onDismiss();
        }
        RxBus.getInstance().post(new ShowUserInfoDialog(uid, -2));
    }

    /**
     * load data
     */
    private void loadData() {
        // With no network the error state is shown and no request is made, so the list keeps
        // whatever it showed before.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showNetworkErr();
            return;
        }
        showLoading();
        // Loading is asynchronous, and the presenter reports back through showRankList or
        // showEmpty.
        getMvpPresenter().loadRoomRank(isCharm, subType);
    }

    /**
     *
     * @param isCharm charm
     * @param subType ranking period, e.g. day
     * @param listener close dialog
     * @return The fragment instance
     */
    public static RoomRankInsideDataFragment newInstance(boolean isCharm, String subType, OnDismissListener listener) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCharm", isCharm);
        bundle.putString("subType", subType);
        RoomRankInsideDataFragment roomRankCharmDataFragment = new RoomRankInsideDataFragment();
        roomRankCharmDataFragment.setArguments(bundle);
        // The listener lives only in a field, not in the arguments, so a fragment recreated by the
        // system has no listener until setListener is called again.
        roomRankCharmDataFragment.setListener(listener);
        return roomRankCharmDataFragment;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomRankItem item = this.adapter.getItem(position);
        // A null item, for instance from a position outside the data, is ignored.
        if (item == null) {
            return;
        }
        openUserCard(String.valueOf(item.getUid()));
    }

    @Override
    public void showEmpty() {
        // Passing null to setNewData clears the list, so an empty result leaves nothing from an
        // earlier load on screen.
        showRankList(null);
    }

    @Override
    public void showRankList(List<RoomRankItem> roomItemList) {
        // The adapter is created in initiate, so results must not arrive before initiate has run.
        adapter.setNewData(roomItemList);
    }


    @Override
    public void initiate() {
        adapter = new RoomRankAdapter(1, isCharm);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The grid has 3 columns. Positions 0 to 2 take one column each and share the top row, and
        // every later item spans all 3 columns. For example, item 3 starts a full-width row.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> position < 3 ? 1 : 3);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        // loadData runs last, after the adapter is bound, because the presenter's callbacks write
        // into that adapter.
        loadData();

    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isCharm = getArguments().getBoolean("isCharm", false);
            subType = getArguments().getString("subType", "day");
        }
    }

    @Override
    public int getRootLayoutId() {
        return com.minevo.doudou.R.layout.fragment_room_rank_inside_data_list;
    }

}
