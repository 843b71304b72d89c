package com.microquation.linkedme.android.request.buffer;

/**
 * Declares no members, so it behaves exactly as LinkedBuffer.
 */
public class PooledArrayBuffer extends LinkedBuffer {

}
