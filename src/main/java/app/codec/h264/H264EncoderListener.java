/*
 * Empty interface, registered on an encoder through setOnH264EncoderListener.
 */
package app.codec.h264;

public interface H264EncoderListener {
}
