/*
 * Holds one prize bitmap's position, scale and alpha, and draws one frame per call. The
 * constructor picks a target above the start point at a given angle. drawFalling steps the bitmap
 * toward that target while it grows and fades in. drawToward then steps it from that target to the
 * end point while it shrinks and fades out. State advances once per call, so speed follows the
 * frame rate.
 */
package com.minevo.doudou.avroom.goldbox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class PrizeParticle {
    private double dirX, dirY;
    private boolean dirSet;
    private long startTime;
    //图片资源
    private Bitmap bitmap;
    //坐标
    private float x, y;
    //缩放大小
    private float scale = 0;
    //终点
    private double targetX, targetY;
    //每个循环增长
    private double stepX, stepY, scaleStep;
    //持续循环次数
    private double duration = 45f;
    private int alpha = 6;
    //预留尺寸
    private final int size = ScreenUtil.dip2px(50);
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    public PrizeParticle(Bitmap bitmap, int width, int height, int index) {
        this.bitmap = bitmap;
        this.x = width / 2;
        this.y = height / 2;

        double rad;
        double radSpace = 20 * Math.PI / 180;
        // The distance is two thirds of the centre's height plus half a diagonal of the size
        // square. For example, y = 500 and size = 150 give 335 + 106 = 441.
        int len = (int) (y * .67f + size * .5 * 1.414);
        // Angles are measured from straight up. Index 0 goes up, 1 goes 20 degrees right and 2
        // goes 20 degrees left. Later even indices go right and odd ones go left, each at a random
        // angle between 40 and 90 degrees.
        switch (index) {
            case 0:
                rad = 0;
                break;
            case 1:
                rad = radSpace;
                break;
            case 2:
                rad = -radSpace;
                break;
            default:
                rad = (Math.random() * (5.0 / 9) + 4.0 / 9) * Math.PI / 2 * (index % 2 == 0 ? 1 : -1);
                break;
        }
        targetX = x + len * Math.sin(rad);
        targetY = y - len * Math.cos(rad);
        stepX = (targetX - x) / duration;
        stepY = (targetY - y) / duration;
        scaleStep = 1 / duration;
        startTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public void drawFalling(Canvas canvas) {
        matrix.reset();
        // Each axis stops once it reaches its target, so after 45 steps the bitmap stays where it
        // is.
        if ((stepX > 0 && targetX > this.x) || (stepX < 0 && targetX < this.x)) {
            this.x = (float) (this.x + stepX);
        }
        if (targetY < y) {
            this.y = (float) (this.y + stepY);
        }
        matrix.preTranslate(x, y);
        if (scale < 1) {
            scale += scaleStep;
            if (scale > 1) {
                scale = 1;
            }
        }
        matrix.preScale(scale, scale);
        // Shifts by half the scaled size so that at scale 1 the bitmap's centre lies on (x, y).
        matrix.preTranslate(-size / 2 * scale, -size / 2 * scale);
        // Alpha is set to 6, 16, … 246 over 25 frames, then stays at 246.
        if (alpha < 256) {
            paint.setAlpha(alpha);
            alpha += 10;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    private static final int CHANGE = 5;

    public void drawToward(Canvas canvas, int endX, int endY) {
        // The direction is computed once, on the first call, and spread
        // over 45 frames.
        if (!dirSet) {
            // The path starts from the falling target, not from the drawn x and y.
            dirX = (endX - targetX) / duration;
            dirY = (endY - targetY) / duration;
            dirSet = true;
        }
        matrix.reset();
        if ((dirX > 0 && endX > targetX) || (dirX < 0 && endX < targetX)) {
            targetX += dirX;
        }
        if ((dirY > 0 && endY > targetY) || (dirY < 0 && endY < targetY)) {
            targetY += dirY;
        }
        matrix.preTranslate((float) targetX, (float) targetY);
        if (scale > 0) {
            scale -= scaleStep;
            if (scale < 0) {
                scale = 0;
            }
        }
        matrix.preScale(scale, scale);
        matrix.preTranslate(-size / 2 * scale, -size / 2 * scale);
        // Alpha drops by CHANGE each frame from wherever drawFalling left it. For example,
        // starting at 256 it reaches 0 after 52 frames.
        if (alpha > 0) {
            alpha -= CHANGE;
            if (alpha < 0) {
                alpha = 0;
            }
            paint.setAlpha(alpha);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
