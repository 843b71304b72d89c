/*
 * Class with no fields or methods, so an instance holds nothing.
 */
package com.minevo.xchat_android_core.module_hall.secretcode.bean;

public class CheckCodeResult {
}
