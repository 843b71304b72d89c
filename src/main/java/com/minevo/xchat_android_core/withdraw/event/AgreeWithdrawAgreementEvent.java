/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.minevo.xchat_android_core.withdraw.event;

public class AgreeWithdrawAgreementEvent {
}
