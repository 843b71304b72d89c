package com.minevo.doudou.home.fragment;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.doudou.home.ContactsActivity;
import com.minevo.doudou.ui.im.recent.RecentListFragment;

/**
 * The Messages tab: the recent conversations, and an entry to the contacts (friends, follows,
 * fans).
 */
public class MsgFragment extends BaseFragment {

    private static final String RECENT_TAG = "RecentListFragment";

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onFindViews() {
        // Reuses a list restored by the fragment manager after recreation.
        if (getChildFragmentManager().findFragmentByTag(RECENT_TAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.msg_container, RecentListFragment.newInstance(false), RECENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSetListener() {
        mView.findViewById(R.id.iv_contacts).setOnClickListener(v -> ContactsActivity.Companion.launch(mContext));
    }

    @Override
    public void initiate() {
    }
}
