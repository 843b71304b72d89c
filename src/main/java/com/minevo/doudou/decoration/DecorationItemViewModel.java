/*
 * Binds one store item (headwear, car or background) to the store screen's shared layout binding.
 * Callers first set the public item, user and isGift fields, then call an update method or
 * buildDescription. The update methods read the item's price, days, label, status and limit fields
 * and write price, duration, struck-through original price, gift label, tip and limit text into
 * the binding. Type codes 1, 2 and 3 select headwear, car and background throughout, and the buy
 * methods return Rx Singles from the core decoration models.
 */
package com.minevo.doudou.decoration;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.minevo.doudou.databinding.ActivityDecorationStoreBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseViewModel;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.xchat_android_core.decoration.backgroud.BackgroundModel;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.decoration.headwear.HeadwearModel;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.HeadWearUtil;

import io.reactivex.rxjava3.core.Single;

/**
 * @功能描述 修饰品数据绑定实体
 */
public class DecorationItemViewModel extends BaseViewModel {
    /**
     * The type code 1, 2 or 3 picks which of these three fields is read, and the chosen one must
     * be non-null or the reading method throws NullPointerException.
     */
    public HeadWearInfo headWear;
    public CarInfo car;
    public BgInfo background;
    /**
     * Gift recipient, read by buildDescription only when isGift is true; its nickname must then be
     * non-null.
     */
    public UserInfo user;
    public boolean isGift;
    /**
     * Written only by updateBackgroundView, and true only when that method takes its fallback
     * branch and the background has a non-empty redirect link.
     */
    public boolean hasRedirectLink;

    /**
     * Every view method writes into this one binding, so a later update call overwrites the texts
     * and visibility set by an earlier one.
     */
    private ActivityDecorationStoreBinding binding;

    public DecorationItemViewModel(ActivityDecorationStoreBinding binding) {
        this.binding = binding;
    }

    /**
     * @param isRenew 是否续费
     * @param price   价格
     * @功能描述 设置购买信息
     */
    private void setPriceView(boolean isRenew, String price, boolean visible) {
        // The visible flag hides only the buy or renew label; the price text is always written.
        binding.subtitleText.setText(price);
        binding.nameText.setText(isRenew ? "续费" : "购买");
        binding.nameText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * @功能描述 设置赠送标签
     */
    private void setGiftLabel(String text, boolean visible) {
        binding.extraText.setText(text);
        binding.extraText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * @功能描述 设置购买信息
     */
    private void setPrice(boolean isRenew, String price) {
        setPriceView(isRenew, price, true);
    }

    /**
     * @功能描述 购买背景
     */
    public io.reactivex.rxjava3.core.Single<String> buyBackground() {
        // The numeric id is turned into a string. doOnError shows the toast as a side effect, and
        // the error still reaches the subscriber.
        return BackgroundModel.get().buyBg("" + background.getId()).doOnError(new ErrorToastConsumer(true));
    }

    public void showRenewInfo() {
        // Returns with no change when no background is set.
        if (background == null) {
            return;
        }
        // For example, renewDays 30 gives "/30天", and the price then shows the renew price under
        // the "续费" label.
        binding.countText.setText("/" + background.renewDays + "天");
        setPrice(true, (background.getRenewPrice()) + "");
    }

    public io.reactivex.rxjava3.core.Single<String> buyHeadWear(String headWearId, String type) {
        // Long.parseLong throws NumberFormatException on a non-numeric id before any request is
        // made, and no error toast is attached here.
        return HeadwearModel.get().buyHeadWear(Long.parseLong(headWearId), type);
    }

    public void clearPreview() {
        // The effect view is stopped and cleared only when the container exists.
        if (binding.container != null) {
            binding.effectView.stopAnimation(true);
            binding.effectView.setImageDrawable(null);
            binding.container.setVisibility(View.GONE);
        }
    }

    /**
     * 构建描述文本
     */
    public SpannableString buildDescription(int type, boolean isBuy, boolean isGift) {
        // For a type other than 1 to 3, the text stays empty, so an empty SpannableString is
        // returned without styling.
        String text = "";
        String prefix = "";
        if (isBuy) {
            prefix = "您将购买“";
        } else {
            prefix = "您将续费“";
        }
        //头饰
        if (type == 1) {
            String days = "";
            // Buying and gifting use the item's base days, and renewing uses its renew days.
            if (isBuy || isGift) {
                days = headWear.getDays() + "天";
            } else {
                days = headWear.getRenewDays() + "天";
            }
            // Gift wording ignores the buy or renew prefix.
            if (isGift) {
                text = "您将赠送" + user.getNick() + "“" + headWear.getName() + "”\n有效期" + days;
            } else {
                text = prefix + headWear.getName() + "”\n有效期" + days;
            }
            //座驾
        } else if (type == 2) {
            String days = "";
            if (isBuy || isGift) {
                days = car.getDays() + "天";
            } else {
                days = car.getRenewDays() + "天";
            }
            if (isGift) {
                text = "您将赠送" + user.getNick() + "“" + car.getName() + "”\n有效期" + days;
            } else {
                text = prefix + car.getName() + "”\n有效期" + days;
            }
            //背景
        } else if (type == 3) {
            String days = "";
            if (isBuy || isGift) {
                days = background.getDays() + "天";
            } else {
                days = background.renewDays + "天";
            }
            if (isGift) {
                text = "您将赠送" + user.getNick() + "“" + background.getName() + "”\n有效期" + days;
            } else {
                text = prefix + background.getName() + "”\n有效期" + days;
            }
        }
        SpannableString ss = new SpannableString(text);
        // Every gift text begins with the four characters "您将赠送", so the nickname runs from index
        // 4 to 4 plus its length. For example, the nick "Amy" spans [4,7) and is drawn 1.2 times
        // larger in #333333.
        if (isGift && !TextUtils.isEmpty(text)) {
            RelativeSizeSpan span = new RelativeSizeSpan(1.2f);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            ss.setSpan(span, 4, user.getNick().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(colorSpan, 4, user.getNick().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Returns null for any other adapter type.
     */
    public String getRedirectLinkByType(int adapterType) {
        String link = null;
        if (adapterType == 1) {
            link = headWear.getRedirectLink();
        } else if (adapterType == 2) {
            link = car.getRedirectLink();
        } else if (adapterType == 3) {
            link = background.getRedirectLink();
        }
        return link;
    }

    public void updateBackgroundView() {
        // Reset first so a stale true from a previous background cannot remain.
        hasRedirectLink = false;
        {
            binding.titleText.setText("");
            setGiftLabel("赠送", isGift);
            // The purchase tip is shown only when not gifting.
            binding.tipText.setVisibility(isGift ? View.GONE : View.VISIBLE);
            binding.countText.setText("/" + background.getDays() + "天");
            //status 为 1 时按续费价格显示
            if (background.getLabelType() == 0 || background.getLabelType() == 1) {
                binding.setLocked(true);

                setPriceView((background.getStatus() == 1), (background.getStatus() == 1 ? background.getRenewPrice() : background.getPrice()) + "", isGift);

            } else if (background.getLabelType() == 2) {
                binding.setLocked(true);

                // Label type 2 also shows the original price struck through; for example, original
                // price 100 and 30 days give "100/30天".
                binding.titleText.setText(background.getOriginalPrice() + "/" + background.getDays() + "天");
                binding.titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                setPriceView((background.getStatus() == 1), (background.getStatus() == 1 ? background.getRenewPrice() : background.getPrice()) + "", isGift);

            } else {
                // Any other label type unlocks the item and shows no price. The gift label is
                // reused as a "去看看" prompt, visible only with a redirect link, and this replaces
                // the "赠送" label set above.
                binding.setLocked(false);
                String extra = "";
                hasRedirectLink = !TextUtils.isEmpty(background.getRedirectLink());
                extra = hasRedirectLink ? "去看看" : "";
                setGiftLabel(extra, hasRedirectLink);
                binding.timeText.setText(background.getLimitDesc());
            }
            binding.timeText.setText(background.getLimitDesc());
            // The limit text is hidden when it is empty.
            binding.timeText.setVisibility(TextUtils.isEmpty(background.getLimitDesc()) ? View.GONE : View.VISIBLE);
        }
    }

    public void updateCarView() {
        // The gift label appears only when gifting a sendable car, and the tip only when not
        // gifting a sendable car.
        setGiftLabel("赠送", isGift && car.getCanSend());
        binding.tipText.setVisibility((!isGift && car.getCanSend()) ? View.VISIBLE : View.GONE);
        binding.countText.setText("/" + car.getShowDays() + "天");
        // Locked only when both the shown price and the shown days are positive.
        binding.setLocked(car.getShowPrice() > 0 && car.getShowDays() > 0);
        // A buyType of 2 selects the "续费" label, which is shown only when gifting and buyType is
        // positive.
        setPriceView((car.getBuyType() == 2), car.getShowPrice() + "", isGift && car.getBuyType() > 0);
        // The original price is struck through when present; otherwise the title is cleared.
        if (!TextUtils.isEmpty(car.getOriginalPriceText())) {
            binding.titleText.setText(car.getOriginalPriceText());
            binding.titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.titleText.setText("");
        }
        binding.timeText.setText(car.getLimitDesc());
        binding.timeText.setVisibility(TextUtils.isEmpty(car.getLimitDesc()) ? View.GONE : View.VISIBLE);
    }

    public void updateHeadWearView() {
        setGiftLabel("赠送", isGift && headWear.getCanSend());
        binding.tipText.setVisibility((!isGift && headWear.getCanSend()) ? View.VISIBLE : View.GONE);
        // Loading the headwear image into bubbleIcon is handed to HeadWearUtil, keyed by the
        // head_tag_id resource id. The remaining steps follow updateCarView.
        HeadWearUtil.loadHeadWear(R.id.head_tag_id, headWear, binding.bubbleIcon);
        binding.countText.setText("/" + headWear.getShowDays() + "天");
        binding.setLocked(headWear.getShowPrice() > 0 && headWear.getShowDays() > 0);
        setPriceView((headWear.getBuyType() == 2), headWear.getShowPrice() + "", isGift && headWear.getBuyType() > 0);
        if (!TextUtils.isEmpty(headWear.getOriginalPriceText())) {
            binding.titleText.setText(headWear.getOriginalPriceText());
            binding.titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.titleText.setText("");
        }
        binding.timeText.setText(headWear.getLimitDesc());
        binding.timeText.setVisibility(TextUtils.isEmpty(headWear.getLimitDesc()) ? View.GONE : View.VISIBLE);
    }
}
