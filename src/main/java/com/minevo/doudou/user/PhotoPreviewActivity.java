/*
 * Shows a swipeable full-screen preview of a list of image paths, starting at a chosen page.
 * launch packs the paths and start index into intent extras that initViews reads back under the
 * same keys. initViews fills a pager adapter, then keeps a "current of total" title in step with
 * the pager through its scroll callback. Tapping a photo or the back button closes the screen.
 */
package com.minevo.doudou.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.ui.widget.ViewPagerFixed;
import com.minevo.doudou.user.adapter.PreviewPagerAdapter;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseActivity implements PreviewPagerAdapter.OnPhotoTapListener {

    @BindView(R.id.vp_photos)
    ViewPagerFixed mViewPager;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Owned copy of the passed paths; it stays empty, not null, when the intent carries no list.
     */
    private ArrayList<String> imagePaths;
    private PreviewPagerAdapter adapter;

    private int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    private void initViews() {
        imagePaths = new ArrayList<>();
        ArrayList<String> paths = getIntent().getStringArrayListExtra("extra_photos");
        if (paths != null) {
            imagePaths.addAll(paths);
        }
        currentPosition = getIntent().getIntExtra("extra_current_position", 0);

        adapter = new PreviewPagerAdapter(this, imagePaths);
        adapter.setTapListener(this);
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter, since the pager ignores a current item set while it has no
        // pages.
        mViewPager.setCurrentItem(currentPosition);
        // Keeps up to five pages on each side of the current one alive, so nearby photos are not
        // rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(5);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int offsetPixed) {
                // Fires repeatedly during a swipe; reading the pager's current item each time
                // updates the title as soon as the page switches.
                updateIndicator();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Sets the title once before any scroll event happens.
        updateIndicator();
    }

    public static void launch(Context context, ArrayList<String> photos, int currentIdx) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("extra_photos", photos);
        intent.putExtra("extra_current_position", currentIdx);
        context.startActivity(intent);
    }

    private void updateIndicator() {
        // The shown number is one-based: current item 0 of four paths passes 1 and 4 to the format
        // string.
        tvTitle.setText(getString(R.string.image_index, mViewPager.getCurrentItem() + 1, imagePaths.size()));
    }

    /**
     * 返回按钮点击
     */
    @OnClick
    public void onClick() {
        finish();
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // A photo tap behaves like the system back key rather than calling finish directly.
        onBackPressed();
    }
}
