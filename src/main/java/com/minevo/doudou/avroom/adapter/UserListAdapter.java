/*
 * Lists room users, showing each one's nickname, ID, gender icon, level icons and avatar. The
 * adapter is itself the click listener for every row's remove control. Each bind stores the row's
 * user as that control's tag, and onClick reads the tag back and passes the user to the
 * OnUserClickListener, if one has been set.
 */
package com.minevo.doudou.avroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> implements View.OnClickListener {

    /**
     * Null until setUsers is called, and getItemCount treats null as empty. setUsers only swaps
     * the reference, so the list shown changes only after a notify call.
     */
    private List<UserInfo> users;
    private Context context;
    private OnUserClickListener listener;

    public UserListAdapter(Context cxt) {
        context = cxt;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        UserInfo user = users.get(position);
        holder.nick.setText(user.getNick());

        // The tag tells the one shared onClick which row's user was tapped.
        holder.removeButton.setTag(user);
        holder.removeButton.setOnClickListener(this);
        holder.erbanNo.setText("ID:" + user.getErbanNo());
        // Gender 1 gets the man icon, and every other value gets the women icon.
        if (user.getGender() == 1) {
            holder.genderIcon.setImageResource(R.drawable.icon_man);
        } else {
            holder.genderIcon.setImageResource(R.drawable.icon_women);
        }
        // setup user level.
        GlideApp.with(context).clear(holder.levelIcon);
        GlideApp.with(context).clear(holder.charmLevelIcon);
        // Both icons were cleared above, so a user with no level info, or with an empty URL, shows
        // no icon rather than one left over from a recycled row.
        if (user.getUserLevelVo() != null) {
            // An empty URL skips the load and leaves the icon empty.
            if (!TextUtils.isEmpty(user.getUserLevelVo().getExperUrl())) {
                GlideApp.with(context).load((user.getUserLevelVo().getExperUrl())).into(holder.levelIcon);
            }
            if (!TextUtils.isEmpty(user.getUserLevelVo().getCharmUrl())) {
                GlideApp.with(context).load(user.getUserLevelVo().getCharmUrl()).into(holder.charmLevelIcon);
            }
        }
        ImageLoader.loadImage(context, user.getAvatar(), holder.avatar, true);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_room_normal, parent, false);
        return new UserViewHolder(view);
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onClick(View v) {
        // A view without a tag is ignored, and a click with no listener set is dropped.
        if (v.getTag() != null) {
            // The cast relies on onBindViewHolder having stored a UserInfo as the tag.
            UserInfo up = (UserInfo) v.getTag();
            if (null != listener) {
                listener.onUserClick(up);
            }
        }
    }

    public interface OnUserClickListener {

        void onUserClick(UserInfo up);
    }

    /**
     * Looks up each row's views once, when the holder is created, so that binding only fills them
     * in.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;

        private TextView nick;
        private TextView erbanNo;

        private TextView removeButton;
        private ImageView genderIcon;
        private ImageView levelIcon, charmLevelIcon;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            nick = (TextView) itemView.findViewById(R.id.nick);
            erbanNo = (TextView) itemView.findViewById(R.id.erban_no);
            removeButton = (TextView) itemView.findViewById(R.id.remove_opration);
            // 性别，等级标记
            genderIcon = itemView.findViewById(R.id.iv_gender);
            levelIcon = itemView.findViewById(R.id.iv_level);
            charmLevelIcon = itemView.findViewById(R.id.iv_charm_level);
        }
    }
}
