/*
 * Singleton background-music player that keeps a playlist, the current song and a STOP/PLAY/PAUSE
 * state, and plays sound through AudioEngineManager's audio mixing. The playlist is stored as JSON
 * in private SharedPreferences, loaded lazily on first access, and rewritten in full after every
 * add or delete. Songs are matched by localId only. play, pause, stop and playNext change state
 * and post EventBus events so the UI can follow. Mixing and recording volumes are kept in the same
 * preferences.
 */
package com.minevo.xchat_android_core.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minevo.xchat_android_core.manager.AudioEngineManager;
import com.minevo.xchat_android_core.player.bean.LocalMusicInfo;
import com.minevo.xchat_android_core.player.event.CurrentMusicUpdateEvent;
import com.minevo.xchat_android_core.player.event.MusicPauseEvent;
import com.minevo.xchat_android_core.player.event.MusicPlayingEvent;
import com.minevo.xchat_android_core.player.event.MusicStopEvent;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 房间里的背景音乐播放器: 播放列表、当前歌曲、播放状态和音量, 声音通过语音引擎的混音播出
 */
public class PlayerModel {

    /**
     * These are the values of state, and getState returns one of them.
     */
    public static final int STATE_STOP = 0;
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;

    private static final String PREF_NAME = "player_model";
    private static final String KEY_PLAYER_LIST = "player_list";
    private static final String KEY_VOLUME = "volume";
    private static final String KEY_RECORDING_VOLUME = "recording_volume";
    /**
     * Used for both volumes until a value has been saved.
     */
    private static final int DEFAULT_VOLUME = 50;

    /**
     * Declared volatile so that double-checked locking in get() publishes a fully built instance.
     */
    private static volatile PlayerModel instance;

    private final Gson gson = new Gson();
    /**
     * Null until first read; after that, the same list instance is changed in place and saved.
     */
    private List<LocalMusicInfo> playerListMusicInfos;
    private LocalMusicInfo current;
    /**
     * Only play, pause and stop assign this field.
     */
    private int state = STATE_STOP;

    public static PlayerModel get() {
        if (instance == null) {
            synchronized (PlayerModel.class) {
                if (instance == null) {
                    instance = new PlayerModel();
                }
            }
        }
        return instance;
    }

    private PlayerModel() {
    }

    /**
     * Looked up on every call rather than cached; every key used by this class lives in the file
     * named by PREF_NAME.
     */
    private SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public List<LocalMusicInfo> getPlayerListMusicInfos() {
        if (playerListMusicInfos == null) {
            // Missing JSON, empty JSON, or JSON that parses to null all give an empty list, so
            // callers never get null.
            String json = prefs().getString(KEY_PLAYER_LIST, null);
            List<LocalMusicInfo> list = TextUtils.isEmpty(json) ? null
                    : gson.fromJson(json, new TypeToken<ArrayList<LocalMusicInfo>>() {
            }.getType());
            playerListMusicInfos = list == null ? new ArrayList<>() : list;
        }
        return playerListMusicInfos;
    }

    /**
     * 本机媒体库里的歌曲, 已在播放列表里的标上 inPlayerList
     */
    public List<LocalMusicInfo> getLocalMusicInfos() {
        List<LocalMusicInfo> list = new ArrayList<>();
        // Column order matters: id, title, artist, path and duration are read below by index 0 to
        // 4.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // try-with-resources closes the cursor; a null cursor skips the loop and yields an empty
        // list.
        try (Cursor c = BasicConfig.INSTANCE.getAppContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            while (c != null && c.moveToNext()) {
                String artist = c.getString(2);
                LocalMusicInfo info = new LocalMusicInfo(c.getLong(0), c.getString(1),
                        artist == null ? null : Collections.singletonList(artist), c.getString(3), c.getLong(4));
                // Each row looks up the playlist by localId to set its flag.
                info.setInPlayerList(indexOf(info) >= 0);
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Serializes the whole playlist and overwrites the stored JSON; apply() writes asynchronously.
     */
    private void savePlayerList() {
        prefs().edit().putString(KEY_PLAYER_LIST, gson.toJson(getPlayerListMusicInfos())).apply();
    }

    public void addMusicToPlayerList(LocalMusicInfo musicInfo) {
        // Null, or a song whose localId is already in the list, is ignored, so ids in the list
        // stay unique.
        if (musicInfo == null || indexOf(musicInfo) >= 0) {
            return;
        }
        // The flag is set before saving so the stored JSON records it as true.
        musicInfo.setInPlayerList(true);
        getPlayerListMusicInfos().add(musicInfo);
        savePlayerList();
    }

    public void deleteMusicFromPlayerList(LocalMusicInfo musicInfo) {
        // Found by localId, so musicInfo may be a different object with the same id.
        int index = indexOf(musicInfo);
        if (index < 0) {
            return;
        }
        musicInfo.setInPlayerList(false);
        getPlayerListMusicInfos().remove(index);
        savePlayerList();
        // Deleting the current song also stops playback and clears current.
        if (current != null && current.getLocalId() == musicInfo.getLocalId()) {
            stop();
        }
    }

    /**
     * Linear search by localId that returns -1 for null or when not found; it loads the playlist
     * first if needed.
     */
    private int indexOf(LocalMusicInfo musicInfo) {
        if (musicInfo == null) {
            return -1;
        }
        List<LocalMusicInfo> list = getPlayerListMusicInfos();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLocalId() == musicInfo.getLocalId()) {
                return i;
            }
        }
        return -1;
    }

    public LocalMusicInfo getCurrent() {
        return current;
    }

    public int getState() {
        return state;
    }

    /**
     * 播放指定的歌; 传null时继续播放暂停中的当前歌曲
     *
     * @return 0 成功, -1 文件不可用
     */
    public int play(LocalMusicInfo musicInfo) {
        // With a null argument: if there is no current song the playlist starts through playNext;
        // if the current song is paused it resumes; otherwise the current song restarts from its
        // file.
        if (musicInfo == null) {
            if (current == null) {
                // An empty playlist passes -3 back to the caller.
                return playNext();
            }
            if (state == STATE_PAUSE) {
                AudioEngineManager.get().resumeAudioMixing();
                state = STATE_PLAY;
                EventBus.getDefault().post(new MusicPlayingEvent());
                return 0;
            }
            musicInfo = current;
        }
        String path = musicInfo.getLocalUri();
        // A missing path, or a file no longer on disk, returns -1 and leaves current and state as
        // they were.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return -1;
        }
        // current is updated and the event posted before mixing starts, so a failed start leaves
        // the new song current but in STOP state.
        current = musicInfo;
        EventBus.getDefault().post(new CurrentMusicUpdateEvent());
        // Any negative result from startAudioMixing counts as failure.
        if (AudioEngineManager.get().startAudioMixing(path, false, 1) < 0) {
            state = STATE_STOP;
            EventBus.getDefault().post(new MusicStopEvent());
            return -1;
        }
        // The saved mixing volume is applied again on every start.
        AudioEngineManager.get().adjustAudioMixingVolume(getCurrentVolume());
        state = STATE_PLAY;
        EventBus.getDefault().post(new MusicPlayingEvent());
        return 0;
    }

    public void pause() {
        // Only a playing song can pause; in STOP or PAUSE the call does nothing and posts no
        // event.
        if (state != STATE_PLAY) {
            return;
        }
        AudioEngineManager.get().pauseAudioMixing();
        state = STATE_PAUSE;
        EventBus.getDefault().post(new MusicPauseEvent());
    }

    /**
     * Runs unconditionally: it stops mixing, clears current and posts MusicStopEvent even if
     * nothing was playing.
     */
    public void stop() {
        AudioEngineManager.get().stopAudioMixing();
        current = null;
        state = STATE_STOP;
        EventBus.getDefault().post(new MusicStopEvent());
    }

    /**
     * 播放列表里当前歌曲的下一首(到末尾从头开始)
     *
     * @return 0 成功, -3 播放列表为空, -1 文件不可用
     */
    public int playNext() {
        List<LocalMusicInfo> list = getPlayerListMusicInfos();
        if (list.isEmpty()) {
            return -3;
        }
        // With 3 songs and current at index 2, (2+1)%3=0 wraps to the first song. With no current
        // song, or one no longer in the list, the index is -1, which picks song 0.
        int index = current == null ? -1 : indexOf(current);
        // If the chosen file is missing, play returns -1 and does not move on to a later song.
        return play(list.get((index + 1) % list.size()));
    }

    public int getCurrentVolume() {
        return prefs().getInt(KEY_VOLUME, DEFAULT_VOLUME);
    }

    /**
     * Stores the value first and then applies it to mixing immediately; the value is passed on as
     * given.
     */
    public void seekVolume(int volume) {
        prefs().edit().putInt(KEY_VOLUME, volume).apply();
        AudioEngineManager.get().adjustAudioMixingVolume(volume);
    }

    public int getCurrentRecordingVolume() {
        return prefs().getInt(KEY_RECORDING_VOLUME, DEFAULT_VOLUME);
    }

    /**
     * Same pattern as seekVolume, for the recording signal volume under its own key.
     */
    public void seekRecordingVolume(int volume) {
        prefs().edit().putInt(KEY_RECORDING_VOLUME, volume).apply();
        AudioEngineManager.get().adjustRecordingSignalVolume(volume);
    }
}
