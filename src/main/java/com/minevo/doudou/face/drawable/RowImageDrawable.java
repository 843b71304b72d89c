/*
 * Draws result images side by side in one vertically centred row over a background image stretched
 * to the full size. When there are at least two paths, the constructor sizes every slot from the
 * first image's aspect ratio. It then loads each image and the background synchronously through
 * Glide and places each image with frameRect. With fewer than two paths nothing is loaded, frames
 * and background stay null, and draw paints nothing.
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

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.xchat_android_core.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class RowImageDrawable extends Drawable {

    private List<RowFrame> frames;
    private List<String> paths;
    private String backgroundPath;
    private Bitmap background;
    private int width;
    private int height;
    private Paint paint;
    private int frameTop;
    /**
     * Pixel gap between slots, also subtracted when slot width is computed.
     */
    private int spacing = 10;
    private Context context;
    private int startX;

    public RowImageDrawable(Context context, String backgroundPath, List<String> paths, int width, int height) {
        this.paths = paths;
        this.width = width;
        this.height = height;
        this.context = context;
        this.backgroundPath = backgroundPath;
        if (paths.size() > 1)
            loadFrames();
    }

    private Rect frameRect(Bitmap bitmap, int index) {
        Rect rect = new Rect();
        // Each slot starts at startX and moves right one bitmap width plus spacing per index.
        int left = rect.left = index * (bitmap.getWidth() + spacing) + startX;
        rect.top = 0;
        rect.right = left + bitmap.getWidth();
        rect.bottom = bitmap.getHeight();
        return rect;
    }

    private void loadFrames() {
        frames = new ArrayList<>();
        int count = paths.size();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the first image's dimensions are read; every slot uses the size derived from them.
        BitmapFactory.decodeFile(paths.get(0), options);
        // 计算每帧缩放后宽高
        int frameWidth = (width - ScreenUtil.dip2px(25.0f)-((count+1)* spacing))/count;
        startX = (width-frameWidth*count- spacing *(count-1))/2;
        // Height follows the first image's aspect ratio at the chosen slot width.
        float scale = frameWidth / (options.outWidth + 0.0f);
        int frameHeight = (int) (options.outHeight * scale);
        for (int i = 0; i < count; i++) {
            Future<Bitmap> futureTarget = GlideApp.with(context).asBitmap().dontAnimate()
                    .dontTransform().override(frameWidth, frameHeight).load(paths.get(i)).submit();
            Bitmap bitmap = null;
            try {
                bitmap = futureTarget.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed image is skipped but later images keep their own index, so its slot is left
            // empty.
            if (bitmap == null)
                continue;
            // 创建缩放得到的帧
            RowFrame frame = new RowFrame(bitmap, frameRect(bitmap, i));
            frames.add(frame);
        }
        // The background is loaded at the full drawable size; if loading fails it stays null and
        // draw skips it.
        try {
            background = GlideApp.with(context).asBitmap().dontAnimate().dontTransform().override(width, height).load(backgroundPath).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Centres the row vertically within the drawable.
        frameTop = (height - frameHeight) / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null)
            canvas.drawBitmap(background, 0, 0, paint);

        if (frames == null)
            return;
        for (int i = 0; i < frames.size(); i++) {
            canvas.drawBitmap(frames.get(i).bitmap, frames.get(i).rect.left, frameTop + frames.get(i).rect.top, paint);
        }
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
        // paint is null when loading was skipped, so these setters check it first.
        if (paint != null)
            paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (paint != null)
            paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private class RowFrame {
        Rect rect;
        Bitmap bitmap;
        RowFrame(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }
}
