/*
 * Shows one room ranking list in a three-column grid, chosen by a type and subType passed as
 * fragment arguments and loaded through RoomRankAnchorDataPresenter. onCreate reads type and
 * subType, and they drive initiate, which builds the adapter, routes item clicks to the user
 * profile screen and starts the load. The week and month tab views do not reload anything here:
 * they only report index 0 or 1 to the tab listener so the host can switch. ButterKnife bindings
 * are made in onFindViews and released in onDestroyView.
 */
package com.minevo.doudou.avroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mango.yinbaoplay.R;
import com.minevo.doudou.avroom.view.RoomRankTabView;
import com.minevo.doudou.avroom.adapter.RoomRankAdapter;
import com.minevo.doudou.avroom.presenter.RoomRankAnchorDataPresenter;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.user.UserInfoActivity;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.AccountConverter;

import java.util.List;

/**
 * <p> 房间周榜，月榜标签切换数据ui </p>
 *
 */
@CreatePresenter(RoomRankAnchorDataPresenter.class)
public class RoomRankAnchorDataFragment extends BaseMvpFragment<RoomRankTabView, RoomRankAnchorDataPresenter> implements RoomRankTabView {

    @BindView(R.id.ll_tabs)
    View llTabs;

    /**
     * These defaults apply when no arguments are set, and onCreate overwrites both fields from the
     * arguments when they are present.
     */
    private String type = "TYPE_ANCHOR";//区分主播 与 贡献榜
    private String subType = "week";//区分主播星光值的 周榜 与 月榜
    private RoomRankAdapter rankAdapter;
    private OnDismissListener rankDataListener;
    private boolean isAnchor = false;
    private IndexListener tabListener;
    private Unbinder unbinder;

    /**
     * type and subType go into the arguments bundle, but the listener is set on the instance
     * directly.
     */
    public static RoomRankAnchorDataFragment newInstance(String type, String subType, OnDismissListener listener) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("subType", subType);
        RoomRankAnchorDataFragment fragment = new RoomRankAnchorDataFragment();
        fragment.setArguments(args);
        fragment.setRankDataListener(listener);
        return fragment;
    }

    private void selectTab(int index){
        if(tabListener!=null){
            tabListener.onIndexChanged(index);
        }
    }

    /**
     * A position with no item is ignored. The item's uid goes through its string form to
     * AccountConverter before the profile opens.
     */
    private void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomRankItem item = rankAdapter.getItem(position);
        if (item == null) {
            return;
        }
        openUserInfo(String.valueOf(item.getUid()));
    }

    private void openUserInfo(String userId) {
        UserInfoActivity.Launcher.start(mContext, AccountConverter.toUid(userId));
    }

    /**
     * When offline this shows the error and skips the request, and the loading state is shown only
     * when a request is actually made.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showNetworkErr();
            return;
        }
        showLoading();
        getMvpPresenter().loadAnchorRankByType(type, subType);
    }

    @Override
    public void showEmpty() {
        // Passes null down the same path as a real result, so the adapter's rows are replaced with
        // nothing.
        showRankList(null);
    }

    @Override
    public void showRankList(List<RoomRankItem> items) {
        rankAdapter.setNewData(items);
    }

    @Override
    public void initiate() {
        // The anchor ranking gives the adapter a span size of 3 and every other type gives 1, and
        // isAnchor from onCreate is passed along with it.
        int spanSize;
        if ("TYPE_ANCHOR".equals(type)) {
            spanSize = 3;
        } else {
            spanSize = 1;
        }
        rankAdapter = new RoomRankAdapter(spanSize,isAnchor);
        RecyclerView rvRankList = mView.findViewById(R.id.recycler_view);
        rvRankList.setLayoutManager(new GridLayoutManager(mContext, 3));
        // In the 3-column grid the first three items take one column each and share the top row,
        // and every later item spans all three columns. Example: item 2 gets span 1, and item 3
        // gets span 3 and starts a new full-width row.
        rankAdapter.setSpanSizeLookup((gridLayoutManager, i) -> {
            if (i < 3) {
                return 1;
            } else {
                return 3;
            }
        });
        rankAdapter.bindToRecyclerView(rvRankList);
        rankAdapter.setOnItemClickListener((adapter, view, position) -> onRankItemClick(adapter, view, position));
        // Only the contribution type shows the week/month tabs.
        if("TYPE_CONTRIBUTE".equals(type)){
            llTabs.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    public void setRankDataListener(OnDismissListener rankDataListener) {
        this.rankDataListener = rankDataListener;
    }

    public void setTabListener(IndexListener tabListener) {
        this.tabListener = tabListener;
    }

    @OnClick({com.minevo.doudou.R.id.tv_room_rank_week_tab, com.minevo.doudou.R.id.tv_room_rank_month_tab})
    public void onViewClick(View view){
        // The week tab maps to index 0 and the month tab to 1, and any other id does nothing.
        int i = view.getId();
        if(i == com.minevo.doudou.R.id.tv_room_rank_week_tab){
            selectTab(0);
        }else if (i == com.minevo.doudou.R.id.tv_room_rank_month_tab) {
            selectTab(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading arguments here, before the view is built, means initiate sees the caller's type
        // and not the defaults.
        if (getArguments() != null) {
            type = getArguments().getString("type", "TYPE_ANCHOR");
            subType = getArguments().getString("subType", "week");
            isAnchor = "TYPE_ANCHOR".equals(type);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onFindViews.
        unbinder.unbind();
    }

    @Override
    public void onFindViews() {
        unbinder = ButterKnife.bind(this,mView);
    }

    @Override
    public int getRootLayoutId() {
        return com.minevo.doudou.R.layout.fragment_room_rank_anchor_data;
    }
}
