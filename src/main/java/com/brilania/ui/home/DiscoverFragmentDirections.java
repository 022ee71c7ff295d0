/*
 * Supplies the navigation action from the home screen to the filter screen, together with its
 * optional langSelected argument. The static factory returns an action with no argument set, and
 * setLangSelected stores a non-null value. getArguments turns the stored map into the Bundle
 * passed to the destination, writing the same double-quote default when nothing was set. The
 * action id comes from the generated resource, and equality and hashing include it along with the
 * argument.
 */
package com.brilania.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brilania.R;

import java.util.HashMap;

public class DiscoverFragmentDirections {
    /**
     * Private constructor: the class serves only as a holder for the static factory.
     */
    private DiscoverFragmentDirections() {
    }

    // ===========================================================================================
    // Class methods
    // ===========================================================================================

    @NonNull
    public static ActionNavigationHomeToFilterFragment actionNavigationHomeToFilterFragment() {
        // Each call returns a fresh action with an empty argument map.
        return new ActionNavigationHomeToFilterFragment();
    }

    // ===========================================================================================
    // Inner classes
    // ===========================================================================================

    public static class ActionNavigationHomeToFilterFragment implements NavDirections {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        private ActionNavigationHomeToFilterFragment() {
        }

        @NonNull
        public ActionNavigationHomeToFilterFragment setLangSelected(@NonNull String langSelected) {
            // A null value throws IllegalArgumentException instead of being stored.
            if (langSelected == null) {
                throw new IllegalArgumentException("Argument \"langSelected\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("langSelected", langSelected);
            // Returns this so calls can be chained on the factory result.
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // When setLangSelected was never called, the Bundle still carries langSelected with
            // the default value.
            if (arguments.containsKey("langSelected")) {
                String langSelected = (String) arguments.get("langSelected");
                result.putString("langSelected", langSelected);
            } else {
                result.putString("langSelected", "\"\"");
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_navigation_home_to_filterFragment;
        }

        @SuppressWarnings("unchecked")
        public String getLangSelected() {
            // Returns null if setLangSelected was never called, although getArguments supplies the
            // default in that case.
            return (String) arguments.get("langSelected");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavigationHomeToFilterFragment that = (ActionNavigationHomeToFilterFragment) object;
            // Two actions are equal only if both have or both lack the argument, hold equal values
            // and share the action id.
            if (arguments.containsKey("langSelected") != that.arguments.containsKey("langSelected")) {
                return false;
            }
            if (getLangSelected() != null ? !getLangSelected().equals(that.getLangSelected()) : that.getLangSelected() != null) {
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
            result = 31 * result + (getLangSelected() != null ? getLangSelected().hashCode() : 0);
            // The hash mixes the argument's hash with the action id, so equal objects get equal
            // hashes.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavigationHomeToFilterFragment(actionId=" + getActionId() + "){" +
                    "langSelected=" + getLangSelected() +
                    "}";
        }
    }
}
