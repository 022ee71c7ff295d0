/*
 * Creates the navigation actions the discover screen can take: to the book screen, the shorts
 * screen and the homepage. Each action keeps its "filter_lang" argument in a map, turns it into a
 * Bundle in getArguments and names its route with an action id from R. The book and shorts actions
 * demand a filter language when created, while the homepage action starts without one and falls
 * back to a default in getArguments.
 */
package com.brilania.ui.home;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brilania.R;

import java.util.HashMap;

public class DiscoverBookFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only way in; the class itself is
   * never instantiated.
   */
  private DiscoverBookFragmentDirections() {
  }

  /**
   * Factory for the book action; the string must not be null, since the action's constructor
   * throws IllegalArgumentException on null.
   */
  @NonNull
  public static ActionDiscoverBookFragmentToBookFragment actionDiscoverBookFragmentToBookFragment(
      @NonNull String filterLang) {
    return new ActionDiscoverBookFragmentToBookFragment(filterLang);
  }

  @NonNull
  public static ActionDiscoverBookFragmentToShortsFragment actionDiscoverBookFragmentToShortsFragment(
      @NonNull String filterLang) {
    return new ActionDiscoverBookFragmentToShortsFragment(filterLang);
  }

  /**
   * The homepage factory takes no argument; callers set the language afterwards with
   * setFilterLang, as the discover fragment's back handler does.
   */
  @NonNull
  public static ActionDiscoverBookFragmentToHomepageFragment actionDiscoverBookFragmentToHomepageFragment(
      ) {
    return new ActionDiscoverBookFragmentToHomepageFragment();
  }

  /**
   * Action to the book screen that carries a required filter language.
   */
  public static class ActionDiscoverBookFragmentToBookFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDiscoverBookFragmentToBookFragment(@NonNull String filterLang) {
      if (filterLang == null) {
        throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_lang", filterLang);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDiscoverBookFragmentToBookFragment setFilterLang(@NonNull String filterLang) {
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
      // The constructor always puts the key and nothing removes it, so this branch always runs;
      // unlike the homepage action there is no default branch.
      if (arguments.containsKey("filter_lang")) {
        String filterLang = (String) arguments.get("filter_lang");
        __result.putString("filter_lang", filterLang);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_discoverBookFragment_to_bookFragment;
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
      ActionDiscoverBookFragmentToBookFragment that = (ActionDiscoverBookFragmentToBookFragment) object;
      if (arguments.containsKey("filter_lang") != that.arguments.containsKey("filter_lang")) {
        return false;
      }
      if (getFilterLang() != null ? !getFilterLang().equals(that.getFilterLang()) : that.getFilterLang() != null) {
        return false;
      }
      // Two actions are equal only if key presence, value and action id all match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds in the value hash and the action id: for a value hash h and an id d the result is 31
      // * (31 + h) + d.
      result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDiscoverBookFragmentToBookFragment(actionId=" + getActionId() + "){"
          + "filterLang=" + getFilterLang()
          + "}";
    }
  }

  /**
   * Action to the shorts screen; it mirrors the book action member for member and differs only in
   * its action id.
   */
  public static class ActionDiscoverBookFragmentToShortsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDiscoverBookFragmentToShortsFragment(@NonNull String filterLang) {
      if (filterLang == null) {
        throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_lang", filterLang);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDiscoverBookFragmentToShortsFragment setFilterLang(@NonNull String filterLang) {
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
      // As in the book action, the constructor always puts the key, so the current value is always
      // written.
      if (arguments.containsKey("filter_lang")) {
        String filterLang = (String) arguments.get("filter_lang");
        __result.putString("filter_lang", filterLang);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_discoverBookFragment_to_shortsFragment;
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
      ActionDiscoverBookFragmentToShortsFragment that = (ActionDiscoverBookFragmentToShortsFragment) object;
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
      return "ActionDiscoverBookFragmentToShortsFragment(actionId=" + getActionId() + "){"
          + "filterLang=" + getFilterLang()
          + "}";
    }
  }

  /**
   * Action to the homepage; it has no required argument, so its map stays empty until
   * setFilterLang is called.
   */
  public static class ActionDiscoverBookFragmentToHomepageFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDiscoverBookFragmentToHomepageFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDiscoverBookFragmentToHomepageFragment setFilterLang(@NonNull String filterLang) {
      // Null is refused here, so a stored entry is never null.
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
      // Without an earlier setFilterLang call, the Bundle gets the same default that
      // DiscoverBookFragmentArgs uses for a missing key.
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
      return R.id.action_discoverBookFragment_to_homepageFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFilterLang() {
      // Gives null when setFilterLang was never called, because the map then has no entry;
      // getArguments still writes the default.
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
      ActionDiscoverBookFragmentToHomepageFragment that = (ActionDiscoverBookFragmentToHomepageFragment) object;
      // With no language set on either action, both lack the key and both values are null, so they
      // compare equal once their ids match.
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
      return "ActionDiscoverBookFragmentToHomepageFragment(actionId=" + getActionId() + "){"
          + "filterLang=" + getFilterLang()
          + "}";
    }
  }
}
