/*
 * Builds the three navigation actions that leave the book screen, for shorts, discover and
 * homepage, each pairing a fixed action id from R.id with a Bundle of arguments. A caller gets an
 * action from a static factory method and may adjust filter_lang with the chained setter. A
 * NavDirections consumer such as NavController then reads getActionId and getArguments. The shorts
 * action requires filter_lang at construction, while the other two start without it and write a
 * default when the Bundle is built. Each action compares and hashes on its filter_lang value and
 * action id.
 */
package com.brilania.ui.home.Homepage;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brilania.R;

import java.util.HashMap;

public class BookFragmentDirections {
    /**
     * Private, so the class only serves as a holder for the static factories.
     */
    private BookFragmentDirections() {
    }

    @NonNull
    public static ActionBookFragmentToShortsFragment actionBookFragmentToShortsFragment(
            @NonNull String filterLang) {
        return new ActionBookFragmentToShortsFragment(filterLang);
    }

    @NonNull
    public static ActionBookFragmentToDiscoverBookFragment actionBookFragmentToDiscoverBookFragment() {
        return new ActionBookFragmentToDiscoverBookFragment();
    }

    @NonNull
    public static ActionBookFragmentToHomepageFragment actionBookFragmentToHomepageFragment() {
        return new ActionBookFragmentToHomepageFragment();
    }

    public static class ActionBookFragmentToShortsFragment implements NavDirections {
        /**
         * Holds arguments by their bundle key; for this action the map contains filter_lang from
         * construction on, since the only constructor and the setter both put a non-null value.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionBookFragmentToShortsFragment(@NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionBookFragmentToShortsFragment setFilterLang(@NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always stores filter_lang, so this branch is always taken and the
            // Bundle always carries the string.
            if (arguments.containsKey("filter_lang")) {
                String filterLang = (String) arguments.get("filter_lang");
                __result.putString("filter_lang", filterLang);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_bookFragment_to_shortsFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFilterLang() {
            return (String) arguments.get("filter_lang");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBookFragmentToShortsFragment that = (ActionBookFragmentToShortsFragment) object;
            // Checks key presence, then value equality, then action id; the action id is a
            // constant per class, so after the class check it never differs.
            if (arguments.containsKey("filter_lang") != that.arguments.containsKey("filter_lang")) {
                return false;
            }
            if (getFilterLang() != null ? !getFilterLang().equals(that.getFilterLang()) : that.getFilterLang() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixes the filter hash with the action id: for "en" the first step gives 31+3241 =
            // 3272, then 31*3272 = 101432 plus the action id.
            result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionBookFragmentToShortsFragment(actionId=" + getActionId() + "){"
                    + "filterLang=" + getFilterLang()
                    + "}";
        }
    }

    public static class ActionBookFragmentToDiscoverBookFragment implements NavDirections {
        /**
         * Starts empty, so filter_lang is present only after setFilterLang has been called.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionBookFragmentToDiscoverBookFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionBookFragmentToDiscoverBookFragment setFilterLang(
                @NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("filter_lang")) {
                String filterLang = (String) arguments.get("filter_lang");
                __result.putString("filter_lang", filterLang);
            } else {
                __result.putString("filter_lang", "\"\"");
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_bookFragment_to_discoverBookFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFilterLang() {
            // Returns null until setFilterLang has run, even though getArguments reports a default
            // value; equals and hashCode also see that null.
            return (String) arguments.get("filter_lang");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBookFragmentToDiscoverBookFragment that = (ActionBookFragmentToDiscoverBookFragment) object;
            // An action that never had filter_lang set differs from one given a value, even when
            // that value matches the default written by getArguments.
            if (arguments.containsKey("filter_lang") != that.arguments.containsKey("filter_lang")) {
                return false;
            }
            if (getFilterLang() != null ? !getFilterLang().equals(that.getFilterLang()) : that.getFilterLang() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Includes the action id and the filter value; an action with no filter set prints
            // filterLang=null.
            return "ActionBookFragmentToDiscoverBookFragment(actionId=" + getActionId() + "){"
                    + "filterLang=" + getFilterLang()
                    + "}";
        }
    }

    public static class ActionBookFragmentToHomepageFragment implements NavDirections {
        /**
         * Same layout as the discover action: empty until setFilterLang stores a value.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionBookFragmentToHomepageFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionBookFragmentToHomepageFragment setFilterLang(
                @NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("filter_lang")) {
                String filterLang = (String) arguments.get("filter_lang");
                __result.putString("filter_lang", filterLang);
            } else {
                // Falls back to the same two-quote literal as the discover action when no value
                // was set.
                __result.putString("filter_lang", "\"\"");
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() { return R.id.action_bookFragment_to_homepageFragment; }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFilterLang() {
            return (String) arguments.get("filter_lang");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBookFragmentToHomepageFragment that = (ActionBookFragmentToHomepageFragment) object;
            if (arguments.containsKey("filter_lang") != that.arguments.containsKey("filter_lang")) {
                return false;
            }
            if (getFilterLang() != null ? !getFilterLang().equals(that.getFilterLang()) : that.getFilterLang() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A null filter contributes 0, so an action with no filter set hashes to 31*31 = 961
            // plus the action id.
            result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionBookFragmentToHomepageFragment(actionId=" + getActionId() + "){"
                    + "filterLang=" + getFilterLang()
                    + "}";
        }
    }
}
