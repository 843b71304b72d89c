/*
 * ButterKnife binding for TagsView. The constructor looks up six views by id in source and stores
 * them in the target's fields, and unbind sets them back to null. unbind can run only once; a
 * second call throws.
 */
package com.minevo.doudou.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;

public class TagsView_ViewBinding implements Unbinder {
    private TagsView target;

    public TagsView_ViewBinding(TagsView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted field name goes into that error message.
        target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
        target.ivNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
        target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
        target.ivUserCharmLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_charm_level, "field 'ivUserCharmLevel'", ImageView.class);
        target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        TagsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail the check above.
        this.target = null;

        target.ivOfficial = null;
        target.ivNewUser = null;
        target.ivUserLevel = null;
        target.ivUserCharmLevel = null;
        target.llTags = null;
        target.tvGender = null;
    }
}
