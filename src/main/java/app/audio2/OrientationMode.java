/*
 * The three orientation states that RotationMonitor reports to its OrientationListener entries.
 */
package app.audio2;

public enum OrientationMode {
   PORTRAIT,
   LANDSCAPE,
   AUTO_ROTATE
}
