/*
 * Empty interface declaring no methods, so implementing it adds no behavior.
 */
package com.alibaba.security.realidentity.bridge;

public interface Marker {
}
