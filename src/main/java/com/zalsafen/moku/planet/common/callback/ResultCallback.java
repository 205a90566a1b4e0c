/*
 * A one-method callback that hands back a single result of type T.
 */
package com.zalsafen.moku.planet.common.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
