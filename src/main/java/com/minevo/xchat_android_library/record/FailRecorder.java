/*
 * Carries a failure kind and its optional cause to ExtAudioRecorder's FailListener.
 */
package com.minevo.xchat_android_library.record;

public class FailRecorder {

	public enum FailType{
		NO_PERMISSION, UNKNOWN
	};

	private final FailType type;
	private final Throwable cause;

	public FailRecorder(FailType type, Throwable cause){
		this.type = type;
		this.cause = cause;
	}
}
