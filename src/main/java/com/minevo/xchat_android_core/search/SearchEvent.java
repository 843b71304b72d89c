package com.minevo.xchat_android_core.search;

/**
 * Carries the raw search input text, set once at construction.
 */
public class SearchEvent {
    public String inPutText;

    public SearchEvent(String inPutText) {
        this.inPutText = inPutText;
    }
}
