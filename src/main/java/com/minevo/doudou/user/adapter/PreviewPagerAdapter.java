/*
 * Backs a ViewPager that shows a list of image URLs, one zoomable PhotoView per page, loading each
 * image through ImageLoader with a default cover as the fallback. Taps on any page go through
 * dispatchPhotoTap to a single listener set with setTapListener. Pages are removed from the
 * container on destroy, and getItemPosition always answers POSITION_NONE, so every page is rebuilt
 * on notifyDataSetChanged.
 */
package com.minevo.doudou.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;

import java.util.List;

/**
 * @describe 个人 照片预览 ViewPager Adapter
 */

public class PreviewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> images;

    public PreviewPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough to match them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be destroyed and re-created after notifyDataSetChanged, so a
        // changed images list shows even when its size stays the same.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_preview, container, false);
        // The cast assumes the root of item_preview is a PhotoView; any other root throws
        // ClassCastException here.
        PhotoView photoView = (PhotoView) view;

        final String item = images.get(position);

        // Lets the user pinch the image down to half of its fitted size.
        photoView.setMinimumScale(0.5f);
        ImageLoader.loadWithError(context, item, photoView, R.drawable.default_cover);

        photoView.setOnPhotoTapListener((v, x, y) -> {
            dispatchPhotoTap(v, x, y);
        });

        // The view is both added here and returned as the key, which is what destroyItem casts
        // back and removes.
        container.addView(view);
        return view;
    }

    private void dispatchPhotoTap(ImageView v, float x, float y) {
        // Taps are dropped until setTapListener has been called.
        if (tapListener != null) {
            tapListener.onPhotoTap(v, x, y);
        }
    }

    public OnPhotoTapListener tapListener;
    public void setTapListener(OnPhotoTapListener listener) {
        this.tapListener = listener;
    }
    public interface OnPhotoTapListener {
        void onPhotoTap(View v, float x, float y);
    }
}
