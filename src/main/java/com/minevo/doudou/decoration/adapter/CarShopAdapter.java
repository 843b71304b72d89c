/*
 * Binds car shop items through BaseAdapter's convert, registers tv_try_drive as a child click, and
 * marks rl_root selected on the row at selectedPosition.
 */
package com.minevo.doudou.decoration.adapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.bindadapter.BindingViewHolder;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;

public  class CarShopAdapter extends BaseAdapter<CarInfo> {
    /**
     * Defaults to 0; changing it rebinds nothing, so the caller must notify.
     */
    private int selectedPosition;

    public CarShopAdapter(int itemRes, int layoutId) {
        super(itemRes,layoutId);
    }

    @Override
    protected void convert(BindingViewHolder helper, CarInfo item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.tv_try_drive);
        helper.getView(R.id.rl_root).setSelected(selectedPosition == helper.getLayoutPosition());
        // The flag is true only when both price and days are positive; e.g. price 100 with days 0
        // gives false.
        helper.setGone(R.id.layout_price,item.getPrice() > 0 && item.getDays() > 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


}
