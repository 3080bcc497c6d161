/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package com.garvavan.woodpersons.utils;

public interface DataBack<T> {
    void take(T t);
}
