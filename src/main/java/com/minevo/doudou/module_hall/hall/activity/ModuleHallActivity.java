/*
 * Shows a hall's detail page for a given user. loadInfo fetches that user's hall and clan, and
 * applyHallInfo fills the header and decides which controls appear. It then starts the paged
 * member list through the presenter, whose results come back through the HallManageView callbacks.
 * Paging state (pageIndex, pageSize) is shared by loadMembers and showMemberInfo, and removal
 * state lives in removingUid between confirmRemoveMember and showClanName. Setting menus and
 * presenter-supplied authority items all funnel into handleAuthCode, while HallManager supplies
 * the current user's own hall, role and manager flags for these decisions.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.minevo.doudou.clan.hall.HallManageView;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.hall.ui.view.dialog.AuthMenuDialog;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.module_hall.hall.adapter.GroupMemberListAdapter;
import com.minevo.doudou.module_hall.hall.presenter.ModuleHallPresenter;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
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
 * 社团详情页
 */
@CreatePresenter(ModuleHallPresenter.class)
public class ModuleHallActivity extends BaseMvpActivity<HallManageView, ModuleHallPresenter>
        implements HallManageView {

    @BindView(R.id.srl_group)
    SwipeRefreshLayout mSrlGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.iv_hall_member_more)
    ImageView ivHallMemberMore;
    @BindView(R.id.iv_hall_member_search)
    ImageView ivHallMemberSearch;
    @BindView(R.id.tv_hall_id)
    TextView tvHallId;
    @BindView(R.id.tv_hall_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clan_belong)
    TextView tvClanBelong;
    @BindView(R.id.tv_apply_join)
    TextView tvApplyJoin;
    @BindView(R.id.iv_hall_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.nsv_hall)
    NestedScrollView nsvHall;
    @BindView(R.id.iv_hall_income)
    ImageView ivHallIncome;

    private GroupMemberListAdapter adapter;
    /**
     * True when the viewed uid equals the logged-in uid; set once in onCreate.
     */
    private boolean isSelfHall;
    private long otherUid;
    /**
     * Hall shown on the page; stays 0 until applyHallInfo receives a hall with a non-zero id, and
     * is passed to member loading, search and join.
     */
    private long hallId;
    /**
     * Total from the last member page response, lowered locally after a removal so the header
     * matches without a reload.
     */
    private int memberCount;
    /**
     * Current member page; loadMembers resets it to 1 for an initial load and increments it for
     * each load-more.
     */
    private int pageIndex = 100;
    /**
     * Page size sent to the presenter; a returned page shorter than this is treated as the last
     * page.
     */
    private final int pageSize = 20;

    /**
     * Opens the page for the logged-in user's own hall.
     */
    public static void start(Context context) {
        AuthModel authModel = AuthModel.get();
        start(context, authModel.getCurrentUid());
    }

    /**
     * The uid is read back in onCreate under the same extra key; without it the current user is
     * assumed.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, com.minevo.doudou.module_hall.hall.activity.ModuleHallActivity.class);
        intent.putExtra("key_other_uid", uid);
        context.startActivity(intent);
    }

    /**
     * Authority items delivered by showAuthMenu; null until the presenter answers loadOwnAuths, in
     * which case the member-more button only toasts.
     */
    private List<AuthInfo> list;
    /**
     * Time of the last accepted member-more click, used for a one-second guard.
     */
    private long lastClickTime;


    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void loadInfo() {
        HallModel hallModel = HallModel.get();
        // bindToLifecycle disposes the subscription with the activity lifecycle, so applyHallInfo
        // is not run for a screen that has gone away.
        hallModel.getUserHallAndClan(otherUid)
                .compose(bindToLifecycle())
                .subscribe(clanAndHallInfo -> applyHallInfo(clanAndHallInfo));

    }

    /**
     * Uid awaiting removal; -1 means no removal in progress, and showClanName uses it to find the
     * row to drop.
     */
    private long removingUid;


    /**
     * Only for the user's own hall is the result pushed into HallManager first, so the role checks
     * below read fresh data in that case.
     */
    private void applyHallInfo(ClanAndHallInfo hallInfo) throws Throwable {
        if (isSelfHall) {
            HallManager.getInstance().onHallInfoLoaded(hallInfo);
        }
        // hasAuth holds only for an elder whose role type is not 1; role type 1 instead gets the
        // name-setting menu in onViewClicked.
        boolean hasAuth = false;
        if (HallManager.getInstance().isElder()) {
            if (HallManager.getInstance().getRoleType() != 1) {
                hasAuth = true;
            }
        }
        setSettingVisible(hasAuth || !isSelfHall);

        HallInfo hall = hallInfo.getHall();
        // A missing hall or a hall id of 0 leaves the header, member list and income icon
        // untouched.
        if (hall != null && hall.getHallId() != 0) {
            // The member-more menu and the authority load apply only when the viewed hall is the
            // user's own hall per HallManager, and the menu also needs hall manager status.
            boolean showMenu = hall.getHallId() == HallManager.getInstance().getHallId();
            setMemberMoreVisible(showMenu && HallManager.getInstance().isHallManager());
            hallId = hall.getHallId();
            tvHallId.setText("公会ID:" + hall.getHallId());
            tvOwnerName.setText(hall.getHallName());
            tvTitle.setText(hall.getHallName());
            ImageLoader.loadRoundedWithPlaceholder(ivAvatar.getContext(), hall.getOwnerAvatar(), ivAvatar, R.drawable.default_cover, DisplayUtils.dp2px(ivAvatar.getContext(), 8));

            // Members are loaded only after hallId is set here, always starting again at page 1.
            loadMembers(true);
            if (showMenu) {
                getMvpPresenter().loadOwnAuths();
            }
            //显示收益入口
            ivHallIncome.setVisibility(UserUtils.isMyself(hall.getOwnerUid())?View.VISIBLE:View.GONE);

        }
        ClanInfo clan = hallInfo.getClan();
        // A null clan or a clan id of 0 hides the clan row.
        tvClanBelong.setVisibility(clan == null || clan.getId() == 0 ? View.GONE : View.VISIBLE);
    }

    private void onAuthSelected(AuthInfo authInfo) {
        handleAuthCode(authInfo.getCode());
    }


    /**
     * In edit mode (adapter mode 1) only the remove icon acts, asking for confirmation; in any
     * other mode a tap opens the member's profile.
     */
    private void onMemberChildClick
            (BaseQuickAdapter adapter, View view, int position) {
        List<MemberInfo> data = this.adapter.getData();
        if (data.size() > 0) {
            MemberInfo memberInfo = data.get(position);
            if (this.adapter.getMode() == 1) {
                // 编辑模式
                if (view.getId() == R.id.iv_remove) {
                    confirmRemoveMember(memberInfo.getUid(), memberInfo.getRoleType(),
                            memberInfo.getNick());
                }
            } else {
                UserProfileLauncher.start(this,
                        memberInfo.getUid());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_hall);
        ButterKnife.bind(this);
        // Falls back to the current uid when the intent has no uid extra, which then makes
        // isSelfHall true.
        otherUid = getIntent().getLongExtra("key_other_uid", AuthModel.get().getCurrentUid());
        isSelfHall = otherUid == AuthModel.get().getCurrentUid();
        mSrlGroup.setOnRefreshListener(() -> refreshMembers());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMemberListAdapter(this);
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onMemberChildClick(clickedAdapter, view, position));
        // Load-more requests the next page through loadMoreMembers, tied to this RecyclerView.
        adapter.setOnLoadMoreListener(() -> loadMoreMembers(), recyclerView);
        recyclerView.setAdapter(adapter);
        // The header shows zero until the first member page reports a count.
        setMemberCount(0);
        loadInfo();
        // The join button shows only when viewing another user's hall while the current user has
        // no hall (HallManager hall id not above 0).
        int notJoinVisible = isSelfHall || HallManager.getInstance().getHallId() > 0 ? View.GONE : View.VISIBLE;
        tvApplyJoin.setVisibility(notJoinVisible);

        nsvHall.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

    }

    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title fades in over the second 150 px of scroll: scrollY 225 gives (225-150)/150 =
        // 0.5. Values under 150 give a negative alpha, and values over 300 exceed 1.
        tvTitle.setAlpha((scrollY-150) / 150f);
        Logger.d("NestedScrollView.OnScrollChangeListener scrollY :" + scrollY + " alpha : " + ((scrollY - 150) / 150f));
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        loadInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads hall info, which reloads members from page 1 when a hall is present,
        // so changes made in screens opened from here show on return.
        onReloadDate();
    }

    @SuppressLint("CheckResult")
    private void loadMembers(boolean init) {
        // Example: with pageIndex 3, a load-more asks for page 4, while a refresh asks for page 1.
        pageIndex = init ? 1 : pageIndex + 1;
        getMvpPresenter().loadHallMembers(hallId, pageIndex, pageSize, init);
    }
    private void loadMoreMembers() {
        loadMembers(false);
    }

    @Override
    public void showError(String error) {
        toast(error);
    }

    @OnClick({
            R.id.iv_back,
            R.id.iv_hall_member_more,
            R.id.iv_hall_member_search,
            R.id.tv_apply_join,
            R.id.tv_clan_belong,
            R.id.iv_setting,
            R.id.iv_hall_income
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_hall_member_more:
                // Clicks within 1000 ms of the last accepted one are dropped. For example, clicks
                // at 0 and 600 ms open one popup, and a third click at 1100 ms opens another
                // because lastClickTime stayed at 0.
                long curClickTime = System.currentTimeMillis();
                if (curClickTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = curClickTime;
                showAuthPopup(list);
                break;
            case R.id.iv_hall_member_search:
                MemberSearchActivity.start(this, 1, hallId);
                break;
            case R.id.tv_apply_join:
                getMvpPresenter().applyToJoinHall(hallId);
                break;
            case R.id.tv_clan_belong:
                ModuleClanActivity.start(this, otherUid);
                break;
            case R.id.iv_setting:
                // Role type 1 gets the name-setting menu; every other role gets the exit menu.
                if (HallManager.getInstance().getRoleType() == 1) {
                    showNameSettingMenu(view);
                } else {
                    showExitMenu(view);
                }
                break;
            case R.id.iv_hall_income:
                RoomIncomeActivity.start(this);
                break;
        }
    }

    /**
     * Quitting runs only on confirm; the outcome comes back through the view callbacks.
     */
    private void confirmExitHall() {
        CharSequence quitText =
                getMvpPresenter().buildQuitConfirmText(this);
        getDialogManager().showOkCancelDialog(quitText,
                "退出", "取消", false, new CommonDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        getMvpPresenter().quitHall();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void showExitMenu(View anchor) {
        // Builds a one-item menu whose selection goes through handleAuthCode, the same path as
        // presenter-supplied authorities.
        List<AuthInfo> authInfoList = new ArrayList<>();
        AuthInfo authInfo = new AuthInfo();
        authInfo.setCode("hall_exit");
        authInfo.setName("退出公会");
        authInfo.setStatus(1);
        authInfoList.add(authInfo);
        AuthMenuDialog menuDialog = new AuthMenuDialog(this, anchor,
                authInfoList, false);
        menuDialog.setOnItemSelectListener(code -> handleAuthCode(code));
        menuDialog.show();
    }

    private void showNameSettingMenu(View anchor) {
        // Same shape as showExitMenu, carrying the name-setting code instead.
        List<AuthInfo> authInfoList = new ArrayList<>();
        AuthInfo authInfo = new AuthInfo();
        authInfo.setCode("hall_name_set");
        authInfo.setName("设置公会名");
        authInfo.setStatus(1);
        authInfoList.add(authInfo);
        AuthMenuDialog menuDialog = new AuthMenuDialog(this, anchor,
                authInfoList, false);
        menuDialog.setOnItemSelectListener(code -> handleAuthCode(code));
        menuDialog.show();
    }

    private void confirmRemoveMember(long uid, int roleType, String nick) {
        // Recorded before the dialog so the callback after removal can find the row; cancelling
        // clears it and leaves edit mode.
        removingUid = uid;
        final SpannableString text = getMvpPresenter().
                buildRemoveMemberText(this, roleType , nick);
        getDialogManager().showTitledOkCancelDialog("提示", text,
                "确定", "取消", new CommonDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        getMvpPresenter().removeMember(uid);
                    }

                    @Override
                    public void onCancel() {
                        removingUid = -1;
                        resetMemberAdapter();
                    }
                });
    }

    private void resetMemberAdapter() {
        // Mode 0 leaves edit mode, and the full notify redraws every row so the remove icons
        // disappear.
        adapter.setMode(0);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showNotice(String notice) {
        toast(notice);
    }

    @Override
    public void showMemberCount(String message) {
        toast(message);
    }


    private void refreshMembers() {
        loadMembers(true);
    }

    /**
     * Stores the count as well as rendering it, because showClanName decrements the stored value.
     */
    private void setMemberCount(int count) {
        this.memberCount = count;
        tvMemberCount.setText("公会成员（" + memberCount + "）");
    }

    private void setMemberMoreVisible(boolean visible) {
        if (visible) {
            ivHallMemberMore.setVisibility(View.VISIBLE);
        } else {
            ivHallMemberMore.setVisibility(View.GONE);
        }
    }

    private void setSettingVisible(boolean visible) {
        if (visible) {
            ivSetting.setVisibility(View.GONE);
        } else {
            ivSetting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMemberInfo(
            ListMemberInfo listMemberInfo, boolean init) {
        // An empty first page shows the empty state, and an empty later page ends load-more. A
        // non-empty first page replaces the data and a later one appends; a page shorter than
        // pageSize ends paging, e.g. 13 members with size 20.
        hideStatus();
        mSrlGroup.setRefreshing(false);
        setMemberCount(listMemberInfo.getCount());
        List<MemberInfo> members =
                listMemberInfo.getMembers();
        if (members == null || members.size() == 0) {
            if (init) {
                showNoData();
            } else {
                adapter.loadMoreEnd(true);
            }
        } else {
            hideStatus();
            if (init) {
                adapter.setNewData(members);
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                adapter.addData(members);
            }
            if (members.size() < pageSize) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }
        }

        // 动态调整recycler高度root的高度
        ViewGroup.LayoutParams params = mSrlGroup.getLayoutParams();
        // The refresh container is sized to 74 dp per loaded row (10 rows give 740 dp, converted
        // to pixels), so the whole list lies inside the outer scroll view.
        params.height = DisplayUtils.dp2px(this, 74) * adapter.getData().size();
        mSrlGroup.setLayoutParams(params);

    }

    @Override
    public void showHallName(String hallName) {
        removingUid = -1;
        toast(hallName);
    }

    @Override
    public void showClanName(String clanName) {
        // Acts as the removal-success step only while removingUid is set: it drops the matching
        // member from the adapter list and lowers the count.
        if (removingUid == -1) {
            return;
        }
        List<MemberInfo> memberInfoList = adapter.getData();
        if (memberInfoList.size() > 0) {
            for (MemberInfo memberInfo : memberInfoList) {
                if (memberInfo.getUid() == removingUid) {
                    memberInfoList.remove(memberInfo);
                    // Guarded so the count never goes below zero.
                    if (memberCount > 0) {
                        memberCount -= 1;
                        setMemberCount(memberCount);
                    }
                    // Leaving the loop right after the removal keeps the for-each iterator from
                    // advancing over the modified list.
                    break;
                }
            }
        }
        resetMemberAdapter();
        removingUid = -1;
    }

    @Override
    public void showJoinResult(String resultMessage) {
        hideStatus();
        showNoData();
        mSrlGroup.setRefreshing(false);
    }

    @Override
    public void showExitResult(String resultMessage) {
        toast(resultMessage);
    }

    private void showAuthPopup(
            List<AuthInfo> authInfoList) {
        // Lists only authorities the user owns and skips the exit code, which the setting menu
        // offers instead; a null or empty list only toasts. If every item is filtered out, the
        // popup still opens with just the cancel button.
        if (authInfoList != null && authInfoList.size() > 0) {
            List<PopupDialogButton> buttons = new ArrayList<>();
            for (AuthInfo auth : authInfoList) {
                if (auth.getCode().equals("hall_exit")) {
                    continue;
                }
                if (auth.isOwnAuth()) {
                    buttons.add(new PopupDialogButton(auth.getName(),
                            () -> onAuthSelected(auth)));
                }
            }
            getDialogManager().showPopupDialogSimple(buttons, "取消");
        } else {
            toast("未分配权限");
        }
    }

    /**
     * Maps an authority code to the screen or dialog it opens; codes this build does not know are
     * only logged.
     */
    private void handleAuthCode(String code) {
        switch (code) {
            case "hall_name_set":
                HallNameSettingActivity.start(this);
                break;
            case "hall_manager_set":
                AdminListActivity.start(this);
                break;
            case "member_exit_manager":
                RemoveMemberListActivity.start(this);
                break;
            case "member_join_manager":
                HallSearchActivity.startWithType(context, 5);
                break;
            case "hall_exit":
                confirmExitHall();
                break;
            case "look_hall_income":
                IncomeStatisticsActivity.start(this);
                break;
            default:
                Logger.e("本版本不能识别的权限");
           break;
        }

    }

    @Override
    public void showAuthMenu(List<AuthInfo> authInfoList) {
        // Cached for the member-more popup rather than shown at once.
        this.list = authInfoList;
    }

    @Override
    public void showToast(String toast) {
        toast(toast);
    }


}
