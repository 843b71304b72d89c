/*
 * Shows each template string unchanged in the content TextView of a broadcast template row.
 */
package com.minevo.doudou.radiodating.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;

public class TemplateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TemplateAdapter() {
        super(R.layout.item_broadcast_template);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.<TextView>getView(com.mango.yinbaoplay.R.id.tv_content).setText(item);
    }
}
