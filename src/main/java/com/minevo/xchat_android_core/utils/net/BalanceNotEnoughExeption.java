/*
 * A checked exception that carries only a message, passed to Exception.
 */
package com.minevo.xchat_android_core.utils.net;

public class BalanceNotEnoughExeption extends Exception {

    public BalanceNotEnoughExeption(String message) {
        super(message);
    }

}
