/*
 * A checked exception that carries only a message, passed to Exception.
 */
package com.minevo.xchat_android_core.utils.net;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }

}
