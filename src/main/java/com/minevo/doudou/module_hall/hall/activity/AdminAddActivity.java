/*
 * Screen for granting or revoking the executive role among the current hall's members. loadMembers
 * fills the list and the count of role-type-2 members. Tapping a member's child view opens a
 * confirm dialog, which records selectedUid and asks the presenter to set or remove the manager.
 * When the presenter reports success, the role is flipped in the local list without a refetch, the
 * count is recomputed, selectedUid is reset and an UpdateMemberListEvent is posted.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.clan.hall.ClanActionView;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.module_hall.hall.adapter.GroupMemberListAdapter;
import com.minevo.doudou.module_hall.hall.presenter.AdminAddPresenter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.minevo.xchat_android_core.module_hall.income.event.UpdateMemberListEvent;
import com.minevo.xchat_android_core.utils.net.BeanObserver;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(AdminAddPresenter.class)
public class AdminAddActivity extends BaseMvpActivity<ClanActionView, AdminAddPresenter> implements ClanActionView {

    @BindView(R.id.srl_group)
    SwipeRefreshLayout srlGroup;
    @BindView(com.mango.yinbaoplay.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private GroupMemberListAdapter adapter;
    /**
     * Uid waiting for a role change, or -1 when there is none. confirmRoleChange sets it, and it
     * is cleared after a success or a cancel.
     */
    private long selectedUid = -1;

    /**
     * Flips the selected member between role types 2 and 3 in place; a member at 2 becomes 3 and a
     * member at 3 becomes 2. Other role types stay as they are, and the loop stops at the first
     * matching uid. With no selection the list is left alone, but the count is still refreshed.
     */
    private void applyRoleChange() {
        if (selectedUid != -1) {
            // 不重新请求,本地修改
            List<MemberInfo> mData = adapter.getData();
            for (MemberInfo memberInfo : mData) {
                if (memberInfo.getUid() == selectedUid) {
                    if (memberInfo.getRoleType() == 2) {
                        memberInfo.setRoleType(3);
                    } else if (memberInfo.getRoleType() == 3) {
                        memberInfo.setRoleType(2);
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        updateAdminCount();
        selectedUid = -1;
    }

    private void refreshAfterRoleChange() {
        applyRoleChange();
        // Posted after the local update so that listeners elsewhere can reload their member lists.
        EventBus.getDefault().post(new UpdateMemberListEvent());
    }

    /**
     * Counts role type 2 as the executive role, the same test confirmRoleChange uses to choose
     * removal. It shows 0 before the adapter exists.
     */
    private void updateAdminCount() {
        int count = 0;
        if (adapter != null) {
            for (MemberInfo info : adapter.getData()) {
                if (info.getRoleType() == 2) {
                    count++;
                }
            }
        }
        tvCount.setText(count + "");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdminAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_add);
        ButterKnife.bind(this);
        initTitleBar("增减高管");

        srlGroup.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not when the request finishes.
                srlGroup.setRefreshing(false);
                loadMembers();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMemberListAdapter(this);
        adapter.setMode(3);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's adapter field, which the callback parameter of the same
                // name hides.
                List<MemberInfo> data = AdminAddActivity.this.adapter.getData();
                if (data.size() > 0) {
                    MemberInfo memberInfo = data.get(position);
                    confirmRoleChange(memberInfo.getUid(), memberInfo.getNick(), memberInfo.getRoleType() == 2);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        loadMembers();
    }

    private void loadMembers() {
        // Fetches page 1 with a page size of 50 for the hall id held by HallManager. The stream is
        // bound to this activity.
        HallModel.get().getHallAllMembers(HallManager.getInstance().getHallId(), 1, 50).compose(RxHelper.bindActivity(this)).subscribe(new BeanObserver<ListMemberInfo>() {
            @Override
            public void onSuccess(ListMemberInfo listMemberInfo) {
                if (!ListUtils.isEmpty(listMemberInfo.getMembers())) {
                    showMembers(listMemberInfo.getMembers());
                } else {
                    showEmptyMessage("no data");
                }
                // Runs on success, on an empty result and on error, so the count label is set
                // after every load.
                updateAdminCount();
            }

            @Override
            public void onErrorMsg(String msg) {
                showEmptyMessage("no data");
                updateAdminCount();
            }
        });
    }

    @Override
    public void showError(String error) {
        toast(error);
    }

    /**
     * Adding and removing share one local update, because applyRoleChange flips the role whichever
     * way it currently points.
     */
    @Override
    public void showAdminAdded(String msg) {
        refreshAfterRoleChange();
    }

    @Override
    public void showAdminRemoved(String msg) {
        refreshAfterRoleChange();
    }

    @Override
    public void showMemberJoined(String msg) {

    }

    public void showMembers(List<MemberInfo> members) {
        adapter.setNewData(members);
        adapter.notifyDataSetChanged();
    }

    /** No member to offer: the list shows its empty state. */
    public void showEmptyMessage(String message) {
        showNoData(message);
    }

    public void confirmRoleChange(long uid, String nick, boolean remove) {
        selectedUid = uid;

        String tip;
        if (!remove) {
            tip = "确认设" + nick + "为高管吗?";
        } else {
            tip = "确认删除" + nick + "的高管身份吗？";
        }
        SpannableString spannableString = new SpannableString(tip);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_333333));
        ForegroundColorSpan pinkSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appColor));
        // The nickname starts after a fixed prefix: three characters for "确认设" when adding, four
        // for "确认删除" when removing. For nick "Ann" when adding, the spans cover 0–3, 3–6 and 6 to
        // the end of the 11-character tip.
        int spanStart = !remove ? 3 : 4;
        int spanEnd = spanStart + nick.length();
        int length = tip.length();
        spannableString.setSpan(blackSpan, 0, spanStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(pinkSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_333333)), spanEnd, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getDialogManager().showTitledOkCancelDialog("提示", spannableString, "确定", "取消", new CommonDialog.ActionListener() {
            @Override
            public void onConfirm() {
                // The presenter's reply comes back through showAdminAdded or showAdminRemoved,
                // which apply the change to the member in selectedUid.
                if (!remove) {
                    getMvpPresenter().setManager(uid);
                } else {
                    getMvpPresenter().removeManager(uid);
                }
            }

            @Override
            public void onCancel() {
                // Clearing selectedUid here means a later success callback cannot flip this
                // member.
                getDialogManager().dismissDialog();
                selectedUid = -1;
            }
        });
    }
}
