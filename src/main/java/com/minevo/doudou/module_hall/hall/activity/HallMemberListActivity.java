/*
 * Shows a paged list of a hall's members, with the hall name and id passed in as intent extras.
 * onCreate builds a RecyclerDataHelper that owns the adapter, refresh layout and empty view, then
 * starts the first load. Pull-to-refresh and scroll-to-end both go through loadPage, which moves
 * the shared page counter, asks HallModel for that page and hands the result to onMembersLoaded or
 * onLoadError. Tapping a row's child view opens that member's user profile.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.image.RecyclerDataHelper;
import com.minevo.doudou.module_hall.hall.adapter.GroupMemberListAdapter;
import com.minevo.doudou.user.UserInfoActivity;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.minevo.xchat_android_core.user.bean.SimpleUserInfo;

/**
 * 大厅成员列表页
 */
public class HallMemberListActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hall_member_num)
    TextView tvHallMemberNum;

    private String hallName;
    private long hallId;
    /**
     * Built once in onCreate; every load result is routed through it so it can replace or append
     * rows and end the refresh or load-more state.
     */
    private RecyclerDataHelper<MemberInfo> pageLoader;
    private GroupMemberListAdapter adapter;

    /**
     * 1-based number of the page most recently requested; a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * The same size is given to the page loader and to every request, so both count pages alike.
     */
    private final int pageSize = 20;

    /**
     * On failure, this steps a load-more page back and tells the page loader that the current
     * refresh or load-more round has ended.
     */
    private void onLoadError(boolean isRefresh, Throwable throwable) throws Throwable {
        if (!isRefresh) {
            page--;
        }
        pageLoader.onLoadResult(isRefresh);
    }

    /**
     * The header shows the count the server returns, not the number of rows loaded so far; refresh
     * replaces the rows, load-more appends.
     */
    private void onMembersLoaded(boolean isRefresh, ListMemberInfo listMemberInfo) throws Throwable {
        tvHallMemberNum.setText(String.valueOf(listMemberInfo.getCount()));
        pageLoader.setDataOrAppend(listMemberInfo.getMembers(), isRefresh);
    }

    private void loadMore() {
        loadPage(false);
    }

    private void refresh() {
        loadPage(true);
    }

    @SuppressLint("CheckResult")
    private void loadPage(boolean isRefresh) {
        // The page number moves before the request is sent; a failed load-more steps it back.
        page = isRefresh ? 1 : page + 1;
        // Example: after page 3 has loaded, a load-more asks for page 4; if that fails onLoadError
        // puts page back to 3, so the next load-more asks for 4 again. bindToLifecycle ties the
        // request to this activity's lifecycle.
        HallModel.get().getHallAllMembers(hallId, page, pageSize)
                .compose(bindToLifecycle())
                .doOnError(throwable -> onLoadError(isRefresh, throwable))
                .subscribe(listMemberInfo -> onMembersLoaded(isRefresh, listMemberInfo));
    }

    /**
     * The adapter parameter shadows the field, so the item is read through this.adapter; a
     * position with no item is ignored.
     */
    private void onMemberClick(BaseQuickAdapter adapter , View view, int position) {
        MemberInfo memberInfo = this.adapter.getItem(position);
        if (memberInfo == null)
            return;
        // MemberInfo is used as a SimpleUserInfo, so the profile is opened by the member's uid.
        SimpleUserInfo simpleUserInfo = memberInfo;
        UserInfoActivity.Launcher.start(context, simpleUserInfo.getUid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_member_list);
        ButterKnife.bind(this);

        hallName = getIntent().getStringExtra("hallName");
        // A missing extra leaves hallId at 0, which is still sent as is in every request.
        hallId = getIntent().getLongExtra("hallId", 0);
        initTitleBar(hallName);

        // The adapter field is assigned inside the builder call, so it exists before the listeners
        // below are set on it.
        pageLoader = new RecyclerDataHelper.Builder<MemberInfo>()
                .setAdapter(adapter = new GroupMemberListAdapter(this))
                .setLayoutManager(new LinearLayoutManager(this))
                .setPageSize(pageSize)
                .setEmptyView(EmptyViewFactory.createSimpleEmptyView(context, "暂无成员"))
                .setRefreshLayout(refreshLayout)
                .setRecyclerView(recyclerView)
                .build();

        // Only clicks on a row's child views open a profile; plain row clicks have no listener
        // here.
        adapter.setOnItemChildClickListener((adapter, view, i) -> onMemberClick(adapter, view, i));
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        refreshLayout.setOnRefreshListener(() -> refresh());

        // The first load is a refresh, so it always asks for page 1.
        loadPage(true);
    }
}
