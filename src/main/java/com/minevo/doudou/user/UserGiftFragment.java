/*
 * Shows the gifts one user has received as a four-column grid under a header with the total count.
 * newInstance stores the user id in arguments and onAttach reads it back; views are bound in
 * onFindViews, the grid and adapter are set up in initiate, and loadData fills both from one
 * request. initiate has to run before loadData, because the result callbacks write to the adapter
 * it creates.
 */
package com.minevo.doudou.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.R;
import com.minevo.doudou.base.LazyLoadFragment;
import com.minevo.doudou.user.adapter.GiftAdapter;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.GiftWallInfo;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Locale;

public class UserGiftFragment extends LazyLoadFragment {

    @BindView(R.id.gift_number)
    TextView mGiftNum;
    @BindView(com.mango.yinbaoplay.R.id.recycler_view)
    RecyclerView mGiftRecyclerView;

    private Unbinder unbinder;
    private long userId;
    private GiftAdapter giftAdapter;

    /**
     * Passing the id through arguments lets it survive the system recreating the fragment.
     */
    public static UserGiftFragment newInstance(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);

        UserGiftFragment fragment = new UserGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFindViews() {
        unbinder = ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        mGiftRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Keeps the grid out of nested scrolling with an enclosing scroll container.
        mGiftRecyclerView.setNestedScrollingEnabled(false);
        giftAdapter = new GiftAdapter();
        // Placeholder shown for a user without gifts.
        giftAdapter.setEmptyView(EmptyViewFactory.createSimpleEmptyView(mContext,"暂时没有收到礼物哦~"));
        mGiftRecyclerView.setAdapter(giftAdapter);
    }

    @Override
    public void loadData() {
        UserModel.get().requestUserGiftWall(userId,2)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<GiftWallInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<GiftWallInfo> giftWallInfos) {
                        // The total sums each entry's receive count rather than counting entries:
                        // two entries with counts 3 and 5 give a header of (8).
                        int giftCount = 0;
                        for (GiftWallInfo giftWallInfo : giftWallInfos) {
                            giftCount += giftWallInfo.getReciveCount();
                        }
                        // A fixed locale keeps the number formatted the same on every device.
                        mGiftNum.setText(String.format(Locale.CHINA, "TA收到的礼物 (%d)", giftCount));
                        giftAdapter.setNewData(giftWallInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The count is unknown after a failed request, so the header shows no number.
                        mGiftNum.setText("TA收到的礼物");
                        // Replaces the empty view so an empty grid reads as a failure instead of
                        // as no gifts.
                        giftAdapter.setEmptyView(EmptyViewFactory.createSimpleEmptyView(mContext, "礼物加载失败，请稍后重试"));
                    }
                });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Without arguments, userId stays 0.
            userId = getArguments().getLong("user_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onFindViews; unbinding drops the fields' references to the destroyed
        // views.
        unbinder.unbind();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_gift;
    }
}
