/*
 * Encoder contract: init takes frame size and rates, record takes YUV bytes, release takes a
 * finish listener and a callback switch.
 */
package app.codec.h264;

public interface H264Encoder {
    void init(int width, int height, int bitRate, int frameRate);

    void record(byte[] yuv);

    void release(EncodeFinishListener listener, boolean isCallback);

    void setOnH264EncoderListener(H264EncoderListener listener);
}
