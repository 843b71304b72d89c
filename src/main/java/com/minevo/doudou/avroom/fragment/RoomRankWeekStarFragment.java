/*
 * Shows the week-star ranking of a room: three gift tabs, each opening one of three ranking list
 * pages, plus the current user's own ranking row. `initiate` builds or reuses the three list pages
 * and then asks the presenter to load data. The presenter pushes results back through the
 * `RoomWeekStarView` methods: gifts fill the tab labels, rank lists go to the pages by key 0 to 2,
 * and the user's own entries are cached in `rankItems`. Selecting a page, by swipe or by a gift
 * tab click, restyles the gift tabs and shows the cached entry for that page. Clicks on the top
 * three tabs only report an index through `tabListener`.
 */
package com.minevo.doudou.avroom.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.FragmentListPagerAdapter;
import com.minevo.doudou.avroom.presenter.RoomRankWeekStarPresenter;
import com.minevo.doudou.avroom.view.RoomWeekStarView;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_core.room.bean.RoomRankWeekStarGiftInfo;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间排行-周星榜
 */
@CreatePresenter(RoomRankWeekStarPresenter.class)
public class RoomRankWeekStarFragment extends BaseMvpFragment<RoomWeekStarView, RoomRankWeekStarPresenter>
        implements RoomWeekStarView, View.OnClickListener, OnDismissListener {

    /**
     * The three top tabs do not change pages here; `onClick` reports 0, 1 or 2 to `tabListener`.
     */
    @BindView(R.id.tv_room_rank_half_hour_tab)
    TextView mHalfHourTab;

    @BindView(R.id.tv_room_rank_week_star_tab)
    TextView mWeekStarTab;

    @BindView(R.id.tv_room_rank_in_room_tab)
    TextView mInsideRoomTab;

    /**
     * The three gift slots act as sub-tabs: clicking layout 1, 2 or 3 shows page 0, 1 or 2.
     */
    @BindView(R.id.iv_room_rank_gift_1)
    ImageView mGift1Image;

    @BindView(R.id.iv_room_rank_gift_2)
    ImageView mGift2Image;

    @BindView(R.id.iv_room_rank_gift_3)
    ImageView mGift3Image;

    @BindView(R.id.tv_room_rank_gift_1)
    TextView mGift1Text;

    @BindView(R.id.tv_room_rank_gift_2)
    TextView mGift2Text;

    @BindView(R.id.tv_room_rank_gift_3)
    TextView mGift3Text;

    @BindView(R.id.layout_room_rank_gift_1)
    LinearLayout mGift1Layout;

    @BindView(R.id.layout_room_rank_gift_2)
    LinearLayout mGift2Layout;

    @BindView(R.id.layout_room_rank_gift_3)
    LinearLayout mGift3Layout;

    /**
     * The current user's own ranking row, filled by `updateMineRanking`.
     */
    @BindView(R.id.civ_room_rank_contribution_avatar)
    CircleImageView mMineAvatar;

    @BindView(R.id.tv_room_rank_contribution_title)
    TextView mMineTitle;

    @BindView(R.id.tv_room_rank_contribution_value)
    TextView mMineValue;

    @BindView(R.id.tv_room_rank_contribution_ranking)
    TextView mMineRanking;

    @BindView(R.id.tv_room_rank_contribution_ranking_top)
    TextView mMineRankingTop;

    @BindView(R.id.ll_room_rank_contribution_layout)
    LinearLayout mMineInfoLayout;

    @BindView(R.id.ll_room_rank_contribution_not_on_the_list)
    LinearLayout mMineRankingNotOnTheList;

    /**
     * It holds the three list pages in slot order, day, week, then total.
     */
    @BindView(R.id.vp_room_rank)
    ViewPager mViewPager;

    // 排行榜列表
    private RoomRankWeekStarDataFragment dayFragment;
    /**
     * These three are set in initiate(), either to fresh pages or to the reused child fragments.
     */
    private RoomRankWeekStarDataFragment weekFragment;
    private RoomRankWeekStarDataFragment totalFragment;

    /**
     * It is notified with the index of the top tab that was clicked.
     */
    private IndexListener tabListener;
    private OnDismissListener dismissListener;

    // 本人在各榜单的排名数据
    private SparseArray<RoomRankItem> rankItems;

    /**
     * Without a network, only the error view is shown and the presenter is never asked to load.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showNetworkErr();
            return;
        }

        getMvpPresenter().loadWeekStarRank();
    }

    /**
     * The dismiss listener runs before the current user's profile opens.
     */
    private void onMineInfoClick(View view) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        UserProfileLauncher.openUserProfile(mContext, AuthModel.get().getCurrentUid());
    }

    /**
     * Each change is posted to its view's message queue, so it is applied after the current pass.
     * The selected slot gets `common_rb_bg` and white text; the other two get the normal tab
     * background and #9589FF text. For example, index 1 gives slot 2 the common background and
     * white text, while slots 1 and 3 are highlighted. Indices outside 0 to 2 change nothing.
     */
    private void applyTabStyle(int index) {
        if (index == 0) {
            mGift1Layout.post(() -> setGift1LayoutCommonBackground());
            mGift2Layout.post(() -> setGift2LayoutTabBackgroundAlt());
            mGift3Layout.post(() -> setGift3LayoutTabBackground());

            mGift1Text.post(() -> resetGift1Text());
            mGift2Text.post(() -> highlightGift2Text());
            mGift3Text.post(() -> highlightGift3TextAlt());
        }
        else if (index == 1) {
            mGift1Layout.post(() -> setGift1LayoutTabBackgroundAlt());
            mGift2Layout.post(() -> setGift2LayoutCommonBackground());
            mGift3Layout.post(() -> setGift3LayoutTabBackgroundAlt());

            mGift1Text.post(() -> highlightGift1Text());
            mGift2Text.post(() -> resetGift2Text());
            mGift3Text.post(() -> highlightGift3Text());
        }
        else if (index == 2) {
            mGift1Layout.post(() -> setGift1LayoutTabBackground());
            mGift2Layout.post(() -> setGift2LayoutTabBackground());
            mGift3Layout.post(() -> setGift3LayoutCommonBackground());

            mGift1Text.post(() -> highlightGift1TextAlt());
            mGift2Text.post(() -> highlightGift2TextAlt());
            mGift3Text.post(() -> resetGift3Text());
        }
    }

    /**
     * No-op when no tab listener has been set.
     */
    private void notifyTabSelected(int index) {
        if (tabListener != null) {
            tabListener.onIndexChanged(index);
        }
    }

    private void setCurrentPage(int index) {
        mViewPager.setCurrentItem(index, false);
    }

    /**
     * Returns null when the list is shorter than `index` + 1 or that position holds another
     * fragment type; callers null-check the page fields for this reason.
     */
    private RoomRankWeekStarDataFragment pageAt(List<Fragment> fragments, int index) {
        if (index < fragments.size() && fragments.get(index) instanceof RoomRankWeekStarDataFragment) {
            return (RoomRankWeekStarDataFragment) fragments.get(index);
        }
        return null;
    }

    /**
     * Also used with null to blank the row when there is no data.
     */
    private void updateMineRanking(RoomRankItem item) {
        // Returns while the views are not bound yet, for example before `onFindViews`.
        if (mMineRankingNotOnTheList == null) {
            return;
        }
        // Hides all three ranking views and blanks the texts; the avatar keeps whatever was last
        // loaded.
        if (item == null) {
            mMineRankingNotOnTheList.setVisibility(View.GONE);
            mMineRankingTop.setVisibility(View.GONE);
            mMineRanking.setVisibility(View.GONE);
            mMineTitle.setText("");
            mMineValue.setText("");
        } else {
            // 排名
            mMineRanking.setText(String.valueOf(item.getSeqNo()));
            // Both labels get the number; the branches below choose which one is visible.
            mMineRankingTop.setText(String.valueOf(item.getSeqNo()));
            // 头像
            ImageLoader.loadImage(mContext, item.getAvatar(), mMineAvatar, true);
            // 昵称
            mMineTitle.setText(item.getNick());
            mMineValue.setText(NumberStrings.intToString(item.getTotalNum()));

            // 本人排名
            if (item.getSeqNo() == 0) {
                // 未上榜
                mMineRankingNotOnTheList.setVisibility(View.VISIBLE);
                mMineRankingTop.setVisibility(View.GONE);
                mMineRanking.setVisibility(View.GONE);
            }
            else if (item.getSeqNo() == 1) {
                // 第一
                showMineRankTopBadge(1);
            }
            else if (item.getSeqNo() == 2) {
                // 第二
                showMineRankTopBadge(2);
            }
            else if (item.getSeqNo() == 3) {
                // 第三
                showMineRankTopBadge(3);
            }
            else {
                // 正常排名
                mMineRankingNotOnTheList.setVisibility(View.GONE);
                mMineRankingTop.setVisibility(View.GONE);
                mMineRanking.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置用户排名 角标
     * @param rank 名次
     */
    private void showMineRankTopBadge(int rank) {
        // Only called with 1, 2 or 3. Any other value would still show the badge, but with its
        // previous background.
        if (rank == 1) {
            mMineRankingTop.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_rank_top_1));
        }
        else if (rank == 2) {
            mMineRankingTop.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_rank_top_2));
        }
        else if (rank == 3) {
            mMineRankingTop.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_rank_top_3));
        }
        mMineRankingNotOnTheList.setVisibility(View.GONE);
        mMineRankingTop.setVisibility(View.VISIBLE);
        mMineRanking.setVisibility(View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_rank_week_star;
    }

    @Override
    public void onFindViews() {
        // The presenter gets the view before the fields are bound.
        getMvpPresenter().attachMvpView(this);
        butterknife.ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {
        mHalfHourTab.setOnClickListener(this);
        mWeekStarTab.setOnClickListener(this);
        mInsideRoomTab.setOnClickListener(this);
        mGift1Layout.setOnClickListener(this);
        mGift2Layout.setOnClickListener(this);
        mGift3Layout.setOnClickListener(this);
        // Every page selection restyles the gift tabs and shows the user's entry for that page
        // from `rankItems`.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                applyTabStyle(i);
                showRankItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mMineInfoLayout.setOnClickListener(view -> onMineInfoClick(view));
    }

    @Override
    public void initiate() {
        // The same reuse rule as the inside-room sub fragment applies. Reused pages are read back
        // by position through `pageAt`, so a page field can be null if the manager holds other
        // fragments.
        List<Fragment> fragments = new ArrayList<>();
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments().size() == 0) {
            // Each page starts with an empty list, and `showRankLists` fills it later.
            fragments.add(dayFragment = RoomRankWeekStarDataFragment.newInstance(new ArrayList<>(), this));
            fragments.add(weekFragment = RoomRankWeekStarDataFragment.newInstance(new ArrayList<>(), this));
            fragments.add(totalFragment = RoomRankWeekStarDataFragment.newInstance(new ArrayList<>(), this));
        }
        else {
            fragments = getChildFragmentManager().getFragments();
            dayFragment = pageAt(fragments, 0);
            weekFragment = pageAt(fragments, 1);
            totalFragment = pageAt(fragments, 2);
        }
        mViewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(3);
        // Page 0 is shown first, which matches the entry `showRankItems` shows after loading.
        mViewPager.setCurrentItem(0, false);
        // 设置用户数值字体
        Typeface typeFaceBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINAlternateBold.ttf");
        mMineValue.setTypeface(typeFaceBold);
        // Loading runs last, once the page fields and the font exist for the results to land in.
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Top tabs only report their index. Gift layouts switch pages without animation, and the
        // page listener then restyles the tabs and the user row.
        if (view.getId() == R.id.tv_room_rank_half_hour_tab) {
            notifyTabSelected(0);
        }
        else if (view.getId() == R.id.tv_room_rank_week_star_tab) {
            notifyTabSelected(1);
        }
        else if (view.getId() == R.id.tv_room_rank_in_room_tab) {
            notifyTabSelected(2);
        }
        else if (view.getId() == R.id.layout_room_rank_gift_1) {
            setCurrentPage(0);
        }
        else  if (view.getId() == R.id.layout_room_rank_gift_2) {
            setCurrentPage(1);
        }
        else if (view.getId() == R.id.layout_room_rank_gift_3) {
            setCurrentPage(2);
        }

    }

    @Override
    public void showEmpty() {
        // Passing null to each view method clears gift names, empties every page and blanks the
        // user row.
        showWeekStarGifts(null);
        showRankLists(null);
        showRankItems(null);
    }

    ///////////////////////////////////// RoomWeekStarView ////////////////////////////////////////

    @Override
    public void showWeekStarGifts(SparseArray<RoomRankWeekStarGiftInfo> gifts) {
        // Returns when the views are not bound.
        if (mGift1Text == null) {
            return;
        }
        if (gifts == null) {
            gifts = new SparseArray<>();
        }
        for (int i = 0; i < gifts.size(); i++) {
            // `get(i)` reads by key, so gifts are expected under keys 0 to 2; entries at position
            // 3 or later are ignored.
            RoomRankWeekStarGiftInfo giftInfo = gifts.get(i);
            if (i == 0) {
                ImageLoader.loadUrl(mContext, giftInfo.getPicUrl(), mGift1Image);
                mGift1Text.setText(giftInfo.getGiftName());
            }
            if (i == 1) {
                ImageLoader.loadUrl(mContext, giftInfo.getPicUrl(), mGift2Image);
                mGift2Text.setText(giftInfo.getGiftName());
            }
            if (i == 2) {
                ImageLoader.loadUrl(mContext, giftInfo.getPicUrl(), mGift3Image);
                mGift3Text.setText(giftInfo.getGiftName());
            }
        }

        // 数量不够的礼物 重制名称
        switch (gifts.size()) {
            // Names of slots without a gift are blanked, but their images keep what was loaded
            // before. One gift, for example, fills slot 1 and blanks slots 2 and 3, while three or
            // more gifts blank nothing.
            case 1: {
                mGift2Text.setText("");
                mGift3Text.setText("");
                break;
            }
            case 2: {
                mGift3Text.setText("");
                break;
            }
            // As the last case, it needs no break.
            case 0: {
                mGift1Text.setText("");
                mGift2Text.setText("");
                mGift3Text.setText("");
            }
        }
    }

    @Override
    public void showRankItems(SparseArray<RoomRankItem> rankItems) {
        // 缓存排行列表 展示个人信息
        this.rankItems = rankItems;
        // The cached entry at key 0 is always shown, whatever page is currently visible.
        showRankItem(0);
    }

    /**
     * Lists are read by key, with 0 going to the day page, 1 to week and 2 to total.
     */
    @Override
    public void showRankLists(SparseArray<List<RoomRankItem>> rankLists) {
        if (rankLists == null) {
            rankLists = new SparseArray<>();
        }
        for (int i = 0; i < rankLists.size(); i++) {
            List<RoomRankItem> items = rankLists.get(i);
            if (i == 0 && dayFragment != null) {
                dayFragment.setDataList(items);
            }
            if (i == 1 && weekFragment != null) {
                weekFragment.setDataList(items);
            }
            if (i == 2 && totalFragment != null) {
                totalFragment.setDataList(items);
            }
        }
        // Pages with no list are cleared with null: size 1 clears week and total, size 0 clears
        // all three, and size 3 or more clears none.
        switch (rankLists.size()) {
            case 0: {
                if (dayFragment != null) dayFragment.setDataList(null);
                if (weekFragment != null) weekFragment.setDataList(null);
                if (totalFragment != null) totalFragment.setDataList(null);
                break;
            }
            case 1: {
                if (weekFragment != null) weekFragment.setDataList(null);
                if (totalFragment != null) totalFragment.setDataList(null);
                break;
            }
            case 2: {
                if (totalFragment != null) totalFragment.setDataList(null);
                break;
            }
        }
    }

    /**
     * The index is clamped to the cached entries: with two entries, index 2 becomes 1. With zero
     * entries it becomes -1, `get(-1)` finds no key and returns null, and the row is blanked.
     */
    private void showRankItem(int index) {
        if (rankItems == null) {
            updateMineRanking(null);
        } else {
            if (index < 0) {
                index = 0;
            }
            if (index >= rankItems.size()) {
                index = rankItems.size() - 1;
            }
            RoomRankItem item = rankItems.get(index);
            updateMineRanking(item);
        }
    }

    //////////////////////////////////////// Setter & Getter /////////////////////////////////////////

    public void setTabListener(IndexListener listener) {
        // Setting null stops the top-tab clicks from being reported.
        this.tabListener = listener;
    }

    ////////////////////////////////////////// UI ////////////////////////////////////////////

    private void resetGift3Text() {
        // White marks the selected slot's text, and #9589FF marks the two others.
        mGift3Text.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void highlightGift3Text() {
        mGift3Text.setTextColor(Color.parseColor("#9589FF"));
    }

    /**
     * It sets the same colour as `highlightGift3Text`, and `applyTabStyle` uses both; the same
     * holds for the Alt helpers of the other two slots.
     */
    private void highlightGift3TextAlt() {
        mGift3Text.setTextColor(Color.parseColor("#9589FF"));
    }

    /**
     * It sets the unselected background, the same one the Alt variant sets, while `common_rb_bg`
     * marks the selected slot.
     */
    private void setGift3LayoutTabBackground() {
        mGift3Layout.setBackgroundResource(R.drawable.bg_room_rank_week_star_sub_tab_button_normal);
    }

    private void setGift3LayoutCommonBackground() {
        mGift3Layout.setBackgroundResource(R.drawable.common_rb_bg);
    }

    private void setGift3LayoutTabBackgroundAlt() {
        mGift3Layout.setBackgroundResource(R.drawable.bg_room_rank_week_star_sub_tab_button_normal);
    }

    private void resetGift2Text() {
        mGift2Text.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void highlightGift2Text() {
        mGift2Text.setTextColor(Color.parseColor("#9589FF"));
    }

    private void highlightGift2TextAlt() {
        mGift2Text.setTextColor(Color.parseColor("#9589FF"));
    }

    private void setGift2LayoutTabBackground() {
        mGift2Layout.setBackgroundResource(R.drawable.bg_room_rank_week_star_sub_tab_button_normal);
    }

    private void setGift2LayoutCommonBackground() {
        mGift2Layout.setBackgroundResource(R.drawable.common_rb_bg);
    }

    private void setGift2LayoutTabBackgroundAlt() {
        mGift2Layout.setBackgroundResource(R.drawable.bg_room_rank_week_star_sub_tab_button_normal);
    }

    private void resetGift1Text() {
        mGift1Text.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void highlightGift1Text() {
        mGift1Text.setTextColor(Color.parseColor("#9589FF"));
    }

    private void highlightGift1TextAlt() {
        mGift1Text.setTextColor(Color.parseColor("#9589FF"));
    }

    private void setGift1LayoutTabBackground() {
        mGift1Layout.setBackgroundResource(R.drawable.bg_room_rank_week_star_sub_tab_button_normal);
    }

    private void setGift1LayoutCommonBackground() {
        mGift1Layout.setBackgroundResource(R.drawable.common_rb_bg);
    }

    private void setGift1LayoutTabBackgroundAlt() {
        mGift1Layout.setBackgroundResource(R.drawable.bg_room_rank_week_star_sub_tab_button_normal);
    }

    @Override
    public void onDismiss() {
        // Each list page was given this fragment as its listener in `initiate`, so page dismissals
        // are forwarded here to the outer listener, if one is set.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * `onMineInfoClick` and `onDismiss` both use this listener.
     */
    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
