/*
 * Binds the user's own headwear: the overlay and the select icon show when the item is used, and
 * tv_no_user shows only on the row at adapter position 0. updateHeadWear applies a purchase or
 * renewal to one entry.
 */
package com.minevo.doudou.decoration.adapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.bindadapter.BindingViewHolder;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_library.utils.ListUtils;

/**
 * Description: 我的头饰商店
 */
public class MyHeadWearAdapter extends BaseAdapter<HeadWearInfo> {

    public MyHeadWearAdapter(int itemRes, int layoutId) {
        super(itemRes, layoutId);
    }

    @Override
    protected void convert(BindingViewHolder helper, HeadWearInfo item) {
        super.convert(helper, item);
        helper.setVisible(R.id.view, item.isUsed())
                .setVisible(R.id.iv_select, item.isUsed())
                .setVisible(R.id.tv_no_user, helper.getAdapterPosition() == 0);
    }



    /**
     * Uses the incoming object's status and expireDays. With status 1, 3 expire days plus 30
     * bought gives 33; any other status sets 30. The stored entry then gets comeFrom 1 and status
     * 1, and its row is rebound. A headwearId of 0 or less, or an item not found by equals,
     * changes nothing.
     */
    public void updateHeadWear(HeadWearInfo headWearInfo){
        if (headWearInfo.getHeadwearId() > 0 && !ListUtils.isEmpty(mData)) {
            int index = mData.indexOf(headWearInfo);
            if (index == -1) {
                return;
            }

            if(headWearInfo.getStatus() == 1){
                mData.get(index).setExpireDays(headWearInfo.getExpireDays() + headWearInfo.getDays());
            }else{
                mData.get(index).setExpireDays(headWearInfo.getDays());
            }
            mData.get(index).setComeFrom(1);
            mData.get(index).setStatus(1);
            notifyItemChanged(index);
        }
    }

}
