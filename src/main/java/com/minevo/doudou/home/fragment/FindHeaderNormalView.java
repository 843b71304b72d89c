/*
 * A home header that shows an auto-rotating ad banner and a three-column grid of recommended
 * rooms, both filled from a FindInfo by bindFindInfo and hidden when their lists are empty.
 * Construction inflates the layout and binds the views before anything else can use banner or the
 * grid, since those fields stay null until binding runs. Taps on the chat area open radio dating,
 * and taps on the two meet entries ask FindModel for a random room and open it. A tap on the
 * recommended-room frame goes to the NormalCallback given to setCallBack. Callers drive the banner
 * from outside through startAutoPlay, stopAutoPlay and reloadData.
 */
package com.minevo.doudou.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.home.adapter.BannerPagerAdapter;
import com.minevo.doudou.radiodating.RadioDatingActivity;
import com.minevo.doudou.room.adapter.RoomRecommendAdapter;
import com.minevo.doudou.ui.widget.Banner;
import com.minevo.doudou.ui.widget.indicator.ShapeDotIndicator;
import com.minevo.xchat_android_core.find.FindInfo;
import com.minevo.xchat_android_core.find.FindModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;

public class FindHeaderNormalView extends LinearLayout {
    /**
     * Handle returned by ButterKnife.bind; its unbind clears the bound view fields and click
     * listeners again.
     */
    Unbinder unbinder;
    private NormalCallback callback;
    private Context context;
    private BannerPagerAdapter bannerAdapter;
    private RoomRecommendAdapter recommendAdapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_recommend_room)
    FrameLayout flRecommendRoom;
    @BindView(R.id.rv_recommend_room)
    RecyclerView rvRecommendRoom;

    public FindHeaderNormalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindHeaderNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void onShow() { }

    public void onTick(long ms) { }

    public void onHide() { }

    /**
     * A failed request shows its message as a toast, and a returned room is opened through
     * enterRandomRoom.
     */
    private void loadRandomRoom(int type) {
        FindModel.get().getRandomRoom(type)
                .doOnError(throwable -> ToastUtils.showToast(throwable.getMessage()))
                .subscribe(this::enterRandomRoom);
    }

    /**
     * With no callback registered, a tap on the recommended-room frame does nothing.
     */
    private void invokeCallback() {
        if (callback != null) {
            callback.run();
        }
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_find_header_normal, this);
        // Has to follow the inflate, because binding looks the views up inside the inflated layout
        // to fill banner, flRecommendRoom and rvRecommendRoom.
        unbinder = ButterKnife.bind(this);

        // The current page's dot is white and the others are translucent white, padded 25dp from
        // the right and 10dp from the bottom.
        banner.setHintView(new ShapeDotIndicator(context, Color.WHITE, 0x4DFFFFFF));
        banner.setHintPadding(0, 0, ScreenUtil.dip2px(25.0F), ScreenUtil.dip2px(10.0F));

        bannerAdapter = new BannerPagerAdapter(context);
        banner.setAdapter(bannerAdapter);
        banner.setPlayDelay(3000);
        // Viewpager的切换动画时长
        banner.setAnimationDurtion(500);

        recommendAdapter = new RoomRecommendAdapter();
        rvRecommendRoom.setLayoutManager(new GridLayoutManager(context, 3));
        rvRecommendRoom.setAdapter(recommendAdapter);
        // Stops the grid from scrolling on its own, so an enclosing scrolling parent moves it with
        // the rest of the header.
        rvRecommendRoom.setNestedScrollingEnabled(false);
        flRecommendRoom.setOnClickListener(this::onRecommendRoomClick);
    }

    private void enterRandomRoom(RoomInfo roomInfo) throws Throwable {
        // Records the random-entry statistic first, then opens the room by its uid.
        StatUtil.onEvent("homepage_randomintoroom", "主页随机进房");
        AVRoomActivity.startRoomDefault(context, roomInfo.getUid());
    }

    private void onRecommendRoomClick(View view) {
        invokeCallback();
    }

    /**
     * Each section is shown only when its list has items. When its list is empty the section is
     * hidden and its adapter keeps whatever data it had before.
     */
    public void bindFindInfo(FindInfo findInfo) {
        if (ListUtils.isEmpty(findInfo.getRecommendRooms())) {
            rvRecommendRoom.setVisibility(GONE);
            flRecommendRoom.setVisibility(GONE);
        } else {
            rvRecommendRoom.setVisibility(VISIBLE);
            flRecommendRoom.setVisibility(VISIBLE);
            recommendAdapter.setNewData(findInfo.getRecommendRooms());
        }
        if (ListUtils.isEmpty(findInfo.getAdvList())) {
            banner.setVisibility(GONE);
        } else {
            banner.setVisibility(VISIBLE);
            bannerAdapter.setData(findInfo.getAdvList());
        }

    }

    @OnClick({R.id.fl_chat, R.id.iv_enter_meet, R.id.ll_single_anchor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_chat:
                RadioDatingActivity.Companion.start(context);
                break;
            case R.id.iv_enter_meet:
                // Both meet entries ask for a random room of type 3.
                loadRandomRoom(3);
                break;
            case R.id.ll_single_anchor:
                loadRandomRoom(3);
                break;
        }
    }

    /** Starts the banner's page turning after delay ms. */
    public void startAutoPlay(int delay) {
        // Posting through the banner runs the start on the UI thread after delay ms. A delay of 0
        // starts it on the next pass of the message queue.
        banner.postDelayed(banner::startAutoPlay, delay);
    }

    public void stopAutoPlay() {
        banner.stopAutoPlay();
    }

    /** Redraws the banner pages from the data it holds. */
    public void reloadData() {
        bannerAdapter.notifyDataSetChanged();
    }

    public void setCallBack(NormalCallback cb) {
        callback = cb;
    }

    public interface NormalCallback {
        void run();
    }
}
