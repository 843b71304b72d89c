// Stand-in for the NIM UIKit's TFragment (not served; in-process): a fragment that knows the container it goes into.
package com.netease.nim.uikit.common.fragment;

import androidx.fragment.app.Fragment;

public abstract class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public boolean onBackPressed() {
        return false;
    }
}
