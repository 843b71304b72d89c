/*
 * Drives a Zego audio room for a voice chat room by creating the engine, logging in, publishing
 * and playing streams by hand, mixing in local music and reporting who is speaking. initRtcEngine
 * sets global SDK config, builds the ZegoAudioRoom and media player, registers the delegates and
 * the sound level monitor, and then calls enterChannel. Stream and sound level callbacks feed
 * playStreamIdSet and the base class speakQueueMembersPosition, which are sent on as room events.
 * leaveChannel and resetChannel undo this work, and reJoinChannel runs resetChannel and then
 * initRtcEngine again.
 */
package com.minevo.xchat_android_core.manager;

import config.sdk.keys.CurrentUserIdHolder;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.player.PlayerModel;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.LogUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;
import com.zego.zegoaudioroom.ZegoAudioLivePublisherDelegate;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ZegoEngineManager extends AudioEngineManager {
    private static final String TAG = "ZegoEngineManager";
    /**
     * True while the local user is not publishing. Only setRole, the login callback and
     * leaveChannel change it.
     */
    private boolean isAudienceRole = true;
    private ZegoMediaPlayer zegoMediaPlayer;
    private ZegoAudioRoom zegoAudioRoom;
    /**
     * Latest local capture level. It is written on the sound level monitor callback and read in
     * onSoundLevelUpdate, so it is volatile. setMute clears it.
     */
    private volatile ZegoSoundLevelInfo mySoundLevel;
    /**
     * Streams reported as added by onStreamUpdate. playStreamIdByUid looks up a user's stream
     * here.
     */
    private final Set<String> playStreamIdSet = new HashSet<>();
    /**
     * 将说话人加入说话人列表
     *
     **/
    private void addToSpeakerList(ZegoSoundLevelInfo soundLevelInfo) {
        // Integer.MIN_VALUE from getMicPosition means no seat, so nothing is added. The contains
        // check keeps each position in the list once per cycle.
        int micPosition = getMicPosition(soundLevelInfo);
        LogUtils.debug("soundLevel=" + soundLevelInfo.soundLevel +"micPosition=" + micPosition);

        if (micPosition != Integer.MIN_VALUE){
            if (!speakQueueMembersPosition.contains(micPosition)) {
              speakQueueMembersPosition.add(micPosition);
            }
        }
    }
    /**
     * 调节混音信号音量
     *
     * @param volume 音量值
     */
    @Override
    public void adjustAudioMixingVolume(int volume) {
        if (zegoMediaPlayer == null) {
            return;
        }
        // Maps the linear volume to the Zego scale first. See getZegoVolumeByLinearValue.
        zegoMediaPlayer.setVolume(getZegoVolumeByLinearValue(volume));
    }
    /**
     * 调节录音信号音量
     *
     * @param volume 音量值
     */
    @Override
    public void adjustRecordingSignalVolume(int volume) {
        // Does nothing until initRtcEngine has built the room.
        if (zegoAudioRoom == null) {
            return;
        }
        zegoAudioRoom.setCaptureVolume(getZegoVolumeByLinearValue(volume));
    }

    /**
     * The login is asynchronous. The room may have been nulled by leaveChannel or resetChannel
     * before the callback runs, so the callback checks it again.
     */
    protected void enterChannel(long channelId, int optionalUid, int channelProfile, int role) {
        //登陆房间
        zegoAudioRoom.loginRoom(String.valueOf(channelId), zegoResult -> {
            if (zegoAudioRoom == null) {
                return;
            }
            if (zegoResult == 0) {
                // Applies the mute flags held from before the login to the new session.
                zegoAudioRoom.enableMic(!isMute);
                zegoAudioRoom.enableSpeaker(!isRemoteMute);
                // A publishing user is marked as audience first because setRole(1) only calls
                // startPublish while isAudienceRole is true, so this restarts publishing after a
                // login.
                if (!isAudienceRole && !isMute) {
                    isAudienceRole = true;
                    setRole(1);
                }
                // Music that was playing before a rejoin restarts from the current PlayerModel
                // track.
                if (isMusicPlaying) {
                    startAudioMixing(PlayerModel.get().getCurrent().getLocalUri(), false, 1);
                }
            } else {
                LogUtils.error("Zego onLoginCompletion: " + "code: " + zegoResult);
                CrashReport.postCatchedException(new Throwable(
                        "enterChannel failed " +
                        "zegoCode = " + zegoResult + "channelId = " + channelId));
            }
        });
    }

    /**
     * Detaches every delegate before logout, so no callback reaches this object after the room is
     * gone.
     */
    private void removeCallbacks() {
        zegoAudioRoom.setAudioRoomDelegate(null);
        zegoAudioRoom.setAudioPublisherDelegate(null);
        zegoAudioRoom.setAudioPlayerDelegate(null);
        zegoAudioRoom.setAudioLiveEventDelegate(null);
        zegoAudioRoom.setAudioRecordDelegate(null);
        zegoAudioRoom.setAudioDeviceEventDelegate(null);
        zegoAudioRoom.setAudioAVEngineDelegate(null);
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        if (zegoMediaPlayer == null) {
            return -1;
        }
        // Value from the player cast to int. The method returns -1 when no player exists.
        return (int)zegoMediaPlayer.getCurrentDuration();
    }
    @Override
    public int getAudioMixingDuration() {
        if (zegoMediaPlayer == null) {
            return -1;
        }
        return (int)zegoMediaPlayer.getDuration();
    }
    /**
     * 获取streamId 对应说话人的位置
     * @param soundLevelInfo
     * @return
     */
    public int getMicPosition(ZegoSoundLevelInfo soundLevelInfo) {
        // Without room info no seat can be found, so it returns Integer.MIN_VALUE.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Integer.MIN_VALUE;
        }
        //拿到uid
        int uid = getUidFromSteamID(soundLevelInfo.streamID);

        // A uid of 0 is taken to mean the local user. Failed parses give -1 or -2, not 0.
        if (uid == 0) {
            uid = (int) AuthModel.get().getCurrentUid();
        }
        int micPosition = AvRoomDataManager.get().getMicPosition(uid);

        // In a room of type 2, the room owner counts as seat -1 when not on a mic, so the owner
        // stays in the speaker list.
        if (uid == AvRoomDataManager.get().mCurrentRoomInfo.getUid()
                && AvRoomDataManager.get().mCurrentRoomInfo.getType() == 2) {
            if (micPosition == Integer.MIN_VALUE) {
                micPosition = -1;
            }
        }

        // This has side effects: a local user with no seat is moved to role 2, which stops
        // publishing, and a remote speaker with no seat has their stream stopped.
        if (micPosition == Integer.MIN_VALUE && uid == AuthModel.get().getCurrentUid()) {
            setRole(2);
        }
        if (micPosition == Integer.MIN_VALUE && uid != AuthModel.get().getCurrentUid()) {
            playStreamId(soundLevelInfo.streamID, false);
        }

        LogUtils.debug("uid=" + uid + "----micPosition=" + micPosition);
        return micPosition;
    }
    /**
     * 初始化Zego引擎
     * @param channelId
     */
    protected void initRtcEngine(long channelId, long uid,int speed, int quality) {
        // Global SDK settings are applied before the ZegoAudioRoom instance is created.
        ZegoAudioRoom.setUseTestEnv(false);
        ZegoLiveRoom.setTestEnv(false);
        Log.e(ZegoEngineManager.TAG, "initRtcEngine: Env: " + false);
        ZegoAudioRoom.setVerbose(false);
        //设置用户
        ZegoAudioRoom.setUser("" + uid, "" + uid);
        // Reads enableLoopBack at init time, so a change only takes effect after a rejoin.
        ZegoLiveRoom.setConfig("adapt_to_system_karaoke=" + (enableLoopBack ? "true" : "false"));
        ZegoLiveRoom.setConfig("audio_encoder_samplerate=48000");
        ZegoAudioRoom.setAudioDeviceMode(2);
        //初始化
        zegoAudioRoom = new ZegoAudioRoom();
        boolean initSuccess = zegoAudioRoom.initWithAppId(CurrentUserIdHolder.ZEGO_APP_ID,
                CurrentUserIdHolder.ZEGO_APP_SIGN, BasicConfig.INSTANCE.getAppContext());
        System.out.println("init Zego App: " + initSuccess);
        adjustAudioMixingVolume(PlayerModel.get().getCurrentVolume());
        adjustRecordingSignalVolume(PlayerModel.get().getCurrentRecordingVolume());
        //手动推拉流
        zegoAudioRoom.setManualPublish(true);
        zegoAudioRoom.setManualPlay(true);
        zegoAudioRoom.enableAEC(true);
        zegoAudioRoom.enableAECWhenHeadsetDetected(true);
        //自动增益
        zegoAudioRoom.enableAGC(true);
        zegoAudioRoom.enableDTX(true);
        //耳返
        zegoAudioRoom.enableLoopback(enableLoopBack);
        zegoAudioRoom.setAudioBitrate(128000);
        zegoAudioRoom.setAudioRoomDelegate(new ZegoAudioRoomDelegateWrapper() {
            @Override
            public void onDisconnect(int errorCode, String roomId) {
                // A disconnect is only sent on as a room event. No reconnect is tried here.
                IMNetEaseManager.postRoomEvent(new RoomEvent()
                            .setEvent(27));
            }
            @Override
            public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream zegoAudioStream) {
                super.onStreamUpdate(type, zegoAudioStream);
                // Each added stream is played and stored, and each removed stream is stopped and
                // dropped, which keeps playStreamIdSet matched to what is being played.
                boolean isAdd = type == ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD;
                playStreamId(zegoAudioStream.getStreamId(), isAdd);
                if (isAdd) {
                    playStreamIdSet.add(zegoAudioStream.getStreamId());
                } else {
                    playStreamIdSet.remove(zegoAudioStream.getStreamId());
                }
                LogUtils.debug("ZegoAudioStreamType=" + type.name() +
                        "  zegoAudioStream=" + zegoAudioStream.getStreamId());
            }
        });

        zegoAudioRoom.setAudioPublisherDelegate(new ZegoAudioLivePublisherDelegate() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
                // Any non-zero publish state triggers a restart of publishing.
                if (stateCode != 0) {
                    zegoAudioRoom.restartPublishStream();
                }
            }
            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {}
        });
        // Sound levels are reported every 1500 ms.
        ZegoSoundLevelMonitor.getInstance().setCycle(1500);
        ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {
            // Local level callback. It resets the speaker list, stores the level for
            // onSoundLevelUpdate, and posts event 13 only when the local user is making sound.
            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo) {
                if (speakQueueMembersPosition.size() > 0 ) {
                    speakQueueMembersPosition.clear();

                }
                mySoundLevel = soundLevelInfo;
                if (soundLevelInfo.soundLevel > 0.0){
                    addToSpeakerList(soundLevelInfo);
                    IMNetEaseManager.get().getChatRoomEventObservable()
                            .onNext(new RoomEvent()
                                    .setEvent(13)
                                    .setMicPositionList(speakQueueMembersPosition));
                }

            }
            // Remote level callback. It rebuilds the list from the stored local level plus each
            // remote stream above 0. When the array is null or empty it returns before posting, so
            // no event 13 goes out for that cycle.
            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos) {
                if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                    return;
                }
                if (speakQueueMembersPosition.size() > 0) {
                    speakQueueMembersPosition.clear();
                }
                //先加上自己的声音，后更新
                if (mySoundLevel != null && mySoundLevel.soundLevel > 0.0) {
                    addToSpeakerList(mySoundLevel);
                }
                if (soundLevelInfos == null || soundLevelInfos.length == 0) {
                    return;
                }
                for (ZegoSoundLevelInfo soundLevelInfo : soundLevelInfos) {
                    LogUtils.debug("soundLevel=" + soundLevelInfo.soundLevel);
                    if (soundLevelInfo.soundLevel > 0.0) {
                        addToSpeakerList(soundLevelInfo);
                    }
                }
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(13)
                                .setMicPositionList(speakQueueMembersPosition));
            }
        });
        ZegoSoundLevelMonitor.getInstance().start();

        // A rejoin or a new room replaces the player, so the previous one is uninit first.
        if (zegoMediaPlayer != null) {
            zegoMediaPlayer.uninit();
        }
        zegoMediaPlayer = new ZegoMediaPlayer();
        // 初始化播放器，每个实例在退出房间后需要 unInit，
        zegoMediaPlayer.init(1, 0);
        zegoMediaPlayer.setEventWithIndexCallback(new ZegoMediaPlayerCallbackWrapper() {
            @Override
            public void onPlayEnd(int index) {
                super.onPlayEnd(index);
                // Event 28 is posted when the mixed track ends.
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                    .setEvent(28));
            }
        });
        //登陆房间
        enterChannel(channelId, (int) uid, speed, quality);
    }

    /**
     * 离开频道
     */
    @Override
    public void leaveChannel() {
        // Mixing stops while the player still exists. Callbacks are removed before logout, and the
        // monitor is stopped inside a catch, so a native failure cannot block the player cleanup
        // that follows.
        if (zegoAudioRoom != null) {
            stopAudioMixing();
            removeCallbacks();
            zegoAudioRoom.logoutRoom();
            zegoAudioRoom = null;
            try {
                ZegoSoundLevelMonitor.getInstance().stop();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (UnsatisfiedLinkError e) {
                // 加载库失败
            }
        }
        if (zegoMediaPlayer != null) {
            zegoMediaPlayer.uninit();
            zegoMediaPlayer = null;
        }
        // Resets the flags so the next session starts unmuted and as audience.
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
        isAudienceRole = true;
    }
    @Override
    public int pauseAudioMixing() {
        if (zegoMediaPlayer == null) {
            return -1;
        }
        zegoMediaPlayer.pause();
        isMusicPlaying = false;
        return 0;
    }

    /**
     * This is a no-op before init or after leave. Stopping a stream that is not playing is left to
     * the SDK.
     */
    public void playStreamId(String streamId, boolean isPlay) {
        if (zegoAudioRoom == null) {
            return;
        }
        if (isPlay) {
            zegoAudioRoom.startPlay(streamId);
        } else {
            zegoAudioRoom.stopPlay(streamId);
        }
    }

    /**
     * 拉流
     * @param uid
     */
    public void playStreamIdByUid(long uid) {
        // Only streams already reported by onStreamUpdate can be found, and only the first match
        // is played.
        for (String streamId : playStreamIdSet) {
            if (uid == getUidFromSteamID(streamId)) {
                playStreamId(streamId, true);
                break;
            }
        }
    }

    /**
     * Speed and quality are passed as 0. The media player is replaced inside initRtcEngine.
     */
    public void reJoinChannel(long channelId, long uid) {
        resetChannel();
        initRtcEngine(channelId, uid, 0, 0);
    }
    /**
     * 重置频道为null
     */
    @Override
    public void resetChannel() {
        // Unlike leaveChannel, this keeps the media player, the sound level monitor and the mute
        // and role flags, so a rejoin restores them.
        if (zegoAudioRoom != null) {
            removeCallbacks();
            zegoAudioRoom.logoutRoom();
            zegoAudioRoom = null;
        }
    }
    @Override
    public int resumeAudioMixing() {
        if (zegoMediaPlayer == null) {
            return -1;
        }
        // A position above 0 means a track is loaded and paused. Otherwise the current PlayerModel
        // track is started again.
        if (zegoMediaPlayer.getCurrentDuration() > 0) {
            zegoMediaPlayer.resume();
        } else {
            startAudioMixing(PlayerModel.get().getCurrent().getLocalUri(), false, 1);
        }
        isMusicPlaying = true;
        return 0;
    }

    /**
     * 设置禁麦/取消禁麦
     * @param isMute
     */
    @Override
    public void setMute(boolean isMute) {
        // Needs both the room and the player, so a call made before init leaves isMute unchanged.
        if (zegoAudioRoom == null || zegoMediaPlayer == null) {
            return;
        }
        zegoAudioRoom.enableMic(!isMute);
        if (isMute) {
            zegoAudioRoom.stopPublish();
            this.isMute = true;
            // Clears the stored level so onSoundLevelUpdate stops adding the local user while
            // muted.
            mySoundLevel = null;
        } else {
            zegoAudioRoom.startPublish();
            this.isMute = false;
        }
    }
    /**
     * 设置对方禁麦/取消禁麦
     * @param isRemoteMute
     */
    @Override
    public void setRemoteMute(boolean isRemoteMute) {
        if (zegoAudioRoom == null) {
            return;
        }
        // The flag is stored only when the SDK accepts the change.
        if (zegoAudioRoom.enableSpeaker(!isRemoteMute)) {
            this.isRemoteMute = isRemoteMute;
        }
    }

    /**
     * 重设角色身份(模式)
     * @param role
     */
    public void setRole(int role) {
        if (zegoAudioRoom == null) {
            return;
        }
        // Returns while muted, so isAudienceRole is not updated. Role 1 publishes and role 2 stops
        // publishing, and each acts only when the current state differs.
        if (isMute) {
            return;
        }
        if (role == 1 && isAudienceRole) {
            zegoAudioRoom.startPublish();
        } else if (role == 2 && !isAudienceRole) {
            zegoAudioRoom.stopPublish();
        }
        isAudienceRole = role != 1;
    }
    /**
     * 开始混音
     *
     * @param filePath
     */
    @Override
    public int startAudioMixing(String filePath, boolean loopback, int replace) {
        // Returns -1 with no player or an empty path. Otherwise it stops any current track before
        // starting the new one.
        if (zegoMediaPlayer == null || TextUtils.isEmpty(filePath)) {
            return -1;
        }
        zegoMediaPlayer.stop();
        zegoMediaPlayer.start(filePath, loopback);
        isMusicPlaying = true;
        return 0;
    }

    /**
     * Joins the room id held by AvRoomDataManager through the base class joinChannel.
     */
    public void startRtcEngine(long uid) {
        AvRoomDataManager manager = AvRoomDataManager.get();
        joinChannel(manager.getRoomId(), uid);
    }
    /**
     * 停止混音
     *
     * @return
     */
    @Override
    public int stopAudioMixing() {
        // Always returns 0, even when there is no player.
        if (zegoMediaPlayer != null) {
            zegoMediaPlayer.stop();
            isMusicPlaying = false;
        }
        return 0;
    }

    @Override
    public void switchLoopBack(boolean loopBack) {
        super.switchLoopBack(loopBack);
        // Rejoins so that initRtcEngine applies enableLoopBack to both the SDK config and the
        // room.
        reJoinChannel(AvRoomDataManager.get().getRoomId(), AuthModel.get().getCurrentUid());
    }
    /**
     * 拿到uid
     * @param streamID
     * @return
     */
    private int getUidFromSteamID(final String streamID) {
        // The uid comes from the second dash-separated part of the id, so "a-123" uses "123".
        // Empty ids give -2, and ids without a dash give -1.
        if (!TextUtils.isEmpty(streamID)) {
            String[] list = streamID.split("-");
            if (list.length > 1) {
                return AccountConverter.toInt(list[1]);
            }
        } else {
            return -2;
        }
        return -1;
    }
    /**
     * 将线性音量值转换为 zego 音量值
     * @param linearValue
     * @return
     */
    private static int getZegoVolumeByLinearValue(int linearValue) {
        // 转换为分贝值，限制在 -40 ~ 0 之间
        float result = 20 * (float) Math.log10((float) linearValue / 100);
        // log10(0) is negative infinity, so a volume of 0 clamps to -40 dB and maps to 0. Values
        // above 100 clamp to 0 dB and map to 100.
        if (result > 0) {
            result = 0;
        } else if (result < -40) {
            result = -40;
        }
        // 分段映射到 0 ~ 1
        if (result > -15) {
            result = (result / 30) + 1;
        } else if (result > -27) {
            result = (result + (35)) / (float) 40;
        } else {
            result = (result + (65 - 25)) / (float) 65;

        }
        // Truncates, so 0.799 becomes 79. A negative input gives NaN, and (int) of NaN is 0.
        return (int) (result * 100);
    }
    public void reJoinHighQualityChannel(long channelId, long uid, boolean isOpenHighQualityModel) {

    }
}
