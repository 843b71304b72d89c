/*
 * Keeps recycled byte arrays for reuse within a total byte budget. Each array is tracked in
 * arrival order for eviction and in length order for lookup. All public methods are synchronized
 * on the pool.
 */
package com.microquation.linkedme.android.request.buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {
    protected static final Comparator<byte[]> BY_LENGTH = new Comparator<byte[]>() {
        public int compareByLength(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }

        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return compareByLength(lhs, rhs);
        }
    };
    private final int maxSize;
    private List<byte[]> bufferQueue = new LinkedList<byte[]>();
    private List<byte[]> sortedBuffers = new ArrayList<byte[]>(64);
    private int totalBytes = 0;

    public ByteArrayPool(int maxSize) {
        this.maxSize = maxSize;
    }

    private synchronized void trimToSize() {
        while (totalBytes > maxSize) {
            // Evicts oldest first; sortedBuffers.remove matches by array identity, since arrays do
            // not override equals.
            byte[] buffer = bufferQueue.remove(0);
            sortedBuffers.remove(buffer);
            totalBytes -= buffer.length;
        }
    }

    public synchronized void recycle(byte[] buffer) {
        // Arrays longer than the whole budget are dropped rather than pooled.
        if (null == buffer || buffer.length > maxSize) {
            return;
        }

        bufferQueue.add(buffer);
        int pos = Collections.binarySearch(sortedBuffers, buffer, BY_LENGTH);
        if (pos < 0) {
            // A negative result encodes the insertion point; for example -3 becomes 2, keeping the
            // list sorted by length.
            pos = -pos - 1;
        }
        sortedBuffers.add(pos, buffer);
        totalBytes += buffer.length;
        trimToSize();
    }

    public synchronized byte[] getBuffer(int bufSize) {
        for (int i = 0; i < sortedBuffers.size(); ++i) {
            byte[] buffer = sortedBuffers.get(i);
            // Returns the smallest pooled array at least bufSize long: asking for 200 with 100 and
            // 300 pooled gives the 300-byte array.
            if (buffer.length >= bufSize) {
                totalBytes -= buffer.length;
                sortedBuffers.remove(i);
                bufferQueue.remove(buffer);
                return buffer;
            }
        }
        return new byte[bufSize];
    }
}
