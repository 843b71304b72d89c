/*
 * Shows the in-room ranking as a two-page pager; contribution is page 0 and charm is page 1, each
 * a sub fragment built with false or true. initiate links the radio group and the pager in both
 * directions and keeps both pages alive with an offscreen limit of 2. The three tab views report
 * indices 0, 1 and 2 to the IndexListener, and dismiss requests from the pages pass through
 * onDismiss to the stored listener. onFindViews must have stored the Unbinder before onDestroyView
 * uses it.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.FragmentListPagerAdapter;
import com.minevo.doudou.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内榜单fragment
 *
 */
public class RoomRankRoomInsideFragment extends BaseFragment implements View.OnClickListener, OnDismissListener {
    /**
     * 半小时
     */
    @BindView(R.id.tv_room_rank_half_hour_tab)
    TextView mHalfHourTab;
    /**
     * 周星榜
     */
    @BindView(R.id.tv_room_rank_week_star_tab)
    TextView mWeekStarTab;
    /**
     * 房间内
     */
    @BindView(R.id.tv_room_rank_in_room_tab)
    TextView mInsideRoomTab;
    /**
     * 魅力值按键
     */
    @BindView(R.id.rb_room_rank_charm)
    RadioButton mRadioButtonCharm;
    /**
     * 贡献值按键
     */
    @BindView(R.id.rb_room_rank_contribution)
    RadioButton mRadioButtonContribution;
    /**
     * 页面容器
     */
    @BindView(R.id.vp_room_rank)
    ViewPager mViewPager;
    /**
     * 接口监听对象
     */
    private IndexListener tabListener;
    /**
     * Unbinder对象
     */
    private Unbinder unbinder;
    /**
     * RadioGroup
     */
    @BindView(R.id.rg_room_rank_inside_room)
    RadioGroup mRadioGroup;
    /**
     * 结束界面的监听接口
     */
    private OnDismissListener dismissListener;

    /**
     * 发布
     *
     * @param index 下标
     */
    private void dispatchTab(int index) {
        // 判断接口监听对象是否为空
        if (tabListener != null) {
            // 如果不为空调用接口监听方法
            tabListener.onIndexChanged(index);
        }
    }

    /**
     * 当RadioButton被选中后
     * 设置Viewpager的当前项。
     *
     * @param group     RadioGroup
     * @param checkedId 选中的RadioButton id
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        // 新建并初始化RadioGroup的id
        int radioId = group.getCheckedRadioButtonId();
        // 判断radioId
        if (radioId == R.id.rb_room_rank_contribution) {
            // 设置Viewpager的当前项
            mViewPager.setCurrentItem(0, false);
        } else if (radioId == R.id.rb_room_rank_charm) {
            // 设置Viewpager的当前项
            mViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * 初始化方法
     */
    @Override
    public void initiate() {
        // 设置RadioGroup变化事件监听器
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
        // 添加页数改变的回调监听者
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This listener and the radio listener just above are added before the adapter, so
            // both directions are live when setCurrentItem(0, false) ends initiate. getFragments()
            // is null-checked before its size is read, and on a fresh start the false page is
            // added first and the true page second.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Mirrors onRadioChecked, which maps contribution to page 0 and charm to page 1
            // without animation. Checking a button here fires the group listener, which then
            // requests the page the pager is already on; a position other than 0 or 1 changes no
            // button.
            @Override
            public void onPageSelected(int position) {
                // 判断下标
                if (position == 0) {
                    // 设置按键为选中状态
                    mRadioButtonContribution.setChecked(true);
                    // 设置按键为非选中状态
                    mRadioButtonCharm.setChecked(false);
                } else if (position == 1) {
                    // 设置按键为非选中状态
                    mRadioButtonContribution.setChecked(false);
                    // 设置按键为选中状态
                    mRadioButtonCharm.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 新建并构造List
        List<Fragment> fragments = new ArrayList<Fragment>();
        // 判断是否包含有Fragment
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() != 0) {
            // 获取getChildFragmentManager返回的场景
            fragments = getChildFragmentManager().getFragments();
        } else {
            // 添加Fragment
            fragments.add(RoomRankRoomInsideSubFragment.newInstance(false, this));
            // 添加Fragment
            fragments.add(RoomRankRoomInsideSubFragment.newInstance(true, this));
        }
        // ViewPager设置适配器
        mViewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // 设置当前ViewPager的page容量
        mViewPager.setOffscreenPageLimit(2);
        // 设置Viewpager的当前项
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * 设置结束界面监听器对象
     *
     * @param listener OnDismissListener接口监听器
     */
    public void setDismissListener(OnDismissListener listener) {
        // 保存结束界面监听器对象
        dismissListener = listener;
    }

    /**
     * 设置逐项监听器
     *
     * @param listener 接口监听器
     */
    public void setTabListener(IndexListener listener) {
        // 设置逐项监听器
        tabListener = listener;
    }

    /**
     * 按键点击监听
     *
     * */
    @Override
    public void onClick(View view) {
        // 判断是哪个按键
        switch (view.getId()) {
            // Same tab ids and index scheme as RoomRankHalfHourFragment: half hour 0, week star 1,
            // in room 2. With no listener set, dispatchTab drops the index.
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
            // Other views are ignored.
            default:
                break;
        }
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
        if (dismissListener != null) {
            // 如果不为空则调用接口监听对象的onDismiss方法
            dismissListener.onDismiss();
        }
    }

    /**
     * 给控件实例化
     */
    @Override
    public void onFindViews() {
        // 给控件注解
        unbinder = ButterKnife.bind(this, mView);
    }

    /**
     * Only the tab views are wired here, since the radio group and pager listeners are set in
     * initiate. These fields are filled by the binding made in onFindViews and are null before it.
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
     * 获取fragment布局
     *
     * @return fragment布局
     */
    @Override
    public int getRootLayoutId() {
        // 返回fragment布局ID
        return R.layout.fragment_room_rank_inside_room;
    }
}
