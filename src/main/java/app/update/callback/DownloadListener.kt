/*
 * Callbacks for one download: start, progress as max and current values, the finished File, an
 * error, or cancellation.
 */
package app.update.callback

import java.io.File

public interface DownloadListener {

    public fun start()

    public fun onProgress(max: Int, progress: Int)

    public fun onComplete(file: File)

    public fun error(throwable: Throwable)

    public fun cancel()
}
