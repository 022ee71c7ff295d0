/*
 * Declares a public class that has no fields, methods or behavior.
 */
package com.brilania.ui.home.Homepage.ApiHelper;

public class ShortsApiHelper {

}
