/*
 * Four shared constants, each made by passing 12 to the superclass constructor. They are distinct
 * instances even though their arguments are identical.
 */
package app.descriptor;

import com.google.android.gms.internal.measurement.f5_2;

public final class CompositeKind extends f5_2 {
  public static final CompositeKind FIRST = new CompositeKind(12);
  public static final CompositeKind SECOND = new CompositeKind(12);
  public static final CompositeKind THIRD = new CompositeKind(12);
  public static final CompositeKind FOURTH = new CompositeKind(12);

  public CompositeKind(int i) {
    super(i);
  }
}
