/*
 * Binds the user's own backgrounds: view_select shows on the row at selectedPosition, tv_try_drive
 * is registered as a child click, and iv_dynaic shows when the item has a non-empty effect.
 * updateBg applies a purchase or renewal to one entry.
 */
package com.minevo.doudou.decoration.adapter;

import android.text.TextUtils;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.bindadapter.BindingViewHolder;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.minevo.xchat_android_library.utils.ListUtils;

public class MyBgAdapter extends BaseAdapter<BgInfo> {
    private int selectedPosition;

    public MyBgAdapter(int itemRes, int layoutId) {
        super(itemRes, layoutId);
    }

    @Override
    protected void convert(BindingViewHolder helper, BgInfo item) {
        super.convert(helper, item);
        // Compares against the adapter position, not the layout position used by the shop
        // adapters.
        helper.setVisible(R.id.view_select, selectedPosition == helper.getAdapterPosition())
                .addOnClickListener(R.id.tv_try_drive)
                .setVisible(R.id.iv_dynaic, !TextUtils.isEmpty(item.getEffect()));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * Works from the incoming info's own status and expireDays, not those of the stored entry.
     * With status 1, 3 expire days plus 7 bought gives 10; any other status sets 7. The stored
     * entry then gets comeFrom 1 and status 1, and its row is rebound. Ids of 0 or less and items
     * not found by equals are ignored.
     */
    public void updateBg(BgInfo  info){
        if (info.getId() > 0 && !ListUtils.isEmpty(mData)) {
            int index = mData.indexOf(info);
            if (index == -1) {
                return;
            }

            if(info.getStatus() == 1){
                mData.get(index).setExpireDays(info.getExpireDays() + info.getDays());
            }else{
                mData.get(index).setExpireDays(info.getDays());
            }
            mData.get(index).setComeFrom(1);
            mData.get(index).setStatus(1);
            notifyItemChanged(index);
        }
    }
}
