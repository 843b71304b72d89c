/*
 * Binds a list of local tracks into RecyclerView rows. Each row shows the title, the duration
 * formatted as minutes and seconds, and the artist names joined by commas. It also shows either an
 * add icon or a check icon, depending on whether the track is already in the player list. The list
 * is supplied through setMusicList and read by getItemCount and onBindViewHolder. Tapping the add
 * icon hands that row's track, stored as the view's tag during binding, to the shared PlayerModel.
 */
package com.minevo.doudou.audio.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.player.PlayerModel;
import com.minevo.xchat_android_core.player.bean.LocalMusicInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class LocalMusicAdapter extends RecyclerView.Adapter<LocalMusicAdapter.ViewHolder> implements
        View.OnClickListener{

    /**
     * Held by reference, not copied; it is null until setMusicList is called, and getItemCount
     * treats that as an empty list.
     */
    private List<LocalMusicInfo> musicList;

    private Context context;

    public LocalMusicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalMusicInfo music = musicList.get(position);
        holder.musicName.setText(music.getSongName());
        holder.duration.setText(TimeUtils.formatTime(music.getDuration(), "min:sec"));
        // Artist names are joined with commas: each name gets a trailing comma and the last one is
        // removed, so [A, B] becomes A,B, and then A,B without the final comma. The size check
        // keeps deleteCharAt away from an empty buffer.
        if (null != music.getArtistNames() && music.getArtistNames().size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < music.getArtistNames().size(); i++) {
                buffer.append(music.getArtistNames().get(i)).append(",");
            }
            buffer.deleteCharAt(buffer.length() - 1);
            holder.artistName.setText(buffer.toString());
        } else {
            // Rows are recycled, so setting empty text clears any artist left over from a previous
            // binding.
            holder.artistName.setText("");
        }

        // Show the check mark instead of the add button once the track is in the player list
        if (music.isInPlayerList()) {
            holder.addButton.setVisibility(View.GONE);
            holder.okButton.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.okButton.setVisibility(View.GONE);
        }

        // The tag carries this row's track to onClick, because the adapter itself is the single
        // listener for every add button and has no other way to tell rows apart.
        holder.addButton.setTag(music);
        holder.addButton.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_local_music, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only swaps the reference and does not notify RecyclerView, so the rows change only after a
     * notify call is made on this adapter.
     */
    public void setMusicList(List<LocalMusicInfo> musicList) {
        this.musicList = musicList;
    }

    @Override
    public int getItemCount() {
        if (null == musicList) {
            return 0;
        }
        return musicList.size();
    }

    @Override
    public void onClick(View view) {
        // The cast holds because only add buttons, tagged with their track in onBindViewHolder,
        // register this listener.
        LocalMusicInfo musicInfo = (LocalMusicInfo) view.getTag();
        PlayerModel.get().addMusicToPlayerList(musicInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView okButton;
        ImageView addButton;
        TextView musicName;
        TextView artistName;
        TextView duration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            okButton = itemView.findViewById(R.id.ok_btn);
            addButton = itemView.findViewById(R.id.add_btn);
            musicName = itemView.findViewById(R.id.music_name);
            artistName = itemView.findViewById(R.id.artist_name);
            duration = itemView.findViewById(R.id.duration);
        }
    }


}
