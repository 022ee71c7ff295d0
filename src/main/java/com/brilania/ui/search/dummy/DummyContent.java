package com.brilania.ui.search.dummy;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder items for the search lists.
 */
public class DummyContent {
    public static final List<DummyItem> ITEMS = new ArrayList<>();

    public static class DummyItem {
    }
}
