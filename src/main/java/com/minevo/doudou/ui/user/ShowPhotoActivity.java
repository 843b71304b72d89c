/*
 * Displays a swipeable pager of the photos passed in the launch intent, opening at a given index
 * and keeping a current/total counter in step with the selected page. onCreate must find the views
 * before initData builds the adapter. It must also set the listeners after initData, because the
 * tap-to-close listener is attached only when an adapter exists. Tapping a photo finishes the
 * activity.
 */
package com.minevo.doudou.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_core.user.bean.UserPhoto;

import io.realm.RealmList;

import java.util.ArrayList;

public class ShowPhotoActivity extends BaseActivity {
    private ShowPhotoActivity activity;
    private TextView countText;
    private PhotoPagerAdapter adapter;
    private ViewPager viewPager;
    private RealmList<UserPhoto> photoRealmList = new RealmList<>();
    private ArrayList<UserPhoto> photoList;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        activity = this;
        findViews();
        initData();
        setListeners();
    }

    private void initData() {
        // Zero-based page index. A missing extra opens index 0, the first photo.
        position = getIntent().getIntExtra("position",0);
        System.out.println("position==="+position);
        // Null when the extra is absent; in that case no adapter is set and the counter keeps its
        // layout text.
        photoList = (ArrayList<UserPhoto>)getIntent().getSerializableExtra("photoList");

        if(photoList != null){
            adapter = new PhotoPagerAdapter(activity,photoList);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            // The counter shows a one-based index, e.g. position 2 with 5 photos gives 3/5.
            countText.setText((position + 1) + "/" + adapter.getCount());
        }

}

    private void findViews() {
        countText = (TextView) findViewById(R.id.tv_count);
        viewPager =  (ViewPager) findViewById(R.id.viewpager);
    }

    private void setListeners() {

        //viewpager监听切换
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    countText.setText((position + 1) + "/" + adapter.getCount());
                }
                // Recomputes the counter from the newly selected zero-based page, e.g. page 0 of 4
                // photos shows 1/4.
                countText.setText((position + 1) + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        //photo_view点击后返回
        if (adapter != null) {
        // Registered only when initData built an adapter; a photo tap reported through this
        // listener closes the viewer.
        adapter.setClickListener(new PhotoPagerAdapter.PhotoClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        }

    }
}
