/*
 * Shows a week-star ranking from a list handed in, rather than loaded from the network. The list
 * arrives as a Parcelable list in the arguments, is read in onCreate, is bound to a three-column
 * grid in initiate, and can be replaced later through setDataList. Tapping an entry with a
 * non-zero uid closes the host dialog through the listener and opens that user's profile page.
 * ButterKnife binding is created in onFindViews and released in onDestroyView.
 */
package com.minevo.doudou.avroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mango.yinbaoplay.R;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.avroom.adapter.RoomRankAdapter;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;

import java.util.ArrayList;
import java.util.List;

public class RoomRankWeekStarDataFragment extends BaseFragment {

	/**
	 * Created in onFindViews and released in onDestroyView, so onDestroyView depends on
	 * onFindViews having run first.
	 */
	private Unbinder unbinder;
    private RoomRankAdapter            adapter;
    /**
     * Starts empty, but onCreate replaces it with the list from the arguments whenever arguments
     * exist.
     */
    private List<RoomRankItem> dataList = new ArrayList<>();

    private OnDismissListener listener;

    /**
     * dismiss the dialog and open the user's info
     *
     * @param uid user id
     */
    private void openUserCard(long uid) {
        if (listener != null) {
            // The host dialog is closed before the profile page opens.
            listener.onDismiss();
        }
        UserProfileLauncher.openUserInfoPage(mContext, uid);
    }


    /**
     * @param dataList Data
     * @param listener close dialog
     * @return The fragment instance
     */
    public static RoomRankWeekStarDataFragment newInstance(ArrayList<RoomRankItem> dataList, OnDismissListener listener) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("dataList", dataList);
        RoomRankWeekStarDataFragment roomRankCharmDataFragment = new RoomRankWeekStarDataFragment();
        roomRankCharmDataFragment.setArguments(bundle);
        roomRankCharmDataFragment.setListener(listener);
        return roomRankCharmDataFragment;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomRankItem item = this.adapter.getItem(position);
        // A uid of 0 is treated as "no user", so tapping such an entry does nothing.
        if (item == null || item.getUid() == 0) {
            return;
        }
        openUserCard(item.getUid());
	}

	@Override
	public void initiate() {
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        // Uses adapter type 2 with the charm flag off, unlike the in-room list, which uses type 1
        // and its own flag.
        adapter = new RoomRankAdapter(2, false);
        recyclerView.setLayoutManager(layoutManager);
        // Same layout as the in-room list: the top three entries share the first row of three
        // columns, and each later entry takes a full row.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> position < 3 ? 1 : 3);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        // Whatever list onCreate (or setDataList) left in the field is shown once the grid is
        // ready.
        adapter.setNewData(dataList);
    }

    /**
     * Update UI
     * @param dataList data
     */
    public void setDataList(List<RoomRankItem> dataList) {
        // The adapter is created in initiate, so this method must only be called after initiate
        // has run.
        this.dataList = dataList;
        adapter.setNewData(dataList);
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This replaces the empty default with the list stored by newInstance, so if the key
            // holds no list, the field becomes null.
            dataList = getArguments().getParcelableArrayList("dataList");
        }
    }
    @Override
    public int getRootLayoutId() {
        return com.minevo.doudou.R.layout.fragment_room_rank_week_star_data_list;
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This depends on onFindViews having run, because that is where the unbinder is assigned.
		unbinder.unbind();
	}

	@Override
	public void onFindViews() {
		// The binding is made against mView, so views are bound only once the root view exists.
		unbinder = ButterKnife.bind(this, mView);
	}


}
