package com.brilania.model;

/**
 * Holder of the featured book types.
 */
public class HomepageFeaturedBooksModel {
    public static class FeaturedBookData {
        public static class FeaturedBookDetails {
        }
    }
}
