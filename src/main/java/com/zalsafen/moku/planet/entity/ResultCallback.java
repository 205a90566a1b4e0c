/*
 * A success-or-failure callback; both methods may throw, and ApiClient.execute catches and prints
 * whatever they throw.
 */
package com.zalsafen.moku.planet.entity;

public interface ResultCallback<T> {
    void onSuccess(int resultCode, T data) throws Exception;

    void onFailure(int resultCode, String message) throws Exception;
}
