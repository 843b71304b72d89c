/*
 * Turns an int into its decimal text through String.valueOf, with nothing else added.
 */
package com.minevo.doudou.avroom.fragment;

public class NumberStrings {

    public static String intToString(int number) {
        return String.valueOf(number);
    }
}
