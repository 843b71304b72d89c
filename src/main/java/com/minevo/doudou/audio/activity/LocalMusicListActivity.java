/*
 * Lists the songs PlayerModel finds on the device in a LocalMusicAdapter, with an empty-state
 * image when there are none; the close icon finishes the screen. The list is read once in onCreate
 * and is not refreshed while the screen stays open.
 */
package com.minevo.doudou.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.minevo.doudou.R;
import com.minevo.doudou.audio.playlist.LocalMusicAdapter;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.databinding.ActivityLocalMusicListBinding;
import com.minevo.xchat_android_core.player.PlayerModel;
import com.minevo.xchat_android_core.player.bean.LocalMusicInfo;

import java.util.List;

/**
 * The device's songs: the add button of a row puts the song into the room's play list.
 */
public class LocalMusicListActivity extends BaseActivity {

    private ActivityLocalMusicListBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LocalMusicListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_local_music_list);
        binding.setClickListener(this);
        // Expected to be a list, possibly empty, since isEmpty is called on it below without a
        // null check.
        List<LocalMusicInfo> musicList = PlayerModel.get().getLocalMusicInfos();
        LocalMusicAdapter adapter = new LocalMusicAdapter(this);
        adapter.setMusicList(musicList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The image shows only when the device has no songs.
        binding.ivEmpty.setVisibility(musicList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only click handled here.
        if (v == binding.ivCloseIcon) {
            finish();
        }
    }
}
