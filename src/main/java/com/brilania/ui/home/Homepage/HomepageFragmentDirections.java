/*
 * Builds navigation requests from the homepage screen to three destinations, each a NavDirections
 * object that pairs a fixed action id from R with a Bundle of arguments. A static factory creates
 * each request. The shorts and book routes need a filter_lang string up front, while the discover
 * route starts without one and can get it through setFilterLang. Arguments sit in a private map
 * until getArguments copies them into a fresh Bundle under the same key. equals and hashCode use
 * the argument and the action id, so two requests for the same route and value count as equal.
 */
package com.brilania.ui.home.Homepage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brilania.R;

import java.util.HashMap;

public class HomepageFragmentDirections {
  /**
   * Private constructor so the class is used only through its static factories.
   */
  private HomepageFragmentDirections() {
  }

  /**
   * A null filterLang is rejected by the constructor with IllegalArgumentException, since the
   * annotation alone does not stop a null at runtime.
   */
  @NonNull
  public static ActionHomepageFragmentToShortsFragment actionHomepageFragmentToShortsFragment(
      @NonNull String filterLang) {
    return new ActionHomepageFragmentToShortsFragment(filterLang);
  }

  @NonNull
  public static ActionHomepageFragmentToBookFragment actionHomepageFragmentToBookFragment(
      @NonNull String filterLang) {
    return new ActionHomepageFragmentToBookFragment(filterLang);
  }

  /**
   * Unlike the other two factories this takes no argument; filter_lang is optional on this route
   * and gets a default in getArguments.
   */
  @NonNull
  public static ActionHomepageFragmentToDiscoverBookFragment2 actionHomepageFragmentToDiscoverBookFragment2(
      ) {
    return new ActionHomepageFragmentToDiscoverBookFragment2();
  }

  public static class ActionHomepageFragmentToShortsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name, and filter_lang is the only key put into it; the constructor
     * stores it, so for this route the key is present from the start.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomepageFragmentToShortsFragment(@NonNull String filterLang) {
      // Explicit check because @NonNull is not enforced at runtime, so a null from a Java caller
      // would otherwise be stored and later written into the Bundle.
      if (filterLang == null) {
        throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_lang", filterLang);
    }

    @NonNull
    public ActionHomepageFragmentToShortsFragment setFilterLang(@NonNull String filterLang) {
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
      // A new Bundle is built on every call, so changing the returned Bundle does not change this
      // object; the containsKey test passes here because the constructor always stores the key.
      Bundle __result = new Bundle();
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomepageFragmentToShortsFragment that = (ActionHomepageFragmentToShortsFragment) object;
      // Checks key presence first, then the value with a null-aware comparison, then the action
      // id.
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
      // Uses a 31-multiplier hash over the same fields equals compares, e.g. value "en" gives 31 *
      // (31 + "en".hashCode()) + actionId, so equal objects get equal hashes.
      int result = 1;
      result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomepageFragmentToShortsFragment(actionId=" + getActionId() + "){"
          + "filterLang=" + getFilterLang()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id of this route's action, which NavController looks up in the navigation
      // graph to pick the destination.
      return R.id.action_homepageFragment_to_shortsFragment;
    }
  }

  /**
   * Same structure as the shorts route; only the action id and the class name in toString differ.
   */
  public static class ActionHomepageFragmentToBookFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomepageFragmentToBookFragment(@NonNull String filterLang) {
      if (filterLang == null) {
        throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_lang", filterLang);
    }

    @NonNull
    public ActionHomepageFragmentToBookFragment setFilterLang(@NonNull String filterLang) {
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
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFilterLang() {
      return (String) arguments.get("filter_lang");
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
      ActionHomepageFragmentToBookFragment that = (ActionHomepageFragmentToBookFragment) object;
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
      return "ActionHomepageFragmentToBookFragment(actionId=" + getActionId() + "){"
          + "filterLang=" + getFilterLang()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_homepageFragment_to_bookFragment;
    }
  }

  public static class ActionHomepageFragmentToDiscoverBookFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, so filter_lang stays absent until setFilterLang is called.
     */
    private ActionHomepageFragmentToDiscoverBookFragment2() {
    }

    @NonNull
    public ActionHomepageFragmentToDiscoverBookFragment2 setFilterLang(@NonNull String filterLang) {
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
      // If filter_lang was never set, a fixed default string literal is written instead, so the
      // Bundle always carries the key for the destination.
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
      return (String) arguments.get("filter_lang");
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
      ActionHomepageFragmentToDiscoverBookFragment2 that = (ActionHomepageFragmentToDiscoverBookFragment2) object;
      // On this route key presence can differ between instances, because only setFilterLang adds
      // the key.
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
      return "ActionHomepageFragmentToDiscoverBookFragment2(actionId=" + getActionId() + "){"
          + "filterLang=" + getFilterLang()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_homepageFragment_to_discoverBookFragment2;
    }
  }
}
