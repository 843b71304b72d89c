@file:JvmName("OooOO0")

package kotlin

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer].
 */
public fun <T> OooO00o(initializer: () -> T): Lazy<T> = lazy(initializer)
