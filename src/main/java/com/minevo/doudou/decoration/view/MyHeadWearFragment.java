/*
 * Lists the user's own head wear in a three-column grid with no paging and lets the user equip or
 * buy an item. The presenter runs in mine mode and is bound as the layout's view model. Each load,
 * whether it succeeds or fails, ends in onDataLoaded, which shows the empty state and replays the
 * last visibility hint. Being visible puts the host MyDecorationActivity in purchase mode 1 and
 * shows the item in use. Tapping an item either equips it through the presenter and marks it used,
 * or opens BuyHeadWearDialog, whose confirm sends the buy request and on success dismisses the
 * dialog and updates the row.
 */
package com.minevo.doudou.decoration.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.minevo.doudou.databinding.RecyclerViewFragmentBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.decoration.adapter.MyHeadWearAdapter;
import com.minevo.doudou.decoration.view.widget.BuyHeadWearDialog;
import app.common.util.DisplayUtils;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.doudou.decoration.HeadWearListPresenter;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.decoration.headwear.HeadwearModel;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

@TypeId(R.layout.fragment_rexylerview_bind)
public class MyHeadWearFragment extends BaseBindingFragment<RecyclerViewFragmentBinding> {

    private HeadWearListPresenter presenter;
    private MyHeadWearAdapter adapter;
    private MyDecorationActivity activity;
    private BuyHeadWearDialog buyDialog;

    /**
     * Tapping the item already in use does nothing. An item with status 2 goes to the buy dialog;
     * any other item is equipped, with its id sent as a string.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HeadWearInfo info = this.adapter.getData().get(position);
        if (info.isUsed())
            return;

        if (info.getStatus() == 2)
            showBuyDialog(info);
        else
            presenter.useHeadWear("" + info.getHeadwearId())
                    .subscribe((s, throwable) -> onHeadWearUsed(info, s, throwable));
    }

    @Override
    @SuppressLint("CheckResult")
    public void initiate() {
        // Uses the host stored by onAttach, so onAttach must have run before initiate.
        mBinding.refreshLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_F5F5F5));
        presenter = new HeadWearListPresenter(mBinding);
        presenter.setMine(true);
        mBinding.setViewModel(presenter);

        adapter = new MyHeadWearAdapter(R.layout.item_my_head_wear, 7);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Load-more is off, so the list changes only through pull-to-refresh and the item
        // handlers.
        adapter.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this::onRefresh);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        int space = DisplayUtils.dp2px(mContext, 10);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(space, space, true));

        loadData(false);
    }

    /**
     * doAfterTerminate runs onDataLoaded after an error as well as after a success, so the empty
     * state and visibility hint are refreshed either way.
     */
    private void loadData(boolean loadMore) {
        presenter.loadData(loadMore)
                .compose(bindToLifecycle())
                .doAfterTerminate(this::onDataLoaded)
                .subscribe();
    }

    private void onRefresh() {
        loadData(false);
    }

    /**
     * Holds the last value given to setUserVisibleHint, so a load that finishes later can repeat
     * the same hint.
     */
    private boolean userVisible;
    private void onDataLoaded() throws Throwable {
        if (ListUtils.isEmpty(adapter.getData()))
            showNoData();

        setUserVisibleHint(userVisible);
    }

    public void showBuyDialog(HeadWearInfo info) {
        // A null info or an id of 0 or less opens nothing; a buyType of 0 only shows the
        // permission-denied toast.
        if (info != null && info.getHeadwearId() > 0) {
            if (info.getBuyType() == 0) {
                toast(R.string.decoration_permission_deny);
                return;
            }
            // Kept in a field so onBuySuccess can dismiss it. The callback buys the info passed in
            // here, not the one the dialog hands back.
            buyDialog = new BuyHeadWearDialog(mContext, info, selectedInfo -> buyHeadWear(info, selectedInfo));
            buyDialog.show();
        }
    }

    private void buyHeadWear(HeadWearInfo info, HeadWearInfo selectedInfo) {
        // Errors are shown as a toast by ErrorToastConsumer; only a success reaches onBuySuccess.
        HeadwearModel.get().buyHeadWear(info.getHeadwearId(), "2")
                .doOnError(new ErrorToastConsumer(true))
                .compose(bindToLifecycle())
                .subscribe(s -> onBuySuccess(info, s));
    }

    private void onBuySuccess(HeadWearInfo info, String s) throws Throwable {
        buyDialog.dismiss();
        adapter.updateHeadWear(info);
        // Status 1 gets the renewal-success message, and any other status gets the
        // purchase-success one.
        if (info.getStatus() == 1)
            getDialogManager().showBuyDecorationDialog("续费成功");
        else
            getDialogManager().showBuyDecorationDialog("购买成功");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a MyDecorationActivity.
        this.activity = (MyDecorationActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && this.activity != null) {
            activity.setPurchaseMode(1);
            // adapter is null until initiate runs, so both branches check it. With rows, the first
            // one marked used is shown, and if none is used nothing is shown; with no rows the
            // host is told null.
            if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
                for (HeadWearInfo cacheInfo : adapter.getData()) {
                    if (cacheInfo.isUsed()) {
                        activity.showHeadWearInfo(cacheInfo);
                        break;
                    }
                }
            } else if (adapter != null && ListUtils.isEmpty(adapter.getData())){
                activity.showHeadWearInfo(null);
            }
        }
    }

    private void onHeadWearUsed(HeadWearInfo info, String s, Throwable throwable) throws Throwable {
        // A failed request was already toasted by HeadWearListPresenter.useHeadWear.
        if (throwable != null) {
            return;
        }
        // The flag is set on every row, so after a success only rows with the chosen id stay
        // marked as used.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (info.getHeadwearId() == adapter.getData().get(i).getHeadwearId())
                adapter.getData().get(i).setUsed(true);
            else
                adapter.getData().get(i).setUsed(false);
        }
        adapter.notifyDataSetChanged();
        activity.showHeadWearInfo(info);
        // Asks UserModel to reload the current user's info after an item is equipped.
        UserModel.get().requestUserInfo(AuthModel.get().getCurrentUid());
    }
}
