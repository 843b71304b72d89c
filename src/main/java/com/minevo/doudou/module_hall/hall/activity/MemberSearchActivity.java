/*
 * Searches the members of a hall or a clan by keyword and shows the matches in a paged list. start
 * puts a search type and an id into the intent, and onCreate reads them back and builds the list
 * helper around the adapter. Tapping search trims the input and runs queryMembers as a refresh.
 * The adapter's load-more callback runs it again for the next page, using the stored key. Type 1
 * queries hall members and type 2 queries clan members; any other type sends no request. Both
 * results and errors are passed to listHelper, which fills the list or appends to it.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.image.RecyclerDataHelper;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.module_hall.hall.adapter.GroupMemberListAdapter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.minevo.xchat_android_core.user.bean.SimpleUserInfo;

public class MemberSearchActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Holds the key from the last submitted search, so load-more keeps fetching pages for that
     * query even if the text box has since been edited.
     */
    private String searchKey;
    private RecyclerDataHelper<MemberInfo> listHelper;
    private GroupMemberListAdapter adapter;
    /**
     * Id passed to the query, read from the intent in onCreate; it defaults to 0 when the caller
     * gave none.
     */
    private long searchId;
    /**
     * Chooses which query queryMembers runs; it defaults to 1 (hall) when the intent has no value.
     */
    private int searchType;
    /**
     * Used as the page size of every request and also given to listHelper, so both agree on how
     * large a full page is.
     */
    private final int pageSize = 20;
    /**
     * One-based number of the page most recently requested.
     */
    private int page= 1;

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Trimming means input made only of spaces counts as empty, so it shows a toast
                // instead of sending a query.
                searchKey = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)){
                    queryMembers(searchKey,true);
                }else {
                    toast("请输入搜索内容");
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void queryMembers(String key,boolean isRefresh){
        // Example: a refresh sets page to 1, and two load-mores then request pages 2 and 3; if
        // page 3 fails, the error handler sets page back to 2, so the next load-more asks for 3
        // again.
        page = isRefresh ? 1 : ++page;
        if (searchType==1){
            HallModel.get()
                    .queryHallMembers(searchId, key,page, pageSize)
                    .compose(bindToLifecycle())
                    .doOnError(throwable -> {
                        onHallQueryError(isRefresh,throwable);
                    })
                    .subscribe( listMemberInfo -> {
                        onHallMembersLoaded(isRefresh,listMemberInfo);
                    });
        }else if (searchType==2){
            HallModel.get()
                    .queryClanMembers(searchId, key,page, pageSize)
                    .compose(bindToLifecycle())
                    .doOnError(throwable -> {
                        onClanQueryError(isRefresh,throwable);
                    })
                    .subscribe( listMemberInfo -> {
                        onClanMembersLoaded(isRefresh,listMemberInfo);
                    });
        }
    }
    /**
     * A failure reports the load as finished to listHelper. A failed load-more steps the page back.
     */
    private void onHallQueryError(boolean isRefresh, Throwable throwable) throws Throwable {
        if (!isRefresh) page--;
        listHelper.onLoadResult(isRefresh);
    }
    /**
     * Passes the page and isRefresh to listHelper, which uses the flag to decide between replacing
     * and appending.
     */
    private void onHallMembersLoaded(boolean isRefresh,  ListMemberInfo listMemberInfo) {
        listHelper.setDataOrAppend(listMemberInfo.getMembers(), isRefresh);
    }

    private void onClanQueryError(boolean isRefresh, Throwable throwable) throws Throwable {
        if (!isRefresh) page--;
        listHelper.onLoadResult(isRefresh);
    }
    private void onClanMembersLoaded(boolean isRefresh,  ListMemberInfo listMemberInfo) {
        listHelper.setDataOrAppend(listMemberInfo.getMembers(),isRefresh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        // Keys must match the ones written in start.
        searchType = getIntent().getIntExtra("SEARCH_TYPE",1);
        searchId = getIntent().getLongExtra("SEARCH_ID",0);

        adapter = new GroupMemberListAdapter(this);
        // The helper holds the adapter, layout manager, recycler view and empty view, and is the
        // single place that results and errors are reported to.
        listHelper = new RecyclerDataHelper.Builder<MemberInfo>()
                .setAdapter(adapter)
                .setLayoutManager(new LinearLayoutManager(this))
                .setPageSize(pageSize)
                .setEmptyView(EmptyViewFactory.createSimpleEmptyView(context, "没有搜到相关消息"))
                .setRecyclerView(recyclerView)
                .build();
        adapter.setMode(4);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onMemberChildClick(adapter,view,position));
        // Load-more fires as the user scrolls to the end of recyclerView; it reruns the last
        // search with page advanced by one.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
    }
    private void onMemberChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check skips a click on a position that has no item, so no profile is opened.
        SimpleUserInfo member = this.adapter.getItem(position);
        if (member == null) {
            return;
        }
        UserProfileLauncher.openUserProfile(MemberSearchActivity.this, member.getUid());
    }

    private void loadMore(){
        queryMembers(searchKey,false);
    }

    /**
     * Entry point for other screens; ModuleClanActivity calls it with type 2 and the clan elder's
     * uid.
     */
    public static void start(Context context,int searchType,long searchId){
        Intent intent = new Intent(context,MemberSearchActivity.class);
        intent.putExtra("SEARCH_TYPE",searchType);
        intent.putExtra("SEARCH_ID",searchId);
        context.startActivity(intent);
    }
}
