package com.brilania.utils;

public class PrintO {

    /**
     * Prints to standard output, which Android routes to logcat under System.out.
     */
    public static void log(String msg) {
        System.out.println(msg);
    }
}
