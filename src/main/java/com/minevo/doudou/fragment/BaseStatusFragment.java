/*
 * Base for status fragments that share one click listener field, set through setClickListener and
 * read by subclasses, plus a short toast saying the network is not usable.
 */
package com.minevo.doudou.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.minevo.doudou.R;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

public abstract class BaseStatusFragment extends Fragment {
    protected View.OnClickListener clickListener;

    public void showNetworkError() {
        Toast.makeText(BasicConfig.INSTANCE.getAppContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
