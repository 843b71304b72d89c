/*
 * Shows the head-wear shop as a three-column grid whose rows come from HeadWearListPresenter,
 * which is also bound into the layout as its view model. initiate wires the adapter,
 * pull-to-refresh and load-more to loadData, and every load that succeeds ends in
 * setUserVisibleHint with a select flag. When that flag is true and the host
 * DecorationStoreActivity is attached, the host is switched to tab 1 and handed the adapter's
 * selected item. Item clicks also hand the tapped item to the host, so the host's preview follows
 * the grid.
 */
package com.minevo.doudou.decoration.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.databinding.RecyclerViewFragmentBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.decoration.adapter.HeadWearShopAdapter;
import app.common.util.DisplayUtils;
import com.minevo.doudou.decoration.HeadWearListPresenter;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

@TypeId(R.layout.fragment_rexylerview_bind)
public class HeadWearShopFragment extends BaseBindingFragment<RecyclerViewFragmentBinding> {

    private HeadWearListPresenter presenter;
    private HeadWearShopAdapter adapter;
    private DecorationStoreActivity activity;

    /**
     * Stores the tab position and user id in the arguments that initiate reads later; a position
     * of 1 makes the first load select an item.
     */
    public static HeadWearShopFragment newInstance(int position, String uid) {
        HeadWearShopFragment fragment = new HeadWearShopFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initiate() {
        presenter = new HeadWearListPresenter(mBinding);
        presenter.setUserId(getArguments().getString("uid"));
        mBinding.setViewModel(presenter);

        adapter = new HeadWearShopAdapter(R.layout.item_head_wear, 7);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnLoadMoreListener(this::onLoadMore, mBinding.recyclerView);
        mBinding.refreshLayout.setOnRefreshListener(this::onRefresh);
        mBinding.recyclerView.setAdapter(adapter);

        // Padding goes on the left, top and right only; the bottom stays 0.
        int pagging = DisplayUtils.dp2px(mContext, 11);
        mBinding.recyclerView.setPadding(pagging, pagging, pagging, 0);

        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Only the fragment created for position 1 pushes its selection to the host after its
        // first load.
        loadData(false, getArguments().getInt("position") == 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.activity != null) {
            this.activity.setSelectedTab(1);
            // The size check keeps getSelectedPosition inside the list: a selected position of 5
            // with 3 loaded rows pushes nothing.
            if (!ListUtils.isEmpty(adapter.getData()) && adapter.getData().size() > adapter.getSelectedPosition())
                this.activity.setHeadwear(adapter.getData().get(adapter.getSelectedPosition()));
        }
    }

    /**
     * loadMore asks the presenter for the next page instead of the first. select is passed on to
     * onDataLoaded, which runs only on success, so a failed load never reaches the host.
     */
    private void loadData(boolean loadMore, boolean select) {
        presenter.loadData(loadMore)
                .compose(bindToLifecycle())
                .doAfterSuccess(list -> onDataLoaded(select, list))
                .subscribe();
    }

    private void onLoadMore() {
        loadData(true, false);
    }

    /**
     * The loaded list is ignored. A false flag just reports the fragment as not visible, so
     * refresh and load-more leave the host's tab and preview alone.
     */
    private void onDataLoaded(boolean select, List list) throws Throwable {
        setUserVisibleHint(select);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole list is repainted so every row can redraw against the new selected position.
        this.adapter.setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
        if (activity != null)
            activity.setHeadwear(((HeadWearInfo) adapter.getData().get(position)));
    }

    private void onRefresh() {
        loadData(false, false);
    }

    public HeadWearShopAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a DecorationStoreActivity.
        this.activity = (DecorationStoreActivity) activity;
    }

    /**
     * Reloads the first page and, once it succeeds, selects tab 1 on the host and pushes the
     * selected item to it.
     */
    public void refreshAndSelect() {
        loadData(false, true);
    }
}
