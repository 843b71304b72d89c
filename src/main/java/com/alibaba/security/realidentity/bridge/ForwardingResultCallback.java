/*
 * Wraps a FinishCallback together with a BridgeService and passes each onFinish result, code and
 * message unchanged to the wrapped callback.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.FinishCallback;
import com.alibaba.security.realidentity.RPResult;

/**
 * FinishCallback 转发类
 */
final class ForwardingResultCallback extends FinishCallback {

    final BridgeService owner;
    final FinishCallback delegate;

    ForwardingResultCallback(BridgeService owner, FinishCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onFinish(RPResult result, String code, String message) {
        delegate.onFinish(result,code,message);
    }
}
