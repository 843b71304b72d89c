/*
 * A view that draws nothing and turns itself invisible when created visible, so it only takes up
 * measured space in a layout.
 */
package app.view.empty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public class EmptyView extends View {

    @Deprecated
    public EmptyView(Context context) {
        this(context, null);
    }

    @Deprecated
    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Deprecated
    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only VISIBLE is changed; GONE set from layout attributes stays GONE.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Takes the exact size under EXACTLY and caps the minimum at the limit under AT_MOST, so a
     * minimum of 50 with a limit of 30 gives 30. Under UNSPECIFIED it uses the minimum.
     */
    private static int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    /**
     * The empty body skips all drawing, the background included, which is why the missing super
     * call is suppressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    @Deprecated
    public void draw(Canvas canvas) {
    }

    @Override
    @Deprecated
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec),
                measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
