/*
 * Adapts an older launch interface onto RPVerify. startWithConfig stores a config and initialises
 * RPVerify. startWithCallback starts verification with that stored config converted to an RPConfig
 * and with the caller's callback wrapped. The config is shared static state, so it holds whatever
 * the last startWithConfig call passed, and start resets it to null. Results and biometrics events
 * are translated back into the older callback types.
 */
package rp.verify.facade;

import android.content.Context;

import com.alibaba.security.biometrics.theme.ALBiometricsConfig;
import com.alibaba.security.realidentity.ALRealIdentityResult;
import com.alibaba.security.realidentity.ResultCallback;
import com.alibaba.security.realidentity.BiometricsResultCallback;
import com.alibaba.security.realidentity.FinishCallback;
import com.alibaba.security.realidentity.RPVerify;
import com.alibaba.security.realidentity.RPConfig;
import com.alibaba.security.realidentity.RPResult;

@Deprecated
public class BiometricsLauncher
{
    /**
     * Written by startWithConfig and read only by startWithCallback.
     */
    private static ALBiometricsConfig config;

    /**
     * Copies only the transition mode, sound and fail-page settings. A null config yields a null
     * RPConfig.
     */
    private static RPConfig toRpConfig(final ALBiometricsConfig config) {
        if (config == null) {
            return null;
        }
        final RPConfig.Builder builder = new RPConfig.Builder();
        builder.setTransitionMode(config.getTransitionMode());
        builder.setNeedSound(config.isNeedSound());
        builder.setNeedFailResultPage(config.isNeedFailResultPage());
        return builder.build();
    }
    
    private static FinishCallback createCallback(final ResultCallback callback) {
        return new FinishCallback() {
            @Override
            public final void onFinish(final RPResult rpResult, final String code, final String msg) {
                if (callback == null) {
                    return;
                }
                ALRealIdentityResult result;
                // Maps the four audit outcomes by name. Any other RPResult, including null, is
                // reported as AUDIT_NOT.
                if (rpResult == RPResult.AUDIT_FAIL) {
                    result = ALRealIdentityResult.AUDIT_FAIL;
                }
                else if (rpResult == RPResult.AUDIT_PASS) {
                    result = ALRealIdentityResult.AUDIT_PASS;
                }
                else if (rpResult == RPResult.AUDIT_IN_AUDIT) {
                    result = ALRealIdentityResult.AUDIT_IN_AUDIT;
                }
                else if (rpResult == RPResult.AUDIT_EXCEPTION) {
                    result = ALRealIdentityResult.AUDIT_EXCEPTION;
                }
                else {
                    result = ALRealIdentityResult.AUDIT_NOT;
                }
                callback.onResult(result, code);
            }
            
            @Override
            public final void onBiometricsStart() {
                // Start and finish events reach only callbacks that implement
                // BiometricsResultCallback. Other callbacks get just the final result.
                if (callback != null && callback instanceof BiometricsResultCallback) {
                    ((BiometricsResultCallback)callback).onBiometricsStart();
                }
            }
            
            @Override
            public final void onBiometricsFinish(final int code) {
                // A finish code of 0 is reported as success, and any other code as failure.
                if (callback != null && callback instanceof BiometricsResultCallback) {
                    ((BiometricsResultCallback)callback).onBiometricsFinish(code == 0);
                }
            }
        };
    }
    
    @Deprecated
    public static void start(final Context context) {
        startWithConfig(context, false, null);
    }
    
    @Deprecated
    public static void startWithCallback(final Context context, final String token, final ResultCallback resultCallback) {
        // Uses whatever config the last startWithConfig stored. It is null if none was stored or
        // if start was called last.
        RPVerify.start(context, token, toRpConfig(BiometricsLauncher.config), createCallback(resultCallback));
    }
    
    @Deprecated
    public static void startWithConfig(final Context context, final boolean enabled, final ALBiometricsConfig config) {
        BiometricsLauncher.config = config;
        RPVerify.init(context, enabled);
    }
}
