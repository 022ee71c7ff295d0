/*
 * Builds the navigation actions that leave the book info screen for either the shorts info or the
 * insights info destination, each carrying one int bookId. A static factory method creates an
 * action object, and the caller can change its bookId with setBookId before navigating. The
 * navigation component reads getActionId and getArguments to perform the move. Each action keeps
 * its arguments in a private map and copies them into a new Bundle on every getArguments call, so
 * a Bundle already handed out does not change on later setBookId calls.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brilania.R;

import java.util.HashMap;

public class BookInfoFragmentDirections {
  /**
   * Private, so the class is used only through its static factory methods.
   */
  private BookInfoFragmentDirections() {
  }

  /**
   * Returns a new shorts action with bookId already stored, so getBookId on it never finds the key
   * missing.
   */
  @NonNull
  public static ActionBookInfoFragmentToShortsInfoFragment actionBookInfoFragmentToShortsInfoFragment(
      int bookId) {
    return new ActionBookInfoFragmentToShortsInfoFragment(bookId);
  }

  /**
   * Same as the shorts factory, but the action leads to the insights info destination.
   */
  @NonNull
  public static ActionBookInfoFragmentToInsightsInfoFragment actionBookInfoFragmentToInsightsInfoFragment(
      int bookId) {
    return new ActionBookInfoFragmentToInsightsInfoFragment(bookId);
  }

  public static class ActionBookInfoFragmentToShortsInfoFragment implements NavDirections {
    /**
     * Maps argument name to boxed value. The key "bookId" is always present because both the only
     * constructor and setBookId put it, and nothing removes it.
     */
    private final HashMap arguments = new HashMap();

    private ActionBookInfoFragmentToShortsInfoFragment(int bookId) {
      this.arguments.put("bookId", bookId);
    }

    @NonNull
    public ActionBookInfoFragmentToShortsInfoFragment setBookId(int bookId) {
      this.arguments.put("bookId", bookId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies the stored id into the new Bundle under the same "bookId" key that the receiving
      // destination's args class reads.
      if (arguments.containsKey("bookId")) {
        int bookId = (int) arguments.get("bookId");
        __result.putInt("bookId", bookId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_bookInfoFragment_to_shortsInfoFragment;
    }

    @SuppressWarnings("unchecked")
    public int getBookId() {
      // Unboxes the stored Integer; the constructor guarantees the key is there.
      return (int) arguments.get("bookId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBookInfoFragmentToShortsInfoFragment that = (ActionBookInfoFragmentToShortsInfoFragment) object;
      // Checks key presence first, then the unboxed ids, then the action ids. Two actions are
      // equal only when they carry the same bookId toward the same destination.
      if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
        return false;
      }
      if (getBookId() != that.getBookId()) {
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
      // Folds in bookId and then the action id with the usual multiplier of 31. For bookId 7 the
      // first step gives 31 + 7 = 38, and the final result is 38 * 31 + actionId = 1178 +
      // actionId.
      result = 31 * result + getBookId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBookInfoFragmentToShortsInfoFragment(actionId=" + getActionId() + "){"
          + "bookId=" + getBookId()
          + "}";
    }
  }

  /**
   * Same layout as the shorts action. Because equals compares classes, an insights action never
   * equals a shorts action, even when both hold the same bookId.
   */
  public static class ActionBookInfoFragmentToInsightsInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBookInfoFragmentToInsightsInfoFragment(int bookId) {
      this.arguments.put("bookId", bookId);
    }

    @NonNull
    public ActionBookInfoFragmentToInsightsInfoFragment setBookId(int bookId) {
      this.arguments.put("bookId", bookId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("bookId")) {
        int bookId = (int) arguments.get("bookId");
        __result.putInt("bookId", bookId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This action id is what distinguishes the route from the shorts action in the navigation
      // graph.
      return R.id.action_bookInfoFragment_to_insightsInfoFragment;
    }

    @SuppressWarnings("unchecked")
    public int getBookId() {
      return (int) arguments.get("bookId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBookInfoFragmentToInsightsInfoFragment that = (ActionBookInfoFragmentToInsightsInfoFragment) object;
      if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
        return false;
      }
      if (getBookId() != that.getBookId()) {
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
      result = 31 * result + getBookId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBookInfoFragmentToInsightsInfoFragment(actionId=" + getActionId() + "){"
          + "bookId=" + getBookId()
          + "}";
    }
  }
}
