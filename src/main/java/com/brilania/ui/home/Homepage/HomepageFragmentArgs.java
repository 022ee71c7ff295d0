/*
 * Holds the single navigation argument filter_lang in a raw HashMap and moves it to and from a
 * Bundle. fromBundle rejects a key that is present but null. When the key is absent it stores a
 * default made of two quote characters, and toBundle writes that same default if the map lacks the
 * key. The Builder starts empty or copies an existing instance, and build copies its map into a
 * new instance, so later Builder changes don't reach it. equals and hashCode look only at whether
 * the key exists and at its value.
 */
package com.brilania.ui.home.Homepage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomepageFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private HomepageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HomepageFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomepageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HomepageFragmentArgs __result = new HomepageFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(HomepageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filter_lang")) {
      String filterLang;
      filterLang = bundle.getString("filter_lang");
      if (filterLang == null) {
        throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filter_lang", filterLang);
    } else {
      __result.arguments.put("filter_lang", "\"\"");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFilterLang() {
    // Returns null only for an instance built from an empty Builder; fromBundle always stores a
    // value.
    return (String) arguments.get("filter_lang");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HomepageFragmentArgs that = (HomepageFragmentArgs) object;
    // Instances differ if only one of them holds the key; after that, the two values are compared,
    // with two nulls counting as equal.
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
    // Hashes only the filter value, which keeps it consistent with equals; a null value
    // contributes 0.
    result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomepageFragmentArgs{"
        + "filterLang=" + getFilterLang()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(HomepageFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public HomepageFragmentArgs build() {
      // The new instance copies the Builder's map rather than sharing it.
      HomepageFragmentArgs result = new HomepageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFilterLang(@NonNull String filterLang) {
      // The @NonNull annotation is not checked at run time, so this explicit check is what rejects
      // a null value.
      if (filterLang == null) {
        throw new IllegalArgumentException("Argument \"filter_lang\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_lang", filterLang);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFilterLang() {
      return (String) arguments.get("filter_lang");
    }
  }
}
