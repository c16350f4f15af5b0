/*
 * Reads battery capacity and charging state once, in the constructor, and keeps them in public
 * fields. Each notifyListeners call builds a BatteryData from those fields plus the live
 * battery-saver flag and passes it to every registered BatteryListener. The constructed object is
 * published through the static instance field.
 */
package app.audio2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import app.audio.AudioCallbacks;
import app.settings.AppHelpers;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BatteryMonitor {
   public static BatteryMonitor instance;
   public final Context context;
   public boolean charging;
   public int levelPct;
   /**
    * The copy-on-write list makes notifyListeners iterate a snapshot, so listeners added or
    * removed during a callback only take part in the next pass.
    */
   public final CopyOnWriteArrayList listeners;
   public final PowerManager powerManager;

   public BatteryMonitor(Context context) {
      this.context = context;
      this.listeners = new CopyOnWriteArrayList<>();
      Object service = context.getSystemService("power");
      // Calling getClass() on the service throws a NullPointerException right here if the system
      // service is missing, instead of failing later at first use.
      service.getClass();
      this.powerManager = (PowerManager)service;
      service = context.getSystemService("batterymanager");
      service.getClass();
      BatteryManager batteryManager = (BatteryManager)service;
      AppHelpers.registerScreenReceiver(context);
      this.charging = this.isCharging();
      // BatteryManager.BATTERY_PROPERTY_CAPACITY
      this.levelPct = batteryManager.getIntProperty(4);
      // instance is assigned last, after both fields hold their first readings.
      instance = this;
   }

   public final void notifyListeners() {
      // Only the power-save flag is read fresh on each call; charging and levelPct keep their
      // constructor values unless the public fields are reassigned.
      BatteryData data = new BatteryData(this.levelPct, this.charging, this.powerManager.isPowerSaveMode());
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         BatteryListener listener = (BatteryListener)iterator.next();
         listener.onBatteryChanged(data);
      }

   }

   public final boolean isCharging() {
      IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
      Context context = this.context;
      Intent intent;
      if (Build.VERSION.SDK_INT >= 33) {
         intent = AudioCallbacks.registerReceiver(context, filter);
      } else {
         // Registering a null receiver for the sticky battery intent returns its last broadcast
         // without subscribing to later ones.
         intent = context.registerReceiver(null, filter);
      }

      int status;
      if (intent != null) {
         // A missing intent or a missing status extra gives -1, which is reported as not charging.
         status = intent.getIntExtra("status", -1);
      } else {
         status = -1;
      }

      // 2 = charging, 5 = full
      boolean result = true;
      if (status != 2) {
         if (status != 5) {
            result = false;
         }

         return result;
      } else {
         return true;
      }
   }
}
