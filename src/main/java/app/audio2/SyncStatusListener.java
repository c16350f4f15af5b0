package app.audio2;

import android.content.SyncStatusObserver;

import app.actions.StartupCoroutine;
import app.context.IoContext;
import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import coroutines.MainDispatcher;
import kotlin.coroutines.CoroutineContext;
import scheduler.CoroutineScopeType;
import sync.StatusListener;

public final class SyncStatusListener implements SyncStatusObserver {
   public final StatusListener listener;

   public SyncStatusListener(StatusListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onStatusChanged(int which) {
      CoroutineScopeType scopeType = Dispatchers.scopeType;
      CoroutineContext runner = IoContext.runner;
      StartupCoroutine block = new StartupCoroutine(this.listener, null, 2);
      CoroutineLauncher.launch(MainDispatcher.main, runner, block, 2);
   }
}
