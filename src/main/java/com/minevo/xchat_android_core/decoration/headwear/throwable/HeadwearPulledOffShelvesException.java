/*
 * Checked exception with no fields or constructors of its own, so only its type tells it apart.
 */
package com.minevo.xchat_android_core.decoration.headwear.throwable;

public class HeadwearPulledOffShelvesException extends Exception {
}
