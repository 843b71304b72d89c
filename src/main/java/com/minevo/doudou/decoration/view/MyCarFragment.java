/*
 * Shows the cars the user owns in a two-column grid inside MyDecorationActivity, with loading,
 * empty and network-error states. CarModel fetches the whole garage in one call, onCarsLoaded
 * picks the state, and each successful non-empty result builds a new CarGarageAdapter wired to the
 * CarCallback. Loads start from a swipe, from onReloadData, or when the fragment becomes visible
 * and the callback says a refresh is due. Whenever the list is shown or the fragment becomes
 * visible, the cars marked as in use are reported to the activity.
 */
package com.minevo.doudou.decoration.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.minevo.doudou.databinding.FragmentMyCarBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.decoration.adapter.CarGarageAdapter;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.car.CarModel;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

@TypeId(R.layout.fragment_my_car)
public class MyCarFragment extends BaseBindingFragment<FragmentMyCarBinding> {

    private RecyclerView recyclerView;
    private CarGarageAdapter adapter;
    private MyDecorationActivity activity;
    private CarCallback callback;
    private SpacingDecoration spacingDecoration;
    /**
     * Makes sure the loading state is shown only on the first onActivityCreated that finds the
     * fragment visible.
     */
    private boolean firstLoad = true;

    /**
     * Bound until DESTROY, so a reply that comes after the fragment is destroyed is dropped.
     */
    @SuppressLint("CheckResult")
    private void loadCars() {
        CarModel.get()
                .getMyCars()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((result, throwable) -> onCarsLoaded(result, throwable));
    }

    private void refresh() {
        loadCars();
    }

    /**
     * A network failure, a server result with an error code and a null result all end in the
     * network-error state, and a successful empty list shows the empty garage. The refresh spinner
     * is stopped in every case.
     */
    private void onCarsLoaded(ServiceResult server, Throwable throwable) throws Throwable {
        if (throwable != null) {
            showError(new Throwable("网络异常，请稍后重试！"));
        } else if (server != null && server.isSuccess()) {
            List data = (List)server.getData();
            if (ListUtils.isEmpty(data)) {
                showEmpty();
            } else {
                showCars(data);
            }
        } else if (server != null && !server.isSuccess()) {
            showError(new Throwable("错误码：" + server.getCode()));
        } else {
            showError(new Throwable("未知错误"));
        }
        ((FragmentMyCarBinding)mBinding).swipeRefresh.setRefreshing(false);
    }

    /**
     * The callback is held only in a field, not in the arguments, so onAttach supplies a fallback.
     */
    public static MyCarFragment newInstance(CarCallback carCallback) {
        MyCarFragment myCarFragment = new MyCarFragment();
        myCarFragment.callback = carCallback;
        return myCarFragment;
    }

    public CarGarageAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initiate() {
        ((FragmentMyCarBinding)mBinding).swipeRefresh.setOnRefreshListener(() -> refresh());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MyDecorationActivity)activity;
        // A fragment the pager restores after recreation was not built by newInstance.
        if (callback == null) callback = this.activity;
    }

    @Override
    public void onFindViews() {
        recyclerView = ((FragmentMyCarBinding)mBinding).recyclerView;
        // The grid stays hidden until the first successful load makes it visible.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Switches to the loading state before refetching.
        showLoading();
        loadCars();
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public void setUserVisibleHint(boolean b) {
        super.setUserVisibleHint(b);
        // Refetches first when the callback asks for it; the loop below still uses the current
        // adapter, because the fetch replies later.
        if (b && callback.shouldRefresh()) {
            loadCars();
        }

        if (b && activity != null) {
            activity.setPurchaseMode(2);
            if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
                // Every car marked in use is reported, so if several are marked, the activity
                // receives one call for each.
                for (CarInfo carInfo : adapter.getData()) {
                    if (carInfo.isUsing()) {
                        activity.useCar(carInfo);
                    }
                }
            } else if (adapter != null && ListUtils.isEmpty(adapter.getData())) {
                activity.useCar(null);
            }
        }
    }

    /**
     * A new adapter replaces the old one on each render. The shared decoration is removed before
     * it is added again, so the grid never holds it twice, which would double the spacing.
     */
    void renderCars(List<CarInfo> carInfoList) {
        hideStatus();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new CarGarageAdapter(carInfoList, callback);
        recyclerView.setAdapter(adapter);
        int dp2px = DisplayUtils.dp2px(mContext, 10.0F);
        int i = mContext.getResources().getDisplayMetrics().widthPixels;
        DisplayUtils.dp2px(mContext, 10.0F);
        if (this.spacingDecoration == null) {
            this.spacingDecoration = new SpacingDecoration(0, dp2px, true);
            recyclerView.addItemDecoration(this.spacingDecoration);
        } else {
            recyclerView.removeItemDecoration(this.spacingDecoration);
            recyclerView.addItemDecoration(this.spacingDecoration);
        }

        if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
            for (CarInfo carInfo : adapter.getData()) {
                if (carInfo.isUsing()) {
                    activity.useCar(carInfo);
                }
            }
        }
    }

    public void showCars(List<CarInfo> carInfoList) {
        renderCars(carInfoList);
    }

    public void showEmpty() {
        showNoData("空荡荡的车库，一辆车都没有");
    }

    public void showError(Throwable throwable) {
        showNetworkErr();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (firstLoad && getUserVisibleHint()) {
            firstLoad = false;
            showLoading();
        }
    }
}
