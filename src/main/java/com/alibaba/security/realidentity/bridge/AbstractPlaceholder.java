package com.alibaba.security.realidentity.bridge;

/**
 * A placeholder to be extended.
 */
public abstract class AbstractPlaceholder {
}
