/*
 * Single-method interface for objects that can be reset.
 */
package com.lorlerex.app;

public interface Resettable {
    void reset();
}
