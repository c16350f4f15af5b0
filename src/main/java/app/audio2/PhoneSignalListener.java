/*
 * Telephony callback that writes each service-state, signal-level and mobile-data change into a
 * shared SimChangedEvent and then asks the SimStateMonitor to refresh icons, so the event holds
 * the latest reported value of each field. Both constructors store the same monitor and event, and
 * the second one also sets a subscription id.
 */
package app.audio2;

import app.analytics.internal.CrashReporter;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import java.lang.reflect.Field;

public final class PhoneSignalListener extends PhoneStateListener {
   public final SimStateMonitor callback;
   public final SimChangedEvent state;

   public PhoneSignalListener(SimStateMonitor callback, SimChangedEvent state) {
      this.callback = callback;
      this.state = state;
   }

   public PhoneSignalListener(SimStateMonitor callback, int subscriptionId, SimChangedEvent state) {
      this.callback = callback;
      this.state = state;

      // binds the listener to a specific subscription through the hidden field
      try {
         Field field = PhoneStateListener.class.getDeclaredField("mSubId");
         field.setAccessible(true);
         field.set(this, subscriptionId);
      } catch (Exception e) {
         // If the reflective write fails, the exception is only reported and construction still
         // completes.
         CrashReporter.logException(e);
      }

   }

   @Override
   public final void onServiceStateChanged(ServiceState serviceState) {
      serviceState.getClass();
      SimChangedEvent state = this.state;
      state.serviceState = serviceState;
      this.callback.updateIcons();
   }

   @Override
   public final void onSignalStrengthsChanged(SignalStrength strength) {
      strength.getClass();
      SimStateMonitor callback = this.callback;
      callback.getClass();

      int level;
      try {
         level = strength.getLevel();
      } catch (SecurityException e) {
         // Reading the level can throw SecurityException; the monitor is told through
         // reportErrorOnce and a fixed level 4 is stored, so the icon refresh still runs.
         callback.reportErrorOnce(e, 3);
         level = 4;
      }

      SimChangedEvent state = this.state;
      state.level = level;
      this.callback.updateIcons();
   }

   @Override
   public final void onUserMobileDataStateChanged(boolean enabled) {
      SimChangedEvent state = this.state;
      state.isMobileDataEnabled = enabled;
      this.callback.updateIcons();
   }
}
