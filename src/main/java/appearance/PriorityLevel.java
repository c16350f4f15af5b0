/*
 * Enum of six ordered priority levels, UNKNOWN through MAX, with ordinals 0 to 5.
 */
package appearance;

public enum PriorityLevel {
   UNKNOWN,
   MIN,
   LOW,
   DEFAULT,
   HIGH,
   MAX;

   private PriorityLevel() {
   }

}
