/*
 * Serializable in-app sharing payload of any type, plus display and routing fields; Lombok @Data
 * generates the accessors, equals and hashCode.
 */
package com.minevo.xchat_android_core.share.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class     InAppSharingInfo<T> implements Serializable {
    private T info;

    private String title;

    private String avatar;

    private String actionName;

    private String routerValue;

    private int routerType;
}
