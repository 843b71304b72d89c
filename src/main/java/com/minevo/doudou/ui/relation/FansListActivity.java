/*
 * Hosts a single FansListFragment with page type 101 in the fragment container, under the title
 * for the user's fans.
 */
package com.minevo.doudou.ui.relation;

import android.os.Bundle;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;

/**
 * 粉丝列表
 *
 */
public class FansListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        initTitleBar(getString(R.string.my_fan));

        // After the activity is recreated, the fragment manager restores the fragment it already
        // had, so a new one is added only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container,
                            FansListFragment.newInstance(101),
                            FansListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
