/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package com.minevo.xchat_android_core.room.exception;

public class AntiSpamHitException extends Exception {

    public AntiSpamHitException(String message) {
        super(message);
    }

}
