package app.sdk.analytics.core.common.config;

/**
 * Whether the analytics SDK may report. Off until switched on.
 */
public class SdkSwitch {

    private static final SdkSwitch INSTANCE = new SdkSwitch();

    private volatile boolean enabled;

    public static SdkSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
