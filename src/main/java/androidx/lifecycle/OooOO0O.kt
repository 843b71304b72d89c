/*
 * Abstract coroutine scope whose subclasses must also supply a Lifecycle from OooO.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

internal abstract class OooOO0O : CoroutineScope {
    abstract fun OooO(): Lifecycle
}
