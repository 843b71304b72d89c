/*
 * Custom title bar built in code as a RelativeLayout: a back image with a label on the left, a
 * vertical title and subtitle stack in the centre, a row of action cells on the right and a
 * 1-pixel divider at the bottom. onMeasure forces the bar's height when the parent does not fix
 * it. addAction turns each Action into a text or image view, wraps it in a cell (adding a word
 * overlay for images with a matching string resource) and appends the cell to the right row.
 */
package com.minevo.doudou.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevo.doudou.R;

/**
 * Title bar: a back image on the left, a centred title with an optional subtitle, actions
 * (text or image) on the right and a divider at the bottom.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Height in dp used when the parent does not give an exact height.
     */
    private static final int DEFAULT_HEIGHT_DP = 48;

    private final ImageView leftImage;
    private final TextView leftWord;
    private final LinearLayout centerLayout;
    private final TextView titleView;
    private final TextView subTitleView;
    private final LinearLayout rightLayout;
    private final View divider;
    /**
     * Read only inside addAction, so it affects text actions added afterwards.
     */
    private int actionTextColor = Color.BLACK;
    /**
     * Height in pixels, not dp; onMeasure adds the vertical padding to it.
     */
    private int height;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        height = dp(DEFAULT_HEIGHT_DP);

        leftImage = new ImageView(context);
        // 12dp on each side widens the back image's tap area beyond the icon.
        leftImage.setPadding(dp(12), 0, dp(12), 0);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, leftParams);
        // The back images are plain shapes: the word on the same shape lies over the image (not clickable), as on the
        // other screens.
        leftWord = new TextView(context);
        leftWord.setPadding(dp(8), dp(4), dp(8), dp(4));
        // Opaque near-black, fixed in code.
        leftWord.setTextColor(0xFF1A1A1A);
        LayoutParams wordParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wordParams.setMargins(dp(4), 0, 0, 0);
        wordParams.addRule(CENTER_VERTICAL);
        addView(leftWord, wordParams);

        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // One line ending in an ellipsis, so a long title does not push the bar taller.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden until setSubTitle gets a non-empty text.
        subTitleView.setVisibility(GONE);
        centerLayout.addView(titleView);
        centerLayout.addView(subTitleView);
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Centred on the whole bar, not on the space between the left and right parts.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerLayout, centerParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(0, 0, dp(6), 0);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        divider = new View(context);
        // Transparent by default, so the divider stays invisible until setDividerColor is called.
        divider.setBackgroundColor(Color.TRANSPARENT);
        // One pixel high at any density, since this value is not passed through dp().
        LayoutParams dividerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    private int dp(float value) {
        // Scales by density and rounds to the nearest pixel: at density 2.75, 12dp gives 33 + 0.5
        // = 33.5, truncated to 33, and 48dp gives 132.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent wins; otherwise the bar is fixed at height plus padding,
        // e.g. 48dp at density 3.0 with no padding gives 144px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes pixels, and has no effect when the parent measures the bar with an exact height.
     */
    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        // Null or empty text hides the subtitle, so it takes no room under the title.
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleSize(float size) {
        // Size in sp, like the 17sp default.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSubTitleColor(int color) {
        subTitleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        // The label takes the same drawable as its background and gets the fixed back text.
        leftWord.setBackgroundResource(resId);
        leftWord.setText(R.string.label_back);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Only the image gets the listener; the label over it does not respond to clicks.
        leftImage.setOnClickListener(listener);
    }

    public void setLeftPadding(int left, int top, int right, int bottom) {
        leftImage.setPadding(left, top, right, bottom);
    }

    public void setRightLayoutPadding(int left, int top, int right, int bottom) {
        rightLayout.setPadding(left, top, right, bottom);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    /** Colour of the text actions added after this call. */
    public void setActionTextColor(int color) {
        actionTextColor = color;
    }

    public View addAction(final Action action) {
        View view;
        // Any non-empty text wins: the action becomes a text view, and getDrawable is used only
        // when there is no text.
        if (!TextUtils.isEmpty(action.getText())) {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(actionTextColor);
            text.setGravity(Gravity.CENTER);
            view = text;
        } else {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            image.setScaleType(ImageView.ScaleType.CENTER);
            view = image;
        }
        view.setPadding(dp(8), 0, dp(8), 0);
        // The listener receives the inner text or image view, not the wrapping cell.
        view.setOnClickListener(action::performAction);
        // An image is a plain shape: the string named title_action_<drawable>, on the same shape, lies over it (not
        // clickable).
        FrameLayout cell = new FrameLayout(getContext());
        cell.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Looks up a string named title_action_ plus the drawable's entry name in the drawable's
        // package, e.g. a drawable ic_share is paired with title_action_ic_share; getIdentifier
        // returns 0 when no such string exists, and text actions skip the lookup.
        int word = view instanceof ImageView ? getResources().getIdentifier("title_action_" + getResources().getResourceEntryName(action.getDrawable()),
                "string", getResources().getResourcePackageName(action.getDrawable())) : 0;
        if (word != 0) {
            TextView text = new TextView(getContext());
            text.setText(word);
            text.setTextColor(Color.WHITE);
            text.setBackgroundResource(action.getDrawable());
            text.setPadding(dp(8), dp(4), dp(8), dp(4));
            cell.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Cells are appended, so actions appear left to right in the order they were added.
        rightLayout.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The inner view is returned, not the cell, so hiding it leaves the cell and any overlay
        // in place.
        return view;
    }

    public void removeAllActions() {
        // Removes whole cells, including their word overlays.
        rightLayout.removeAllViews();
    }

    /** A button on the right of the bar: a text, or else an image. */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * Text is always null, so addAction always builds an image for it.
     */
    public static abstract class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * Drawable 0 is never read while the text is non-empty, since addAction then builds a text
     * view.
     */
    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
