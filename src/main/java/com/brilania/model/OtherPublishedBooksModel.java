/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.brilania.model;

public class OtherPublishedBooksModel {
}
