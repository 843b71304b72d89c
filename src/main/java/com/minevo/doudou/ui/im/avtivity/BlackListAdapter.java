/*
 * Shows blacklisted users in a RecyclerView where each row can be swiped left to expose a remove
 * button. Rows are SwipeDeleteItemLayout instances, and the adapter listens for touches on each
 * row's content so that pressing one row slides every other open row shut. Tapping remove on a
 * fully open row deletes the user from the list, animates the row out, asks BlackListManager to
 * remove the account, and toasts the outcome. No rows appear until setNewData is called, since the
 * list starts null.
 */
package com.minevo.doudou.ui.im.avtivity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnTouchListener {

    /**
     * Walked on each ACTION_DOWN to reach the other visible rows.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the same list object passed to setNewData, so removals in onClick also shrink the
     * caller's list.
     */
    private List<NimUserInfo> userList;

    BlackListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipeDeleteItemLayout swipeDeleteItemLayout = new SwipeDeleteItemLayout(parent.getContext());
        return new BlackListViewHolder(swipeDeleteItemLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlackListViewHolder) {
            BlackListViewHolder blackListViewHolder = (BlackListViewHolder) holder;
            blackListViewHolder.bind(userList.get(position));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Close every other swiped-open item when a new touch starts
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                if (vh instanceof BlackListViewHolder) {
                    BlackListViewHolder blackListViewHolder = (BlackListViewHolder) vh;
                    if (blackListViewHolder.contentView != v) {
                        blackListViewHolder.resetPosition();
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the row's own dispatch and click
        // handling go on as usual.
        return false;
    }

    public void setNewData(List<NimUserInfo> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    class BlackListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView avatarView;
        private RelativeLayout contentView;
        private TextView nameView;
        private TextView removeView;
        private NimUserInfo userInfo;

        BlackListViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            contentView = itemView.findViewById(R.id.rl_content);
            contentView.setOnTouchListener(BlackListAdapter.this);
            nameView = itemView.findViewById(R.id.tv_name);
            removeView = itemView.findViewById(R.id.tv_remove);
            removeView.setOnClickListener(this);
        }

        void bind(NimUserInfo userInfo) {
            this.userInfo = userInfo;
            ImageLoader.loadImage(itemView.getContext(), userInfo.getAvatar(), avatarView, true);
            nameView.setText(userInfo.getName());
            // Holders are recycled, so a row left swiped open for an earlier user is closed when
            // rebound.
            contentView.setTranslationX(0);
        }

        void resetPosition() {
            contentView.animate().setDuration(70).translationX(0).start();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_remove) {
                // Only react once the item is fully swiped open
                if (contentView.getTranslationX() > -removeView.getWidth()) {
                    // With a 200 px button, a row at translation -150 is only partly open and the
                    // tap is ignored; only -200 passes.
                    return;
                }
                if (ListUtils.isEmpty(userList)) {
                    return;
                }
                // remove uses equals and drops the first match; if the user is already gone
                // nothing happens, so a second tap sends no second request.
                if (userList.remove(userInfo)) {
                    // getAdapterPosition still reports the old index because the notify has not
                    // run yet. The row leaves the screen before the server answers and is not put
                    // back if the request fails.
                    notifyItemRemoved(getAdapterPosition());
                    BlackListManager.getInstance().removeFromBlackList(userInfo.getAccount())
                            .subscribe((r, error) -> showRemoveResult(r, error));
                }
            }
        }

        /**
         * Runs on the main thread because removeFromBlackList observes there; shows a failure
         * toast when error is set, otherwise a success toast.
         */
        private void showRemoveResult(Boolean b, Throwable error) throws Throwable {
            if (error != null) {
                Toast.makeText(itemView.getContext(), "移除黑名单失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(itemView.getContext(), "移除黑名单成功", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
