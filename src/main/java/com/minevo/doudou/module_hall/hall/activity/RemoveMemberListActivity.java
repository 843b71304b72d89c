/*
 * Shows the current hall's members in a paged list, lets the user search the members already
 * loaded, and removes one after a confirm dialog. loadMembers asks HallModel for a page, and
 * onMembersLoaded hands it to the RecyclerDataHelper. It then copies the adapter's whole list into
 * allMembers, which filterMembers searches. confirmRemove records pendingRemoveUid before the
 * presenter call, and the view callbacks showHallName and showError read and reset it; showError
 * is the callback that takes that member out of the adapter and allMembers. An
 * UpdateMemberListEvent on the EventBus reloads the list from page one.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.clan.hall.HallSettingView;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.image.RecyclerDataHelper;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.module_hall.hall.adapter.GroupMemberListAdapter;
import com.minevo.doudou.module_hall.hall.presenter.RemoveMemberPresenter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.minevo.xchat_android_core.module_hall.income.event.UpdateMemberListEvent;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RemoveMemberPresenter is the presenter named in CreatePresenter; it reports back through the
 * HallSettingView methods implemented in this class.
 */
@CreatePresenter(RemoveMemberPresenter.class)
public class RemoveMemberListActivity extends BaseMvpActivity<HallSettingView, RemoveMemberPresenter> implements HallSettingView{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GroupMemberListAdapter memberAdapter;
    /**
     * Built in onCreate around memberAdapter and recyclerView; each loaded page goes through it
     * together with the refresh flag.
     */
    private RecyclerDataHelper<MemberInfo> memberPager;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Latest text of etSearch, stored by the TextWatcher; it stays null until the user types and
     * is applied only when the search button is pressed.
     */
    private CharSequence searchText;
    /**
     * List handed to the adapter by filterMembers; it is cleared and refilled on each search.
     */
    private final List<MemberInfo> filteredMembers = new ArrayList<>();
    private final int pageSize = 20;
    /**
     * Page last requested, starting at 1; loadMembers resets it on refresh and advances it by one
     * on load-more.
     */
    private int pageIndex = 1;
    /**
     * Uid whose removal is in flight, or -1 after a callback or cancel has cleared it; set in
     * confirmRemove, and 0 before any removal has been started.
     */
    private long pendingRemoveUid;
    /**
     * Every member loaded so far, rebuilt from the adapter after each successful page, so a search
     * covers all fetched pages and not just the current filtered view.
     */
    private final List<MemberInfo> allMembers = new ArrayList<>();

    public static void start(Context activity) {
        Intent intent = new Intent(activity, RemoveMemberListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showHallName(String name) {
        // The pending removal is dropped here, so a later showError has no row to take out.
        pendingRemoveUid = -1;
        toast(name);
    }

    @Override
    public void showError(String error) {
        // Returns when no removal is pending; otherwise only the first row whose uid equals
        // pendingRemoveUid is removed.
        if (pendingRemoveUid == -1) return;
        List<MemberInfo> list = memberAdapter.getData();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MemberInfo memberInfo = list.get(i);
                if (memberInfo.getUid() == pendingRemoveUid) {
                    // Removing through the adapter updates the screen, and allMembers is kept in
                    // step so a later search does not bring the member back.
                    memberAdapter.remove(i);
                    allMembers.remove(memberInfo);
                    break;
                }
            }
        }
        pendingRemoveUid = -1;
        toast("成员已移出公会");
    }
    // 刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayNotEmptyQueuingMic(UpdateMemberListEvent event) {
        // Reloads from page one, which replaces the list and resets pageIndex.
        onReloadDate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_member);
        ButterKnife.bind(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text; filtering waits for the search button.
                searchText = s;
            }
        });
        memberAdapter = new GroupMemberListAdapter(this);
        memberAdapter.setMode(1);

        memberPager = new RecyclerDataHelper.Builder<MemberInfo>()
                .setAdapter(memberAdapter)
                .setLayoutManager(new LinearLayoutManager(this))
                .setPageSize(pageSize)
                .setEmptyView(EmptyViewFactory.createSimpleEmptyView(context, "暂无内容"))
                .setRecyclerView(recyclerView)
                .build();

        // The adapter calls loadMoreMembers when the list is scrolled to its end.
        memberAdapter.setOnLoadMoreListener(this::loadMoreMembers, recyclerView);
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        loadMembers(true);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("CheckResult")
    private void loadMembers(boolean refresh) {
        // Refresh goes back to page 1; load-more increments first, e.g. from 2 to 3, and requests
        // page 3.
        pageIndex = refresh ? 1 : ++pageIndex;
        HallModel.get().getHallAllMembers(HallManager.getInstance()
                .getHallId(), pageIndex, pageSize)
                .compose(RxHelper.bindActivity(this))
                .subscribe((listMemberInfo, throwable) -> RemoveMemberListActivity.this.onMembersLoaded(refresh, listMemberInfo, throwable));
    }

    private void onMembersLoaded(boolean refresh, ListMemberInfo listMemberInfo, Throwable throwable) throws Throwable {
        if (throwable != null) {
            Logger.i("模厅成员加载失败...");
            // A failed load-more steps the index back, e.g. page 3 fails and the index returns to
            // 2, so the next attempt asks for page 3 again.
            if (!refresh) pageIndex--;
            memberPager.onLoadResult(refresh);
        } else {
            memberPager.setDataOrAppend(listMemberInfo.getMembers(), refresh);
            // Rebuilt after the helper has replaced or appended the page, so it mirrors the
            // adapter, e.g. 40 rows after two pages of 20.
            allMembers.clear();
            allMembers.addAll(memberAdapter.getData());
        }
    }

    private void loadMoreMembers() {
        loadMembers(false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MemberInfo memberInfo = memberAdapter.getItem(position);
        // A null item is ignored.
        if (memberInfo == null) {
            return;
        }
        // The remove icon asks for confirmation; a tap on any other child view opens that member's
        // profile.
        if (view.getId() == R.id.iv_remove) {
            confirmRemove(memberInfo.getUid(), memberInfo.getRoleType(), memberInfo.getNick());
        } else {
            UserProfileLauncher.openUserInfo(RemoveMemberListActivity.this, memberInfo.getUid());
        }
    }

    private void confirmRemove(long uid, int roleType, String nick) {
        // Recorded before the dialog opens so the presenter callbacks know which row to drop.
        pendingRemoveUid = uid;
        SpannableString message = getMvpPresenter().buildRemoveText(this, roleType, nick);
        getDialogManager().showTitledOkCancelDialog("提示", message, "确定", "取消",
                new CommonDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        getMvpPresenter().removeMember(uid);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling clears the pending uid, so nothing is removed.
                        pendingRemoveUid = -1;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLeftClickListener() {
        onBackPressed();
    }

    @Override
    public void onReloadDate() {
        loadMembers(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                filterMembers(searchText);
                break;
        }
    }

    private void filterMembers(CharSequence text) {
        // nothing typed yet: every member matches
        if (text == null) {
            text = "";
        }
        List<MemberInfo> searchIds = new ArrayList<>();
        for (int i = 0; i < allMembers.size(); i++) {
            // A member matches when its nickname or its erbanNo, written as decimal text, contains
            // the query; e.g. the query 12 matches number 51234.
            if (allMembers.get(i).getNick().contains(text) || String.valueOf(allMembers.get(i).getErbanNo()).contains(text)) {
                searchIds.add(allMembers.get(i));
            }
        }
        filteredMembers.clear();
        // When nothing matches, the full loaded list is shown instead of an empty one.
        if (!ListUtils.isEmpty(searchIds)) {
            filteredMembers.addAll(searchIds);
        } else {
            filteredMembers.addAll(allMembers);
        }
        memberAdapter.setNewData(filteredMembers);
        // Ends load-more on the filtered list so scrolling does not append server pages to the
        // search result.
        memberAdapter.loadMoreEnd(true);
        // Its contents were already copied into filteredMembers, so clearing it does not affect
        // what the adapter shows.
        searchIds.clear();
    }
}
