// Stand-in for the NetEase IM SDK's AudioRecorder (not served; in-process: no microphone here, it records an empty file).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final IAudioRecordCallback callback;
    private File file;

    /** maxDuration (seconds) bounds a real recording; the empty file here never reaches it. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        try {
            file = File.createTempFile("audio", recordType.getFileSuffix(), context.getCacheDir());
        } catch (IOException e) {
            file = null;
            callback.onRecordFail();
            return;
        }
        callback.onRecordStart(file, recordType);
    }

    public void completeRecord(boolean cancel) {
        File done = file;
        file = null;
        if (done == null) {
            return;
        }
        if (cancel) {
            done.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(done, done.length(), recordType);
        }
    }
}
