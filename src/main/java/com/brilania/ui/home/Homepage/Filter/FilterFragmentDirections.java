/*
 * Builds the navigation action from the filter screen to the home destination, carrying
 * langSelected. actionFilterFragmentToNavigationHome returns an action with no arguments, and
 * setLangSelected stores the value in a raw HashMap. getArguments turns that map into the Bundle
 * handed to the navigation controller, and getActionId names
 * R.id.action_filterFragment_to_navigation_home. If langSelected was never set, the Bundle holds
 * the two-quote literal "\"\"", the same default FilterFragmentArgs uses.
 */
package com.brilania.ui.home.Homepage.Filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brilania.R;

import java.util.HashMap;

@SuppressWarnings("unused")
public class FilterFragmentDirections {
  private FilterFragmentDirections() {
  }

  @NonNull
  public static ActionFilterFragmentToNavigationHome actionFilterFragmentToNavigationHome() {
    return new ActionFilterFragmentToNavigationHome();
  }

  public static class ActionFilterFragmentToNavigationHome implements NavDirections {
    @SuppressWarnings("CanBeFinal")
    private final HashMap arguments = new HashMap();

    private ActionFilterFragmentToNavigationHome() {
    }

    @NonNull
    public ActionFilterFragmentToNavigationHome setLangSelected(@NonNull String langSelected) {
      // Null is rejected here, so getArguments never writes a null string into the Bundle.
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
      if (arguments.containsKey("langSelected")) {
        String langSelected = (String) arguments.get("langSelected");
        __result.putString("langSelected", langSelected);
      } else {
        // Reached only when setLangSelected was never called; FilterFragment.closeAndNavigate
        // always calls it before navigating.
        __result.putString("langSelected", "\"\"");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLangSelected() {
      // Unlike getArguments, this returns null rather than the default when nothing was set.
      return (String) arguments.get("langSelected");
    }

    @Override
    public int getActionId() {
      return R.id.action_filterFragment_to_navigation_home;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFilterFragmentToNavigationHome that = (ActionFilterFragmentToNavigationHome) object;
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
      // For example, with langSelected unset the result is 31*(31*1+0)+actionId, that is 961 plus
      // the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFilterFragmentToNavigationHome(actionId=" + getActionId() + "){"
          + "langSelected=" + getLangSelected()
          + "}";
    }
  }
}
