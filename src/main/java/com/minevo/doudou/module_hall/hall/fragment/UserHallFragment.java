/*
 * Shows the clan and the hall that a given user belongs to, as two cards plus an empty hint.
 * `onAttach` copies the user id from the arguments written by `newInstance`. The lazy `loadData`
 * hook then fetches a `ClanAndHallInfo`, and `bindInfo` decides what to show: each card, the empty
 * hint, and an apply-to-join button. Tapping a card opens the clan or hall screen for the same
 * user id. The apply button sends a join request and toasts the reply. Views are bound in
 * `onFindViews` and released in `onDestroyView`.
 */
package com.minevo.doudou.module_hall.hall.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minevo.doudou.R;
import com.minevo.doudou.base.LazyLoadFragment;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.module_hall.hall.activity.ModuleClanActivity;
import com.minevo.doudou.module_hall.hall.activity.ModuleHallActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_core.utils.net.BeanObserver;
import app.common.util.DisplayUtils;

/**
 * 用户对应的公会和家族界面
 */
public class UserHallFragment extends LazyLoadFragment{

    /**
     * Argument key, written by newInstance and read back in onAttach.
     */
    private static final String KEY_UID = "user_id";
    @BindView(R.id.iv_clan_bg)
    ImageView ivClanBg;
    @BindView(R.id.iv_clan_level)
    ImageView ivClanLevel;
    @BindView(R.id.iv_clan_avatar)
    ImageView ivClanAvatar;
    @BindView(R.id.iv_hall_avatar)
    ImageView ivHallAvatar;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.tv_apply_hall)
    TextView tvApplyHall;
    @BindView(R.id.tv_clan_id)
    TextView tvClanId;
    @BindView(R.id.tv_clan_name)
    TextView tvClanName;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_hall_id)
    TextView tvHallId;
    @BindView(R.id.tv_hall_member_num)
    TextView tvHallMemberNum;
    @BindView(R.id.tv_hall_name)
    TextView tvHallName;
    @BindView(R.id.layout_clan_info)
    ConstraintLayout clanInfoLayout;
    @BindView(R.id.layout_hall_info)
    ConstraintLayout hallInfoLayout;
    private Unbinder unbinder;
    /**
     * Stays 0 when the fragment is created without arguments.
     */
    private long userId;

    private void applyJoinHall(long hallId){
        // Unlike loadUserHallInfo, this request is not composed with bindToLifecycle. Success and
        // failure both end in a toast of the returned text.
        HallModel.get().applyJoinHall(hallId).subscribe(new BeanObserver<String>() {
            @Override
            public void onSuccess(String data) {
                UserHallFragment.this.toast(data);
            }

            @Override
            public void onErrorMsg(String message) {
                UserHallFragment.this.toast(message);
            }
        });
    }

    private void onClanInfoClick(View view){
        // Passes the viewed user's id, not the clan id, so the clan screen resolves the clan from
        // the user.
        ModuleClanActivity.start(mContext, userId);
    }

    private void onApplyHallClick(HallInfo hallInfo, View view){
        applyJoinHall(hallInfo.getHallId());
    }

    private void bindInfo(ClanAndHallInfo clanAndHallInfo) throws Throwable {
        // Hall and clan are read separately. Either one may be null, and an id of 0 or less is
        // treated the same as absent.
        HallInfo hallInfo = clanAndHallInfo.getHall();
        // Others may apply only when viewing someone else and not yet in a hall
        boolean applyVisiable = AuthModel.get().getCurrentUid() != userId && HallManager.getInstance().getHallId() <= 0;
        ClanInfo clanInfo = clanAndHallInfo.getClan();
        // The clan card is made visible only for a clan with a positive id. This branch never
        // hides it.
        if(clanInfo != null && clanInfo.getId() > 0){
            clanInfoLayout.setVisibility(View.VISIBLE);
            ivClanBg.setVisibility(View.VISIBLE);
            tvClanName.setText(clanInfo.getName());
            // Builds a three-line block. For example, id 12 with 30 members and 4 halls gives
            // "家族ID:12", "家族人数:30" and "公会数量:4" on separate lines.
            tvClanId.setText("家族ID:" + clanInfo.getId() + "\n" + "家族人数:" + clanInfo.getClanMemberNum() + "\n" + "公会数量:" + clanInfo.getClanHallNum());
            // If the level colour is null or cannot be parsed, the exception is swallowed. Text
            // and arrow then keep their earlier colours, and image loading below still runs.
            try {
                tvClanName.setTextColor(Color.parseColor(clanInfo.getLevelColor()));
                tvClanId.setTextColor(Color.parseColor(clanInfo.getLevelColor()));
                ivRightArrow.setColorFilter(Color.parseColor(clanInfo.getLevelColor()));
            }catch (IllegalArgumentException | NullPointerException e){
            }
            // Avatar and level icon are drawn with 8dp rounded corners and a placeholder. The
            // level background falls back to a default banner on error.
            ImageLoader.loadRoundedWithPlaceholder(mContext, clanInfo.getAvatar(), ivClanAvatar, R.drawable.default_avatar, DisplayUtils.dp2px(mContext, 8.0F));
            ImageLoader.loadWithError(mContext, clanInfo.getLevelBackGround(), ivClanBg, R.drawable.default_banner);
            ImageLoader.loadRoundedWithPlaceholder(mContext, clanInfo.getLevelIcon(), ivClanLevel, R.drawable.default_cover, DisplayUtils.dp2px(mContext, 8.0F));
        }

        // Unlike the clan card, the hall card is explicitly hidden when there is no hall with a
        // positive id.
        if(hallInfo != null && hallInfo.getHallId() > 0){
            hallInfoLayout.setVisibility(View.VISIBLE);
            tvHallId.setText("公会ID:" + hallInfo.getHallId());
            tvHallName.setText(hallInfo.getHallName());
            tvHallMemberNum.setText("公会人数:" + hallInfo.getMemberCount());
            ImageLoader.loadRoundedWithPlaceholder(mContext, hallInfo.getOwnerAvatar(), ivHallAvatar, R.drawable.default_avatar, DisplayUtils.dp2px(mContext, 8.0F));
            if(applyVisiable) {
                tvApplyHall.setVisibility(View.VISIBLE);
                // The lambda captures this hallInfo, so a tap applies to the hall that was shown.
                tvApplyHall.setOnClickListener(v -> onApplyHallClick(hallInfo, v));
            }
            else {
                tvApplyHall.setVisibility(View.GONE);
            }
        }else{
            hallInfoLayout.setVisibility(View.GONE);
        }

        // The empty hint is visible only when neither clan nor hall has a positive id. For
        // example, a clan id of 0 with a hall id of 7 hides it.
        if(clanInfo == null || clanInfo.getId() <= 0){
            if(hallInfo == null || hallInfo.getHallId() <= 0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else{
                tvEmpty.setVisibility(View.GONE);
            }
        }else{
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void loadUserHallInfo() {
        // bindToLifecycle ties the request to the fragment's lifecycle. bindInfo runs once for
        // each emitted ClanAndHallInfo.
        HallModel.get().getUserHallAndClan(userId).compose(bindToLifecycle())
                .subscribe(clanAndHallInfo -> {
                    bindInfo(clanAndHallInfo);
                });
    }

    public static UserHallFragment newInstance(long userId){
        UserHallFragment fragment = new UserHallFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_UID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onHallInfoClick(View view) {
        // Like the clan card, this opens the hall screen using the user id rather than the hall
        // id.
        ModuleHallActivity.start(mContext, userId);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_hall;
    }

    @Override
    public void initiate() {

    }

    @Override
    public void loadData() {
        // All loading happens in this lazy hook, and initiate is left empty, so no request is sent
        // until the fragment's loadData is invoked.
        loadUserHallInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading the id in onAttach makes it available before any view setup or loadData call.
        if(getArguments() != null){
            userId = getArguments().getLong(KEY_UID);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field. The unbinder comes from onFindViews, so that
        // method must have run first.
        unbinder.unbind();
    }

    @Override
    public void onFindViews() {
        unbinder = ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {
        // Both card listeners are set once per view binding and route to the clan and hall
        // screens.
        clanInfoLayout.setOnClickListener(this::onClanInfoClick);
        hallInfoLayout.setOnClickListener(this::onHallInfoClick);
    }
}
