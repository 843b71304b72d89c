/*
 * Abstract download source that reports fetching url into a file path as a Flow of DownloadState
 * values, with stop and close to end the work.
 */
package app.update.download

import app.update.download.state.DownloadState
import kotlinx.coroutines.flow.Flow

internal abstract class DownloadRepository {
    abstract fun close()

    abstract fun download(url: String, file: String): Flow<DownloadState>

    abstract fun stop()
}
