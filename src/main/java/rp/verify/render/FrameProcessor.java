/*
 * Interface for processors initialised with a texture and size, then fed frames with a matrix.
 */
package rp.verify.render;

import android.content.Context;

public interface FrameProcessor {

    void processFrame(byte[] data, float[] mat);

    void init(Context context, int texId, int width, int height, int type);

    void setViewSize(int width, int height);

    void release();
}
