/*
 * Holds the data-binding id constant _all, set to 0.
 */
package com.brilania;

public class BR {
  public static final int _all = 0;
}
