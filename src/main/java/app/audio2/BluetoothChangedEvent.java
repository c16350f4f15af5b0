/*
 * Immutable value holding whether the device has Bluetooth and an adapter state number, compared,
 * hashed and printed using both fields.
 */
package app.audio2;

public final class BluetoothChangedEvent {
   public final boolean doesDeviceHaveBluetooth;
   /**
    * state must be non-null, because equals and hashCode call methods on it directly.
    */
   public final Integer state;

   public BluetoothChangedEvent(boolean doesDeviceHaveBluetooth, Integer state) {
      this.doesDeviceHaveBluetooth = doesDeviceHaveBluetooth;
      this.state = state;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BluetoothChangedEvent)) {
         return false;
      } else {
         BluetoothChangedEvent event = (BluetoothChangedEvent)other;
         if (this.doesDeviceHaveBluetooth != event.doesDeviceHaveBluetooth) {
            return false;
         } else {
            // Integer.equals compares values, so two separately boxed equal states still match.
            return this.state.equals(event.state);
         }
      }
   }

   @Override
   public final int hashCode() {
      boolean hasBluetooth = this.doesDeviceHaveBluetooth;
      // Integer.hashCode is the value itself, so with Bluetooth present and state 12 the hash is
      // 12 + 1231*31 = 38173.
      return this.state.hashCode() + (hasBluetooth ? 1231 : 1237) * 31;
   }

   @Override
   public final String toString() {
      boolean hasBluetooth = this.doesDeviceHaveBluetooth;
      Integer state = this.state;
      StringBuilder builder = new StringBuilder("BluetoothChangedEvent(doesDeviceHaveBluetooth=");
      builder.append(hasBluetooth);
      builder.append(", state=");
      builder.append(state);
      builder.append(")");
      return builder.toString();
   }
}
