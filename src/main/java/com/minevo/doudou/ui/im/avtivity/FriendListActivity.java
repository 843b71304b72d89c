/*
 * Hosts the friend list fragment in the fans layout's container, under the title "My friends".
 */
package com.minevo.doudou.ui.im.avtivity;

import android.os.Bundle;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.ui.im.friend.FriendListFragment;
import com.minevo.doudou.ui.relation.FansListFragment;

public class FriendListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        initTitleBar("我的好友");

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already present; commitAllowingStateLoss lets the commit go
        // ahead even if state was already saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, FriendListFragment.newInstance(false, 0), FansListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

}
