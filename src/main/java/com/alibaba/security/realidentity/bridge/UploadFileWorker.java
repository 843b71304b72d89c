/*
 * Business step that uploads liveness-check artifacts. request builds one upload task per
 * available image, plus an optional sensor-log task and an optional video task. It wires every
 * task to shared counters and then starts them all with the start token. The prepare, begin,
 * complete and notifyDone hooks do nothing, so all the work happens in request. Outcomes come back
 * through UploadCallback, which fills in uploadParams and notifies the step listener. If the
 * biometrics step already finished successfully, request uploads nothing and reports success at
 * once.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.biometrics.service.model.result.ABActionResult;
import com.alibaba.security.biometrics.service.model.result.ABImageResult;
import com.alibaba.security.biometrics.service.model.result.ALBiometricsResult;
import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.realidentity.business.base.chain.BusinessType;
import com.alibaba.security.realidentity.business.biometrics.BiometricsBucketParams;
import com.alibaba.security.realidentity.business.bucket.BucketParams;
import com.alibaba.security.realidentity.business.start.ExtrasBean;
import com.alibaba.security.realidentity.business.start.StartHttpParams;
import com.alibaba.security.realidentity.business.upload.UploadFileParams;

import com.minevo.xchat_android_library.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class UploadFileWorker extends BusinessStep {

    /**
     * Taken from the flow in request and serialized by getParams. It is null until request has
     * run.
     */
    private StartHttpParams startParams;

    BiometricsBucketParams bioParams;

    /**
     * UploadCallback reads bioParams and writes uploadParams to report the outcome.
     */
    UploadFileParams uploadParams;
    
    @Override
    public final String getService() {
        return "identity";
    }

    @Override
    public final String getMethod() {
        return "uploadApiBegin";
    }

    @Override
    public final String getMethodName() {
        return "uploadApiEnd";
    }

    @Override
    public final BusinessType getBusinessType() {
        return BusinessType.UPLOADFILE;
    }

    @Override
    public final String getParams() {
        return JsonUtils.toJson(this.startParams);
    }

    @Override
    public final boolean isTrackEnabled() {
        return false;
    }

    @Override
    public final void notifyDone() {
        // do nothing
    }

    @Override
    public final void prepare(BusinessFlow chain, BucketParams params) {
    }

    @Override
    public final void begin(BusinessFlow chain) {
    }

    @Override
    public final void complete(BusinessFlow chain, BucketParams params) {
    }

    @Override
    public final void request(final BusinessFlow chain, final Listener resultCallBack) {
        this.startParams = chain.startParams;
        this.bioParams = chain.biometricsParams;

        final TrackLog log = TrackLog.createBioMonitorUploadStartLog();
        RPVerifyManager.getInstance().reportTrack(log);

        // 活体检测已成功结束时直接回调成功
        if (bioParams.isCalledFinishSuccessfully()) {
            // An uploadParams kept from an earlier call wins here; the flow's copy is used only
            // when none is set yet.
            if (uploadParams == null) {
                uploadParams = chain.uploadFileParams;
            }
            resultCallBack.onSuccess(uploadParams, !bioParams.isNeedBioResultPage);
            return;
        }
        // On the upload path the flow's parameters always replace any earlier value.
        this.uploadParams = chain.uploadFileParams;
        final Context context = this.context;
        final ALBiometricsResult result = bioParams.biometricsResult;
        final ABImageResult bigImage = result.getQi();
        final List<UploadTask> taskList = new ArrayList<>();
        RPVerifyManager.getInstance();
        // Tasks are added in a fixed order: bigImage, action frames, originalImage, sensorLog,
        // globalImage, localImage, then video. Each task's index is its position, so the slots of
        // the results array follow this order.
        if (bigImage != null) {
            final UploadTask bigImageTask = createTask("bigImage", "bigImage",
                    this.startParams.mUploadToken.path, bigImage.getBf());
            taskList.add(bigImageTask);
        }
        if (startParams.mNeedActionImage) {
            //动作照片
            for (int i = 0; i < result.getAs().size(); i++) {
                ABActionResult actionResult = result.getAs().get(i);
                if (actionResult != null && actionResult.getIs().size() > 0) {
                    ABImageResult imageResults = actionResult.getIs()
                            .get(actionResult.getIs().size() - 1);
                    if (imageResults != null) {
                        final String uploadFileName = "action"
                                + String.valueOf(i);
                        final UploadTask actionTasks = createTask(uploadFileName,
                                uploadFileName, startParams.mUploadToken.path,
                                imageResults.getBf());
                        taskList.add(actionTasks);
                    }
                }

            }
        }
        if (startParams.mNeedOriginalImage) {
            // 原始大图
            final ABImageResult originalImage = result.getOi();
            if (originalImage != null) {
                final UploadTask originalImageTask = createTask("originalImage",
                        "originalImage", startParams.mUploadToken.path,
                        originalImage.getBf());
                taskList.add(originalImageTask);
            }
        }
        final ExtrasBean extras = this.startParams.mExtrasBean;
        // The sensor-log task is added only when the extras have a non-empty getSgConfig value. It
        // gets its data from the session rather than from bytes passed here.
        if (extras != null && !TextUtils.isEmpty(extras.getSgConfig())) {
            // sensor log
            final SensorLogTask sensorLogTask = new SensorLogTask(context,
                    "sensorLog", "sensorLog",
                    startParams.mUploadToken.path);
            taskList.add(sensorLogTask);
        }
        final ABImageResult globalImage = result.getGi();
        if (globalImage != null) {
            // 全局环境照
            final UploadTask globalImageTask = createTask("globalImage",
                    "globalImage", startParams.mUploadToken.path,
                    globalImage.getBf());
            taskList.add(globalImageTask);
        }
        final ABImageResult localImage = result.getLi();
        if (localImage != null) {
            // 人脸区域照
            final UploadTask localImageTask = createTask("localImage",
                    "localImage", startParams.mUploadToken.path,
                    localImage.getBf());
            taskList.add(localImageTask);
        }
        if(result.getDazzleVideoPath() != null) {
            // The source tag "10" is what VideoUploadTask checks before writing the video URL and
            // hash back into result.
            final VideoUploadTask dazzleVideoTask = new VideoUploadTask(context, result.getDazzleVideoPath(), "10", result);
            taskList.add(dazzleVideoTask);
        }
        
        // All tasks share one counter and one results array sized to the list; for example, five
        // tasks give a count of 5 and slots 0 to 4. Wiring finishes for every task before the
        // first one executes. With an empty list nothing runs and resultCallBack is never called.
        final AtomicInteger pendingCount = new AtomicInteger(taskList.size());
        final AtomicIntegerArray results = new AtomicIntegerArray(new int[taskList.size()]);
        int index = 0;
        for (UploadTask task : taskList) {
            task.pendingCount = pendingCount;
            task.results = results;
            task.index = index++;
            task.uploadCount = taskList.size();
            task.listener = new UploadCallback(this, taskList, resultCallBack);
        }
        for (UploadTask task : taskList) {
            task.execute(startParams.mUploadToken);
        }
    }

    /**
     * target is passed as the session id argument and key as the file name, with filePath as the
     * remote directory.
     */
    private UploadTask createTask(String target, String key, String filePath, byte[] data) {
        return new UploadTask(context, target, key, filePath, data);
    }

    public UploadFileWorker(Context context) {
        super(context);
    }
}
