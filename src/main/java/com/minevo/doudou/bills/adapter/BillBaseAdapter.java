/*
 * Renders a bill list that mixes date header rows with detail rows. The constructor registers the
 * shared header layout for item type 1, and each subclass registers its own detail layout for type
 * 2. convert sends type 1 rows to the date formatter here and type 2 rows to the subclass's
 * convertDetail.
 */
package com.minevo.doudou.bills.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public abstract class BillBaseAdapter extends BaseMultiItemQuickAdapter<BillItemEntity, BaseViewHolder> {

    public BillBaseAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(1, R.layout.list_income_gift_title);
    }

    // 子类去实现
    public abstract void convertDetail(BaseViewHolder helper, BillItemEntity item);


    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        if (item == null) {
            return;
        }
        // item type 1 is the date title row, 2 is a bill detail row
        switch (item.getItemType()) {
            case 1 :
                // item.time must parse as a long; a null or non-numeric value makes Long.parseLong
                // throw.
                helper.setText(R.id.tv_date, TimeUtils.format(Long.parseLong(item.time), "yyyy-MM-dd"));
                break;
            // Item types other than 1 and 2 match no case, so nothing is bound for them.
            case 2 :
                convertDetail(helper, item);
                break;
        }
    }
}
