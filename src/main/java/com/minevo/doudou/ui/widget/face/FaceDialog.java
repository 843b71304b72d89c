/*
 * Shows a bottom-sheet picker of FaceInfo items for the current room, paged 15 per page in a
 * ViewPager with a row of indicator dots. onCreate registers with EventBus and asks
 * DynamicFaceModel for the room's online faces. The list arrives through onFaceIsReady, which
 * builds the pages with setupPager and splitFacesIntoPages. Each page is a GridView whose
 * FaceGridAdapter reports clicks back to onFaceClick, which sends the face and closes the dialog.
 * The static selectedPage is shared by all instances, so a reopened dialog starts on the page last
 * viewed.
 */
package com.minevo.doudou.ui.widget.face;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.event.FaceIsReadyEvent;
import com.minevo.xchat_android_core.room.face.DynamicFaceModel;
import com.minevo.xchat_android_core.room.face.FaceInfo;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceDialog extends BottomSheetDialog implements FaceGridAdapter.OnFaceClickListener{

    private Context context;
    /**
     * Static, so it outlives each dialog; -1 means no page has been viewed yet. It is updated on
     * every page change and reset in setupPager when it points past the current page count.
     */
    private static int selectedPage = -1;

    public FaceDialog(Context context) {
        super(context,R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    /** 普通表情在前，幸运表情在后，每页15个 */
    private List<List<FaceInfo>> splitFacesIntoPages(List<FaceInfo> faceInfoList) {
        int size = faceInfoList.size();

        // Bucket 0 holds normal faces and bucket 1 lucky faces, so normal faces always come before
        // lucky ones whatever the input order.
        List<List<FaceInfo>> sFacesInfoList = new ArrayList<>();
        sFacesInfoList.add(new ArrayList<>());
        sFacesInfoList.add(new ArrayList<>());
        List<List<FaceInfo>> allPages = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Only faces whose type is 1 are kept, and lucky ones are also dropped while
            // BasicConfig reports isCheck() as true.
            if (faceInfoList.get(i).getFaceType() == 1) {
                if (faceInfoList.get(i).isLuckFace()) {
                    if (!BasicConfig.INSTANCE.isCheck()) {
                        sFacesInfoList.get(1).add(faceInfoList.get(i));
                    }
                } else {
                    sFacesInfoList.get(0).add(faceInfoList.get(i));
                }
            }
        }

        int kept = sFacesInfoList.get(0).size() + sFacesInfoList.get(1).size();
        // With no kept faces no page is created, and the empty list returned makes setupPager show
        // the empty image.
        if (kept > 0) {
            allPages.add(new ArrayList<>());
        }
        // Running kept times, where kept counts the faces in both lists, drains both lists.
        // For example, 20 normal faces and 7 lucky faces give pages of 15 and 12, with the second
        // page holding 5 normal then 7 lucky.
        for (int i = 0; i < kept; i++) {
            // A new page is opened only when the last one is full, so every page except the last
            // holds exactly 15 faces.
            if (allPages.get(allPages.size() - 1).size() == 15) {
                allPages.add(new ArrayList<>());
            }
            if (sFacesInfoList.get(0).size() > 0) {
                allPages.get(allPages.size() - 1).add(sFacesInfoList.get(0).remove(0));
            } else if (sFacesInfoList.get(1).size() > 0) {
                allPages.get(allPages.size() - 1).add(sFacesInfoList.get(1).remove(0));
            }
        }
        return allPages;
    }

    /** 初始化要显示的表情数据 */
    private void setupPager(View rootView, List<FaceInfo> faceInfoList) {
        // Null or empty input shows iv_empty and builds no pages.
        if (faceInfoList == null || faceInfoList.size() == 0) {
            rootView.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
            return;
        }
        rootView.findViewById(R.id.iv_empty).setVisibility(View.GONE);
        ViewPager pager = rootView.findViewById(R.id.viewpager);
        List<View> allPages = new ArrayList<>();
        // 保存显示表情的格子,总共n页，每页有15个格子
        List<List<FaceInfo>> faceInfoPageList = splitFacesIntoPages(faceInfoList);
        // Every face may be filtered out, for example when none has type 1, which leaves no pages.
        if (faceInfoPageList.isEmpty()) {
            rootView.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
            return;
        }

        int size = faceInfoPageList.size();
        for (int i = 0; i < size; ++i) {
            // Inflated with the pager as parent for its layout params but not attached, because
            // FacePagerAdapter attaches it.
            View page = LayoutInflater.from(context).inflate(R.layout.layout_face_grid_view, pager, false);
            // 查找到列表
            GridView gridView = page.findViewById(R.id.gridView);
            FaceGridAdapter faceGridAdapter = new FaceGridAdapter(context, faceInfoPageList.get(i));
            faceGridAdapter.setOnFaceClickListener(this);
            gridView.setAdapter(faceGridAdapter);
            faceGridAdapter.notifyDataSetChanged();

            allPages.add(page);
        }

        FacePagerAdapter mFacePagerAdapter = new FacePagerAdapter(allPages);
        pager.setAdapter(mFacePagerAdapter);
        mFacePagerAdapter.notifyDataSetChanged();

        LinearLayout indicator = rootView.findViewById(R.id.ll_dynamic_face_dialog_indicator);
        int childSizePx = DisplayUtils.dp2px(context, 6);
        int marginPx = DisplayUtils.dp2px(context, 5);
        // One 6dp dot per page, and each dot after the first has a 5dp left margin.
        for (int i = 0; i < size; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(childSizePx, childSizePx);
            //除了第一个小圆点，其余的都需要左边距
            if (i != 0) {
                layout.leftMargin = marginPx;
            }
            view.setLayoutParams(layout);
            view.setBackgroundResource(R.drawable.bg_dynamic_face_dialog_selector);
            indicator.addView(view);
        }
        // selectedPage may come from an earlier dialog that had more pages. For example, a stored
        // 3 with 3 pages gives 3 + 1 > 3, so the pager falls back to page 0.
        if (selectedPage == -1){
            selectedPage = 0;
        } else if (selectedPage + 1 > size) {
            selectedPage = 0;
        }
        // The page listener is added only afterwards, so the first indicator state has to be set
        // by hand here.
        updateIndicator(indicator,selectedPage);
        pager.setCurrentItem(selectedPage);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(indicator, position);
                selectedPage = position;
            }
        });
    }

    /**
     * Serves the page views built in setupPager; pages are never recreated, only added to and
     * removed from the container, and each page view is its own key.
     */
    public class FacePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private List<View> views;

        FacePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Marks only the dot at position as selected and clears all others, so the selector background
     * shows the current page. An out-of-range position leaves no dot selected.
     */
    private void updateIndicator(ViewGroup indicator, int position) {
        int N = indicator.getChildCount();//N is the total dots
        for (int i = 0; i < N; i++) {
            indicator.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onFaceClick(FaceInfo faceInfo) {
        // A null face is ignored, and so is any click while DynamicFaceModel is already showing a
        // face; in both cases the dialog stays open.
        if (faceInfo != null && !DynamicFaceModel.get().isShowingFace()) {
            DynamicFaceModel.get().sendFace(faceInfo);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);  //Make it cancelable off touching outside
        setCancelable(true); //Make it cancelable by back button
        setContentView(R.layout.dialog_bottom_face);

        // The sheet opens expanded with a 1000dp peek height, and because it is not hideable it
        // cannot be dragged away.
        getBehavior().setSkipCollapsed(false);
        getBehavior().setHideable(false);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        getBehavior().setPeekHeight(ScreenUtil.dip2px(1000));

        // The window is stretched to match the parent in both directions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(params);
        // Registered before the faces are requested, so a FaceIsReadyEvent posted after the
        // request can reach onFaceIsReady. With no current room nothing is requested and the pager
        // is never built.
        EventBus.getDefault().register(this);
        RoomInfo mRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mRoomInfo == null) {
            return;
        }
        long roomId = mRoomInfo.getUid();
        DynamicFaceModel.get().getOnlineFaces(roomId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register in onCreate so that events stop reaching a dialog that is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where setupPager's view work has to
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceIsReady(FaceIsReadyEvent event) {
        View rootView = findViewById(R.id.rl_dynamic_face_dialog_root);
        setupPager(rootView, event.faceListInfo.getFaces());
    }
}
