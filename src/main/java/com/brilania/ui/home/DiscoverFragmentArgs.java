/*
 * Holds the single navigation argument langSelected in a raw HashMap and converts it to and from a
 * Bundle. fromBundle reads a supplied value or falls back to a default, toBundle writes it back
 * the same way, and the Builder fills a map that build copies into a new instance. When the key is
 * absent, the default written is a two-character string of double-quote marks. A null value is
 * rejected both when it is read from a Bundle and when it is set through the Builder.
 */
package com.brilania.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DiscoverFragmentArgs implements NavArgs {

    // ===========================================================================================
    // Constructor
    // ===========================================================================================

    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Both constructors are private, so instances come only from fromBundle or Builder.build.
     */
    private DiscoverFragmentArgs() {
    }

    private DiscoverFragmentArgs(HashMap argumentsMap) {
        // putAll copies the builder's entries, so later setter calls on the Builder do not change
        // an instance that was already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static DiscoverFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DiscoverFragmentArgs result = new DiscoverFragmentArgs();
        // Sets this class's class loader on the Bundle before any value is read from it.
        bundle.setClassLoader(DiscoverFragmentArgs.class.getClassLoader());
        // A present key must hold a non-null string, otherwise IllegalArgumentException is thrown;
        // an absent key gets the default, so an instance from fromBundle always has the key.
        if (bundle.containsKey("langSelected")) {
            String langSelected;
            langSelected = bundle.getString("langSelected");
            if (langSelected == null) {
                throw new IllegalArgumentException("Argument \"langSelected\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("langSelected", langSelected);
        } else {
            result.arguments.put("langSelected", "\"\"");
        }
        return result;
    }

    // ===========================================================================================
    // Setters and Getters
    // ===========================================================================================

    @SuppressWarnings("unchecked")
    public String getLangSelected() {
        // Returns null when the instance came from a Builder whose setter was never called.
        return (String) arguments.get("langSelected");
    }

    // ===========================================================================================
    // Methods
    // ===========================================================================================

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        // The same default is written when the key is missing, so a Builder-made instance without
        // a value still produces a Bundle with langSelected set.
        if (arguments.containsKey("langSelected")) {
            String langSelected = (String) arguments.get("langSelected");
            result.putString("langSelected", langSelected);
        } else {
            result.putString("langSelected", "\"\"");
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DiscoverFragmentArgs that = (DiscoverFragmentArgs) object;
        // Equality needs the same key presence and equal values; hashCode uses the value alone.
        if (arguments.containsKey("langSelected") != that.arguments.containsKey("langSelected")) {
            return false;
        }
        if (getLangSelected() != null ? !getLangSelected().equals(that.getLangSelected()) : that.getLangSelected() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLangSelected() != null ? getLangSelected().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DiscoverFragmentArgs{" +
                "langSelected=" + getLangSelected() +
                "}";
    }

    // ===========================================================================================
    // Inner classes
    // ===========================================================================================

    public static class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from a copy of an existing instance's entries, so changes made here leave that
         * instance unchanged.
         */
        public Builder(@NonNull DiscoverFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public DiscoverFragmentArgs build() {
            DiscoverFragmentArgs result = new DiscoverFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setLangSelected(@NonNull String langSelected) {
            if (langSelected == null) {
                throw new IllegalArgumentException("Argument \"langSelected\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("langSelected", langSelected);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getLangSelected() {
            return (String) arguments.get("langSelected");
        }
    }
}
