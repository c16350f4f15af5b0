/*
 * Five shared constants, each made by passing 12 to the superclass constructor. They are separate
 * objects even though their arguments are equal.
 */
package app.descriptor;

import com.google.android.gms.internal.measurement.f5_2;

public final class BasicKind extends f5_2 {
  public static final BasicKind FIRST = new BasicKind(12);
  public static final BasicKind SECOND = new BasicKind(12);
  public static final BasicKind THIRD = new BasicKind(12);
  public static final BasicKind FOURTH = new BasicKind(12);
  public static final BasicKind FIFTH = new BasicKind(12);

  public BasicKind(int i) {
    super(i);
  }
}
