// Stand-in for the NIM UIKit's MoonUtil (not served; in-process: no emoji art here, so emoji keys stay as text).
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;

public class MoonUtil {
    public static SpannableString replaceEmoticons(Context context, String value, float scale, int align) {
        return new SpannableString(value == null ? "" : value);
    }

    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        // emoji keys are shown as typed
    }
}
