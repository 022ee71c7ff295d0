/*
 * Holds the shorts fragment's one navigation argument, a required non-null string "filter_lang",
 * in a map keyed by name. fromBundle reads it from a Bundle and toBundle writes it back, while
 * Builder creates an instance from a value or copies an existing one. equals, hashCode and
 * toString all go by that single value.
 */
package com.brilania.ui.home.Homepage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShortsFragmentArgs implements NavArgs {
    /**
     * Raw map whose only key is "filter_lang", so each read casts the value to String.
     */
    private final HashMap arguments = new HashMap();

    private ShortsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ShortsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ShortsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ShortsFragmentArgs __result = new ShortsFragmentArgs();
        // Sets the class loader before any value is read from the bundle.
        bundle.setClassLoader(ShortsFragmentArgs.class.getClassLoader());
        // There is no default: a missing key and a null value each throw IllegalArgumentException.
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

    @NonNull
    public String getFilterLang() {
        // Every public way of building an instance stores the key, so this returns the stored
        // non-null string.
        return (String) arguments.get("filter_lang");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes the value only when the key is present, so the output bundle mirrors the map.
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
        ShortsFragmentArgs that = (ShortsFragmentArgs) object;
        // Two instances are equal only when both have or both lack the key, and the values then
        // match.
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
        // Uses the value's hash, 31 + hash(value), so equal instances give equal hash codes.
        result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShortsFragmentArgs{"
                + "filterLang=" + getFilterLang()
                + "}";
    }

    /**
     * Both constructors leave the key set, either copied from an existing instance or checked for
     * null.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ShortsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
        }

        @NonNull
        public ShortsFragmentArgs build() {
            // The new instance copies the builder's map, so calling setFilterLang on the builder
            // later leaves it unchanged.
            ShortsFragmentArgs result = new ShortsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setFilterLang(@NonNull String filterLang) {
            // Rejects null with IllegalArgumentException and returns the builder for chaining.
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getFilterLang() {
            return (String) arguments.get("filter_lang");
        }
    }
}
