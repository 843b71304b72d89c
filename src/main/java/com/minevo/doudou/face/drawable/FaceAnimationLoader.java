/*
 * Builds, off the main thread, the frame animation for a received face and delivers it on the main
 * thread. The face's FaceInfo is looked up by id. It supplies an optional looped frame sequence,
 * then one result frame, then an optional trailing blank frame. The result frame is drawn as a
 * single image, a grid, a strip or a row over a background, chosen by the face's display type.
 * Each frame drawable loads its bitmaps in its constructor and blocks on Glide futures, which is
 * why the Single subscribes on the io scheduler.
 */
package com.minevo.doudou.face.drawable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.minevo.xchat_android_core.room.face.DynamicFaceModel;
import com.minevo.xchat_android_core.room.face.FaceInfo;
import com.minevo.xchat_android_core.room.face.FaceReceiveInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public class FaceAnimationLoader {


    /**
     * 生成复合动画
     * @param faceReceiveInfo 动画数据对象
     * @param context 生成动画的上下文
     * @param width 动画宽度
     * @param height 动画高度
     * @param containLoopFrame 是否包含循环帧
     * @param containResultFrame 是否包含结果帧
     * @param containLastBlankFrame 是否包含结尾空白帧
     * @return 异步生成的动画
     */
    public static Single<AnimationDrawable> createFaceAnimation(
            FaceReceiveInfo faceReceiveInfo,
            Context context,
            int width,
            int height,
            boolean containLoopFrame,
            boolean containResultFrame,
            boolean containLastBlankFrame) {

        // Nothing is built until subscription, and each new subscription rebuilds every frame and
        // reloads every bitmap.
        return Single.<AnimationDrawable>create(emitter -> {
            AnimationDrawable animationDrawable = new AnimationDrawable();

            // 获取动画信息对象
            FaceInfo faceInfo = DynamicFaceModel.get().findFaceInfoById(faceReceiveInfo.getFaceId());
            // An unknown face id ends the Single with an error and adds no frames.
            if (faceInfo == null) {
                // 没有对应的表情信息
                emitter.onError(new Throwable("no face"));
                return;
            }
            int startIndex = faceInfo.getAnimationIndexStart();
            int endIndex = faceInfo.getAnimationIndexEnd();
            // 将总时长平均到每一帧
            int duration = (int) ((faceInfo.getAnimationDuration() + 0.0f) / (endIndex - startIndex + 1));
            int loopCount = faceInfo.getRepeatCount();
            if (containLoopFrame) {
                // Each pass appends the whole start-to-end range, so a repeat count of 2 over 10
                // frames yields 20 frames; a count of zero or less adds none.
                while (loopCount > 0) {
                    for (int i = startIndex; i <= endIndex; i++) {
                        ScaledImageDrawable drawable = new ScaledImageDrawable(context, faceInfo.getFacePath(i), width, height);
                        animationDrawable.addFrame(drawable, duration);
                    }
                    loopCount--;
                }
            }
            // 没有结果帧时补一个空白帧后结束
            if (faceInfo.getResultCount() <= 0) {
                animationDrawable.addFrame(new ColorDrawable(Color.TRANSPARENT), 10);
                emitter.onSuccess(animationDrawable);
                return;
            }

            // 结果帧索引列表
            List<Integer> results = faceReceiveInfo.getResultIndexes();
            int resultDuration = faceInfo.getResultDuration();
            // 根据不同显示方式加载帧
            if (containResultFrame) {
                List<String> files = new ArrayList<>();
                for (int i = 0; i < results.size(); i++) {
                    files.add(faceInfo.getFacePath(results.get(i)));
                }
                int displayType = faceInfo.getDisplayType();
                // 只有一个结果时按单张显示
                if (files.size() == 1) {
                    displayType = 0;
                }
                switch (displayType) {
                case 0:
                    ScaledImageDrawable drawable = new ScaledImageDrawable(context, files.get(0), width, height);
                    animationDrawable.addFrame(drawable, resultDuration);
                    break;
                case 1:
                    GridImageDrawable frameImageDrawable = new GridImageDrawable(context, files, width, height);
                    // The composite drawables are given explicit bounds covering the full width
                    // and height before being added as frames.
                    frameImageDrawable.setBounds(0, 0, width, height);
                    animationDrawable.addFrame(frameImageDrawable, resultDuration);
                    break;
                case 2:
                    Drawable horizontalDrawable = new BitmapStripDrawable(context, files, width, height);
                    horizontalDrawable.setBounds(0, 0, width, height);
                    animationDrawable.addFrame(horizontalDrawable, resultDuration);
                    break;
                case 3:
                    // The face's first loop image, at startIndex, is passed as the background
                    // behind the row of results.
                    RowImageDrawable rowDrawable = new RowImageDrawable(context,
                            faceInfo.getFacePath(startIndex), files, width, height);
                    rowDrawable.setBounds(0, 0, width, height);
                    animationDrawable.addFrame(rowDrawable, resultDuration);
                    break;
                default:
                    // An unknown display type errors out, and any loop frames already added are
                    // discarded with the unfinished animation.
                    emitter.onError(new Throwable("未知类型,不显示动画"));
                    return;
                }
            }

            // Appends a 10 ms transparent frame after the result so the animation ends on an empty
            // image.
            if (containLastBlankFrame) {
                animationDrawable.addFrame(new ColorDrawable(Color.TRANSPARENT), 10);
            }
            emitter.onSuccess(animationDrawable);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }
}
