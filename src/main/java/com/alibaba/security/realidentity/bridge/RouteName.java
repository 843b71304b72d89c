/*
 * Runtime-retained annotation for types that carry a string route name, empty by default and
 * readable by reflection.
 */
package com.alibaba.security.realidentity.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RouteName {
    String value() default "";
}
