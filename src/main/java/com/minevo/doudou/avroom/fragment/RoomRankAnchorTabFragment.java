/*
 * Hosts the anchor ranking as a two-page pager; on a fresh start, week is page 0 and month is page
 * 1, each a data fragment created with type "week" or "month". initiate reuses any child fragments
 * the manager already holds instead of creating new pages, and an offscreen limit of 2 keeps both
 * pages alive. The radio group and the pager are kept in step in both directions through
 * radioIdMap, while the week and month tab views report indices 0 and 1 to the IndexListener.
 * Dismiss requests from the pages pass through this fragment's onDismiss to the outer listener,
 * and onFindViews must have stored the Unbinder before onDestroyView uses it.
 */
package com.minevo.doudou.avroom.fragment;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.FragmentListPagerAdapter;
import com.minevo.doudou.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播榜Fragment
 *
 */
public class RoomRankAnchorTabFragment extends BaseFragment implements OnDismissListener, ViewPager.OnPageChangeListener {
    /**
     * ViewPager
     */
    @BindView(R.id.vp_room_rank)
    ViewPager mViewPager;
    /**
     * RadioGroup
     */
    @BindView(R.id.rg_room_rank_inside_room_sub)
    RadioGroup mRadioGroup;
    /**
     * 按键监听接口对象
     */
    private IndexListener tabListener;
    /**
     * 页面销毁监听接口对象
     */
    private OnDismissListener outerListener;
    /**
     * Unbinder
     */
    private Unbinder unbinder;
    /**
     * 页码与RadioButton id的对应关系
     */
    private SparseIntArray radioIdMap = new SparseIntArray();

    /**
     * 构造函数
     */
    public RoomRankAnchorTabFragment() {
        // 往SparseIntArray添加对象
        radioIdMap.put(0, R.id.rb_room_rank_day);
        // Keys must stay 0 and 1 in this order, because onRadioChecked turns a checked id into a
        // page with indexOfValue, which returns the array index, not the key. For example,
        // rb_room_rank_month gives index 1 and so page 1, while an id missing from the map gives
        // -1. onPageSelected goes the other way with get(position).
        radioIdMap.put(1, R.id.rb_room_rank_month);
    }

    /**
     * 获取RoomRankAnchorTabFragment组件布局
     *
     * @return RoomRankAnchorTabFragment布局文件
     */
    @Override
    public int getRootLayoutId() {
        // 返回Component的布局资源id
        return R.layout.fragment_room_rank_anchor_tab;
    }

    /**
     * 创建RoomRankAnchorDataFragment
     *
     * @param type 榜单周期
     * @return RoomRankAnchorDataFragment
     */
    private RoomRankAnchorDataFragment createDataFragment(String type) {
        // 返回RoomRankAnchorDataFragment
        return RoomRankAnchorDataFragment.newInstance("TYPE_ANCHOR", type, this);
    }

    /**
     * 根据数组下标发布
     *
     * @param index 数组下标
     */
    private void dispatchTab(int index) {
        // 判断接口监听对象是否为空
        if (tabListener != null) {
            // 调用接口监听方法
            tabListener.onIndexChanged(index);
        }
    }

    /**
     * 获取RoomRankAnchorTabFragment对象
     *
     * @return RoomRankAnchorTabFragment对象
     */
    public static RoomRankAnchorTabFragment newInstance(OnDismissListener listener) {
        // 新建Bundle对象
        Bundle args = new Bundle();
        // 新建RoomRankAnchorTabFragment对象
        RoomRankAnchorTabFragment fragment = new RoomRankAnchorTabFragment();
        // 设置bundle
        fragment.setArguments(args);
        // The listener is held in a field, not in the argument Bundle. The data pages built in
        // initiate receive this fragment as their dismiss listener, and onDismiss forwards their
        // requests to this one.
        fragment.setOuterListener(listener);
        // 返回RoomRankAnchorTabFragment
        return fragment;
    }

    /**
     * 当RadioButton被选中后
     * 设置Viewpager的当前项。
     *
     * @param group     RadioGroup
     * @param checkedId 选中的RadioButton id
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        // 设置Viewpager的当前项。
        mViewPager.setCurrentItem(radioIdMap.indexOfValue(group.getCheckedRadioButtonId()), true);
    }

    /**
     * 初始化方法
     */
    @Override
    public void initiate() {
        // 新建并构造List
        List<Fragment> fragments = new ArrayList<Fragment>();
        // 判断是否包含有Fragment
        if (getChildFragmentManager().getFragments().size() != 0) {
            // 获取getChildFragmentManager返回的场景
            fragments = getChildFragmentManager().getFragments();
        } else {
            // 添加Fragment
            fragments.add(createDataFragment("week"));
            // 添加Fragment
            fragments.add(createDataFragment("month"));
        }
        // ViewPager设置适配器
        mViewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // 设置当前ViewPager的page容量
        mViewPager.setOffscreenPageLimit(2);
        // 设置Viewpager的当前项
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * 设置逐项监听器
     *
     * @param listener
     */
    public void setTabListener(IndexListener listener) {
        // Tab clicks are reported only while a listener is set; without one, dispatchTab does
        // nothing.
        tabListener = listener;
    }

    /**
     * 设置结束界面监听器对象
     *
     * @param listener OnDismissListener
     */
    public void setOuterListener(OnDismissListener listener) {
        // A null listener makes onDismiss a no-op.
        outerListener = listener;
    }

    /**
     * 在Fragment销毁View后被回调
     */
    @Override
    public void onDestroyView() {
        // 调用父类的onDestroyView
        super.onDestroyView();
        // 释放资源
        unbinder.unbind();
    }

    /**
     * 结束界面
     */
    @Override
    public void onDismiss() {
        // 判断结束界面监听器对象是否为空
        if (outerListener != null) {
            // 结束界面
            outerListener.onDismiss();
        }
    }

    /**
     * 绑定控件
     */
    @Override
    public void onFindViews() {
        // 给控件注解
        unbinder = ButterKnife.bind(this, mView);
    }

    /**
     * 选中相应的RadioGroup
     *
     * @param position 位置
     */
    @Override
    public void onPageSelected(int position) {
        // 选中相应的RadioGroup
        mRadioGroup.check(radioIdMap.get(position));
    }

    /**
     * 设置控件监听器
     */
    @Override
    public void onSetListener() {
        // 设置RadioGroup变化事件监听器
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
        // 添加页数改变的回调监听者
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 按键点击监听
     *
     * @param view 点击的View
     */
    @OnClick
    public void onViewClick(View view) {
        // 判断是哪个按键
        switch (view.getId()) {
            // The week tab reports index 0 and the month tab index 1; ids not listed here are
            // ignored.
            case R.id.tv_room_rank_week_tab:
                // 发布
                dispatchTab(0);
                break;
            case R.id.tv_room_rank_month_tab:
                // 发布
                dispatchTab(1);
                break;
        }
    }

    /**
     * Only onPageSelected carries behaviour: it checks the radio button for the new page, and the
     * radio listener then asks the pager for the page it is already on, so the two stay in step.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
