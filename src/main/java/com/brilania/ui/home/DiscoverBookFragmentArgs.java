/*
 * Holds the one navigation argument, "filter_lang", for the discover screen in a map. fromBundle
 * parses it from a Bundle, toBundle writes it back and Builder makes or copies instances. A
 * missing key turns into a default value on both the read and the write path, while a key present
 * with a null value is rejected.
 */
package com.brilania.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DiscoverBookFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key this class uses is "filter_lang".
   */
  private final HashMap arguments = new HashMap();

  private DiscoverBookFragmentArgs() {
  }

  private DiscoverBookFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DiscoverBookFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DiscoverBookFragmentArgs __result = new DiscoverBookFragmentArgs();
    // The class loader is set on the bundle before reading so that values needing this app's
    // classes can be unparceled.
    bundle.setClassLoader(DiscoverBookFragmentArgs.class.getClassLoader());
    // Three cases: a key with a string stores it, a key with null throws IllegalArgumentException,
    // and no key stores the default.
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
    return (String) arguments.get("filter_lang");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The default is written when the map lacks the key, as with an instance built from a Builder
    // whose setFilterLang was never called.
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
    DiscoverBookFragmentArgs that = (DiscoverBookFragmentArgs) object;
    // Equality needs the key present in both or in neither, and then equal values; hashCode uses
    // only the value, so equal objects still hash alike.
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
    // With the value "en" the hash is 31 * 1 + "en".hashCode(); a null value gives 31.
    result = 31 * result + (getFilterLang() != null ? getFilterLang().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DiscoverBookFragmentArgs{"
        + "filterLang=" + getFilterLang()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DiscoverBookFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public DiscoverBookFragmentArgs build() {
      DiscoverBookFragmentArgs result = new DiscoverBookFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFilterLang(@NonNull String filterLang) {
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
