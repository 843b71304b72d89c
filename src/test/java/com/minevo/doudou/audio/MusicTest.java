/*
 * Two Robolectric tests cover music in a voice room, and both leave their state in shared
 * singletons such as PlayerModel.get() and AvRoomDataManager.get(). The first test fakes the
 * device's media store with deviceSongs and goes on a mic. From the music bar it adds two local
 * songs, plays, pauses and resumes the first, has the second refused, and checks that the volume
 * set in the dialog reaches the bar. The second test starts a song directly through PlayerModel
 * and leaves the room, then checks that the song has stopped. Each test uses its own phone number,
 * so the users it creates in the stub server's store differ.
 */
package com.minevo.doudou.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.audio.activity.AddMusicListActivity;
import com.minevo.doudou.audio.activity.LocalMusicListActivity;
import com.minevo.doudou.avroom.RoomTest;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.player.PlayerModel;
import com.minevo.xchat_android_core.player.bean.LocalMusicInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /** J30: on mic in the own room, play on the empty music bar opens the play list; a device song added from the local list plays (mixed into the voice), pauses and resumes from the bar; a song whose file is gone is refused; the music volume set in the volume dialog reaches the bar. */
    @Test
    public void aLocalSongIsAddedPlayedPausedAndItsVolumeSet() throws Exception {
        // The temp file gives song 1 a path that exists, while song 2's path does not, which the
        // refusal at the next-song tap relies on.
        File song = File.createTempFile("song", ".mp3");
        // The duration 215000 ms is 215 s, that is 3 min 35 s, shown as 03:35 in the row text
        // checked below.
        deviceSongs(new Object[]{1L, "夜曲", "周", song.getPath(), 215000L}, new Object[]{2L, "旧歌", null, "/gone.mp3", 1000L});
        StandIn.login("13930000001", "secret1");
        long me = StubServer.store().userByPhone("13930000001").getUid();
        RoomInfo info = new RoomInfo();
        info.title = "音乐小屋";
        // StandIn.done waits for the open-room call and fails the test if it errors.
        StandIn.done(AvRoomModel.get().openRoom(me, 3, info));
        Intent enter = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", me);
        ActivityController<AVRoomActivity> roomCtl = Robolectric.buildActivity(AVRoomActivity.class, enter).setup();
        AVRoomActivity room = roomCtl.get();
        // Waits until the room title appears, which is taken as the sign that the room data has
        // arrived.
        StandIn.await(() -> StandIn.texts(room).contains("音乐小屋"));
        View seats = room.findViewById(R.id.micro_view);
        // Lays the seats out at 1080x1920, because list rows bind only when laid out; otherwise
        // the first seat row could not be found.
        StandIn.layout(seats);
        ((RecyclerView) seats.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.up_image).performClick();
        View move = StandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移到此座位");
        while (!move.hasOnClickListeners()) move = (View) move.getParent();
        // Clicks the nearest ancestor that holds a click listener, since the view carrying the
        // text may not have one itself.
        move.performClick();
        // Waits until the data manager sees this user on a mic and the room shows the music bar.
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(me) && room.findViewById(R.id.music_play_pause) != null);

        View bar = (View) room.findViewById(R.id.music_play_pause).getParent();
        bar.findViewById(R.id.music_play_pause).performClick();
        // StandIn.next skips any other screens the room started and fails if no
        // AddMusicListActivity intent was started.
        ActivityController<AddMusicListActivity> listCtl = Robolectric.buildActivity(AddMusicListActivity.class, StandIn.next(room, AddMusicListActivity.class)).setup();
        AddMusicListActivity list = listCtl.get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_bg).getVisibility());
        list.findViewById(R.id.iv_more_tag).performClick();
        LocalMusicListActivity local = Robolectric.buildActivity(LocalMusicListActivity.class, StandIn.next(list, LocalMusicListActivity.class)).setup().get();
        // Lays the list screen out so its rows bind before StandIn.row looks them up.
        StandIn.layout(local.getWindow().getDecorView());
        RecyclerView songs = local.findViewById(R.id.recycler_view);
        // StandIn.texts joins the row's visible texts, each after a '|' and closed by a '|'.
        assertEquals("|夜曲|周|03:35|", StandIn.texts(StandIn.row(songs, 0).itemView));
        StandIn.row(songs, 0).itemView.findViewById(R.id.add_btn).performClick();
        StandIn.row(songs, 1).itemView.findViewById(R.id.add_btn).performClick();

        // The play list is expected to hold both added songs only after the list screen has gone
        // through pause and resume.
        listCtl.pause().resume();
        StandIn.layout(list.getWindow().getDecorView());
        RecyclerView playList = list.findViewById(R.id.recycler_view);
        assertEquals(2, playList.getAdapter().getItemCount());
        StandIn.row(playList, 0).itemView.findViewById(R.id.container).performClick();
        assertEquals("夜曲", ((TextView) bar.findViewById(R.id.music_name)).getText().toString());
        assertEquals(PlayerModel.STATE_PLAY, PlayerModel.get().getState());
        bar.findViewById(R.id.music_play_pause).performClick();
        assertEquals(PlayerModel.STATE_PAUSE, PlayerModel.get().getState());
        bar.findViewById(R.id.music_play_pause).performClick();
        assertEquals(PlayerModel.STATE_PLAY, PlayerModel.get().getState());
        // Next moves on to the song whose file is missing: the expected toast shows, and the bar
        // keeps the first song's name.
        bar.findViewById(R.id.music_play_next).performClick();
        assertEquals("播放失败，文件异常", ShadowToast.getTextOfLatestToast());
        assertEquals("夜曲", ((TextView) bar.findViewById(R.id.music_name)).getText().toString());

        list.findViewById(R.id.iv_share).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((SeekBar) dialog.findViewById(R.id.music_voice_seek)).setProgress(30);
        assertEquals("30%", ((TextView) dialog.findViewById(R.id.music_voice_number)).getText().toString());
        // The bar's volume seek is expected to read 30 only once the room screen has been paused
        // and resumed.
        roomCtl.pause().resume();
        assertEquals(30, ((SeekBar) bar.findViewById(R.id.voice_seek)).getProgress());
    }

    /** The owner leaves the own room by the room's menu while a song plays: the song stops with the room's voice, and the player (which the music bar shows) says stopped, not playing. */
    @Test
    public void leavingTheRoomStopsItsSong() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        long me = RoomTest.openRoom("13930000003", "散场小屋");
        Intent enter = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", me);
        ActivityController<AVRoomActivity> firstCtl = Robolectric.buildActivity(AVRoomActivity.class, enter).setup();
        AVRoomActivity first = firstCtl.get();
        StandIn.await(() -> StandIn.texts(first).contains("散场小屋"));
        // The test expects play to return 0 and exactly one Zego media player to be playing the
        // file's path.
        assertEquals(0, PlayerModel.get().play(new LocalMusicInfo(1L, "夜曲", null, song.getPath(), 215000L)));
        assertEquals(1, ZegoMediaPlayer.playersPlaying(song.getPath()));

        first.findViewById(R.id.room_more).performClick();
        View leave = StandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出房间");
        while (!leave.hasOnClickListeners()) leave = (View) leave.getParent();
        leave.performClick();
        StandIn.await(first::isFinishing);
        // finish() alone does not move an activity built by a controller through its lifecycle, so
        // pause, stop and destroy are run here before the player is checked.
        firstCtl.pause().stop().destroy();
        assertEquals(0, ZegoMediaPlayer.playersPlaying(song.getPath()));
        assertEquals(PlayerModel.STATE_STOP, PlayerModel.get().getState());
    }

    /** The device's media store holding these songs (id, title, artist, file, duration in ms). */
    private static void deviceSongs(Object[]... rows) {
        // Every query to the "media" authority returns all the rows, whatever the uri, selection
        // or order. The rows are filled by position into the caller's column list, so they line up
        // only if the query asks for the five columns in the order given.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(columns);
                for (Object[] row : rows) c.addRow(row);
                return c;
            }
            // The write operations and getType do nothing and report nothing, since the tests only
            // read songs.
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }
}
