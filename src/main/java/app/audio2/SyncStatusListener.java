/*
 * Handles every sync status change by passing a StartupCoroutine for the stored StatusListener to
 * CoroutineLauncher.launch with GlobalScope and the IO dispatcher; the which mask is not passed
 * on, so every kind of change is handled the same way.
 */
package app.audio2;

import android.content.SyncStatusObserver;

import app.actions.StartupCoroutine;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import sync.StatusListener;

public final class SyncStatusListener implements SyncStatusObserver {
   public final StatusListener listener;

   public SyncStatusListener(StatusListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onStatusChanged(int which) {
      StartupCoroutine block = new StartupCoroutine(this.listener, null, 2);
      CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), block, 2);
   }
}
