/*
 * Checked exception that carries only a message string to its catcher.
 */
package com.bellavo.daojia.data.retrofit;

public class ServerException extends Exception {
    public ServerException(String msg) {
        super(msg);
    }
}
