/*
 * Shows the backgrounds the user already owns in a three-column grid inside MyDecorationActivity
 * and lets the user renew one or buy it again. BackgroundPageHelper in its own-items mode fetches
 * the list; load-more is turned off, so swipe-refresh is the way to refetch. The last visibility
 * hint is kept in visible, so when a load finishes, the activity's purchase mode and shown
 * background can be synced to the current selection. confirmBuy takes a background from outside,
 * asks for confirmation in a dialog and, on success, updates that item in the adapter.
 */
package com.minevo.doudou.decoration.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.minevo.doudou.databinding.RecyclerViewFragmentBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.decoration.BackgroundPageHelper;
import com.minevo.doudou.decoration.adapter.MyBgAdapter;
import app.common.util.DisplayUtils;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.xchat_android_core.decoration.backgroud.BackgroundModel;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.minevo.xchat_android_core.decoration.headwear.throwable.HeadwearPulledOffShelvesException;
import com.minevo.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

@TypeId(R.layout.fragment_rexylerview_bind)
public class MyBackgroundFragment extends BaseBindingFragment<RecyclerViewFragmentBinding> {

    private MyBgAdapter adapter;
    private MyDecorationActivity activity;
    /**
     * Last hint given to setUserVisibleHint; onLoadFinished replays it because data may arrive
     * after the fragment was shown.
     */
    private boolean visible;
    private BackgroundPageHelper pageHelper;

    private void onRefresh() {
        loadData(false);
    }

    /**
     * doAfterTerminate runs on success and on failure, so the empty state and the activity sync
     * happen even when the request fails.
     */
    private void loadData(boolean isLoadMore) {
        pageHelper
                .loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doAfterTerminate(() -> onLoadFinished())
                .subscribe();
    }

    private void onChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        activity.showBgEffect(adapter.getItem(position));
    }

    /**
     * Reads the item before changing the selection, redraws every cell so the highlight moves,
     * then shows that background's details in the activity.
     */
    private void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        BgInfo bgInfo = adapter.getData().get(position);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        activity.showBgInfo(bgInfo);
    }

    @Override
    public void initiate() {
        pageHelper = new BackgroundPageHelper(mBinding);
        pageHelper.setMine(true);
        mBinding.setViewModel(pageHelper);
        adapter = new MyBgAdapter(R.layout.item_my_bg, 1);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onItemClick(clickedAdapter, view, position));
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onChildClick(clickedAdapter, view, position));
        adapter.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(() -> onRefresh());
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int dp2px = DisplayUtils.dp2px(mContext, 10.0F);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(dp2px, dp2px, true));
        loadData(false);
    }

    public void confirmBuy(BgInfo bgInfo) {
        // A null background or a non-positive id shows nothing. Status 1 builds a renewal message
        // with the renew price; any other status builds a buy-again message with the normal price,
        // and both give the validity in days.
        if (bgInfo != null && bgInfo.getId() > 0) {
            String msg;
            if (bgInfo.getStatus() == 1) {
                msg = "您将续费“" + bgInfo.getName() + "”\n" + bgInfo.getRenewPrice() + "金币有效期" + bgInfo.getDays() + "天";
            } else {
                msg = "您将再次购买“" + bgInfo.getName() + "”\n" + bgInfo.getPrice() + "金币有效期" + bgInfo.getDays() + "天";
            }

            // highlight the price part, from after the closing quote through the currency character
            SpannableString spannableString = new SpannableString(msg);
            int start = msg.indexOf("”") + 1;
            int end = msg.indexOf("币") + 1;
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_ff4362)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            getDialogManager().showTitledOkCancelDialog("购买提示", spannableString, "确定", "取消", new CommonDialog.ActionListener() {
                @Override
                @SuppressLint("CheckResult")
                public void onConfirm() {
                    // The id is sent as a string, and doOnError hands a failure to
                    // ErrorToastConsumer before onBuyResult receives it.
                    BackgroundModel.get()
                            .buyBg("" + bgInfo.getId())
                            .doOnError(new ErrorToastConsumer(true))
                            .compose(bindToLifecycle())
                            .subscribe((s, throwable) -> onBuyResult(bgInfo, s, throwable));
                }

                @Override
                public void onCancel() {
                    getDialogManager().dismissDialog();
                }

                // The two-argument subscriber sets exactly one of s and throwable. A low balance
                // opens the insufficient-balance dialog, an off-shelf error opens a cancelable
                // notice, and any other error toasts its message. On success the adapter item is
                // updated, and the dialog text is the renewal one for status 1 and the purchase
                // one otherwise.
                private void onBuyResult(BgInfo bgInfo, String s, Throwable throwable) throws Throwable {
                    if (throwable != null) {
                        if (throwable instanceof BalanceNotEnoughExeption) {
                            getDialogManager().showInsufficientBalanceDialog();
                        } else if (throwable instanceof HeadwearPulledOffShelvesException) {
                            getDialogManager().showCancelableDialog("该背景已下架，无法购买！", true, null);
                        } else {
                            toast(throwable.getMessage());
                        }
                    } else {
                        adapter.updateBg(bgInfo);
                        if (bgInfo.getStatus() == 1) {
                            getDialogManager().showBuyDecorationDialog("续费成功");
                        } else {
                            getDialogManager().showBuyDecorationDialog("购买成功");
                        }
                    }

                }
            });
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MyDecorationActivity)activity;
    }

    @Override
    public void setUserVisibleHint(boolean b) {
        super.setUserVisibleHint(b);
        this.visible = b;
        if (b && this.activity != null) {
            activity.setPurchaseMode(3);
            if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
                // A selection past the end, for example position 4 after a refresh returned 3
                // items, is reset to 0 and redrawn before it is read.
                if (adapter.getSelectedPosition() >= adapter.getData().size()) {
                    adapter.setSelectedPosition(0);
                    adapter.notifyDataSetChanged();
                }
                activity.showBgInfo(adapter.getData().get(adapter.getSelectedPosition()));
            } else if (adapter != null && ListUtils.isEmpty(adapter.getData())) {
                activity.showBgInfo(null);
            }
        }

    }

    /**
     * Shows the empty state when no backgrounds came back, then replays the stored hint.
     */
    private void onLoadFinished() throws Throwable {
        if (ListUtils.isEmpty(adapter.getData())) {
            showNoData();
        }
        setUserVisibleHint(visible);
    }
}
