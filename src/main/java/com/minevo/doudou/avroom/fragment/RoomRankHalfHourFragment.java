/*
 * Shows the current half-hour room ranking. initiate sets up the list and the top-three captions,
 * then loadData either shows a network error or asks the presenter for the ranking. The list fills
 * a grid where the first three items share one row and later items take a full row each, and a
 * single item fills the mine row as not on the list, a top-three badge or a plain rank. Clicking a
 * list item opens that user's profile and clicking the mine row opens the room owner's profile,
 * each after a dismiss request. The three tab views report indices 0, 1 and 2 to the
 * IndexListener.
 */
package com.minevo.doudou.avroom.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.RoomRankAdapter;
import com.minevo.doudou.avroom.presenter.RoomRankHalfHourPresenter;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.avroom.view.RoomRankItemView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 半小时的fragment
 *
 */
@CreatePresenter(RoomRankHalfHourPresenter.class)
public class RoomRankHalfHourFragment extends BaseMvpFragment<RoomRankItemView, RoomRankHalfHourPresenter> implements
        RoomRankItemView, View.OnClickListener {

    /**
     * The three tab views get their clicks only in onSetListener, which sends them to onClick. Of
     * the mine-row views, mMineRankingTop carries the badge for ranks 1 to 3,
     * mMineRankingNotOnTheList is shown for rank 0 and mMineRanking for any other rank;
     * showRankItem makes at most one of the three visible.
     */
    @BindView(R.id.tv_room_rank_half_hour_tab)
    TextView mHalfHourTab;
    /**
     * 周星榜标签
     */
    @BindView(R.id.tv_room_rank_week_star_tab)
    TextView mWeekStarTab;
    /**
     * 房间内标签
     */
    @BindView(R.id.tv_room_rank_in_room_tab)
    TextView mInsideRoomTab;

    /**
     * 排行布局
     */
    @BindView(R.id.layout_room_rank_mine_info)
    LinearLayout mMineInfoLayout;

    /**
     * 排名
     */
    @BindView(R.id.tv_room_rank_mine_ranking)
    TextView mMineRanking;

    /**
     * 排名在前3的UI界面
     */
    @BindView(R.id.tv_room_rank_mine_ranking_top)
    TextView mMineRankingTop;
    /**
     * 未排名UI界面
     */
    @BindView(R.id.layout_room_rank_mine_ranking_not_on_the_list)
    LinearLayout mMineRankingNotOnTheList;

    /**
     * 头像
     */
    @BindView(R.id.iv_room_rank_mine_avatar)
    CircleImageView mMineAvatar;

    /**
     * 房间标题
     */
    @BindView(R.id.tv_room_rank_mine_title)
    TextView mMineTitle;

    /**
     * 榜单数值
     */
    @BindView(R.id.tv_room_rank_mine_value)
    TextView mMineValue;

    /**
     * 适配器
     */
    private RoomRankAdapter rankAdapter;

    /**
     * 房主UID
     */
    private long roomOwnerUid;
    /**
     * 接口监听器
     */
    private IndexListener tabListener;
    /**
     * 结束界面的监听接口
     */
    private OnDismissListener dismissListener;
    /**
     * 支持不同颜色的字体设置
     */
    private SpannableString championText;
    /**
     * 支持不同颜色的字体设置
     */
    private SpannableString runnerUpText;
    /**
     * 支持不同颜色的字体设置
     */
    private SpannableString thirdPlaceText;

    /**
     * 发布
     *
     * @param position 位置
     */
    private void dispatchTab(int position) {
        // 通知
        if (tabListener != null) {
            // 接口监听
            tabListener.onIndexChanged(position);
        }
    }

    /**
     * 点击排行布局时打开房主的用户信息界面
     */
    private void onMineInfoClick(View view) {
        // roomOwnerUid is read from the arguments in onAttach and stays 0 when there are none.
        // This fragment attaches this handler only in the non-null branch of showRankItem, so the
        // mine row gets no click from this fragment until an item has been shown.
        openUserPage(roomOwnerUid);
    }

    /**
     * 打开主播界面
     *
     * @param uid 主播的UID
     */
    private void openUserPage(long uid) {
        // The dismiss request is sent before the profile is opened; with no listener set, only the
        // profile is opened.
        if (dismissListener != null) {
            // 结束界面
            dismissListener.onDismiss();
        }
        // 打开用户信息界面
        UserProfileLauncher.openUserProfile(mContext, uid);
    }

    /**
     * 初始化方法
     */
    @Override
    public void initiate() {
        // 新建
        rankAdapter = new RoomRankAdapter(0, false);
        // 获取RecyclerView对象
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(com.mango.yinbaoplay.R.id.recycler_view);
        // 设置RecyclerView的布局管理器。
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // 设置RecycleView的跨度等级
        rankAdapter.setSpanSizeLookup((gridLayoutManager, i) -> i < 3 ? 1 : 3);
        // 设置子View是否绑定到父视图的回调
        rankAdapter.bindToRecyclerView(recyclerView);
        // 设置子View点击监听器
        rankAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
        // 新建
        championText = new SpannableString("当前半小时 冠军");
        // 设置颜色
        championText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // 新建
        runnerUpText = new SpannableString("当前半小时 亚军");
        // 设置颜色
        runnerUpText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // 新建
        thirdPlaceText = new SpannableString("当前半小时 季军");
        // 设置颜色
        thirdPlaceText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // 读取字体
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINAlternateBold.ttf");
        // 设置字体
        mMineValue.setTypeface(typeface);
        // 获取数据
        loadData();
    }

    /**
     * 初始化数据
     */
    private void loadData() {
        // 判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            // No request is made while offline, so the loading view appears only when a request
            // actually starts.
            showNetworkErr();
        } else {
            // 等待界面
            showLoading();
            // The view methods below display the result. showRankList turns null into an empty
            // list, so the adapter is always reset, and showEmpty hides all three rank views and
            // blanks the title and value, leaving the avatar as it was. In showRankItem, seqNo 0
            // shows the not-on-list layout with the total. seqNo 1 to 3 swap the value for a
            // caption whose first five characters, 当前半小时, are grey, plus a badge background. Any
            // other value, say 7, shows "7" in mMineRanking with the formatted total.
            getMvpPresenter().loadHalfHourRank();
        }
    }

    /**
     * 设置逐项监听器
     *
     * @param listener IndexListener
     */
    public void setTabListener(IndexListener listener) {
        // 保存接口监听器
        tabListener = listener;
    }

    /**
     * 显示空信息
     */
    @Override
    public void showEmpty() {
        // 显示Item内容
        showRankItem(null);
        // 显示排行榜列表
        showRankList(null);
    }

    /**
     * 显示排行榜
     *
     * @param list RoomRankItem列表
     */
    @Override
    public void showRankList(List<RoomRankItem> list) {
        // 判断列表是否为空
        if (null == list) {
            // 新建
            list = new ArrayList<>();
        }
        // 填充适配器的内容。
        rankAdapter.setNewData(list);
    }

    /**
     * 显示Item的内容
     *
     * @param item RoomRankItem
     */
    @Override
    public void showRankItem(RoomRankItem item) {
        // 判断Item是否为空
        if (item == null) {
            // 隐藏排名
            mMineRanking.setVisibility(View.GONE);
            // 隐藏排名值
            mMineRankingTop.setVisibility(View.GONE);
            // 隐藏排名文本
            mMineRankingNotOnTheList.setVisibility(View.GONE);
            // 设置排名标题
            mMineTitle.setText("");
            // 设置魅力值文本
            mMineValue.setText("");
        } else {
            // 设置按键监听器
            mMineInfoLayout.setOnClickListener(view -> onMineInfoClick(view));
            // 设置排名值
            mMineRanking.setText(String.valueOf(item.getSeqNo()));
            // 设置排名值
            mMineRankingTop.setText(String.valueOf(item.getSeqNo()));
            // 加载头像
            ImageLoader.loadImage(mContext, item.getAvatar(), mMineAvatar, true);
            // 设置排名标题
            mMineTitle.setText(item.getRoomTitle());
            // 判断排名值
            if (item.getSeqNo() == 0) {
                // 设置榜单数值
                mMineValue.setText(NumberStrings.intToString(item.getTotalNum()));
                // 隐藏排名值
                mMineRankingTop.setVisibility(View.GONE);
                // 隐藏排名
                mMineRanking.setVisibility(View.GONE);
                // 显示未上榜布局
                mMineRankingNotOnTheList.setVisibility(View.VISIBLE);
            } else if (item.getSeqNo() == 1) {
                // 显示排名
                showTopRank(1);
            } else if (item.getSeqNo() == 2) {
                // 显示排名
                showTopRank(2);
            } else if (item.getSeqNo() == 3) {
                // 显示排名
                showTopRank(3);
            } else {
                // 设置榜单数值
                mMineValue.setText(NumberStrings.intToString(item.getTotalNum()));
                // 隐藏排名值
                mMineRankingTop.setVisibility(View.GONE);
                // 显示排名
                mMineRanking.setVisibility(View.VISIBLE);
                // 隐藏排名文本
                mMineRankingNotOnTheList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示前3名的排名
     *
     * @param ranking 排名值
     */
    private void showTopRank(int ranking) {
        // 判断排名
        if (ranking == 1) {
            // 设置背景
            mMineRankingTop.setBackgroundResource(R.drawable.shape_room_rank_top_1);
            // 设置排名说明
            mMineValue.setText(championText);
        } else if (ranking == 2) {
            // 设置背景
            mMineRankingTop.setBackgroundResource(R.drawable.shape_room_rank_top_2);
            // 设置排名说明
            mMineValue.setText(runnerUpText);
        } else if (ranking == 3) {
            // 设置背景
            mMineRankingTop.setBackgroundResource(R.drawable.shape_room_rank_top_3);
            // 设置排名说明
            mMineValue.setText(thirdPlaceText);
        }
        // 显示排名
        mMineRankingTop.setVisibility(View.VISIBLE);
        // 隐藏排名值
        mMineRanking.setVisibility(View.GONE);
        // 隐藏排名文本
        mMineRankingNotOnTheList.setVisibility(View.GONE);
    }


    /**
     * 当附加fragment的Activity时调用
     *
     * @param context fragment的Activity
     */
    @Override
    public void onAttach(Context context) {
        // 调用父类的onAttach方法
        super.onAttach(context);
        // 判断Bundle对象是否为空
        if (getArguments() != null) {
            // 获取当前房主的UID
            roomOwnerUid = getArguments().getLong("room_owner_uid");
        }
    }

    /**
     * 按键监听方法
     *
     * @param view 点击的View
     */
    @Override
    public void onClick(View view) {
        // 判断是哪个按键
        switch (view.getId()) {
            // Same tab ids and index scheme as RoomRankRoomInsideFragment: half hour 0, week star
            // 1, in room 2.
            case R.id.tv_room_rank_half_hour_tab:
                // 发布
                dispatchTab(0);
                break;
            case R.id.tv_room_rank_week_star_tab:
                // 发布
                dispatchTab(1);
                break;
            case R.id.tv_room_rank_in_room_tab:
                // 发布
                dispatchTab(2);
                break;
            // Any other clicked view is ignored.
            default:
        }
    }

    /**
     * 当RecycleView的子项被选中时调用
     * 打开该项对应用户的信息界面
     *
     * @param adapter  RecycleView适配器对象
     * @param view     RecycleView的某一项
     * @param position RecycleView某一项的位置
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the grid layout. The span lookup gives positions 0, 1 and 2 one of
        // three spans each, so they share the first row, and from position 3 on each item takes
        // all three spans and a row of its own.
        RoomRankItem item = rankAdapter.getItem(position);
        // Items that are missing or carry uid 0 open nothing.
        if (item != null && item.getUid() != 0) {
            // 打开用户信息界面
            openUserPage(item.getUid());
        }
    }

    @Override
    public void onFindViews() {
        butterknife.ButterKnife.bind(this, mView);
    }

    /**
     * 设置控件监听器
     */
    @Override
    public void onSetListener() {
        // 设置按键监听器
        mHalfHourTab.setOnClickListener(this);
        // 设置按键监听器
        mWeekStarTab.setOnClickListener(this);
        // 设置按键监听器
        mInsideRoomTab.setOnClickListener(this);
    }

    /**
     * 设置结束界面监听器对象
     *
     * @param listener OnDismissListener对象
     */
    public void setDismissListener(OnDismissListener listener) {
        // 保存结束界面监听器对象
        dismissListener = listener;
    }

    /**
     * 获取RoomRankHalfHourFragment组件布局
     *
     * @return RoomRankHalfHourFragment布局文件
     */
    @Override
    public int getRootLayoutId() {
        // 返回Component的布局资源id
        return R.layout.fragment_room_rank_half_hour;
    }

    /**
     * 创建RoomRankHalfHourFragment
     *
     * @return RoomRankHalfHourFragment
     */
    public static RoomRankHalfHourFragment newInstance(long uid) {
        // 新建Bundle对象
        Bundle args = new Bundle();
        // 设置当前的房主UID
        args.putLong("room_owner_uid", uid);
        // 新建
        RoomRankHalfHourFragment fragment = new RoomRankHalfHourFragment();
        // 设置Bundle
        fragment.setArguments(args);
        // 返回RoomRankHalfHourFragment对象
        return fragment;
    }
}
