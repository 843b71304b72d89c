/*
 * Row of user badges: a gender-and-age pill, official and new-user icons, and a strip of tag
 * images loaded from URLs. Each setter stores its value, updates the views and returns this for
 * chaining. The official flag takes precedence: it hides the tag strip and the new-user icon, and
 * setNewUser and setTags both check it. Call setOfficial before those two, because
 * setOfficial(false) shows neither of them again.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

public class TagsView extends LinearLayout {

    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.iv_user_charm_level)
    ImageView ivUserCharmLevel;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_gender)
    SuperTextView tvGender;

    private Context context;
    private boolean newUser;
    private boolean official;
    private List<String> tags;

    private int gender;

    public TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_tags, this, true);
        // Fills the @BindView fields through TagsView_ViewBinding, so those fields are null until
        // this call.
        ButterKnife.bind(this);
    }

    /**
     * Only gender 1 or 2 sets an icon and colour; other values keep whatever was set before. Age
     * is in whole 365-day years, with leap days ignored: 10,000 days gives 27. A birthday after
     * the current time gives a negative number, an unset one (0) gives 0.
     */
    public TagsView setGenderAndAge(int gender, long birthday){
        this.gender = gender;
        // The pill is shown for any gender value, including values other than 1 and 2.
        this.tvGender.setVisibility(View.VISIBLE);
        if (gender == 1) {
            tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_man_white,0,0,0);
            tvGender.setSolid(0xff72d1e7);
        }
        if (gender == 2) {
            tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_women_white,0,0,0);
            tvGender.setSolid(0xffef82b6);
        }
        long currentTime = CurrentTimeUtils.getCurrentTime();
        long mss = currentTime - birthday;
        // Each integer division drops the remainder, so partial days are cut off.
        long days = mss / 1000 / 60 / 60 / 24;
        long years = birthday == 0 ? 0 : days  / 365;
        // The age becomes the pill's text, beside the gender icon.
        tvGender.setText(""+years);
        return this;
    }

    public TagsView setNewUser(boolean newUser) {
        this.newUser = newUser;
        // Reads the current official flag; a later setOfficial(true) also hides this icon, but a
        // later setOfficial(false) does not show it again.
        ivNewUser.setVisibility(newUser && !official ? VISIBLE : GONE);
        return this;
    }

    public TagsView setOfficial(boolean official) {
        this.official = official;
        if (official) {
            ivOfficial.setVisibility(VISIBLE);
            llTags.setVisibility(GONE);
            ivNewUser.setVisibility(GONE);
        } else {
            ivOfficial.setVisibility(GONE);
        }
        return this;
    }

    public TagsView setTags(List<String> tags) {
        this.tags = tags;
        // Official users never show tags, whatever list is passed.
        if (official || ListUtils.isEmpty(tags)) {
            llTags.setVisibility(GONE);
        } else {
            llTags.setVisibility(VISIBLE);
            // Clears the images from any earlier call so repeated calls don't stack them.
            llTags.removeAllViews();
            for (String url : tags) {
                ImageView img = new ImageView(context);
                // Each image takes the strip's full height, gets its width from the image's aspect
                // ratio through setAdjustViewBounds below, and sits 5 dp from the previous one.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = ScreenUtil.dip2px(5);
                img.setLayoutParams(layoutParams);
                img.setAdjustViewBounds(true);
                ImageLoader.loadUrl(context, url, img);
                llTags.addView(img);
            }
        }
        return this;
    }

}
