/*
 * Callbacks a list tab uses to report row clicks, type clicks and the extra action.
 */
package com.dorratec.feed2;

public interface ItemListener<T> {
    void onExtra();

    void onItemClicked(UserRow row, T item);

    void onTypeClicked(int type);
}
