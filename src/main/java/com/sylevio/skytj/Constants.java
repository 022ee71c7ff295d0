/*
 * Holds the global night mode flag that chooses the toast styles.
 */
package com.sylevio.skytj;

public class Constants {
    public  static boolean isNightMode = false;
}
