/*
 * Loads headwear images into ImageViews with Glide, and reads sender attributes from extension
 * maps shaped as uid string to per-user map. A view tag keyed by tagId holds the last requested
 * url, so the same url is not loaded twice. getSenderValue looks first in a message's remote
 * extension, then in its sender extension, and valueOf picks the given account's entry or else the
 * first map-valued entry. Car name, level, new-user and official flags use caller-supplied keys;
 * the tag list uses the fixed userTagList key written by UserInfo.toMap.
 */
package com.minevo.xchat_android_core.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 头饰加载, 以及从消息扩展(发送人uid -> 资料map)里读发送人的座驾、等级、新人/官方标记
 */
public class HeadWearUtil {

    /**
     * 加载头饰图片; tagId 为记录当前图片地址的view tag, 同一地址不重复加载
     *
     * @param timeInterval 动图的帧间隔, 0 为静态图
     */
    public static void loadHeadWear(int tagId, String pic, int timeInterval, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // An empty url clears both the tag and the image, so a later non-empty url will load
        // again.
        if (TextUtils.isEmpty(pic)) {
            imageView.setTag(tagId, null);
            imageView.setImageDrawable(null);
            return;
        }
        // A url equal to the tag counts as already requested. The tag is set before Glide starts,
        // so a load that fails is not retried for that same url.
        if (pic.equals(imageView.getTag(tagId))) {
            return;
        }
        imageView.setTag(tagId, pic);
        // A positive frame interval loads the image as a GIF; 0 or a negative interval loads a
        // static image.
        if (timeInterval > 0) {
            Glide.with(imageView.getContext()).asGif().load(pic).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(pic).into(imageView);
        }
    }

    public static void loadHeadWear(int tagId, HeadWearInfo headWearInfo, ImageView imageView) {
        // Null headwear clears the view through the empty-url path.
        loadHeadWear(tagId, headWearInfo == null ? null : headWearInfo.getPic(),
                headWearInfo == null ? 0 : headWearInfo.getTimeInterval(), imageView);
    }

    /** 麦上成员的头饰信息(来自其扩展字段) */
    public static String getHeadResource(String key, MicMemberInfo micMemberInfo) {
        if (micMemberInfo == null) {
            return null;
        }
        // Uses the member's own uid string as the account. The value is converted with
        // String.valueOf, so a number 3 becomes "3".
        Object value = valueOf(micMemberInfo.getExtension(), String.valueOf(micMemberInfo.getUid()), key);
        return value == null ? null : String.valueOf(value);
    }

    public static String getCarName(String key, ChatRoomMessage message) {
        Object value = getSenderValue(key, message);
        return value == null ? null : String.valueOf(value);
    }

    public static String getLevel(String key, ChatRoomMessage message) {
        Object value = getSenderValue(key, message);
        return value == null ? null : String.valueOf(value);
    }

    public static boolean getIsNewUser(String key, ChatRoomMessage message) {
        // Only a Boolean true counts; the string "true" or a missing key gives false.
        return Boolean.TRUE.equals(getSenderValue(key, message));
    }

    public static boolean getIsOfficial(String key, ChatRoomMessage message) {
        return Boolean.TRUE.equals(getSenderValue(key, message));
    }

    public static List<String> getUserTagList(ChatRoomMessage message) {
        Object value = getSenderValue("userTagList", message);
        List<String> tags = new ArrayList<>();
        // A non-list value gives an empty list. Each element is stringified, so a null element
        // becomes "null".
        if (value instanceof List) {
            for (Object tag : (List<?>) value) {
                tags.add(String.valueOf(tag));
            }
        }
        return tags;
    }

    private static Object getSenderValue(String key, ChatRoomMessage message) {
        if (message == null) {
            return null;
        }
        // The remote extension wins; the sender extension is checked only when the first lookup
        // yields null, including a stored null value.
        Object value = valueOf(message.getRemoteExtension(), message.getFromAccount(), key);
        if (value == null) {
            ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
            if (extension != null) {
                value = valueOf(extension.getSenderExtension(), message.getFromAccount(), key);
            }
        }
        return value;
    }

    /**
     * extension 里 account 对应的map中key的值; account 不在时取唯一的那一份
     */
    private static Object valueOf(Map<String, Object> extension, String account, String key) {
        if (extension == null) {
            return null;
        }
        // A null account skips the direct lookup and goes straight to the fallback.
        Object userExtension = account == null ? null : extension.get(account);
        if (!(userExtension instanceof Map)) {
            userExtension = null;
            // The fallback takes the first map-valued entry in the map's iteration order; when
            // only one user entry is present, that entry is the one used.
            for (Object value : extension.values()) {
                if (value instanceof Map) {
                    userExtension = value;
                    break;
                }
            }
        }
        // A missing key yields null, which the callers turn into null, false or an empty list.
        return userExtension == null ? null : ((Map<?, ?>) userExtension).get(key);
    }
}
