/*
 * Immutable wrapper for one int sound state; two instances are equal when their states match, and
 * the state itself is the hash code.
 */
package app.audio2;

import app.slider.NumberFormatUtils;

public final class SoundChangedEvent {
   public final int state;

   public SoundChangedEvent(int state) {
      this.state = state;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof SoundChangedEvent) {
         return this.state == ((SoundChangedEvent)other).state;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.state;
   }

   @Override
   public final String toString() {
      // The text comes from NumberFormatUtils.wrap, given the state, the class-name prefix and a
      // closing parenthesis.
      return NumberFormatUtils.wrap(this.state, "SoundChangedEvent(state=", ")");
   }
}
