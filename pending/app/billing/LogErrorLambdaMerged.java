package app.billing;

// Parked in pending/, out of the build: LogErrorLambda's index 2 body, which also clears a sync
// flag (SyncState.running) that is not in the sources. Nothing builds an index 2 catch block; in
// LogErrorLambda.java index 2 now only prints the trace, like index 3.

import app.api.SyncState;
import app.sync2.SyncManager;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

final class LogErrorLambdaMerged {
   int index;
   Throwable error;

   public final Object invokeSuspend(Object result) {
      switch(this.index) {
      case 2: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         // Index 2 prints the trace and clears SyncState.running instead of passing the error to
         // stackTraceToString.
         this.error.printStackTrace();
         SyncManager syncManager = SyncManager.INSTANCE;
         boolean wasRunning = SyncState.running;
         SyncState.running = false;
         return Unit.INSTANCE;
      }
      }
      return Unit.INSTANCE;
   }
}
