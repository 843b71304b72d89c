package com.microquation.linkedme.android.request.buffer;

/**
 * Base type of the SDK's request buffers.
 */
public class LinkedBuffer {
}
