/*
 * Field-less event type whose only information is its class.
 */
package com.minevo.xchat_android_core.pay.event;

public class GetWalletInfoEvent {
}
