/*
 * Assigns the gift fragment's count label and grid from the given root view, failing at once if
 * either id is missing. unbind clears both fields and can run only once per binding.
 */
package com.minevo.doudou.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class UserGiftFragment_ViewBinding implements Unbinder {
    private UserGiftFragment target;

    public UserGiftFragment_ViewBinding(UserGiftFragment target, View source) {
        this.target = target;

        target.mGiftNum = Utils.findRequiredViewAsType(source, R.id.gift_number, "field 'mGiftNum'", TextView.class);
        target.mGiftRecyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recycler_view, "field 'mGiftRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserGiftFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftNum = null;
        target.mGiftRecyclerView = null;
    }
}
