// Stand-in for VasDolly's ChannelReaderUtil (not served): an APK built here carries no channel block, so
// there is no channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
