/*
 * Maps the wishlist-category reply to a list of Categories, one per entry, each carrying an id, a
 * name, a type, a book count and a book_in_category flag. Gson fills them by reflection and leaves
 * a boxed field null when its key is absent.
 */
package com.brilania.model.POSPageModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the reply to GET /api/v1/book/wishlist/category.
 */
public class WishlistCategoriesModel {
    @SerializedName("categories")
    @Expose
    private ArrayList<Categories> categories;

    public ArrayList<Categories> getCategories() {
        return categories;
    }

    public static class Categories {
        /**
         * Boxed, so a missing key gives null, not false.
         */
        @SerializedName("book_in_category")
        @Expose
        private Boolean bookInCategory;
        @SerializedName("books_count")
        @Expose
        private Integer books_count;
        @SerializedName("category_id")
        @Expose
        private Integer categoryId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("type")
        @Expose
        private String type;

        public Boolean getBookInCategory() {
            return bookInCategory;
        }

        public Integer getBooks_count() {
            return books_count;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
