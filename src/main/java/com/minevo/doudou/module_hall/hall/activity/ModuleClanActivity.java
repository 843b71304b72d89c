/*
 * Shows one clan's profile: its name, id, avatar, level, season score bar, halls and a paged
 * member list, for the current user or for the uid given in the intent. onCreate resolves the
 * owner uid, wires the member list, and starts loadClanAndHall. When clan info arrives it sets
 * clanId and elderUid, fills the header, and loads the hall list. Member pages are requested
 * through ModuleHallPresenter and come back to showMemberInfo. Each onResume reloads from page 1.
 * The header buttons, the hall member search and apply-join all read clanId or elderUid, so they
 * have no effect until the clan info has loaded.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.clan.hall.AuthViewUtils;
import com.minevo.doudou.clan.hall.HallManageView;
import com.minevo.doudou.hall.ui.view.dialog.AuthMenuDialog;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.image.RecyclerDataHelper;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.module_hall.hall.adapter.GroupMemberListAdapter;
import com.minevo.doudou.module_hall.hall.adapter.HallListAdapter;
import com.minevo.doudou.module_hall.hall.presenter.ModuleHallPresenter;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import app.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation creates a ModuleHallPresenter for this activity, which acts as its
 * HallManageView; getMvpPresenter returns that instance.
 */
@CreatePresenter(ModuleHallPresenter.class)
public class ModuleClanActivity extends BaseMvpActivity<HallManageView, ModuleHallPresenter> implements HallManageView {


    @BindView(R.id.srl_group)
    SwipeRefreshLayout mSrlGroup;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clan_id)
    TextView tvClanId;
    @BindView(R.id.tv_clan_name)
    TextView tvClanName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.tv_member_count_d)
    TextView tvMemberCount;
    @BindView(R.id.iv_clan_level)
    ImageView ivClanLevel;
    @BindView(R.id.tv_apply_join)
    TextView tvApplyJoin;
    @BindView(R.id.rv_hall_list)
    RecyclerView rvHall;
    @BindView(R.id.tv_hall_count)
    TextView tvHallCount;
    @BindView(R.id.ll_hall_list)
    View llHallList;
    @BindView(R.id.nsv_hall)
    NestedScrollView nsvHall;
    @BindView(R.id.layout_bg_dark_title)
    FrameLayout darkTitleLayout;
    @BindView(R.id.iv_clan_avatar)
    ImageView ivClanAvatar;
    @BindView(R.id.iv_pk_level)
    ImageView ivClanPKLevel;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_progress)
    TextView tvScoreProgress;
    @BindView(R.id.bg_progress)
    TextView bgProgress;
    @BindView(R.id.iv_more_black)
    ImageView ivMoreBlack;

    private GroupMemberListAdapter memberAdapter;
    private HallListAdapter hallAdapter;

    private RecyclerDataHelper<HallInfo> hallListHelper;

    /**
     * True when the clan being shown belongs to the signed-in user; this controls the more-menu
     * icons, the apply-join button and the HallManager update.
     */
    private boolean isSelf;
    /**
     * Stays 0 until clan info loads, and stays 0 if the response has no clan; the apply-join click
     * checks for a value above 0.
     */
    private long clanId;
    private long ownerUid;
    // 当前家族长老
    private long elderUid;
    /**
     * Uid of the member that showClanName should remove from the list; -1 means no removal is
     * pending.
     */
    private long pendingRemoveUid;
    private ClanInfo clan;
    private int memberCount;

    /**
     * Page most recently asked of the presenter. It starts at 0, and the first loadMembers(true)
     * sets it to 1.
     */
    private int page = 0;
    private final int pageSize = 20;

    public static void startSelf(Context context) {
        // Opens the signed-in user's own clan by passing their uid as the owner.
        start(context, AuthModel.get().getCurrentUid());
    }

    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, ModuleClanActivity.class);
        intent.putExtra("key_other_uid", uid);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void loadClanAndHall() {
        // Fetches the clan and hall info for ownerUid, not for a clan id, because the clan id is
        // only known from this response.
        HallModel.get().getUserHallAndClan(ownerUid)
                .compose(bindToLifecycle())
                .subscribe(this::onClanInfoLoaded);
    }

    private void onClanInfoLoaded(ClanAndHallInfo clanAndHallInfo) throws Throwable {
        clan = clanAndHallInfo.getClan();
        // With no clan, or a clan whose id is 0, the header stays empty, clanId stays 0, and the
        // hall list is never requested.
        if (clan == null || clan.getId() == 0) return;
        if (isSelf) {
            HallManager.getInstance().onHallInfoLoaded(clanAndHallInfo);
            // The more icons appear only when viewing one's own clan and the signed-in user is
            // that clan's elder.
            if (clan.getElderUid()==UserUtils.getUserUid()){
                ivMore.setVisibility(View.VISIBLE);
                ivMoreBlack.setVisibility(View.VISIBLE);
            }
        }
        clanId = clan.getId();
        elderUid = clan.getElderUid();
        tvClanId.setText("家族ID:" + clan.getId());
        tvClanName.setText(clan.getName());
        tvTitle.setText(clan.getName());
        GlideApp.with(ivClanAvatar.getContext())
                .load(clan.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .into(ivClanAvatar);
        GlideApp.with(ivClanLevel.getContext())
                .load(clan.getLevelIcon())
                .placeholder(R.drawable.default_avatar)
                .into(ivClanLevel);


        // This must run after clan is assigned, because loadHallList reads clan.getId() and
        // returns early when clan is null.
        loadHallList();
        showSeasonScore(clan);
    }

    private void showSeasonScore(ClanInfo clan) {
        // Outside a season the score views keep their layout visibility, and the level image is
        // not loaded.
        if (clan == null || !clan.isInSeason())
            return;

        tvScore.setVisibility(View.VISIBLE);
        tvScoreProgress.setVisibility(View.VISIBLE);
        bgProgress.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvScoreProgress.getLayoutParams();
        // At the top level the bar is drawn at its full 100 dp and the score has no upper limit
        // shown.
        if (clan.isHighestLevel()){
            tvScore.setText(String.valueOf(clan.getPkRankScore()));
            lp.width = DisplayUtils.dp2px(this, 100);
        }else if (clan.getCurrLevelUpperLimit() > 0) {
            tvScore.setText(clan.getPkRankScore() + "/" + clan.getCurrLevelUpperLimit());
            float width = (float) clan.getPkRankScore() / clan.getCurrLevelUpperLimit() * 100;
            lp.width = DisplayUtils.dp2px(this, width);
        }
        ImageLoader.loadUrl(this,clan.getPkRankLevelImg(),ivClanPKLevel);
    }

    private void loadHallList() {
        if (clan == null) return;
        HallModel.get().getClanHallList(clan.getId())
                .compose(bindToLifecycle())
                .subscribe((hallInfoList) -> {
                    showHallList(hallInfoList);
                });
    }

    private void showHallList(List<HallInfo> hallList) throws Throwable {
        // The adapter and helper are built on the first result only; later results reuse them and
        // replace the data.
        if (hallListHelper == null) {
            hallAdapter = new HallListAdapter();
            hallListHelper = new RecyclerDataHelper.Builder<HallInfo>()
                    .setAdapter(hallAdapter)
                    .setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
                    .setRecyclerView(rvHall)
                    .build();

            hallAdapter.setOnItemClickListener((adapter, view, position) -> {
                onHallItemClick(adapter, view, position);
            });
        }
        llHallList.setVisibility(View.VISIBLE);
        tvHallCount.setText("" + hallList.size());
        // Hall results replace the list outright, because the hall list is not paged.
        hallListHelper.replaceData(hallList);
    }

    private void onHallItemClick(BaseQuickAdapter adapter, View view, int position) {
        HallInfo hallInfo = hallAdapter.getItem(position);
        if (hallInfo != null) {
            ModuleHallActivity.start(this, hallInfo.getOwnerUid());
        }
    }

    @Override
    public void showError(String message) {
        AuthViewUtils.showError(this, message);
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    public void showHallName(String id) {
        // Clears any pending removal, so a later showClanName call does nothing, and shows the
        // message as a toast.
        pendingRemoveUid = -1;
        toast(id);
    }

    @Override
    public void showClanName(String name) {
        // Removes the member whose uid is pendingRemoveUid from the adapter's data and lowers the
        // count, but never below 0, then redraws the list.
        if (pendingRemoveUid == -1) return;
        List<MemberInfo> items = memberAdapter.getData();
        if (items.size() > 0) {
            for (MemberInfo member : items) {
                if (member.getUid() == pendingRemoveUid) {
                    // Breaking right after the remove ends the for-each loop before its iterator
                    // runs over the changed list again.
                    items.remove(member);
                    if (memberCount > 0) {
                        setMemberCount(--memberCount);
                    }
                    break;
                }
            }
        }
        refreshMemberAdapter();
        pendingRemoveUid = -1;
    }

    private void refreshMemberAdapter() {
        memberAdapter.setMode(0);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNotice(String notice) {
        AuthViewUtils.setHallName(this, notice);
    }

    @Override
    public void showMemberCount(String startTime) {
        AuthViewUtils.setMenuTitle(this, startTime);
    }

    @Override
    public void showMemberInfo(ListMemberInfo memberInfo, boolean isRefresh) {
        hideStatus();
        mSrlGroup.setRefreshing(false);
        setMemberCount(memberInfo.getCount());
        List<MemberInfo> memberInfoList = memberInfo.getMembers();
        if (memberInfoList != null && memberInfoList.size() != 0) {
            hideStatus();
            if (isRefresh) {
                memberAdapter.setNewData(memberInfoList);
                // Turns off load-more when the first page does not fill the screen, so a short
                // list does not trigger another request.
                memberAdapter.disableLoadMoreIfNotFullPage();
            } else {
                memberAdapter.addData(memberInfoList);
            }
            if (memberInfoList.size() < pageSize) {
                //如果不够一页就不显示没有更多数据布局
                memberAdapter.loadMoreEnd(true);
            } else {
                memberAdapter.loadMoreComplete();
            }
        } else {
            if (isRefresh) {
                showNoData();
            } else {
                memberAdapter.loadMoreEnd(true);
            }
        }
        // Sizes the refresh layout to 74 dp per loaded row so the whole list shows inside the
        // outer scroll view. For example, 5 members give 370 dp, converted to pixels.
        ViewGroup.LayoutParams lp = mSrlGroup.getLayoutParams();
        lp.height = DisplayUtils.dp2px(this,74)*memberAdapter.getData().size();
        mSrlGroup.setLayoutParams(lp);


    }


    @Override
    public void showAuthMenu(List<AuthInfo> authInfoList) {
        AuthViewUtils.setAuthList(this, authInfoList);
    }

    @Override
    public void showJoinResult(String msg) {
        hideStatus();
        showNoData();
        mSrlGroup.setRefreshing(false);
    }


    @Override
    public void showExitResult(String msg) {
        toast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_clan);
        ButterKnife.bind(this);

        // With no uid in the intent, the current user's uid is used, so the screen opens the
        // user's own clan.
        ownerUid = getIntent().getLongExtra("key_other_uid", AuthModel.get().getCurrentUid());
        long currentUid = AuthModel.get().getCurrentUid();
        isSelf = ownerUid == currentUid;

        mSrlGroup.setOnRefreshListener(this::onRefreshMembers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new GroupMemberListAdapter(this);
        memberAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onMemberItemClick(adapter, view, position));
        memberAdapter.setOnLoadMoreListener(this::onLoadMoreMembers, recyclerView);
        recyclerView.setAdapter(memberAdapter);
        setMemberCount(0);
        // Nested scrolling is turned off so that scrolling is handled by the outer scroll view.
        nsvHall.setNestedScrollingEnabled(false);
        nsvHall.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        loadClanAndHall();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivClanAvatar.getLayoutParams();
        // The avatar is made square at 24% of the screen width; for example, a 1080 px wide screen
        // gives 259 px.
        int width = (int) (DisplayUtils.getScreenWidth(this) * 0.24);
        layoutParams.width = width;
        layoutParams.height = width;
        // Apply-join is shown only for another user's clan, and only when HallManager reports no
        // hall id above 0.
        boolean visibility = !isSelf && !(HallManager.getInstance().getHallId() > 0);
        tvApplyJoin.setVisibility(visibility? View.VISIBLE : View.GONE);
    }

    private void onRefreshMembers() {
        loadMembers(true);
    }

    private void onLoadMoreMembers() {
        loadMembers(false);
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        loadMembers(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads members from page 1 every time the screen returns to the foreground, including
        // the first time after onCreate.
        onReloadDate();
    }

    @SuppressLint("CheckResult")
    private void loadMembers(boolean isRefresh) {
        // Example: a refresh sends page 1 and each load-more after it sends 2, 3 and so on; page
        // is advanced before the request is made.
        page = isRefresh ? 1 : ++page;
        getMvpPresenter().loadClanMembers(ownerUid, page, pageSize, isRefresh);
    }

    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MemberInfo> items = memberAdapter.getData();
        // The size check skips clicks when the list is empty; the position is then used directly
        // as an index into the data.
        if (items.size() > 0) {
            MemberInfo member = items.get(position);
            UserProfileLauncher.openUserProfile(this, member.getUid());
        }
    }

    private void setMemberCount(int count) {
        memberCount = count;
        tvMemberCount.setText("" + memberCount);
    }

    @OnClick({R.id.iv_back,R.id.iv_back_black, R.id.iv_more,R.id.iv_more_black,R.id.iv_hall_member_search, R.id.tv_apply_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_black:
                finish();
                break;
            case R.id.iv_hall_member_search:
                // Opens a clan-type search (type 2) with elderUid as its id. elderUid is 0 until
                // clan info has loaded.
                MemberSearchActivity.start(this,2,elderUid);
                break;
            case R.id.iv_more:
            case R.id.iv_more_black:
                showMoreMenu(view);
                break;
            case R.id.tv_apply_join:
                if (clanId > 0) {
                    SelectHallActivity.Companion.start(this, clanId);
                }
                break;
        }
    }

    private void showMoreMenu(View view) {
        // The menu has a single fixed income entry, so any selection opens the clan income screen.
        List<AuthInfo> authInfoList = new ArrayList<>();
        AuthInfo authInfo = new AuthInfo();
        authInfo.setCode("hall_income");
        authInfo.setName("公会收入");
        authInfo.setStatus(1);
        authInfoList.add(authInfo);

        AuthMenuDialog menuDialog = new AuthMenuDialog(this, view, authInfoList, false);
        menuDialog.setOnItemSelectListener(authCode -> {
            onIncomeSelected(authCode);
        });
        menuDialog.show();
    }

    private void onIncomeSelected(String code) {
        ClanIncomeActivity.start(this, clanId);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fades in the dark title bar between scroll offsets 150 and 300. For example, a scrollY
        // of 225 gives (225-150)/150 = 0.5, and 300 gives 1. Values below 150 give a negative
        // alpha.
        float alpha = (scrollY - 150) / 150.0f;
        darkTitleLayout.setAlpha(alpha);
        Logger.d("NestedScrollView.OnScrollChangeListener scrollY :" + scrollY + " alpha : " + alpha);
    }
}
