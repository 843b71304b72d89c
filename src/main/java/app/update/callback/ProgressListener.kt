/*
 * Single-method progress callback; as a fun interface it can be written as a Kotlin lambda.
 */
package app.update.callback

public fun interface ProgressListener {
    public fun onProgress(progress: Int)
}
