package com.minevo.xchat_android_library.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

/**
 * Records audio either uncompressed into a WAV file using AudioRecord,
 * or compressed using MediaRecorder.
 */

public class ExtAudioRecorder
{
	/**
	 * Invoked synchronously on whichever thread hit the failure, including the constructor's
	 * thread.
	 */
	public static interface FailListener{
		void onFail(FailRecorder failRecorder);
	}

	public enum State {
		INITIALIZING, READY, RECORDING, ERROR, STOPPED
	};

	private AudioRecord audioRecord = null;
	private MediaRecorder mediaRecorder = null;

	private RecorderConfig config;

	private RandomAccessFile randomAccessFile;

	private short bitsPerSample;
	private short channels;

	private int bufferSize;
	private int notificationPeriod;

	private byte[] buffer;

	private int dataSize;

	private State state;
	private String outputPath;

	private long startTime;

	/**
	 * AudioRecord uses the configured rate as is. For MediaRecorder, SAMPLE_RATES are tried from
	 * highest until setup reaches INITIALIZING. Each failed try notifies the listener, and if all
	 * fail the state stays ERROR.
	 */
	public ExtAudioRecorder(RecorderConfig config){
	    this.config = config;
	    if(config.getUseAudioRecord()) {
			this.setup(config.getUseAudioRecord(), config.getAudioSource(), config.getSampleRate(), config.getChannelConfig(), config.getEncodingFormat());
		}else {
			for(int i = 0; i<RecorderConfig.SAMPLE_RATES.length; i++){
				this.setup(config.getUseAudioRecord(), config.getAudioSource(), RecorderConfig.SAMPLE_RATES[i], config.getChannelConfig(), config.getEncodingFormat());
				if (getState() == ExtAudioRecorder.State.INITIALIZING) {
					break;
				}
				if (mediaRecorder != null) {
					mediaRecorder.release();
					mediaRecorder = null;
				}
			}
		}

	}

	/**
	 * Runnable.run() starts no thread, so the listener runs immediately on the caller's thread.
	 */
	private void notifyFailure( final FailRecorder.FailType failType, final Throwable cause) {
		if(config.getListener() != null){
			new Runnable(){
				@Override
				public void run() {
					config.getListener().onFail(new FailRecorder(failType, cause));
				}
			}.run();
		}
	}

	/**
	 * Runs on a new thread about every 100 ms until state leaves RECORDING. Message.what carries a
	 * level from 0 to 13; for example, amplitude 16384 gives 13*16384/32767 = 6.
	 */
	private void startAmplitudeMonitor(){
		if(config.getHandler() != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (state == State.RECORDING) {
						Message message = new Message();
						message.what = 13 * getMaxAmplitude() / 32767;  //以32767为最大音量 然后转为0-13的档位
						config.getHandler().sendMessage(message);
						SystemClock.sleep(100L);
					}
				}
			}).start();
		}
	}

	/**
	 * Returns the largest amplitude sampled since the last call to this method.
	 *
	 * @return returns the largest amplitude since the last call, or 0 when not in recording state.
	 *
	 */
	public int getMaxAmplitude() {
		if (state == State.RECORDING) {
			if (config.getUseAudioRecord()) {
				// Reading clears the peak, so each call sees only samples since the previous call.
				// The monitor thread is one such caller.
				int result = maxAmplitude;
				maxAmplitude = 0;
				return result;
			} else {
				try {
					return mediaRecorder.getMaxAmplitude();
				} catch (IllegalStateException e) {
					return 0;
				}
			}
		}
		else
		{
			return 0;
		}
	}

	public State getState(){
		return state;
	}

	/**
	 *
	 *Initializes the recorder
	 *In case of errors, no exception is thrown, but the state is set to ERROR
	 *
	 */
	public void setup(boolean useAR, int audioSource, int sampleRate, int channelConfig, int encodingFormat)
	{
		try
		{
			if (useAR)
			{
				// Any format other than 16-bit PCM is treated as 8-bit.
				if (encodingFormat == AudioFormat.ENCODING_PCM_16BIT)
				{
					bitsPerSample = 16;
				}
				else
				{
					bitsPerSample = 8;
				}

				// 2: mono channel configuration
				if (channelConfig == 2)
				{
					channels = 1;
				}
				else
				{
					channels = 2;
				}

				// For example, 120 ms at 8000 Hz gives 960 frames, and bufferSize = 960*2*16*1/8 =
				// 3840 bytes, which is two periods of 16-bit mono.
				notificationPeriod = config.getBufferMillis() * sampleRate / 1000;
				bufferSize = notificationPeriod * 2 * bitsPerSample * channels / 8;
				// When raised to the platform minimum, the period is recomputed as half the buffer
				// in frames, keeping the two-period ratio.
				if (bufferSize < AudioRecord.getMinBufferSize(sampleRate, channelConfig, encodingFormat))
				{
					// Check to make sure buffer size is not smaller than the smallest allowed one
					bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, encodingFormat);
					// Set frame period and timer interval accordingly
					notificationPeriod = bufferSize / (bitsPerSample * 2 * channels / 8);
					Log.w(ExtAudioRecorder.class.getName(), "Increasing buffer size to " + bufferSize);
				}

				audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, encodingFormat, bufferSize);
				if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
				{
					throw new Exception("AudioRecord initialization failed");
				}
				// Every notificationPeriod frames, onPeriodicNotification drains one buffer into
				// the file.
				audioRecord.setRecordPositionUpdateListener(positionListener);
				audioRecord.setPositionNotificationPeriod(notificationPeriod);
			}
			else
			{
				mediaRecorder = new MediaRecorder();
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			}

			maxAmplitude = 0;
			outputPath = null;
			state = State.INITIALIZING;
		}
		catch (Exception e)
		{
			// Every setup failure is reported as NO_PERMISSION, whatever the cause.
			notifyFailure(FailRecorder.FailType.NO_PERMISSION, e);
			if (e.getMessage() != null)
			{
				Log.e(ExtAudioRecorder.class.getName(), e.getMessage());
			}
			else
			{
				Log.e(ExtAudioRecorder.class.getName(), "Unknown error occured while initializing recording");
			}
			state = State.ERROR;
		}
	}

	/**
	 *
	 * Prepares the recorder for recording, in case the recorder is not in the INITIALIZING state and the file path was not set
	 * the recorder is set to the ERROR state, which makes a reconstruction necessary.
	 * In case uncompressed recording is toggled, the header of the wave file is written.
	 * In case of an exception, the state is changed to ERROR
	 *
	 */
	public void prepare()
	{
		try
		{
			if (state == State.INITIALIZING)
			{
				if (config.getUseAudioRecord())
				{
					// Requires setOutputPath() first; otherwise the state goes to ERROR.
					if ((audioRecord.getState() == AudioRecord.STATE_INITIALIZED) & (outputPath != null))
					{
						// write file header

						randomAccessFile = new RandomAccessFile(outputPath, "rw");

						randomAccessFile.setLength(0); // Set file length to 0, to prevent unexpected behavior in case the file already existed
						// The header is 44 bytes. The zero sizes at offsets 4 and 40 are filled in
						// by stop().
						randomAccessFile.writeBytes("RIFF");
						randomAccessFile.writeInt(0); // Final file size not known yet, write 0
						randomAccessFile.writeBytes("WAVE");
						randomAccessFile.writeBytes("fmt ");
						// WAV fields are little-endian while RandomAccessFile writes big-endian,
						// hence reverseBytes.
						randomAccessFile.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM
						randomAccessFile.writeShort(Short.reverseBytes((short) 1)); // AudioFormat, 1 for PCM
						randomAccessFile.writeShort(Short.reverseBytes(channels));// Number of channels, 1 for mono, 2 for stereo
						randomAccessFile.writeInt(Integer.reverseBytes(config.getSampleRate())); // Sample rate
						randomAccessFile.writeInt(Integer.reverseBytes(config.getSampleRate()*bitsPerSample*channels/8)); // Byte rate, SampleRate*NumberOfChannels*BitsPerSample/8
						randomAccessFile.writeShort(Short.reverseBytes((short)(channels*bitsPerSample/8))); // Block align, NumberOfChannels*BitsPerSample/8
						randomAccessFile.writeShort(Short.reverseBytes(bitsPerSample)); // Bits per sample
						randomAccessFile.writeBytes("data");
						randomAccessFile.writeInt(0); // Data chunk size not known yet, write 0


						// Holds exactly one notification period. With defaults and no minimum
						// imposed, that is 960 frames * 2 bytes * 1 channel = 1920 bytes.
						buffer = new byte[notificationPeriod * (bitsPerSample / 8) * channels];
						state = State.READY;
					}
					else
					{
						Log.e(ExtAudioRecorder.class.getName(), "prepare() method called on uninitialized recorder");
						state = State.ERROR;
						notifyFailure(FailRecorder.FailType.UNKNOWN, null);
					}
				}
				else
				{
					mediaRecorder.prepare();
					state = State.READY;
				}
			}
			else
			{
				Log.e(ExtAudioRecorder.class.getName(), "prepare() method called on illegal state");
				// Calling this out of order releases the native recorder, so the object must be
				// rebuilt.
				release();
				state = State.ERROR;
				notifyFailure(FailRecorder.FailType.UNKNOWN, null);
			}
		}
		catch(Exception e)
		{
			if (e.getMessage() != null)
			{
				Log.e(ExtAudioRecorder.class.getName(), e.getMessage());
			}
			else
			{
				Log.e(ExtAudioRecorder.class.getName(), "Unknown error occured in prepare()");
			}
			state = State.ERROR;
			notifyFailure(FailRecorder.FailType.UNKNOWN, e);
		}
	}

	/**
	 *
	 *
	 * Sets output file path, call directly after construction/reset.
	 *
	 *
	 * @param path output file path
	 *
	 */
	public void setOutputPath(String path)
	{
		try
		{
			// Outside INITIALIZING the path is ignored without error.
			if (state == State.INITIALIZING)
			{
				outputPath = path;
				if (!config.getUseAudioRecord())
				{
					mediaRecorder.setOutputFile(outputPath);
				}
			}
		}
		catch (Exception e)
		{
			if (e.getMessage() != null)
			{
				Log.e(ExtAudioRecorder.class.getName(), e.getMessage());
			}
			else
			{
				Log.e(ExtAudioRecorder.class.getName(), "Unknown error occured while setting output path");
			}
			state = State.ERROR;
			notifyFailure(FailRecorder.FailType.UNKNOWN, e);

		}
	}


	/**
	 *
	 *
	 * Releases the resources associated with this class, and removes the unnecessary files, when necessary
	 *
	 *
	 */
	public void release()
	{
		if (state == State.RECORDING)
		{
			stop();
		}
		else
		{
			// A prepared but never started WAV file holds only a header, so it is closed and
			// deleted.
			if ((state == State.READY) & (config.getUseAudioRecord()))
			{
				try
				{
					randomAccessFile.close(); // Remove prepared file
				}
				catch (IOException e)
				{
					Log.e(ExtAudioRecorder.class.getName(), "I/O exception occured while closing output file");
				}
				(new File(outputPath)).delete();
			}
		}

		if (config.getUseAudioRecord())
		{
			if (audioRecord != null)
			{
				audioRecord.release();
			}
		}
		else
		{
			if (mediaRecorder != null)
			{
				mediaRecorder.release();
			}
		}

	}


	/**
	 *
	 *
	 * Starts the recording, and sets the state to RECORDING.
	 * Call after prepare().
	 *
	 *
	 */
	public void start()
	{
		if (state == State.READY)
		{
			if (config.getUseAudioRecord())
			{
				// Resets the size so each recording's header counts only its own data.
				dataSize = 0;
				audioRecord.startRecording();
				audioRecord.read(buffer, 0, buffer.length);	//read the existing data in audio hardware, but don't do anything
			}
			else
			{
				mediaRecorder.start();
			}
			state = State.RECORDING;
			// Wall-clock start time; stop() derives the duration from it.
			startTime = (new Date()).getTime();
			startAmplitudeMonitor();
		}
		else
		{
			Log.e(ExtAudioRecorder.class.getName(), "start() called on illegal state");
			state = State.ERROR;
			notifyFailure(FailRecorder.FailType.UNKNOWN, null);
		}
	}


	/**
	 *
	 *
	 * Stops the recording, and sets the state to STOPPED.
	 * In case of further usage, a reset is needed.
	 * Also finalizes the wave file in case of uncompressed recording.
	 *
	 *
	 * @return 音频时长（秒）
	 */
	public int stop()
	{
		if (state == State.RECORDING)
		{
			if (config.getUseAudioRecord())
			{
				audioRecord.stop();

				try
				{
					randomAccessFile.seek(4); // Write size to RIFF header
					// The RIFF size excludes the first 8 bytes, leaving 36 header bytes plus the
					// data. For example, 1920 data bytes give 1956.
					randomAccessFile.writeInt(Integer.reverseBytes(36+dataSize));

					randomAccessFile.seek(40); // Write size to Subchunk2Size field
					randomAccessFile.writeInt(Integer.reverseBytes(dataSize));

					randomAccessFile.close();
				}
				catch(IOException e)
				{
					Log.e(ExtAudioRecorder.class.getName(), "I/O exception occured while closing output file");
					try
					{
						randomAccessFile.close();
					}
					catch (IOException ce)
					{
						Log.e(ExtAudioRecorder.class.getName(), "I/O exception occured while closing output file");
					}
					state = State.ERROR;
					return 0;
				}
			}
			else
			{
				try
				{
					// MediaRecorder.stop throws if no valid audio was captured. The exception is
					// dropped, and an empty file is deleted below.
					mediaRecorder.stop();
				}
				catch (Exception e)
				{
					// ignored
				}
			}
			state = State.STOPPED;
			int length = 0;
			File file = new File(outputPath);
			if (file.exists()) {
				if (file.isFile()) {
					// An empty file is deleted and reported as length 0.
					if (file.length() == 0) {
						//空文件，删除
						file.delete();
					} else {
						long currentTime = (new Date()).getTime();
						// Whole seconds, truncated, so 2999 ms gives 2.
						length = (int) (currentTime - startTime) / 1000;
					}
				}
			}
			return length;
		}
		else
		{
			Log.e(ExtAudioRecorder.class.getName(), "stop() called on illegal state");
			state = State.ERROR;
			notifyFailure(FailRecorder.FailType.UNKNOWN, null);
			return 0;
		}
	}

	/*
	 *
	 * Converts a byte[2] to a short, in LITTLE_ENDIAN format
	 *
	 */
	private short bytesToShort(byte first, byte second)
	{
		// The low byte is masked to avoid sign extension, while the high byte keeps the sign. For
		// example, 0x34 and 0x12 give 0x1234.
		short s = (short)(((first & 0xFF) | second << 8));
		return s;
	}

	/*
	 *
	 * Reads the available audio, writes it to the file and updates the data size and maximum amplitude
	 *
	 */
	private int maxAmplitude = 0;
	/**
	 * Each call reads one full buffer, appends it to the file and updates dataSize and the peak.
	 */
	private AudioRecord.OnRecordPositionUpdateListener positionListener = new AudioRecord.OnRecordPositionUpdateListener()
	{
		@Override
		public void onPeriodicNotification(AudioRecord ar)
		{
			audioRecord.read(buffer, 0, buffer.length); // Fill buffer with available audio
			try
			{
				randomAccessFile.write(buffer); // Write buffer to file

				dataSize += buffer.length;
				if (bitsPerSample == 16)
				{
					for (int i=0; i<buffer.length/2; i++) // 16bit sample size
					{
						short curSample = bytesToShort(buffer[i*2], buffer[i*2+1]);
						// Only positive peaks count; negative samples never raise maxAmplitude.
						if (curSample > maxAmplitude) // Check amplitude
						{
							maxAmplitude = curSample;
						}
					}
				}
				else // 8bit sample size
				{
					for (int i=0; i<buffer.length; i++)
					{
						// 8-bit samples are compared as signed Java bytes.
						if (buffer[i] > maxAmplitude) // Check amplitude
						{
							maxAmplitude = buffer[i];
						}
					}
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				Log.e(ExtAudioRecorder.class.getName(), "Error occured in updateListener, recording is aborted");
				if (state == State.RECORDING)
				{
					// Ends the recording with the header sized to the data written so far.
					stop();
					notifyFailure(FailRecorder.FailType.UNKNOWN, e);
				}
			}
		}

		@Override
		public void onMarkerReached(AudioRecord ar)
		{
		}
	};
}
