package com.brilania.ui.home.dummy;

/**
 * Placeholder items for the popular list.
 */
public class DummyContent {
    public static class DummyItem {
    }
}
