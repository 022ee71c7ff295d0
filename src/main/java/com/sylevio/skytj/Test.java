/*
 * Declares an empty public class with no members.
 */
package com.sylevio.skytj;

public class Test {}
