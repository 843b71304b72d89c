/*
 * Coroutine dispatcher that runs nothing itself: each dispatched block is passed to OooO0oo on the
 * OooO0OO_2 instance held in OooO0o.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal class o00Ooo : CoroutineDispatcher() {

    /**
     * JvmField exposes this as a plain field with no getter, so Java code reads it directly.
     */
    @JvmField
    internal val OooO0o = OooO0OO_2()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        OooO0o.OooO0oo(block)
    }
}
