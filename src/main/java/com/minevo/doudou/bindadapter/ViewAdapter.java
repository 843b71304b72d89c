/*
 * Static helpers that each take a view and a value and push that value into the view. Image URLs
 * are handed to ImageLoader, HeadWearUtil or Glide, some with fallbacks for empty input. Small
 * integer or string codes are mapped to fixed backgrounds, labels, icons, fill colors or
 * visibility, and a few set state such as enabled or switch position. The methods share no state
 * and do not call one another, so each can be used alone in any order.
 */
package com.minevo.doudou.bindadapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.utils.HeadWearUtil;
import com.minevo.xchat_android_core.utils.StarUtils;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_library.widget.IOSSwitchView;

import java.util.Date;

public class ViewAdapter {

    /**
     * Decision order: a null info clears the image; a non-empty effect loads the whole info;
     * otherwise a non-empty pic loads with its time interval; with neither, the image is cleared.
     */
    public static void headWearUrl(ImageView imageView, HeadWearInfo headWearInfo) {
        if (headWearInfo != null) {
            if (TextUtils.isEmpty(headWearInfo.getEffect())) {
                if (TextUtils.isEmpty(headWearInfo.getPic())) {
                    imageView.setImageDrawable(null);
                } else {
                    HeadWearUtil.loadHeadWear(R.id.head_tag_id,headWearInfo.getPic(),headWearInfo.getTimeInterval(),imageView);
                }
            }else{
                HeadWearUtil.loadHeadWear(R.id.head_tag_id,headWearInfo,imageView);
            }
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Unlike headWearUrl, only the static pic is used and the effect is ignored; a failed load
     * shows default_cover.
     */
    public static void loadPreviewHeadWear(ImageView imageView, HeadWearInfo headWearInfo) {
        if (headWearInfo != null && !TextUtils.isEmpty(headWearInfo.getPic())) {
            ImageLoader.loadWithError(imageView.getContext(), headWearInfo.getPic(), imageView,
                    R.drawable.default_cover);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public static void setAvatarUrl(ImageView imageView, String url) {
        ImageLoader.loadAvatar(imageView.getContext(), url, imageView);
    }

    /**
     * An empty URL returns without touching the view, so it keeps whatever image it already shows.
     * The 10dp corner radius is converted to pixels for the current density.
     */
    public static void setBgUrl(ImageView imageView, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        ImageLoader.loadRoundedWithPlaceholder(imageView.getContext(), url, imageView,
                R.drawable.default_cover, DisplayUtils.dp2px(imageView.getContext(), 10.0F));
    }

    /**
     * Disabled when nickName is empty, when shortNum is given but shorter than 6 characters, or
     * when Size is given but empty; a null shortNum or Size does not disable. nickName is
     * dereferenced, so it must not be null. Example: shortNum "12345" has length 5, so the button
     * is disabled.
     */
    public static void setButtonState(TextView view, String nickName, String shortNum, String Size) {
        if (nickName.length() == 0 || (shortNum != null && shortNum.length() < 6) || (Size != null && Size.length() == 0)) {
            view.setEnabled(false);
            view.setBackgroundResource(R.drawable.shape_ccc_20dp);
        } else {
            view.setEnabled(true);
            view.setBackgroundResource(R.drawable.shape_pink_ff4362_20dp);
        }
    }

    public static void setCircleUrl(ImageView imageView, String url) {
        ImageLoader.loadCircle(imageView.getContext(), url, imageView, R.drawable.default_avatar);
    }

    /**
     * Date reads timeStamp as epoch milliseconds; a null constellation hides the view rather than
     * leaving earlier text visible.
     */
    public static void setConstellation(TextView textView, long timeStamp) {
        String constellation = StarUtils.getConstellation(new Date(timeStamp));
        if (null == constellation) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(constellation);
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A switch on a null String throws NullPointerException; any type other than the three listed
     * leaves the background unchanged.
     */
    public static void setHeadBg(View view, String type){
        switch (type){
            case "day":
                view.setBackgroundResource(R.drawable.bg_head_one);
                break;
            case "week":
                view.setBackgroundResource(R.drawable.bg_head_two);
                break;
            case "total":
                view.setBackgroundResource(R.drawable.bg_head_three);
                break;
        }
    }

    public static void setImgUrl(ImageView imageView, String url,Drawable placeholder,boolean is_objectCoverRound) {
        if(is_objectCoverRound){
            ImageLoader.loadRoundCover(imageView.getContext(), url, imageView);
        }else {
            // An empty URL loads the default tag mipmap instead, and the placeholder doubles as
            // the error image.
            GlideApp.with(imageView.getContext())
                    .load(TextUtils.isEmpty(url) ? (Object) R.mipmap.ic_tag_default : url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to apply the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Adding 0.0F forces float division. The view becomes tag_height tall
                            // and as wide as keeps the image's aspect: width = tag_height / (h /
                            // w). Example: a 120x40 image with tag_height 20px gives scale 0.333
                            // and width round(60.0) = 60.
                            float scale = (resource.getIntrinsicHeight() + 0.0F) / resource.getIntrinsicWidth();
                            int targetWidth = Math.round(imageView.getContext().getResources()
                                    .getDimensionPixelOffset(R.dimen.tag_height) / scale);
                            int targetHeight = imageView.getContext().getResources()
                                    .getDimensionPixelOffset(R.dimen.tag_height);
                            // The cast requires the ImageView's parent to be a RelativeLayout.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams.width = targetWidth;
                            layoutParams.height = targetHeight;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageDrawable(resource);
                            // Returning true tells Glide the resource was handled, so Glide does
                            // not set it itself; that is why the drawable is set by hand above.
                            return true;
                        }
                    }).into(imageView);
        }
    }

    public static void setIsOn(IOSSwitchView iosSwitchView, boolean isOn) {
        iosSwitchView.setOn(isOn);
    }


    public static void setKtvRoundCover(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_cover);
        } else {
            ImageLoader.loadRounded(imageView.getContext(), url, imageView);
        }
    }

    /**
     * Codes 1 to 5 each show the view with a fixed background and label; any other code hides it.
     */
    public static void setLimitType(TextView textView, int limitType) {
        if(limitType == 1){
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.type_limit_new);
            textView.setText("NEW");
        }else if(limitType == 2){
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.type_limit_discount);
            textView.setText("折扣");
        }else if(limitType == 3){
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.type_limit_limit);
            textView.setText("限定");
        }else if(limitType == 4){
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.type_limit_exclusive);
            textView.setText("专属");
        }else if(limitType == 5){
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.type_limit_clan);
            textView.setText("家族");
        }else{
            textView.setVisibility(View.GONE);
        }


    }

    public static void setLimiteType(ImageView imageView,int limiteType){
        // Codes 1 to 4 pick an icon; any other code, including 5, leaves 0, and
        // setImageResource(0) shows no image.
        int image = 0;
        if(limiteType == 1){
            image = R.drawable.ic_new;
        }else if(limiteType == 2){
            image = R.drawable.ic_discount;
        }else if(limiteType == 3){
            image = R.drawable.ic_limite;
        }else if(limiteType == 4){
            image = R.drawable.ic_exclusive;
        }
        imageView.setImageResource(image);
    }


    public static void setNomalUrl(ImageView imageView, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }

        ImageLoader.loadUrl(imageView.getContext(), url, imageView);
    }

    /**
     * Sets the label and an opaque ARGB fill for the rank type; as in setHeadBg, an unknown type
     * changes nothing and a null type throws.
     */
    public static void setRankBg(SuperTextView sTextView, String type){
        switch (type){
            case "day":
                sTextView.setText("日");
                sTextView.setSolid(0xFF65D6B3);
                break;
            case "week":
                sTextView.setText("周");
                sTextView.setSolid(0xFFF9B5B7);
                break;
            case "total":
                sTextView.setText("总");
                sTextView.setSolid(0xFFB78FF0);
                break;
        }
    }

    /**
     * Empty URLs show default_avatar directly without starting a load.
     */
    public static void setRoundUrl(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_avatar);
        } else {
            ImageLoader.loadRoundedSmall(imageView.getContext(), url, imageView);
        }
    }


    /**
     * Shares its name with the ImageView overload; Java picks one by the view's static type. Only
     * codes 1, 3 and 4 change the view; any other code leaves its background, text and visibility
     * as they were.
     */
    public static void setLimiteType(TextView tv, int type) {
        if(type == 1){
            tv.setBackgroundResource(R.drawable.shape_round_app_color_radius_19dp);
            tv.setText("新");
        }else if(type == 3){
            tv.setBackgroundResource(R.drawable.shape_circle_red_f72732);
            tv.setText("限");
        }else if(type == 4){
            tv.setBackgroundResource(R.drawable.shape_circle_blue);
            tv.setText("专");
        }
    }


}
