/*
 * One-method callback that receives a path string and an integer width.
 */
package app.codec.h264;

public interface EncodeFinishListener {
    void onFinish(String h264Path, int width);
}
