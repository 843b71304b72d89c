/*
 * Read-only settings for ExtAudioRecorder, made through Builder. Builder defaults are 8000 Hz, the
 * MIC source, channel config 2, 16-bit PCM and a 120 ms buffer. Builder exposes only
 * setUseAudioRecord, so the other values come from these defaults.
 */
package com.minevo.xchat_android_library.record;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;

public class RecorderConfig{

	//采样频率
	//44.1kHz是人耳所能听到的频率上限，DVD、VCD 都采用此采样频率
	//22.05kHz只能达到FM广播的声音品质
	//11.025kHz只能达到AM广播的声音品质
	public static final int[] SAMPLE_RATES = { 44100, 22050, 11025, 8000 };


	private ExtAudioRecorder.FailListener listener;

	/**
	 * true records raw PCM into a WAV file through AudioRecord; false uses MediaRecorder and tries
	 * each SAMPLE_RATES entry until setup succeeds.
	 */
	private boolean useAudioRecord;

	//采样率
	private int sampleRate;

	//音频获取源
	private int audioSource;

	/**
	 * ExtAudioRecorder treats 2 as mono and any other value as stereo.
	 */
	private int channelConfig;

	//指定采样数据的编码格式
	private int encodingFormat;

	//缓冲区时长(毫秒)
	private int bufferMillis;

	/**
	 * When set, ExtAudioRecorder posts a level from 0 to 13 to it every 100 ms while recording.
	 */
	private Handler handler;

	private RecorderConfig(Builder builder){
		this.listener=builder.listener;
		this.useAudioRecord=builder.useAudioRecord;
		this.bufferMillis=builder.bufferMillis;
		this.sampleRate=builder.sampleRate;
		this.audioSource=builder.audioSource;
		this.channelConfig=builder.channelConfig;
		this.encodingFormat=builder.encodingFormat;
		this.handler = builder.handler;
	}

	public int getChannelConfig() {
		return this.channelConfig;
	}

	public int getEncodingFormat() {
		return this.encodingFormat;
	}

	public Handler getHandler() {
		return this.handler;
	}

	public int getSampleRate() {
		return this.sampleRate;
	}

	public int getAudioSource() {
		return this.audioSource;
	}

	public ExtAudioRecorder.FailListener getListener() {
		return this.listener;
	}

	public int getBufferMillis() {
		return this.bufferMillis;
	}

	public boolean getUseAudioRecord(){
		return this.useAudioRecord;
	}

	public static class Builder{
		private ExtAudioRecorder.FailListener listener;
		private boolean useAudioRecord;
		/**
		 * Sizes the AudioRecord notification period: 120 ms at 8000 Hz gives 120*8000/1000 = 960
		 * frames.
		 */
		private int bufferMillis = 120;
		// 默认以 8K 频率录音，8K 是电话的采样率！
		private int sampleRate = RecorderConfig.SAMPLE_RATES[3];
		private int audioSource = MediaRecorder.AudioSource.MIC;//默认采用手机自带mic
		private int channelConfig = 2; // 单声道
		private int encodingFormat = AudioFormat.ENCODING_PCM_16BIT;

		private Handler handler;

		public Builder(){
			super();
		}

		public RecorderConfig build(){
		   RecorderConfig config = new RecorderConfig(this);
		   return config;
		}

		public Builder setUseAudioRecord(boolean useAudioRecord){
			this.useAudioRecord = useAudioRecord;
			return this;
		}

	}

}
