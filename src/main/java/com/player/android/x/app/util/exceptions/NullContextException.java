/*
 * Unchecked exception that carries only a message and needs no throws clause.
 */
package com.player.android.x.app.util.exceptions;

public class NullContextException extends RuntimeException {
    public NullContextException(String message) {
        super(message);
    }
}
