/*
 * Animates one coin bitmap on a Canvas in two phases, one step per draw call. drawFalling moves it
 * from near the bottom centre to a random target in the upper half while it grows and fades in.
 * drawToward then moves it from that target to a given point while it shrinks and fades out. Both
 * phases share the matrix, paint, scale and alpha fields, so the second phase starts from the
 * values the first left behind.
 */
package com.minevo.doudou.avroom.goldbox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class FlyingCoin {

    private Bitmap bitmap;

    private float scale = 0;
    private double stepX;
    private double stepY;
    private double velocityX;
    private double velocityY;
    private double scaleStep;
    /**
     * Number of draw calls over which each phase spreads its movement and scaling.
     */
    private double duration = 45;
    private float x;
    private float y;
    private double posX;
    private double posY;
    private int alpha = 6;
    private Paint paint;
    private Matrix matrix;
    private long startTime;

    public FlyingCoin(Bitmap bitmap, int width, int height){
        matrix = new Matrix();
        paint = new Paint();
        this.bitmap = bitmap;
        //初始位置
        x = width / 2;
        y = height - 150;
        //目标位置
        posX = (width - this.bitmap.getWidth()) * Math.random();
        // Target Y lies between 50dp and half the view height minus half the bitmap height.
        posY = ScreenUtil.dip2px(50) + ((height / 2) - this.bitmap.getHeight()/2 - ScreenUtil.dip2px(50)) * Math.random();
        //准备开始的速度
        velocityX = (posX-x) / duration;
        velocityY = (posY-y) / duration;
        scaleStep = 1.0d / duration;
        startTime = System.currentTimeMillis();
    }

    public long getStartTime(){
        return startTime;
    }

    public void drawFalling(Canvas canvas){
        matrix.reset();
        //向目标位置移动，到达后停止
        if ((velocityX > 0 && posX > x) || (velocityX < 0 && posX < x)){
            x += velocityX;
        }
        if (posY < y){
            y += velocityY;
        }
        matrix.preTranslate(x, y);

        if (scale < 1) {
            if((scale += scaleStep) > 1){
                scale = 1;
            }
            matrix.preScale(scale, scale);
        }
        // Alpha goes 6, 16, … 246 over 25 calls; after it reaches 256 the paint keeps its last
        // value.
        if (alpha < 256){
            paint.setAlpha(alpha);
            alpha += 10;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public void drawToward(Canvas canvas, int toX, int toY){
        // The step is computed on the first call, from where the falling phase left posX and posY.
        if (stepX == 0){
            stepX = (toX - posX) / duration;
            stepY = (toY - posY) / duration;
        }
        matrix.reset();
        //向指定位置移动，到达后停止
        if ((stepX > 0 && toX > posX) || (stepX < 0 && toX < posX)){
            posX += stepX;
        }
        if ((stepY > 0 && toY > posY) || (stepY < 0 && toY < posY)){
            posY += stepY;
        }
        matrix.preTranslate((float) posX, (float) posY);
        // Scale shrinks by 1/45 per call, so a fully grown coin reaches 0 after 45 calls.
        if (scale > 0)
            if((scale -= scaleStep) < 0){
                scale = 0;
            }
        matrix.preScale(scale, scale);

        // Alpha drops 5 per call and is clamped at 0.
        if (alpha > 0){
            alpha -= 5;
            if (alpha < 0){
                alpha = 0;
            }
            paint.setAlpha(alpha);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
