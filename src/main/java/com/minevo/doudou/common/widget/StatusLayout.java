/*
 * Wraps content in a RelativeLayout and adds a bottom "load more" footer that can show a loading
 * state or a retry prompt. The bottom padding attribute is read at construction. After inflation,
 * onFinishInflate appends the footer, hidden, then gives the layout a fixed id, full-size layout
 * params and, when padding is set, a background that changes as children are added or removed. The
 * handler hides the footer whenever it receives a message.
 */
package com.minevo.doudou.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_library.utils.log.LogUtils;

public class StatusLayout extends RelativeLayout {
    /**
     * Pixel offset from status_bottom_padding, 0 when unset. A positive value enables the padding
     * and the background listener in setupLayout.
     */
    private int bottomPadding;

    /**
     * The footer views are null until onFinishInflate has run. showLoading must not be called
     * before then, while showRetry returns early.
     */
    private TextView loadingText;
    private View loadingProgress;
    private View loadingMore;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void addLoadMoreView() {
        // The footer is inflated without a parent, then added with RelativeLayout params as the
        // last child, so it draws above the content.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_more, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        rootView.setVisibility(View.GONE);
        addView(rootView, getChildCount(), lp);
        // These lookups search every child in order, so a content child using the same ids would
        // be found before the footer.
        this.loadingText = (TextView) findViewById(R.id.loading_text);
        this.loadingMore = findViewById(R.id.loading_more);
        this.loadingProgress = findViewById(R.id.loading_progress);
    }

    private void setupLayout() {
        {
            setId(R.id.status_layout);
            // The padding and background listener are applied only for a positive bottomPadding.
            if (bottomPadding > 0) {
                {
                    // Left, top and right padding are set to 0, replacing any padding from XML.
                    setPadding(0, 0, 0, bottomPadding);
                    setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            // Any child added later turns the background white, and removing any
                            // child makes it transparent even if other children remain.
                            StatusLayout.this.setBackgroundColor(Color.WHITE);
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                            StatusLayout.this.setBackgroundResource(R.color.transparent);
                        }
                    });
                }
            }
            // Replaces whatever layout params the parent gave with MATCH_PARENT in both
            // directions.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setLayoutParams(lp);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusLayout);
        // getDimensionPixelOffset truncates the dimension to a whole pixel.
        this.bottomPadding = typedArray.getDimensionPixelOffset(R.styleable.StatusLayout_status_bottom_padding, 0);
        typedArray.recycle();
    }

    public void showLoading() {
        this.loadingText.setText(getContext().getString(R.string.loading));
        this.loadingProgress.setVisibility(View.VISIBLE);
        // Clearing the listener makes taps on the footer do nothing while loading.
        this.loadingMore.setOnClickListener(null);
        this.loadingMore.setVisibility(View.VISIBLE);
    }

    /**
     * retryText is a string resource id. A value of 0 or less falls back to click_or_pull_refresh,
     * so showRetry(0, l) shows that default text and l runs on tap.
     */
    public void showRetry(int retryText, View.OnClickListener refreshListener) {
        if (this.loadingText == null) {
            return;
        }
        String text;
        if (retryText <= 0) {
            text = getContext().getString(R.string.click_or_pull_refresh);
        } else {
            text = getContext().getString(retryText);
        }
        this.loadingText.setText(text);
        this.loadingMore.setOnClickListener(refreshListener);
        this.loadingProgress.setVisibility(View.GONE);
        this.loadingMore.setVisibility(View.VISIBLE);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer is added before setupLayout registers the hierarchy listener, so adding it
        // does not turn the background white.
        addLoadMoreView();
        setupLayout();
    }

    /**
     * Handler() binds to the looper of the thread that creates the view. Every message, whatever
     * its what or arguments, hides the footer on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingMore.setVisibility(View.GONE);
            LogUtils.log(this, "hideLoadMore in handler", "");
        }
    };
}
