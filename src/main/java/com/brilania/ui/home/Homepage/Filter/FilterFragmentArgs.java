/*
 * Typed holder for the single String argument langSelected, kept in a raw HashMap keyed by
 * argument name. fromBundle reads it from a Bundle and toBundle writes it back. Builder either
 * copies an existing map or starts empty, and build passes that map to the private constructor.
 * equals, hashCode and toString all go through getLangSelected. A missing key becomes the
 * two-quote literal "\"\"", while an explicit null is rejected with IllegalArgumentException.
 */
package com.brilania.ui.home.Homepage.Filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class FilterFragmentArgs implements NavArgs {
  @SuppressWarnings("CanBeFinal")
  private final HashMap arguments = new HashMap();

  private FilterFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FilterFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static FilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FilterFragmentArgs __result = new FilterFragmentArgs();
    // Sets the class loader the Bundle uses when it unpacks its stored values.
    bundle.setClassLoader(FilterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("langSelected")) {
      String langSelected;
      langSelected = bundle.getString("langSelected");
      // A key that is present with a null value is an error, unlike an absent key, which falls
      // back to the default below.
      if (langSelected == null) {
        throw new IllegalArgumentException("Argument \"langSelected\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("langSelected", langSelected);
    } else {
      // For example, an empty Bundle gives getLangSelected() the two quote characters, not an
      // empty string.
      __result.arguments.put("langSelected", "\"\"");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLangSelected() {
    // An instance from fromBundle always has a value here; one built from an empty Builder returns
    // null.
    return (String) arguments.get("langSelected");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("langSelected")) {
      String langSelected = (String) arguments.get("langSelected");
      __result.putString("langSelected", langSelected);
    } else {
      // Only Args built from a Builder without setLangSelected reach this branch.
      __result.putString("langSelected", "\"\"");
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
    FilterFragmentArgs that = (FilterFragmentArgs) object;
    // Key presence is checked first, so an instance holding no key never equals one that holds a
    // value.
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
    // Only langSelected feeds the hash, matching the single value that equals compares.
    result = 31 * result + (getLangSelected() != null ? getLangSelected().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FilterFragmentArgs{"
        + "langSelected=" + getLangSelected()
        + "}";
  }

  @SuppressWarnings("unused")
  public static class Builder {
    @SuppressWarnings("CanBeFinal")
    private final HashMap arguments = new HashMap();

    public Builder(FilterFragmentArgs original) {
      // Copies the entries, so later setters on this Builder leave the original's map unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public FilterFragmentArgs build() {
      FilterFragmentArgs result = new FilterFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public FilterFragmentArgs.Builder setLangSelected(@NonNull String langSelected) {
      if (langSelected == null) {
        throw new IllegalArgumentException("Argument \"langSelected\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("langSelected", langSelected);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLangSelected() {
      return (String) arguments.get("langSelected");
    }
  }
}
