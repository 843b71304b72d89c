/*
 * Binds each UserVo to one item_banner_avatar row, loading the user's avatar into the row's image
 * view through ImageLoader.loadAvatar.
 */
package com.minevo.doudou.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.community.UserVo

class BannerAvatarAdapter : BaseQuickAdapter<UserVo, BaseViewHolder>(R.layout.item_banner_avatar) {
    override fun convert(helper: BaseViewHolder, item: UserVo) {
        ImageLoader.loadAvatar(mContext, item.avatar,
            helper.getView(R.id.image_view))
    }
}
