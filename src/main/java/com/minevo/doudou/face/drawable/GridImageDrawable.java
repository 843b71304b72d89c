/*
 * Draws between one and five result images arranged in a centred grid. The constructor works
 * through each path in turn. It reads the image's size, works out a shrink scale and loads the
 * bitmap through Glide at that size, using a blank bitmap when loading fails. It then gives each
 * bitmap a cell position from frameRect. draw paints every bitmap at its cell plus one shared
 * centring offset. Loading blocks the calling thread.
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

public class GridImageDrawable extends Drawable {

    private List<GridFrame> frames;
    private int width;
    private int height;
    private Paint paint;
    private int offsetX;
    private int offsetY;
    private Context context;
    private List<String> paths;

    /**
     * With an empty path list nothing is loaded, so frames and paint stay null.
     */
    GridImageDrawable(Context context, List<String> paths, int width, int height) {
        this.paths = paths;
        this.width = width;
        this.height = height;
        this.context = context;
        if (paths.size() > 0)
            loadFrames();
    }

    /**
     * Cells are measured in multiples of this bitmap's own size, so the layout assumes all frames
     * share the first one's size. For three images 40×40: index 0 sits at (20,0), centred over the
     * bottom row; index 1 at (0,40); index 2 at (40,40). With five images the top two are shifted
     * half a width. Any count above five gets an empty rect at the origin, so those frames all
     * draw at the offset.
     */
    private Rect frameRect(Bitmap bitmap, int index) {
        Rect rect;
        switch (paths.size()) {
        case 1:
            rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = bitmap.getWidth();
            rect.bottom = bitmap.getHeight();
            break;
        case 2:
            rect = new Rect();
            int left = rect.left = index * bitmap.getWidth();
            rect.top = 0;
            rect.right = left + bitmap.getWidth();
            rect.bottom = bitmap.getHeight();
            break;
        case 3:
            rect = new Rect();
            if (index == 0) {
                left = rect.left = bitmap.getWidth() / 2;
                rect.top = 0;
                rect.right = left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 1) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
            }
            break;
        case 4:
            rect = new Rect();
            if (index < 2) {
                left = rect.left = index * bitmap.getWidth();
                rect.top = 0;
                rect.right = left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 2) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
            }
            break;
        case 5:
            rect = new Rect();
            if (index < 2) {
                left = rect.left = bitmap.getWidth() / 2 + index * bitmap.getWidth();
                rect.top = 0;
                rect.right = left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 2) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
            }
            break;
            default:
                rect = new Rect();
        }
        return rect;
    }

    private void loadFrames() {
        frames = new ArrayList<>();
        int count = paths.size();
        int w;
        int h;
        // h is 1 for one or two images, 2 for three to five, and 3 for more. w is 1 for one image,
        // 2 for two to four, and 3 for more.
        if (count < 3) h = 1;
        else if (count < 6) h = 2;
        else h = 3;
        if (count <= 4) w = (count == 1) ? 1 : 2;
        else w = 3;
        // The larger grid dimension decides how much each image shrinks so the whole grid fits.
        int shrinkRate = Math.max(h, w);
        BitmapFactory.Options options = new BitmapFactory.Options();
        for (int i = 0; i < count; i++) {
            // Set again on every pass: the bounds-only decode fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(i), options);
            // 计算每帧缩放后宽高
            float scale = ((shrinkRate == h) ? (options.outWidth / (width + 0.0f)) : options.outHeight / (height + 0.0f)) * shrinkRate;
            int frameWidth = (int) (options.outWidth / scale);
            int maxWidth = DisplayUtils.dp2px(context, 28.0f);
            // Caps frames at 28 dp, growing scale by the same ratio so the height shrinks in
            // proportion: a 120 px frame with an 84 px cap multiplies scale by 120/84.
            if (frameWidth > maxWidth) {
                scale *= frameWidth / (maxWidth + 0.0f);
            }
            // submit().get() blocks until Glide has decoded the image at the override size.
            Future<Bitmap> futureTarget = GlideApp.with(context).asBitmap().dontAnimate()
                    .dontTransform().override(frameWidth > maxWidth ? maxWidth : frameWidth, (int) (options.outHeight / scale))
                    .load(paths.get(i)).submit();
            Bitmap bitmap = null;
            try {
                bitmap = futureTarget.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed load is replaced by an empty ARGB bitmap of the intended size, so the grid
            // keeps its shape.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(frameWidth > maxWidth ? maxWidth : frameWidth, (int) (options.outHeight / scale), Bitmap.Config.ARGB_8888);
            }
            // 创建缩放得到的帧
            GridFrame frame = new GridFrame(bitmap, frameRect(bitmap, i));
            frames.add(frame);
        }
        // The grid is centred using the first frame's size times the column and row counts: width
        // 100, two columns of 40 px gives offsetX 10.
        offsetX = (width - w * frames.get(0).bitmap.getWidth()) / 2;
        offsetY = (height - h * frames.get(0).bitmap.getHeight()) / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < frames.size(); i++) {
            canvas.drawBitmap(frames.get(i).bitmap, offsetX + frames.get(i).rect.left, offsetY + frames.get(i).rect.top, paint);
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
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Pairs a loaded bitmap with its cell position inside the grid.
     */
    private class GridFrame {
        Rect rect;
        Bitmap bitmap;
        GridFrame(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }
}
