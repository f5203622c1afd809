/*
 * Converts an int to its decimal text, so -42 becomes "-42".
 */
package com.lorlerex.network.proto;

public class NumberText
{
    public NumberText()
    {
    }

    public static String toText(int number)
    {
        return String.valueOf(number);
    }
}
