/*
 * Drives a draggable list of a user's photos. While fewer than eight photos exist, position 0
 * holds an add-photo entry backed by an empty UserPhoto. setNewData decides whether to put that
 * entry first, convert draws it as the add icon, and remove puts it back when a deletion leaves a
 * real photo at the head.
 */
package com.minevo.doudou.ui.user;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.user.bean.UserPhoto;

import java.util.ArrayList;
import java.util.List;

public class UserPhotoAdapter extends BaseItemDraggableAdapter<UserPhoto, BaseViewHolder> {
    /**
     * True when the first entry is the add placeholder rather than a photo.
     */
    private boolean hasAddButton;

    public UserPhotoAdapter() {
        super(R.layout.list_item_user_photo, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPhoto item) {
        int pos = helper.getLayoutPosition();
        // The image is registered for the base adapter's child-click callback, so the add button
        // and the photos report taps through the same view id.
        helper.addOnClickListener(R.id.iv_user_photo);
        ImageView imageView = helper.getView(R.id.iv_user_photo);
        if (hasAddButton && pos == 0) {
            // 第1个为添加按钮
            imageView.setImageResource(R.drawable.icon_add_photo);
        } else {
            ImageLoader.loadSmall(mContext, item.getPhotoUrl(), imageView);
        }
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        UserPhoto userPhoto = getItem(0);
        // A first entry with a nonzero pid is treated as a real photo, meaning the list had no add
        // button, so one is put first now.
        if (userPhoto != null && userPhoto.getPid() != 0) {
            // 证明一定到8张有删除操作，这时候需要插入添加按钮
            this.hasAddButton = true;
            addData(0, new UserPhoto());
        }
    }

    @Override
    public void setNewData(List<UserPhoto> data) {
        // For example, 5 photos give a six-entry list that starts with the add entry, 8 photos are
        // shown as given, and null gives only the add entry.
        hasAddButton = data == null || data.size() < 8;
        List<UserPhoto> userPhotos = new ArrayList<>();
        if (hasAddButton) {
            userPhotos.add(new UserPhoto());
        }
        if (data != null) {
            userPhotos.addAll(data);
        }
        super.setNewData(userPhotos);
    }
}
