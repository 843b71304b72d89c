@file:JvmName("OooOOO")

package kotlin

/**
 * Wraps the given [exception] into a failed result value.
 */
public fun OooO00o(exception: Throwable): Any = Result.Failure(exception)

/**
 * Throws the exception held by [value] if it is a failed result value.
 */
public fun OooO0O0(value: Any?) {
    // Any other value, including null, returns without effect.
    if (value is Result.Failure) throw value.exception
}
