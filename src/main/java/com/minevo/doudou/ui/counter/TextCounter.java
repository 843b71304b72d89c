/*
 * Puts a formatted count into a TextView, or hides the view when the count is zero.
 */
package com.minevo.doudou.ui.counter;

import android.view.View;
import android.widget.TextView;

import com.minevo.xchat_android_library.utils.TimeUtils;

public class TextCounter {
    public static void bindCount(TextView textView,String count){
        long intCount;
        // Null or non-numeric text counts as 0 and hides the view.
        try {
            intCount = Long.parseLong(count);
        }catch (Exception ex){
            ex.printStackTrace();
            intCount=0;
        }
        if(intCount==0){
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(TimeUtils.format(intCount));
        }
    }
}
