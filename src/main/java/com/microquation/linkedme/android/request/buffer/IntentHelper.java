package com.microquation.linkedme.android.request.buffer;

/**
 * Type of the requests that RequestTypeChecks classifies.
 */
public interface IntentHelper {
}
