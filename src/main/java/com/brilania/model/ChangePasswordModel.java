/*
 * Declares an empty class with no fields, methods or nested types.
 */
package com.brilania.model;

public class ChangePasswordModel {
}
