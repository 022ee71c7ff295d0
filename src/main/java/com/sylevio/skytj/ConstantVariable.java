/*
 * Holds mutable static counters and flags shared across the whole process.
 */
package com.sylevio.skytj;

public class ConstantVariable {

    public static int word_Count = 0;
    public static int pageCount;
    public static boolean isCompleted = false;
    public static int BookMarkCode = 0;
}
