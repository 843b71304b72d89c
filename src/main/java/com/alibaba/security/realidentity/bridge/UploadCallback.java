/*
 * Shared finish listener for one batch of upload tasks. It reports a monitor track log, records
 * the outcome on the owning worker's uploadParams, and passes them to the step listener. The
 * second argument is true when bioParams does not need a result page. Success reports through
 * onSuccess and failure through onCancel.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.common.track.model.CommonTrackResult;
import com.alibaba.security.common.track.model.TrackLog;

import java.util.List;

final class UploadCallback implements ImageUploadTask.OnFinishListener {

    final UploadFileWorker worker;

    final List uploadList;

    final BusinessStep.Listener finishCallback;
    
    UploadCallback(UploadFileWorker worker, List uploadList, BusinessStep.Listener finishCallback) {
        this.worker = worker;
        this.uploadList = uploadList;
        this.finishCallback = finishCallback;
    }

    @Override
    public final void onSuccess() {
        final CommonTrackResult trackResult = new CommonTrackResult();
        final TrackLog log = TrackLog.createBioMonitorUploadFinishLog(trackResult, true);
        RPVerifyManager.getInstance().reportTrack(log);
        // On success the whole task list becomes the upload result and the error code is set to 0.
        worker.uploadParams.setUploadTaskList(uploadList);
        worker.uploadParams.setUploadErrorCode(0);
        BusinessStep.Listener callback = finishCallback;
        if (callback != null) {
            callback.onSuccess(worker.uploadParams, !worker.bioParams.isNeedBioResultPage);
        }
    }

    @Override
    public final void onFailure() {
        final CommonTrackResult trackResult = new CommonTrackResult(-1, "uploadFile onError");
        final TrackLog log = TrackLog.createBioMonitorUploadFinishLog(trackResult, false);
        RPVerifyManager.getInstance().reportTrack(log);
        // The list is the same object every task's callback holds. Clearing it on failure empties
        // it for all of them before -10301 is reported.
        uploadList.clear();
        worker.uploadParams.setUploadErrorCode(-10301);
        BusinessStep.Listener callback = finishCallback;
        if (callback != null) {
            callback.onCancel(worker.uploadParams, !worker.bioParams.isNeedBioResultPage);
        }
    }
}
