/*
 * Connects InviteSearchActivity's annotated fields and its cancel click to views found inside
 * source, and undoes those links in unbind. The required-view lookups throw when a view is absent,
 * so a layout missing an id fails at bind time. The cancel view keeps a debounced listener until
 * unbind clears it.
 */
package com.minevo.doudou.ui.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class InviteSearchActivity_ViewBinding implements Unbinder {
    private InviteSearchActivity target;
    private View cancelView;

    public InviteSearchActivity_ViewBinding(InviteSearchActivity target, View source) {
        this.target = target;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InviteSearchActivity target2 = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // views twice.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.searchEdit = null;
        target2.recyclerView = null;
        this.cancelView.setOnClickListener((View.OnClickListener) null);
        this.cancelView = null;
    }
}
