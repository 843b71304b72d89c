/*
 * Binds shop headwear items, marks rl_root selected on the row at selectedPosition, and shows
 * ll_price only when both price and days are positive.
 */
package com.minevo.doudou.decoration.adapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.bindadapter.BindingViewHolder;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

/**
 * Description: 商店头饰
 */
public class HeadWearShopAdapter extends BaseAdapter<HeadWearInfo> {
    /**
     * Defaults to 0, so the first row starts highlighted; changing it rebinds nothing, so the
     * caller must notify.
     */
    private int selectedPosition;

    public HeadWearShopAdapter(int itemRes, int layoutId) {
        super(itemRes, layoutId);
    }

    @Override
    protected void convert(BindingViewHolder helper, HeadWearInfo item) {
        super.convert(helper, item);

        helper.getView(R.id.rl_root).setSelected(selectedPosition == helper.getLayoutPosition());
        helper.setVisible(R.id.ll_price, item.getPrice() > 0 && item.getDays() > 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
