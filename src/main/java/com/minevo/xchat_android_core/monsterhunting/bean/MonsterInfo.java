/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.minevo.xchat_android_core.monsterhunting.bean;

public class MonsterInfo {
}
