package config.sdk.keys;

/**
 * Keys of the Zego audio SDK. The app's own keys are not in the sources; these are empty.
 */
public class CurrentUserIdHolder {
    public static final long ZEGO_APP_ID = 0L;
    public static final byte[] ZEGO_APP_SIGN = new byte[0];
}
