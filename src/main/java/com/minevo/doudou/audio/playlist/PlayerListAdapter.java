/*
 * Shows the tracks of the player list as RecyclerView rows with title, duration and comma-joined
 * artists. The title of the track that PlayerModel reports as current is drawn in a highlight
 * colour. Each row wires two actions to PlayerModel: the delete icon removes the track from the
 * player list, and a tap on the row plays it. Highlight state is read from PlayerModel at bind
 * time, so a change of current track shows only on rows that are bound again.
 */
package com.minevo.doudou.audio.playlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.player.PlayerModel;
import com.minevo.xchat_android_core.player.bean.LocalMusicInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.ViewHolder> {

    private List<LocalMusicInfo> musicList;

    private Context context;

    public PlayerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LocalMusicInfo music = musicList.get(position);

        // Read on every bind; it is null when PlayerModel has no current track, which the
        // comparison below checks first.
        final LocalMusicInfo current = PlayerModel.get().getCurrent();

        holder.musicName.setText(music.getSongName());
        // Highlight the track that is currently playing
        if(null != current && current.getLocalId() == music.getLocalId()) {
            holder.musicName.setTextColor(Color.parseColor("#FED700"));
        } else {
            // Set explicitly because a recycled row may still carry the highlight colour from its
            // earlier position.
            holder.musicName.setTextColor(Color.parseColor("#FFFFFF"));
        }
        holder.duration.setText(TimeUtils.formatTime(music.getDuration(), "min:sec"));
        // Joins the artists with commas: [A, B] becomes A,B, and then the final comma is removed
        // to give A,B. The size check prevents deleting from an empty buffer.
        if(null != music.getArtistNames() && music.getArtistNames().size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for(int i = 0; i < music.getArtistNames().size(); i++) {
                buffer.append(music.getArtistNames().get(i)).append(",");
            }
            buffer.deleteCharAt(buffer.length() - 1);
            holder.artistName.setText(buffer.toString());
        }else {
            holder.artistName.setText("");
        }

        // The listener below captures music directly, so it does not read this tag.
        holder.deleteButton.setTag(music);
        // A new listener is created on each bind and replaces the one from the row's earlier
        // position, so a click acts on the track the row now shows.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerModel.get().deleteMusicFromPlayerList(music);
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerModel.get().play(music);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_add_music, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Only swaps the reference without notifying RecyclerView, so the rows refresh only after a
     * notify call on this adapter.
     */
    public void setMusicList(List<LocalMusicInfo> musicList) {
        this.musicList = musicList;
    }

    @Override
    public int getItemCount() {
        // A null list, before setMusicList is called, counts as zero rows, so no row is bound
        // until a list is set.
        if(null == musicList) {
            return 0;
        }
        return musicList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView deleteButton;
        TextView musicName;
        TextView artistName;
        TextView duration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            deleteButton = itemView.findViewById(R.id.delete_btn);
            musicName = itemView.findViewById(R.id.music_name);
            artistName = itemView.findViewById(R.id.artist_name);
            duration = itemView.findViewById(R.id.duration);
        }
    }

}
