/*
 * Recommendation tile that inflates its layout into itself and keeps references to the cover
 * images, title, online count and the normal and lock backgrounds.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minevo.doudou.R;

public class HomeRecommendItemView extends RelativeLayout {

    private ImageView cover;
    private ImageView smallCover;
    private TextView titleView;
    private TextView onlineNumberView;

    private View normalBg;
    private View lockBg;

    private Context appContext;

    public HomeRecommendItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate attaches the layout's children directly to this RelativeLayout, so the lookups below
     * find them; it runs after super in the constructor chain.
     */
    private void initView(Context context) {
        appContext = context;
        inflate(context, R.layout.home_hot_recommend_item_layout, this);
        cover = findViewById(R.id.cover);
        normalBg = findViewById(R.id.normal_bg);
        lockBg = findViewById(R.id.lock_bg);
        smallCover = findViewById(R.id.iv_small_cover);
        titleView = findViewById(R.id.tv_title);
        onlineNumberView = findViewById(R.id.online_number);
    }

    public HomeRecommendItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
