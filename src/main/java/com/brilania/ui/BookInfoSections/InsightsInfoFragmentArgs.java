/*
 * Holds the single required int argument bookId for the insights info destination and converts it
 * to and from a Bundle under the key "bookId". fromBundle rejects a Bundle that lacks the key. The
 * Builder starts from either an id or an existing instance and produces a new instance holding its
 * own copy of the entries.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class InsightsInfoFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private InsightsInfoFragmentArgs() {
  }

  /**
   * putAll copies the builder's entries into this instance's own map, so later Builder.setBookId
   * calls do not change an instance that was already built.
   */
  private InsightsInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InsightsInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InsightsInfoFragmentArgs __result = new InsightsInfoFragmentArgs();
    bundle.setClassLoader(InsightsInfoFragmentArgs.class.getClassLoader());
    // A missing key throws IllegalArgumentException instead of falling back, because no default
    // exists for bookId.
    if (bundle.containsKey("bookId")) {
      int bookId;
      bookId = bundle.getInt("bookId");
      __result.arguments.put("bookId", bookId);
    } else {
      throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBookId() {
    // Unboxes the stored value. Instances from fromBundle or the Builder always hold the key,
    // since fromBundle throws without it and both Builder constructors put it.
    return (int) arguments.get("bookId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the id back under the same "bookId" key that fromBundle reads, so toBundle and
    // fromBundle round-trip.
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
    InsightsInfoFragmentArgs that = (InsightsInfoFragmentArgs) object;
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
    // For bookId 5 this yields 31 * 1 + 5 = 36.
    result = 31 * result + getBookId();
    return result;
  }

  @Override
  public String toString() {
    return "InsightsInfoFragmentArgs{"
        + "bookId=" + getBookId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so editing the builder leaves the original instance
     * unchanged.
     */
    public Builder(InsightsInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int bookId) {
      this.arguments.put("bookId", bookId);
    }

    @NonNull
    public InsightsInfoFragmentArgs build() {
      InsightsInfoFragmentArgs result = new InsightsInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBookId(int bookId) {
      this.arguments.put("bookId", bookId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getBookId() {
      return (int) arguments.get("bookId");
    }
  }
}
