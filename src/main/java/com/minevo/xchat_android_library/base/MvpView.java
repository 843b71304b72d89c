/*
 * Marker interface with no methods, used as the view type bound.
 */
package com.minevo.xchat_android_library.base;

public interface MvpView {

}
