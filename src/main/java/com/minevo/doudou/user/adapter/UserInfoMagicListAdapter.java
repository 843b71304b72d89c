/*
 * Binds each MagicInfo to a row that shows its icon loaded from a URL, its name and its amount.
 */
package com.minevo.doudou.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.magic.bean.MagicInfo;

import java.util.List;
import java.util.Locale;

/**
 * @describe 个人 魔法值适配器
 */

public class UserInfoMagicListAdapter extends BaseQuickAdapter<MagicInfo, BaseViewHolder> {

    public UserInfoMagicListAdapter(int layoutResId, List<MagicInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicInfo item) {

        ImageLoader.loadUrl(mContext, item.getIcon(), helper.getView(R.id.magic_img));

        // The amount follows an X prefix in its string form, so an amount of 3 shows as X3.
        helper.setText(R.id.magic_name, item.getName())
                .setText(R.id.magic_num, String.format(Locale.CHINA, "X%s", item.getAmount()));

    }
}
