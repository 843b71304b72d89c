/*
 * Abstract base fragment for tabbed action lists: subclasses must accept each loaded item list,
 * while reacting to tab selection is optional.
 */
package com.minevo.doudou.avroom.fragment;

import com.minevo.doudou.base.BaseFragment;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;

import java.util.List;

public abstract class ActionListFragment extends BaseFragment {
    public abstract void onItemsLoaded(List<ActionDialogInfo> list);
    public void onTabSelected(int index) {}

}
