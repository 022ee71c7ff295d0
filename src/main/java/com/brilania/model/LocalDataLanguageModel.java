/*
 * Declares an empty model class with no fields, methods or mappings.
 */
package com.brilania.model;

public class LocalDataLanguageModel {
}
