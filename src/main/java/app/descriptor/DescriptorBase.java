/*
 * Abstract base whose constructor always passes 0 to its superclass.
 */
package app.descriptor;

import com.google.android.gms.internal.measurement.f5_2;

public abstract class DescriptorBase extends f5_2 {
  protected DescriptorBase() {
    super(0);
  }
}
