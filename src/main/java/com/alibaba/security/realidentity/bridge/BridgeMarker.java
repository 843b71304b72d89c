/*
 * Empty abstract class; it declares no state or behavior.
 */
package com.alibaba.security.realidentity.bridge;

public abstract class BridgeMarker {
}
