/*
 * Empty abstract base type, declaring no members, for callback classes to extend.
 */
package com.microquation.linkedme.android.callback;

public abstract class BaseCallback {
}
