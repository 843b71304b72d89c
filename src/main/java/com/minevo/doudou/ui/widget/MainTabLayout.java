/*
 * Horizontal bottom bar of four tabs identified by index: 0 messages, 1 home, 4 me, 6 community.
 * Clicks and the community tab's single tap go through selectTab, which always notifies the
 * listener and then, if the index differs from currentTab, updates each tab's selected look. Home
 * is selected by a posted call after construction, so a listener set right after construction also
 * receives it.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.minevo.doudou.R;
import com.minevo.doudou.community.CommunityConstants;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_library.listener.DoubleClickListener;

import org.greenrobot.eventbus.EventBus;

public class MainTabLayout extends LinearLayout implements View.OnClickListener {
    private OnTabClickListener tabClickListener;
    private MainTab homeTab;
    private MainRedPointTab msgTab;
    private MainTab meTab;
    private MainTab communityTab;
    /**
     * -1 matches no tab index, so the first selectTab always updates the tabs.
     */
    private int currentTab = -1;

    public interface OnTabClickListener {
        void onTabSelected(int index);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.main_tab_layout, this);
        communityTab = findViewById(R.id.main_community_tab);
        homeTab = findViewById(R.id.main_home_tab);
        msgTab = findViewById(R.id.main_msg_tab);
        meTab = findViewById(R.id.main_me_tab);

        homeTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        meTab.setOnClickListener(this);

        post(() -> {
            selectHomeTab();
        });

        // The community tab uses a touch listener instead of the click listener: a double tap
        // posts a CommunityConstants event and records a statistic without changing the selection,
        // while a single tap selects index 6.
        communityTab.setOnTouchListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick() {
                EventBus.getDefault().post(new CommunityConstants());
                StatUtil.onEvent("dongtaipage_top", "动态页_双击顶部或底部返回首屏");
            }

            @Override
            protected void onSingleClick() {
                selectTab(6);
            }
        });
    }

    /**
     * 默认选中Home Tab
     */
    private void selectHomeTab() {
        selectTab(1);
    }

    public void selectTab(int index) {
        // The listener runs before the duplicate check, so tapping the current tab still notifies
        // it.
        if (null != tabClickListener) {
            tabClickListener.onTabSelected(index);
        }

        if (currentTab == index) {
            return;
        }

        // Each tab compares itself with index, so an index matching none, such as 2, clears every
        // selection.
        homeTab.updateState(index == 1);
        msgTab.setTabSelected(index == 0);
        meTab.updateState(index == 4);
        communityTab.updateState(index == 6);
        currentTab = index;
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setMsgNum(int msgNum) {
        msgTab.setNumber(msgNum);
    }

    /**
     * Returns the badge value, which is capped at 99 by setMsgNum.
     */
    public int getMsgNum() {
        return msgTab.getNumber();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_msg_tab: {
                selectTab(0);
                break;
            }
            case R.id.main_home_tab: {
                selectTab(1);
                break;
            }
            case R.id.main_me_tab: {
                selectTab(4);
                break;
            }
            case R.id.main_community_tab: {
                selectTab(6);
                break;
            }
            default:
                break;
        }
    }
}
