package com.minevo.doudou.utils.errors;

import android.text.TextUtils;

import com.minevo.xchat_android_library.utils.ToastUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error handler of a request chain that shows the error's message as a toast.
 */
public class ErrorToastConsumer implements Consumer<Throwable> {

    /** Whether an error without a message still shows the generic network text. */
    private final boolean showDefault;

    public ErrorToastConsumer() {
        this(false);
    }

    public ErrorToastConsumer(boolean showDefault) {
        this.showDefault = showDefault;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable == null ? null : throwable.getMessage();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), message);
        } else if (showDefault) {
            ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), com.minevo.doudou.R.string.str_network_not_capable);
        }
    }
}
