/*
 * Pages through a user's photos, creating one ImageView per page on demand and loading the photo's
 * URL into it. Every page forwards its taps to the single listener set through setClickListener.
 * That listener must be set before any page is tapped, because the tap handler calls it directly.
 */
package com.minevo.doudou.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.user.bean.UserPhoto;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The list is kept by reference as given, and a null list yields zero pages.
     */
    private final ArrayList<UserPhoto> photos;
    private PhotoClickListener clickListener;

    public PhotoPagerAdapter(Context context, ArrayList<UserPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setClickListener(PhotoClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        UserPhoto photo = photos.get(position);
        ImageLoader.loadUrl(context, photo.getPhotoUrl(), imageView);
        // The added view is also the page key returned to the pager. destroyItem removes it, and
        // isViewFromObject matches it by identity.
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call carries no photo or position, so the listener only learns that some
                // photo was tapped.
                clickListener.onClick();
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface PhotoClickListener {
        void onClick();
    }
}
