/*
 * Read-only contract for a named structure whose elements are addressed by integer index, with
 * lookups between element names and their indices.
 */
package app.descriptor;

import com.google.android.gms.internal.measurement.f5_2;

import java.util.List;

public interface Descriptor {
  String getName();
  boolean isNullable();
  List getAnnotations();
  List getElementAnnotations(int index);
  Descriptor getElementDescriptor(int index);
  boolean isInline();
  boolean isElementOptional(int index);
  f5_2 getKind();
  int getElementCount();
  String getElementName(int index);
  int getElementIndex(String name);
}
