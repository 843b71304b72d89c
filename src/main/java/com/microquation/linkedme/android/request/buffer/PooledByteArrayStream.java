/*
 * Byte output stream whose backing arrays come from a ByteArrayPool and go back to it, starting
 * with at least 256 bytes.
 */
package com.microquation.linkedme.android.request.buffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {
    private final ByteArrayPool bufferPool;

    public PooledByteArrayStream(ByteArrayPool bufferPool, int capacity) {
        this.bufferPool = bufferPool;
        buf = bufferPool.getBuffer(Math.max(capacity, 256));
    }

    private void ensureCapacity(int totalTargetLength) {
        // The argument is the number of bytes about to be added, not a total size.
        if (count + totalTargetLength <= buf.length) {
            return;
        }
        // Asks for twice the needed size: with 250 bytes written and 10 more, it requests 520, and
        // the pool may hand back a longer array.
        byte[] newBuffer = bufferPool.getBuffer((count + totalTargetLength) * 2);
        System.arraycopy(buf, 0, newBuffer, 0, count);
        bufferPool.recycle(buf);
        buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        bufferPool.recycle(buf);
        // After close buf is null, so later writes fail and finalize then recycles nothing.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        bufferPool.recycle(buf);
    }

    @Override
    public synchronized void write(int buffer) {
        ensureCapacity(1);
        super.write(buffer);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
