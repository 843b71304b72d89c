/*
 * Maps each field of the install and open bodies and of the server's answers to its wire key,
 * which getKey returns; e.g. LKME_IS_FIRST_SESSION gives lkme_is_first_session.
 */
package com.microquation.linkedme.android.util;

/**
 * Keys of the install/open request bodies and of the server's answers.
 */
public enum AppInfoField {
    LinkClickID("link_click_id"), Params("params"), DeviceFingerprintID("device_fingerprint_id"),
    LKME_LINK("lkme_link"), LKME_CLOSE_ENABLE("lkme_close_enable"), LKME_IDENTITY("lkme_identity"),
    LKME_CLICKED_LINKEDME_LINK("lkme_clicked_linkedme_link"), LKME_IS_FIRST_SESSION("lkme_is_first_session"),
    LKME_DEVICE_ID("lkme_device_id"), LKME_IS_TEST_URL("lkme_is_test_url");

    private final String key;

    AppInfoField(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
