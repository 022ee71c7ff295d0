/*
 * Builds the navigation actions that lead from the shorts screen to the book, homepage and
 * discover-book destinations. Each static factory returns a NavDirections object that keeps its
 * filter_lang argument in a HashMap and turns it into a Bundle in getArguments, next to the
 * action's resource id. The book action requires a filter language up front. The other two accept
 * one through setFilterLang and fall back to a default value in the Bundle. equals and hashCode
 * compare the filter language and action id, so directions with identical settings are
 * interchangeable.
 */
package com.brilania.ui.home.Homepage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brilania.R;

import java.util.HashMap;

public class ShortsFragmentDirections {
    /**
     * Private, so the class serves only as a holder of static factories.
     */
    private ShortsFragmentDirections() {
    }

    /**
     * filterLang is required here; the constructor rejects null.
     */
    @NonNull
    public static ActionShortsFragmentToBookFragment actionShortsFragmentToBookFragment(
            @NonNull String filterLang) {
        return new ActionShortsFragmentToBookFragment(filterLang);
    }

    @NonNull
    public static ActionShortsFragmentToHomepageFragment actionShortsFragmentToHomepageFragment() {
        return new ActionShortsFragmentToHomepageFragment();
    }

    @NonNull
    public static ActionShortsFragmentToDiscoverBookFragment actionShortsFragmentToDiscoverBookFragment(
            ) {
        return new ActionShortsFragmentToDiscoverBookFragment();
    }

    /**
     * Action to the book destination; filter_lang is always present because the only constructor
     * sets it.
     */
    public static class ActionShortsFragmentToBookFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionShortsFragmentToBookFragment(@NonNull String filterLang) {
            // @NonNull is only an annotation, so this explicit check turns a null into an
            // IllegalArgumentException at construction rather than a missing argument later.
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            arguments.put("filter_lang", filterLang);
        }

        /**
         * Replaces the language and returns this object so calls can be chained; null is rejected
         * the same way as in the constructor.
         */
        @NonNull
        public ActionShortsFragmentToBookFragment setFilterLang(@NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is always set for this action, so the Bundle always carries filter_lang with
            // the stored value.
            if (arguments.containsKey("filter_lang")) {
                String filterLang = (String) arguments.get("filter_lang");
                __result.putString("filter_lang", filterLang);
            }
            return __result;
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

            ActionShortsFragmentToBookFragment that = (ActionShortsFragmentToBookFragment) object;
            // Compares key presence first, then the values, then the action ids; two directions
            // are equal only when all three match.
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
            // Mixes the filter language's hash and the action id with multiplier 31, using the
            // same fields equals compares so equal objects get equal hashes.
            int result = 1;
            result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionShortsFragmentToBookFragment(actionId=" + getActionId() + "){"
                    + "filterLang=" + getFilterLang()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation-graph action; the navigation controller uses it to
            // pick the transition, and equals and hashCode include it.
            return R.id.action_shortsFragment_to_bookFragment;
        }
    }

    /**
     * Action to the homepage destination; it has no filter_lang entry until setFilterLang is
     * called.
     */
    public static class ActionShortsFragmentToHomepageFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionShortsFragmentToHomepageFragment() {
        }

        @NonNull
        public ActionShortsFragmentToHomepageFragment setFilterLang(@NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // When setFilterLang was never called, the Bundle still gets filter_lang set to the
            // literal default in the else branch, so the destination always finds the key.
            if (arguments.containsKey("filter_lang")) {
                String filterLang = (String) arguments.get("filter_lang");
                __result.putString("filter_lang", filterLang);
            } else {
                __result.putString("filter_lang", "\"\"");

            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFilterLang() {
            // Returns null if setFilterLang was never called, since the default exists only in the
            // Bundle built by getArguments.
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

            ActionShortsFragmentToHomepageFragment that = (ActionShortsFragmentToHomepageFragment) object;
            // Key presence is compared first, so an action with no language set differs from any
            // action whose language was set.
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
            // With no language set the term is 0, so result becomes 31 * 1 + 0 = 31, and the next
            // step gives 31 * 31 + actionId = 961 + actionId.
            result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionShortsFragmentToHomepageFragment(actionId=" + getActionId() + "){"
                    + "filterLang=" + getFilterLang()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_shortsFragment_to_homepageFragment;
        }
    }

    /**
     * Action to the discover-book destination; its argument handling matches the homepage action,
     * including the same default when unset.
     */
    public static class ActionShortsFragmentToDiscoverBookFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionShortsFragmentToDiscoverBookFragment() {
        }

        @NonNull
        public ActionShortsFragmentToDiscoverBookFragment setFilterLang(@NonNull String filterLang) {
            if (filterLang == null) {
                throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_lang", filterLang);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A missing key gets the same default as in the homepage action.
            if (arguments.containsKey("filter_lang")) {
                String filterLang = (String) arguments.get("filter_lang");
                __result.putString("filter_lang", filterLang);
            } else {
                __result.putString("filter_lang", "\"\"");
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFilterLang() {
            // Returns null when unset, as with the homepage action.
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

            ActionShortsFragmentToDiscoverBookFragment that = (ActionShortsFragmentToDiscoverBookFragment) object;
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
            // Same 31-based mix of the language hash and action id as the other actions; equals
            // still tells actions apart by class and id.
            result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionShortsFragmentToDiscoverBookFragment(actionId=" + getActionId() + "){"
                    + "filterLang=" + getFilterLang()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Id of the discover-book action in the navigation graph.
            return R.id.action_shortsFragment_to_discoverBookFragment;
        }
    }
}
