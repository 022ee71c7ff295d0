/*
 * Carries the book info screen's navigation argument, a required int under the key "bookId", kept
 * in a map and converted to and from a Bundle. fromBundle and both Builder constructors always put
 * bookId in the map. Every instance therefore holds it, and getBookId, equals and hashCode can
 * read it without a check.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BookInfoFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private BookInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BookInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BookInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BookInfoFragmentArgs __result = new BookInfoFragmentArgs();
    bundle.setClassLoader(BookInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bookId")) {
      int bookId;
      bookId = bundle.getInt("bookId");
      __result.arguments.put("bookId", bookId);
    } else {
      // A bundle without bookId is rejected, since the argument has no default.
      throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBookId() {
    // The cast unboxes the stored Integer.
    return (int) arguments.get("bookId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("bookId")) {
      int bookId = (int) arguments.get("bookId");
      __result.putInt("bookId", bookId);
    }
    return __result;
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
    BookInfoFragmentArgs that = (BookInfoFragmentArgs) object;
    if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
      return false;
    }
    if (getBookId() != that.getBookId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Starts at 1, so bookId 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + getBookId();
    return result;
  }

  @Override
  public String toString() {
    return "BookInfoFragmentArgs{"
        + "bookId=" + getBookId()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull BookInfoFragmentArgs original) {
      // Copies the entries, so later setters change only the builder, not the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int bookId) {
      this.arguments.put("bookId", bookId);
    }

    @NonNull
    public BookInfoFragmentArgs build() {
      // The constructor copies the builder's map, so later setBookId calls on the builder do not
      // change the built args.
      BookInfoFragmentArgs result = new BookInfoFragmentArgs(arguments);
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
