/*
 * Shows the room's play list kept by PlayerModel and the name of the current song. The list is
 * read again in each onResume, so songs added on LocalMusicListActivity, opened from the more
 * button, appear on return. The share button opens a VoiceSeekDialog.
 */
package com.minevo.doudou.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.minevo.doudou.R;
import com.minevo.doudou.audio.playlist.PlayerListAdapter;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.databinding.AddMusicListBinding;
import com.minevo.doudou.ui.widget.VoiceSeekDialog;
import com.minevo.xchat_android_core.player.PlayerModel;
import com.minevo.xchat_android_core.player.bean.LocalMusicInfo;

import java.util.List;

/**
 * The room's music play list: tap a song to play it, or remove it from the list.
 */
public class AddMusicListActivity extends BaseActivity {

    private AddMusicListBinding binding;
    private PlayerListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddMusicListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_music_list);
        // Clicks wired in the layout land in this activity's onClick.
        binding.setClickListener(this);
        adapter = new PlayerListAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up songs added on other screens.
        showPlayList();
    }

    private void showPlayList() {
        // May be null; the empty check below covers that.
        List<LocalMusicInfo> musicList = PlayerModel.get().getPlayerListMusicInfos();
        adapter.setMusicList(musicList);
        // The adapter gets a new list, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        // A null or empty list shows the empty background and hides the list; otherwise the other
        // way round.
        boolean empty = musicList == null || musicList.isEmpty();
        binding.emptyBg.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        LocalMusicInfo current = PlayerModel.get().getCurrent();
        // With no current song the title is blank rather than "null".
        binding.songName.setText(current == null ? "" : current.getSongName());
    }

    @Override
    public void onClick(View v) {
        // The back button is matched by id, the other two by their binding views.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == binding.ivMore) {
            LocalMusicListActivity.start(this);
        } else if (v == binding.ivShare) {
            new VoiceSeekDialog(this).show();
        }
    }
}
