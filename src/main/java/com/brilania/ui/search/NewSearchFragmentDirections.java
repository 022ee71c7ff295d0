/*
 * Describes one navigation action, from the search screen to home, carrying an optional
 * langSelected string argument. The static factory returns an action with no argument set.
 * setLangSelected stores a value and returns the same object so calls can be chained. getArguments
 * turns the stored values into the Bundle that the Navigation component hands to the destination.
 * equals and hashCode compare the argument and the action id, so two actions with equal contents
 * count as the same.
 */
package com.brilania.ui.search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brilania.R;

import java.util.HashMap;

public class NewSearchFragmentDirections {
  /**
   * Private so the class only groups static factories and cannot be instantiated.
   */
  private NewSearchFragmentDirections() {
  }

  @NonNull
  public static ActionNavigationSearchToNavigationHome actionNavigationSearchToNavigationHome() {
    return new ActionNavigationSearchToNavigationHome();
  }

  public static class ActionNavigationSearchToNavigationHome implements NavDirections {
    /**
     * Keyed by argument name. The only key this class writes is "langSelected", and it is absent
     * until the setter runs.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationSearchToNavigationHome() {
    }

    @NonNull
    public ActionNavigationSearchToNavigationHome setLangSelected(@NonNull String langSelected) {
      // @NonNull is not enforced at runtime, so callers that ignore the annotation are stopped
      // here before a null reaches the map.
      if (langSelected == null) {
        throw new IllegalArgumentException("Argument \"langSelected\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("langSelected", langSelected);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Writes a fixed default string when the setter was never called, so the Bundle always
      // contains the "langSelected" key.
      if (arguments.containsKey("langSelected")) {
        String langSelected = (String) arguments.get("langSelected");
        __result.putString("langSelected", langSelected);
      } else {
          __result.putString("langSelected", "\"\"");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLangSelected() {
      // Returns null when the argument was never set, unlike getArguments, which supplies a
      // default.
      return (String) arguments.get("langSelected");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationSearchToNavigationHome that = (ActionNavigationSearchToNavigationHome) object;
      // An action with the argument set never equals one without it, even before the values are
      // compared.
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
      // Combines the values with the usual multiplier 31. When the argument is unset: 1 becomes
      // 31, then 31*31 + actionId = 961 + actionId.
      result = 31 * result + (getLangSelected() != null ? getLangSelected().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationSearchToNavigationHome(actionId=" + getActionId() + "){"
          + "langSelected=" + getLangSelected()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of this action in the navigation graph. It is also mixed into equals,
      // hashCode and toString.
      return R.id.action_navigation_search_to_navigation_home;
    }
  }
}
