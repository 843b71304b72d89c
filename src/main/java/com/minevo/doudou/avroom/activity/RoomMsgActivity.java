/*
 * Shows the user's message, friend, following and fan lists as swipeable tabs in a window anchored
 * to the bottom of the screen. onCreate sizes the window, binds views, builds the pager and its
 * tab strip, and subscribes to chat room events so that an event of type 2 closes the screen. When
 * started with an account, it also opens a private chat with that account straight away. Tapping
 * the root view closes it.
 */
package com.minevo.doudou.avroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.fragment.FragmentTabAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.decoration.view.widget.TabNavigatorAdapter;
import com.minevo.doudou.home.fragment.AttentionListFragment;
import com.minevo.doudou.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.minevo.doudou.ui.im.friend.FriendListFragment;
import com.minevo.doudou.ui.im.recent.RecentListFragment;
import com.minevo.doudou.ui.relation.FansListFragment;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.xchat_android_core.home.bean.TabInfo;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间聊天列表
 */
public class RoomMsgActivity extends BaseActivity implements TabNavigatorAdapter.OnTabClickListener {
    @BindView(R.id.view_indicator)
    MagicIndicator viewIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles; their order must match createFragments because the pager adapter pairs titles
     * and fragments by index.
     */
    private String[] titles = new String[]{
            "消息", "好友", "关注", "粉丝"
    };

    /**
     * Passed to the friend, following and fan fragments; the recent list does not receive it.
     */
    private int tabLimit = 5;

    /**
     * Four fragments, fragment i shown under titles[i]; the recent list gets true and the other
     * three get false.
     */
    private List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(RecentListFragment.newInstance(true));
        list.add(FriendListFragment.newInstance(false,tabLimit));
        list.add(AttentionListFragment.newInstance(false,tabLimit));
        list.add(FansListFragment.newInstance(false,tabLimit));
        return list;
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    /**
     * Every event that passes the filter in init closes the screen.
     */
    private void onRoomEvent(RoomEvent roomEvent) throws Throwable {

        finish();

    }


    /**
     * The account is read in onCreate to open a private chat over this screen.
     */
    public static void startWithAccount(Context context,String account) {
        Intent intent = new Intent(context, RoomMsgActivity.class);
        intent.putExtra("key_private_chat_account",account);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomMsgActivity.class);
        context.startActivity(intent);
    }

    /**
     * A tab click switches the page; swipes reach the indicator through MagicIndicatorHelper.bind.
     */
    @Override
    public void onTabClick(int index) {
        viewpager.setCurrentItem(index);
    }

    @SuppressLint("CheckResult")
    public void init() {
        // One TabInfo per title, with id equal to its index.
        List<TabInfo> tabList = new ArrayList<>(2);
        for (int i = 0; i < titles.length; i++) {
            TabInfo tab = new TabInfo(i, titles[i]);
            tabList.add(tab);
        }
        // With four pages, a limit of 3 keeps every tab's fragment alive while switching.
        viewpager.setOffscreenPageLimit(3);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(),
                createFragments(), titles);
        viewpager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);

        //设置充满父布局
        commonNavigator.setAdjustMode(true);
        TabNavigatorAdapter magicIndicatorAdapter = new TabNavigatorAdapter(this, tabList, 3);
        magicIndicatorAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(magicIndicatorAdapter);

        viewIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(viewIndicator, viewpager);

        // bindToLifecycle ends the subscription with the activity, so later events do not call
        // finish on a closed screen.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(this.bindToLifecycle())
                .filter(roomEvent -> roomEvent.getEvent() == 2)
                .subscribe(roomEvent -> onRoomEvent(roomEvent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is called below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Window win = getWindow();
        if (win != null) {
            //突破默认黑色状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Full width and screen height less 30dp, anchored to the bottom, leaving a 30dp band
            // at the top.
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.screenHeight - ScreenUtil.dip2px(30.0F));
            win.setGravity(Gravity.BOTTOM);
        }

        setContentView(R.layout.activity_room_message);
        ButterKnife.bind(this);
        init();

        // A missing or empty account opens nothing.
        String account = getIntent().getStringExtra("key_private_chat_account");
        if (!TextUtils.isEmpty(account)) {
            NimRoomP2PMessageActivity.start(this,account);
        }
    }

    /**
     * Bound through the view binding below; a tap on the root view closes the screen.
     */
    @OnClick({R.id.root_view})
    public void onViewClicked() {
        finish();
    }
}
