/*
 * Draws a row of overlapping bitmaps, loaded from file paths, centred inside a fixed width and
 * height. The constructor runs loadBitmaps only when more than one path is given. That step sizes
 * every image from the first file's dimensions, chooses how far apart neighbours sit, fetches each
 * image through Glide and stores it with its position. draw then paints the stored frames in list
 * order at those positions plus a shared offset, so each later image lies over the one before it,
 * and alpha and colour filter go to the one shared Paint.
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

import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class BitmapStripDrawable extends Drawable {
    private List<String> paths;
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private List<BitmapFrame> frames;
    private float overlapRatio;
    private Paint paint;
    private Context context;

    /**
     * Pairs a loaded bitmap with its rectangle relative to the strip's left edge; the centring
     * offset is added only when drawing.
     */
    private class BitmapFrame {
        private Bitmap bitmap;
        private Rect bounds;

        BitmapFrame(Bitmap bitmap, Rect bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }

    BitmapStripDrawable(Context context, List<String> paths, int width, int height) {
        this.paths = paths;
        this.width = width;
        this.height = height;
        this.context = context;
        if (paths.size() > 1) {
            loadBitmaps();
        }
    }

    private Rect computeBounds(Bitmap bitmap, int i) {
        Rect rect = new Rect();
        // Each image starts overlapRatio of its own width to the right of the previous one: with
        // ratio 0.5 and 140 px wide bitmaps, the third image (i = 2) starts at 140.
        rect.left = (int) (i * this.overlapRatio * ((float) bitmap.getWidth()));
        rect.top = 0;
        rect.right = rect.left + bitmap.getWidth();
        rect.bottom = bitmap.getHeight();
        return rect;
    }

    private void loadBitmaps() {
        frames = new ArrayList();
        int size = this.paths.size();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读取第一张图片的尺寸
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded, so the first file alone fixes the size used for all images.
        BitmapFactory.decodeFile(paths.get(0), options);
        // Target height is 35 dp but never more than the file's own height, so small images are
        // not enlarged.
        int responseHeight = DisplayUtils.dp2px(this.context, 35.0f);
        if (responseHeight > options.outHeight) {
            responseHeight = options.outHeight;
        }
        // Width keeps the first image's aspect ratio: a 200 x 100 file with a 70 px target height
        // gives 140 px.
        int responseWidth = (int) (((float) responseHeight) / (((float) options.outHeight) + 0.0f) * ((float) options.outWidth));
        // At ratio 0.5 the strip spans (size + 1) / 2 image widths; three 140 px images need 280
        // px, so a 250 px width triggers the squeeze below.
        this.overlapRatio = 0.5f;
        // 放不下时缩小相邻图片的间距
        if (((((float) size) + 1.0f) / 2.0f) * responseWidth > this.width) {
            // Spreads the leftover width over the size - 1 gaps: (250 - 140) / 2 = 55 with integer
            // division, and 55 / 140 gives a ratio of about 0.39.
            this.overlapRatio = (((this.width - responseWidth) / (size - 1)) + 0.0f) / ((float) responseWidth);
        }
        for (int i = 0; i < size; i++) {
            Bitmap bitmap = null;
            // submit().get() blocks the calling thread until Glide has decoded the image at the
            // override size.
            Future futureTarget = GlideApp.with(this.context).asBitmap().dontAnimate().dontTransform().override(responseWidth, responseHeight).load(this.paths.get(i)).submit();
            try {
                bitmap = (Bitmap) futureTarget.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed load only drops that frame; later frames keep their index-based position,
            // leaving a gap.
            if (bitmap != null) {
                this.frames.add(new BitmapFrame(bitmap, computeBounds(bitmap, i)));
            }
        }
        // Centres the strip horizontally: its span is one width plus (size - 1) steps, so three
        // 140 px images at 0.5 span 280 px and a 400 px width gives an offset of 60.
        this.offsetX = (int) ((((float) this.width) - (((float) responseWidth) * (1.0f + (((float) (size - 1)) * this.overlapRatio)))) / 2.0f);
        this.offsetY = (this.height - responseHeight) / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < this.frames.size(); i++) {
            canvas.drawBitmap(this.frames.get(i).bitmap, (float) (this.offsetX + this.frames.get(i).bounds.left), (float) (this.offsetY + this.frames.get(i).bounds.top), this.paint);
        }
    }

    public void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public int getOpacity() {
        // Translucent because the area around and between the images is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Reports the size passed to the constructor, not the extent the strip actually covers.
     */
    public int getIntrinsicWidth() {
        return this.width;
    }

    public int getIntrinsicHeight() {
        return this.height;
    }
}
