/*
 * Static registry that maps a custom message's type codes to attachment classes, plus a factory
 * that instantiates them. Keys are strings. "first" covers a whole category, and "first_second"
 * covers one subtype, so a subtype entry takes priority over its category entry. The map is an
 * unsynchronized static HashMap shared by all callers.
 */
package com.minevo.xchat_android_core.im.custom;

import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义消息类型码 -> 附件类 的登记表, 解析收到的消息时按类型码建出对应的附件
 */
public class AttachManager {

    private static final Map<String, Class<? extends CustomAttachment>> TYPES = new HashMap<>();

    public static void register(int first, Class<? extends CustomAttachment> clazz) {
        TYPES.put(String.valueOf(first), clazz);
    }

    public static void register(int first, int second, Class<? extends CustomAttachment> clazz) {
        // For example, (16, 161) is stored under "16_161". Registering the same key again replaces
        // the earlier class.
        TYPES.put(first + "_" + second, clazz);
    }

    /**
     * 先按first_second找, 再按first找; 都没有登记的用基类
     */
    public static CustomAttachment create(int first, int second) {
        Class<? extends CustomAttachment> clazz = TYPES.get(first + "_" + second);
        if (clazz == null) {
            clazz = TYPES.get(String.valueOf(first));
        }
        CustomAttachment attachment = null;
        if (clazz != null) {
            try {
                // Tries constructors in order. (int, int) receives both codes, (int) receives only
                // second, and then comes the no-arg constructor. If a class has none of these, or
                // every one that exists throws, the result stays null.
                attachment = clazz.getDeclaredConstructor(int.class, int.class).newInstance(first, second);
            } catch (Exception e) {
                try {
                    attachment = clazz.getDeclaredConstructor(int.class).newInstance(second);
                } catch (Exception e1) {
                    try {
                        // With the no-arg constructor, first and second stay 0 unless the class
                        // sets them itself.
                        attachment = clazz.getDeclaredConstructor().newInstance();
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        // Unregistered codes still yield a base CustomAttachment carrying both codes, so create
        // never returns null. For example, (99, 1) gives a plain attachment with first 99 and
        // second 1.
        return attachment != null ? attachment : new CustomAttachment(first, second);
    }
}
