/*
 * Loads each option's image into iv_bg_item with Glide, with animation turned off, and registers
 * that image for child click callbacks. The useMinImage flag decides whether the smaller or the
 * larger image URL is loaded.
 */
package com.minevo.doudou.module_hall.hall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.module_hall.hall.bean.OptionInfo;

public class OptionAdapter extends BaseQuickAdapter<OptionInfo, BaseViewHolder> {
    protected OptionAdapter() {
        super(0);
    }
    private Context context;
    private boolean useMinImage;

    @Override
    protected void convert(BaseViewHolder helper, OptionInfo item) {
        ImageView ivBgItem = helper.getView(R.id.iv_bg_item);
        // True selects getMinImage and false selects getMaxImage; the variable holds whichever URL
        // was chosen.
        String maxImage = useMinImage ? item.getMinImage() : item.getMaxImage();
        GlideApp.with(helper.itemView.getContext())
                .load(maxImage)
                .dontAnimate()
                .into(ivBgItem);
        helper.addOnClickListener(R.id.iv_bg_item);
    }

}
