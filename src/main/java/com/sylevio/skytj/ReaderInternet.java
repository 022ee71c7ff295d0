/*
 * Empty class with no fields or methods.
 */
package com.sylevio.skytj;

public class ReaderInternet {
}
