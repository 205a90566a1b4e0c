/*
 * A checked exception that carries only a message, with no cause.
 */
package com.zalsafen.moku.planet.exception;

/**
 * 找不到用户id
 */
public class AccountException extends Exception {
    public AccountException(String message) {
        super(message);
    }
}
