/*
 * Two shared constants, both built with 12, which are still separate object instances.
 */
package app.descriptor;

import com.google.android.gms.internal.measurement.f5_2;

public final class DualKind extends f5_2 {
  public static final DualKind FIRST = new DualKind(12);
  public static final DualKind SECOND = new DualKind(12);

  public DualKind(int i) {
    super(i);
  }
}
