/*
 * Converts an int to its decimal text, so -42 becomes "-42".
 */
package com.lorlerex.network.proto;

public class Ints {

    public static String toText(int value) {
        return String.valueOf(value);
    }
}
