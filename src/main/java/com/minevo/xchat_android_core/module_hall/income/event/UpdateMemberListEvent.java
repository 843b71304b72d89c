/*
 * Empty event class with no fields; its instances carry no data.
 */
package com.minevo.xchat_android_core.module_hall.income.event;

public class UpdateMemberListEvent {
}
