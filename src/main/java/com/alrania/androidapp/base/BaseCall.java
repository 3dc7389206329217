package com.alrania.androidapp.base;

/**
 * One-method callback that hands back a single value.
 */
public interface BaseCall<T> {
    void call(T t);
}
