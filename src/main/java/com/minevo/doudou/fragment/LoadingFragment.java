/*
 * Shows a looping frame animation as a loading indicator, built in code from thirty drawables,
 * with an optional background colour read from the fragment arguments.
 */
package com.minevo.doudou.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minevo.doudou.R;

public class LoadingFragment extends BaseStatusFragment {

    private ImageView imageView;
    /**
     * 加载动画的所有帧
     */
    private int[] iconIds = new int[]{R.drawable.jiazai_0,
            R.drawable.jiazai_1,
            R.drawable.jiazai_2,
            R.drawable.jiazai_3,
            R.drawable.jiazai_4,
            R.drawable.jiazai_5,
            R.drawable.jiazai_6,
            R.drawable.jiazai_7,
            R.drawable.jiazai_8,
            R.drawable.jiazai_9,
            R.drawable.jiazai_10,
            R.drawable.jiazai_11,
            R.drawable.jiazai_12,
            R.drawable.jiazai_13,
            R.drawable.jiazai_14,
            R.drawable.jiazai_15,
            R.drawable.jiazai_16,
            R.drawable.jiazai_17,
            R.drawable.jiazai_18,
            R.drawable.jiazai_19,
            R.drawable.jiazai_20,
            R.drawable.jiazai_21,
            R.drawable.jiazai_22,
            R.drawable.jiazai_23,
            R.drawable.jiazai_24,
            R.drawable.jiazai_25,
            R.drawable.jiazai_26,
            R.drawable.jiazai_27,
            R.drawable.jiazai_28,
            R.drawable.jiazai_29
    };


    /**
     * Sets no arguments, so a fragment made here keeps the layout's own background.
     */
    public static LoadingFragment newInstance() {
        return new LoadingFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loding, container, false);
        if (getArguments() != null) {
            // -1 marks a missing colour; because -1 is also the int value of opaque white, white
            // passed this way is treated as missing too.
            int bg = getArguments().getInt("backgroundColor", -1);
            if (bg != -1) {
                view.setBackgroundColor(bg);
            }
        }
        imageView = (ImageView) view.findViewById(R.id.image);

        // A new AnimationDrawable is built each time the view is created, so the frames are loaded
        // again whenever the view is recreated.
        AnimationDrawable anim = new AnimationDrawable();
        for (int i = 0; i < iconIds.length; i++) {
            // Each frame lasts 40 ms, so one pass over the 30 frames takes 1200 ms.
            anim.addFrame(getResources().getDrawable(iconIds[i]), 40);
        }
        imageView.setImageDrawable(anim);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Not one-shot, so after the last frame the animation starts again from the first.
        anim.setOneShot(false);
        anim.start();
        return view;
    }



}
