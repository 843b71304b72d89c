/*
 * Chat-panel action with a decoration icon and label that, on tap, passes the session account
 * through AccountConverter and opens DecorationStoreActivity with the result.
 */
package com.minevo.doudou.ui.im.actions;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.minevo.doudou.R;
import com.minevo.doudou.decoration.view.DecorationStoreActivity;
import com.minevo.xchat_android_library.utils.AccountConverter;

/**
 * 装扮
 */
public class DecorationAction extends BaseAction {

    public DecorationAction() {
        super(R.drawable.icon_decoration_action, R.string.decoration_action);
    }

    @Override
    public void onClick() {
        DecorationStoreActivity.start(getActivity(), AccountConverter.convert(getAccount()));
    }
}
