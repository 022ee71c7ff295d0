/*
 * Carries the single required filter_lang string for the book screen, kept in a private map under
 * the key filter_lang. fromBundle rebuilds an instance from a Bundle and rejects a missing or null
 * value. toBundle writes the value back, and Builder creates or copies an instance in code. equals
 * and hashCode look only at that one value, so two instances with the same filter_lang compare
 * equal.
 */
package com.brilania.ui.home.Homepage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BookFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private BookFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private BookFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static BookFragmentArgs fromBundle(Bundle bundle) {
        BookFragmentArgs __result = new BookFragmentArgs();
        // Sets the class loader on the bundle before reading from it, which changes the caller's
        // bundle object.
        bundle.setClassLoader(BookFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null both end in IllegalArgumentException, so an
        // instance returned from here always holds a non-null filter_lang.
        if (bundle.containsKey("filter_lang")) {
            String filterLang;
            filterLang = bundle.getString("filter_lang");
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("filter_lang", filterLang);
        } else {
            throw new IllegalArgumentException("Required argument \"filter_lang\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getFilterLang() {
        return (String) arguments.get("filter_lang");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The value is copied only when present; instances from fromBundle and Builder(String)
        // always have it, so their Bundle carries filter_lang.
        if (arguments.containsKey("filter_lang")) {
            String filterLang = (String) arguments.get("filter_lang");
            __result.putString("filter_lang", filterLang);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BookFragmentArgs that = (BookFragmentArgs) object;
        // Compares presence of the key first, so an instance lacking it differs from one holding
        // it, then compares the strings by value.
        if (arguments.containsKey("filter_lang") != that.arguments.containsKey("filter_lang")) {
            return false;
        }
        if (getFilterLang() != null ? !getFilterLang().equals(that.getFilterLang()) : that.getFilterLang() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For filter_lang "en", "en".hashCode() is 101*31+110 = 3241, so the result is 31*1+3241 =
        // 3272; a null value contributes 0.
        result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BookFragmentArgs{"
                + "filterLang=" + getFilterLang()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(BookFragmentArgs original) {
            // Starts from a copy of the original's map, so later setFilterLang calls on the
            // Builder leave the original unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public BookFragmentArgs build() {
            // The private constructor copies this map, so further changes to the Builder do not
            // reach the built instance.
            BookFragmentArgs result = new BookFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setFilterLang(@NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFilterLang() {
            return (String) arguments.get("filter_lang");
        }
    }
}
