/*
 * A checked exception that pairs a message with the failure that caused it.
 */
package com.zalsafen.moku.planet.util.encoding.codec;

public class DecodingException extends Exception {
    public DecodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
