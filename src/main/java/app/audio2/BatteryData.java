/*
 * Immutable snapshot of battery level, charging state and battery-saver state, handed to listeners
 * by BatteryMonitor.notifyListeners, with equality, hashing and text built from all three fields.
 */
package app.audio2;

public final class BatteryData {
   public final int levelPct;
   public final boolean isCharging;
   public final boolean isBatterySaverEnabled;

   /**
    * levelPct is stored exactly as given, with no range check.
    */
   public BatteryData(int levelPct, boolean isCharging, boolean isBatterySaverEnabled) {
      this.levelPct = levelPct;
      this.isCharging = isCharging;
      this.isBatterySaverEnabled = isBatterySaverEnabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BatteryData)) {
         return false;
      } else {
         BatteryData data = (BatteryData)other;
         if (this.levelPct != data.levelPct) {
            return false;
         } else if (this.isCharging != data.isCharging) {
            return false;
         } else {
            return this.isBatterySaverEnabled == data.isBatterySaverEnabled;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each boolean adds 1231 or 1237, as Boolean.hashCode does, and the fields are combined with
      // the usual 31 multiplier; for level 50, charging and saver off this gives
      // (50*31+1231)*31+1237 = 87448.
      return (this.levelPct * 31 + (this.isCharging ? 1231 : 1237)) * 31 + (this.isBatterySaverEnabled ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      int levelPct = this.levelPct;
      boolean isCharging = this.isCharging;
      boolean isBatterySaverEnabled = this.isBatterySaverEnabled;
      StringBuilder builder = new StringBuilder("BatteryData(levelPct=");
      builder.append(levelPct);
      builder.append(", isCharging=");
      builder.append(isCharging);
      builder.append(", isBatterySaverEnabled=");
      builder.append(isBatterySaverEnabled);
      builder.append(")");
      return builder.toString();
   }
}
