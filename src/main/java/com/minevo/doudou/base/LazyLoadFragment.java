package com.minevo.doudou.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment that loads its data only when it becomes visible to the user: the first time, and
 * again on each later showing while hasNeedRefreshData() says so.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean viewPrepared;
    private boolean loaded;

    public abstract void loadData();

    /** Whether each new showing reloads the data; true by default. */
    protected boolean hasNeedRefreshData() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPrepared = true;
        loaded = false;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewPrepared && (!loaded || hasNeedRefreshData())) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        loaded = true;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPrepared = false;
    }
}
