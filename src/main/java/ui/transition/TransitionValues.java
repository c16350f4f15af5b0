/*
 * Holds the property values captured for one view, keyed by name, together with the transitions
 * that captured them; TransitionSet appends each child it forwards to. Equality compares view
 * identity and map contents and ignores targets.
 */
package ui.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
  public final View view;
  public final HashMap values = new HashMap<>();
  public final ArrayList targets = new ArrayList<>();

  public TransitionValues(View view) {
    this.view = view;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof TransitionValues) {
      TransitionValues t = (TransitionValues) other;
      return view == t.view && values.equals(t.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = view.hashCode();
    result = 31 * result + values.hashCode();
    return result;
  }

  @Override
  public String toString() {
    String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
    returnValue += "    view = " + view + "\n";
    returnValue += "    values:";
    // The key set is cast to strings, so a non-String key throws ClassCastException while the text
    // is built.
    for (String s: (Set<String>) values.keySet()) {
      returnValue += "    " + s + ": " + values.get(s) + "\n";
    }
    return returnValue;
  }
}
