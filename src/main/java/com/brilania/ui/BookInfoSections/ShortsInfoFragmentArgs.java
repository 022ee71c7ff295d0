/*
 * Carries a single required int, "bookId", for ShortsInfoFragment as a navigation argument, stored
 * in a HashMap. fromBundle reads it from a Bundle and rejects a Bundle without it, and toBundle
 * writes it back under the same key. The Builder either copies an existing instance or takes the
 * id directly, and build copies its map into a new instance. equals, hashCode and toString depend
 * only on bookId.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShortsInfoFragmentArgs implements NavArgs {
  /**
   * Values are stored as boxed Integers. getBookId unboxes the stored value, so it relies on
   * "bookId" being present, which fromBundle and both Builder constructors ensure.
   */
  private final HashMap arguments = new HashMap();

  private ShortsInfoFragmentArgs() {
  }

  private ShortsInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ShortsInfoFragmentArgs fromBundle(Bundle bundle) {
    ShortsInfoFragmentArgs __result = new ShortsInfoFragmentArgs();
    // The class loader is set on the Bundle before any value is read from it.
    bundle.setClassLoader(ShortsInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bookId")) {
      int bookId;
      bookId = bundle.getInt("bookId");
      __result.arguments.put("bookId", bookId);
    } else {
      // The argument has no default value, so a Bundle without "bookId" is rejected here instead
      // of yielding 0.
      throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getBookId() {
    return (int) arguments.get("bookId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("bookId")) {
      int bookId = (int) arguments.get("bookId");
      __result.putInt("bookId", bookId);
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
    ShortsInfoFragmentArgs that = (ShortsInfoFragmentArgs) object;
    // Two instances are equal only when both hold "bookId" and the ids match.
    if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
      return false;
    }
    if (getBookId() != that.getBookId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual 31-based hash; for bookId 5, the result is 31 * 1 + 5 = 36.
    result = 31 * result + getBookId();
    return result;
  }

  @Override
  public String toString() {
    return "ShortsInfoFragmentArgs{"
        + "bookId=" + getBookId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map, so later setBookId calls do not change the original instance.
     */
    public Builder(ShortsInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int bookId) {
      this.arguments.put("bookId", bookId);
    }

    @NonNull
    public ShortsInfoFragmentArgs build() {
      ShortsInfoFragmentArgs result = new ShortsInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBookId(int bookId) {
      this.arguments.put("bookId", bookId);
      return this;
    }

    public int getBookId() {
      return (int) arguments.get("bookId");
    }
  }
}
