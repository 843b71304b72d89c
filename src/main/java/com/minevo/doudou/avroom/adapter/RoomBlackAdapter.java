/*
 * Binds UserInfo items into data-binding rows and reports taps on a row's id text to a listener
 * that can be set at any time.
 */
package com.minevo.doudou.avroom.adapter;

import android.view.View;

import com.minevo.doudou.databinding.ListItemRoomBlackBinding;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.bindadapter.BindingViewHolder;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public class RoomBlackAdapter extends BaseAdapter<UserInfo> {
    private UserClickListener listener;

    public RoomBlackAdapter(int resId, int variableId) {
        super(resId, variableId);
    }

    @Override
    protected void convert(BindingViewHolder helper, UserInfo item) {
        // The base class binds the item first, and then the click handler is attached to the
        // idText view of the generated binding.
        super.convert(helper, item);
        ListItemRoomBlackBinding binding = (ListItemRoomBlackBinding) helper.getBinding();
        binding.idText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after rows are bound still
                // takes effect. With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onUserClick(item);
                }
            }
        });
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    public interface UserClickListener {
        void onUserClick(UserInfo user);
    }
}
