/*
 * Closed set of download states: Idle and Cancelled carry no data, Downloading holds max and
 * progress, Completed the apk File, and Error the Throwable.
 */
package app.update.download.state

import java.io.File

internal sealed class DownloadState {

    object Idle : DownloadState()

    object Cancelled : DownloadState()

    data class Downloading(
        val max: Int,
        val progress: Int
    ) : DownloadState()

    /**
     * Completed is not a data class, so two instances compare by identity rather than by apk.
     */
    class Completed(
        val apk: File
    ) : DownloadState()

    data class Error(val e: Throwable) : DownloadState()
}
