/*
 * Draws one image scaled to fit inside the given width and height, keeping its aspect ratio and
 * centred. The constructor reads the image's size, picks the smaller of the two axis ratios and
 * loads the bitmap through Glide at that size, blocking until it arrives. An empty path or a
 * failed load leaves frame and paint null, and draw then paints nothing.
 */
package com.minevo.doudou.face.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.minevo.xchat_android_core.glide.GlideApp;

import java.util.concurrent.Future;

public class ScaledImageDrawable extends Drawable {

    private FrameBitmap frame;
    private int width;
    private int height;
    private Paint paint;
    private int offsetX;
    private int offsetY;
    private float scale;
    private Context context;
    private String path;

    ScaledImageDrawable(Context context, String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.context = context;
        if (!TextUtils.isEmpty(path))
            decodeAndScale();
    }

    /**
     * The rect sits at the origin with the bitmap's size; draw uses only its left and top.
     */
    private Rect createBoundsRect(Bitmap bitmap) {
        Rect rect = new Rect();
        int left = rect.left = 0;
        rect.top = 0;
        rect.right = left + bitmap.getWidth();
        rect.bottom = bitmap.getHeight();
        return rect;
    }

    private void decodeAndScale() {
        // 预加载图片计算缩放比例
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For a 200×100 image in a 100×100 box, widthScale is 0.5 and heightScale 1.0; the
        // smaller, 0.5, gives a 100×50 target.
        float widthScale = (width + 0.0f) / options.outWidth;
        float heightScale = (height + 0.0f) / options.outHeight;
        scale = (widthScale > heightScale) ? heightScale : widthScale;
        // 载入帧图片
        Future<Bitmap> futureTarget = GlideApp.with(context).asBitmap().dontTransform().dontAnimate()
                .override((int) (options.outWidth * scale), (int) (options.outHeight * scale)).load(path).submit();
        Bitmap bitmap = null;
        try {
            bitmap = futureTarget.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning here leaves the offsets at zero and paint null.
        if (bitmap == null) {
            return;
        }
        // 创建缩放得到的帧
        frame = new FrameBitmap(bitmap, createBoundsRect(bitmap));
        // Centring uses the bitmap Glide actually returned: a 50 px tall bitmap in a 100 px box
        // gives offsetY (100−50)/2 = 25.
        offsetX = (width - bitmap.getWidth()) / 2;
        offsetY = (height - bitmap.getHeight()) / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame == null || frame.bitmap == null)return;
        canvas.drawBitmap(frame.bitmap, offsetX + frame.bounds.left, offsetY + frame.bounds.top, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public void setAlpha(int alpha) {
        // paint exists only after a successful load.
        if (paint != null)paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (paint != null)paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private class FrameBitmap {

        Rect bounds;
        Bitmap bitmap;
        FrameBitmap(Bitmap bitmap, Rect bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }
}
