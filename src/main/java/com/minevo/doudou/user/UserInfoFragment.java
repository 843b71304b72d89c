/*
 * Sets up a fragment's lists for rank, gifts, cars and magic items, and fills the gift list from
 * UserInfoFragmentPresenter. onAttach reads the user id from the arguments. onCreate registers
 * with EventBus and asks the presenter for that user's gift wall, and the answer comes back
 * through showGiftWall from GiftWallView. onFindViews attaches this fragment to the presenter and
 * binds the views, initiate configures the lists on those views, and onDestroyView releases the
 * bindings. A main-thread UserInfo event with the same uid triggers a fresh gift-wall request, and
 * tapping the rank area opens a web page for that user.
 */
package com.minevo.doudou.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.decoration.view.DecorationStoreActivity;
import com.minevo.doudou.ui.user.GiftWallAdapter;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.user.view.GiftWallView;
import com.minevo.doudou.user.adapter.UserInfoCarListAdapter;
import com.minevo.doudou.user.adapter.UserInfoMagicListAdapter;
import com.minevo.doudou.user.adapter.UserInfoRankListAdapter;
import com.minevo.doudou.user.presenter.UserInfoFragmentPresenter;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.user.bean.GiftWallInfo;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type named here matches the second type argument of BaseMvpFragment, which is why
 * getMvpPresenter() below can call loadGiftWall.
 */
@CreatePresenter(UserInfoFragmentPresenter.class)
public class UserInfoFragment extends BaseMvpFragment<GiftWallView, UserInfoFragmentPresenter> implements GiftWallView, UserInfoCarListAdapter.OnCarSendListener {
    private UserInfoCarListAdapter carAdapter;
    private GiftWallAdapter giftAdapter;
    private UserInfoMagicListAdapter magicAdapter;
    @BindView(R.id.car_layout)
    LinearLayout mCarLayout;
    @BindView(R.id.car_recycler_view)
    RecyclerView mCarRecyclerView;
    @BindView(R.id.family_container)
    LinearLayout mFamilyContainer;
    @BindView(R.id.family_iv_cover)
    ImageView mFamilyImage;
    @BindView(R.id.family_tv_id_and_member_count)
    TextView mFamilyInfo;
    @BindView(R.id.family_tv_name)
    TextView mFamilyName;
    @BindView(R.id.gift_tv_no_data_hint)
    TextView mGiftNoDataHint;
    @BindView(R.id.gift_number)
    TextView mGiftNum;
    @BindView(R.id.gift_recycler_view)
    RecyclerView mGiftRecyclerView;
    @BindView(R.id.magic_tv_no_data_hint)
    TextView mMagicNoDataHint;
    @BindView(R.id.magic_tv_number)
    TextView mMagicNum;
    @BindView(R.id.magic_recycler_view)
    RecyclerView mMagicRecyclerView;
    @BindView(R.id.rank_container)
    LinearLayout mRankContainer;
    @BindView(R.id.rank_tv_no_data_hint)
    TextView mRankNoDataHint;
    @BindView(R.id.rank_recycler_view)
    RecyclerView mRankRecyclerView;
    private UserInfoRankListAdapter rankAdapter;
    /**
     * Holds the Unbinder from ButterKnife.bind in onFindViews; onDestroyView uses it to clear the
     * bound views.
     */
    private Unbinder unbinder;
    /**
     * Holds the profile's uid, read from the arguments in onAttach; it stays 0 when there are no
     * arguments. It drives the gift-wall request, the guard-rank URL, the decoration store and the
     * owner check for cars.
     */
    private long userId;

    private void openGuardRank(View view) {
        // The uid becomes the query value, so user 42 opens .../guardRank/index.html?uid=42.
        CommonWebViewActivity.start(this.mContext, UriProvider.JAVA_WEB_URL + "/haitang/modules/guardRank/index.html?uid=" + this.userId);
    }

    private void requestUserInfo(long uid) {
        // Only the gift wall is requested, and the presenter replies through showGiftWall.
        getMvpPresenter().loadGiftWall(uid);
    }

    @Override // com.minevo.doudou.user.adapter.UserInfoCarListAdapter.OnCarSendListener
    public void onSend() {
        // The car adapter calls this, because initiate passed this fragment as its listener. It
        // opens the decoration store for the profile's uid.
        DecorationStoreActivity.start(this.mContext, this.userId);
    }

    @Override
    public void initiate() {
        // The horizontal orientation makes rank items scroll sideways. The magic list below uses
        // the same setting.
        this.mRankRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        this.rankAdapter = new UserInfoRankListAdapter();
        this.mRankRecyclerView.setAdapter(this.rankAdapter);
        // The four columns here match the multiple of four that showGiftWall pads larger lists to.
        this.mGiftRecyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        this.giftAdapter = new GiftWallAdapter(this.mContext);
        this.giftAdapter.setGifts(null);
        this.mGiftRecyclerView.setAdapter(this.giftAdapter);
        this.mCarRecyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        // Disabling nested scrolling keeps the car grid out of nested scrolling with its parent,
        // so the enclosing scroll container handles the gesture.
        this.mCarRecyclerView.setNestedScrollingEnabled(false);
        // The boolean is true only when the signed-in uid equals the profile's uid. Passing this
        // makes the fragment the adapter's OnCarSendListener.
        this.carAdapter = new UserInfoCarListAdapter(R.layout.item_personal_homepage_car, null, AuthModel.get().getCurrentUid() == this.userId, this);
        this.mCarRecyclerView.setAdapter(this.carAdapter);
        this.mMagicRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        this.magicAdapter = new UserInfoMagicListAdapter(R.layout.list_item_magic_wall_info, null);
        this.mMagicRecyclerView.setAdapter(this.magicAdapter);
    }

    @Override // com.minevo.doudou.user.view.GiftWallView
    public void showGiftWall(List<GiftWallInfo> list) {
        // A null result is treated as an empty wall, so the total becomes 0 and the empty hint is
        // shown.
        if (list == null) {
            list = new ArrayList<>();
        }
        int receivedCount = 0;
        for (GiftWallInfo giftWallInfo : list) {
            // Adds up the receive counts: entries with 3 and 5 give 8. A list whose entries all
            // have a count of 0 still shows the empty hint.
            receivedCount += giftWallInfo.getReciveCount();
        }
        this.mGiftNum.setText(String.format(Locale.CHINA, "TA收到的礼物  (%d)", receivedCount));
        if (receivedCount == 0) {
            this.mGiftNoDataHint.setVisibility(View.VISIBLE);
            this.mGiftRecyclerView.setVisibility(View.GONE);
        } else {
            this.mGiftNoDataHint.setVisibility(View.GONE);
            this.mGiftRecyclerView.setVisibility(View.VISIBLE);
        }
        int size = list.size();
        // Pad the grid with placeholder items and append a trailing marker item
        if (size > 8) {
            // Fillers run from size % 4 up to 2, and one marker follows, so the final length is a
            // multiple of four. 9 items gain 2 fillers and a marker for 12, 11 items gain only the
            // marker for 12, and 12 items gain 3 fillers and a marker for 16. Lists of 8 or fewer
            // are passed on unchanged.
            for (int i = size % 4; i < 3; i++) {
                GiftWallInfo filler = new GiftWallInfo();
                filler.setGiftId(-9998);
                // Items are appended to the list that was passed in, so the caller's list grows
                // too.
                list.add(filler);
            }
            GiftWallInfo marker = new GiftWallInfo();
            marker.setGiftId(-9999);
            list.add(marker);
        }
        this.giftAdapter.setGifts(list);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Read here so that userId is already set when onCreate requests the gift wall.
            this.userId = getArguments().getLong("user_id");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration lasts until onDestroy and is what lets onCurrentUserInfoUpdate receive
        // events.
        EventBus.getDefault().register(this);
        requestUserInfo(this.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        // Events about other users are ignored, so only a change to the displayed user reloads the
        // wall.
        if (userInfo.getUid() == this.userId) {
            requestUserInfo(this.userId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() nulls the bound views and throws if called twice, so it pairs with the single
        // bind in onFindViews.
        this.unbinder.unbind();
    }

    @Override
    public void onFindViews() {
        // The presenter receives its view before the bindings exist. initiate and the listeners
        // need the bound views, so they must run after this method.
        getMvpPresenter().attachMvpView(this);
        this.unbinder = ButterKnife.bind(this, this.mView);
    }

    @Override
    public void onSetListener() {
        // The whole rank container acts as one tap target that opens the guard-rank page for
        // userId.
        this.mRankContainer.setOnClickListener(view -> openGuardRank(view));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_personal_homepage_user_info;
    }
}
