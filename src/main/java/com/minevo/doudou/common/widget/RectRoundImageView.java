/*
 * Shows the view's image clipped to a circle (type 0) or to a rounded rectangle (type 1); any
 * other type draws nothing. The constructor reads the corner radius, an optional image resource
 * and the type from XML attributes. onMeasure turns the current drawable into sourceBitmap and
 * sizes the view from the measure spec or from that bitmap plus padding. onDraw then reads
 * sourceBitmap and the measured viewWidth and viewHeight to build a masked bitmap. It draws that
 * bitmap instead of calling the ImageView drawing.
 */
package com.minevo.doudou.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.minevo.doudou.R;

public class RectRoundImageView extends ImageView {
    /**
     * Corner radius in pixels for type 1, used for both x and y. It starts at 8 and is replaced by
     * the rri_a_radius attribute or by setmRadius.
     */
    private int radius = 8;
    /**
     * Selects the shape in onDraw: 0 draws a circle, 1 a rounded rectangle, and any other value
     * draws nothing.
     */
    private int type;

    /**
     * Set from rri_b_src in the constructor, replaced in onMeasure whenever a drawable is set, and
     * replaced by a scaled copy in onDraw for type 0.
     */
    private Bitmap sourceBitmap;
    /**
     * Written by onMeasure and read by onDraw as the size of the masked bitmap.
     */
    private int viewWidth;
    private int viewHeight;

    public RectRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fills a circle into a fresh transparent ARGB bitmap, then draws the source with SRC_IN so
     * source pixels survive only inside the circle. The source is drawn at 0,0 without scaling, so
     * it must already be diameter by diameter. Integer division gives diameter 101 a centre and
     * radius of 50.
     */
    private Bitmap cropToCircle(Bitmap source, int diameter) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawCircle((float) (diameter / 2), (float) (diameter / 2), (float) (diameter / 2), paint);
        // The circle must be drawn first: SRC_IN keeps source pixels only where the destination
        // already has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        return target;
    }

    /**
     * A drawable without an intrinsic size (-1, a colour for one) is drawn 1 px wide or high,
     * since Bitmap.createBitmap rejects zero or negative sizes. An opaque drawable (opacity -1,
     * PixelFormat.OPAQUE) gets RGB_565 and anything else gets ARGB_8888.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws a rounded-rectangle mask, then draws the source stretched to width by height into a
     * layer. The layer is composited onto the mask with SRC_IN, so only the part inside the
     * rounded corners remains.
     */
    Bitmap createRoundRectBitmap(int width, int height, Bitmap source, float radius) {
        Drawable drawable = new BitmapDrawable(source);
        Bitmap bitmapTemp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapTemp);
        RectF rectF = new RectF(0.0f, 0.0f, (float) width, (float) height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the alpha of this colour matters, because SRC_IN keeps the source's own colours.
        paint.setColor(Color.RED);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        drawable.setBounds(0, 0, width, height);
        // The paint passed to saveLayer is applied when the layer is restored. The drawable
        // therefore draws normally off screen and is merged with SRC_IN at restore. 31 equals
        // Canvas.ALL_SAVE_FLAG.
        canvas.saveLayer(rectF, paint, 31);
        drawable.draw(canvas);
        canvas.restore();
        return bitmapTemp;
    }

    public int getType() {
        return this.type;
    }

    public int getmRadius() {
        return this.radius;
    }

    /**
     * super.onDraw is not called, so only the masked bitmap appears. It is drawn at 0,0 with no
     * padding offset.
     */
    protected void onDraw(Canvas canvas) {
        switch (this.type) {
            case 0:
                // The diameter is the shorter side: a 300 by 200 view gets a 200 px circle at its
                // top-left.
                int min = Math.min(this.viewWidth, this.viewHeight);
                if (this.sourceBitmap != null) {
                    // the scaled copy replaces the source bitmap
                    this.sourceBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, min, min, false);
                    // The scale is non-uniform and unfiltered, so a 400 by 200 bitmap is squashed
                    // to 200 by 200 before cropping.
                    Bitmap b = cropToCircle(this.sourceBitmap, min);
                    canvas.drawBitmap(b, 0.0f, 0.0f, null);
                    return;
                }
                return;
            case 1:
                // The rounded rectangle fills the whole measured size, and the image is stretched
                // to it.
                canvas.drawBitmap(createRoundRectBitmap(this.viewWidth, this.viewHeight, this.sourceBitmap, this.radius), 0.0f, 0.0f, null);
                return;
            default:
                return;
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() != null) {
            // Runs on every measure pass, and a set drawable overrides any bitmap decoded from
            // rri_b_src.
            this.sourceBitmap = drawableToBitmap(getDrawable());
        }
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the spec size. Otherwise the size
        // comes from sourceBitmap plus padding: padding 8+8 and a 200 px bitmap under AT_MOST 180
        // give 180.
        if (specMode == MeasureSpec.EXACTLY) {
            this.viewWidth = specSize;
        } else {
            int desireByImg = (getPaddingLeft() + getPaddingRight()) + (this.sourceBitmap != null ? this.sourceBitmap.getWidth() : 0);
            if (specMode == MeasureSpec.AT_MOST) {
                this.viewWidth = Math.min(desireByImg, specSize);
            } else {
                this.viewWidth = desireByImg;
            }
        }
        // Height follows the same three-mode rule as width, using top and bottom padding and the
        // bitmap height.
        specMode = MeasureSpec.getMode(heightMeasureSpec);
        specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            this.viewHeight = specSize;
        } else {
            int desire = (getPaddingTop() + getPaddingBottom()) + (this.sourceBitmap != null ? this.sourceBitmap.getHeight() : 0);
            if (specMode == MeasureSpec.AT_MOST) {
                this.viewHeight = Math.min(desire, specSize);
            } else {
                this.viewHeight = desire;
            }
        }
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmRadius(int mRadius) {
        this.radius = mRadius;
    }

    public RectRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are resolved through the theme with defStyle as the default style attribute.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RectRoundImageView, defStyle, 0);
        int n = a.getIndexCount();
        // getIndexCount covers only attributes that have values, so unset ones keep the field
        // defaults.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.RectRoundImageView_rri_a_radius:
                    // The 10 dp fallback applies only if the attribute at this index yields no
                    // dimension.
                    this.radius = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.RectRoundImageView_rri_b_src:
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inTempStorage = new byte[102400];
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inPurgeable = true;
                    // inSampleSize 4 decodes a quarter of the width and height, e.g. an 800 by 600
                    // resource becomes 200 by 150, in RGB_565 with no alpha.
                    options.inSampleSize = 4;
                    InputStream in = getResources().openRawResource(a.getResourceId(attr, 0));
                    try {
                        this.sourceBitmap = BitmapFactory.decodeStream(in, null, options);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    break;
                case R.styleable.RectRoundImageView_rri_c_type:
                    this.type = a.getInt(attr, 0);
                    break;
                default:
                    break;
            }
        }
        setScaleType(ScaleType.CENTER_CROP);
        // The TypedArray must not be read after recycle.
        a.recycle();
    }
}
