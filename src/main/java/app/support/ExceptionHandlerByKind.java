package app.support;

import app.util.a_2;
import app.analytics.EventReporter;
import app.analytics.LoginSyncEvent;
import app.history.SharedLiveDataHolder;
import app.sync2.SyncManager;
import async.ExceptionHandler;
import kotlin.coroutines.CoroutineContext;

// Kind 1 resets the login sync state and reports the failure; the other kinds only print the error.
public final class ExceptionHandlerByKind extends kotlin.coroutines.a_2 implements ExceptionHandler {
	public final int $kind;

	public ExceptionHandlerByKind(kotlin.coroutines.f_2 key, int kind) {
		super(key);
		this.$kind = kind;
	}

	@Override
	public final void handleException(Throwable exception, CoroutineContext context) {
		// Kinds 0, 2 and any unknown value all just print the stack trace.
		switch (this.$kind) {
			case 0:
				exception.printStackTrace();
				break;
			case 1:
				// Sync state is cleared first. The LoginSyncEvent is posted and the failure is
				// logged with the source language only after that.
				SyncManager.runningJob = null;
				SyncManager.syncLock.i(Boolean.FALSE);
				LoginSyncEvent evt = new LoginSyncEvent();
				a_2.o(LoginSyncEvent.class.getName()).e(evt);

				EventReporter.logEventWithArg("DT_Login_sync_failed", SyncManager.sourceLanguage);

				break;
			case 2:
				exception.printStackTrace();
				break;
			default:
				androidx.lifecycle.K_2 liveData = SharedLiveDataHolder.sharedLiveData;
				exception.printStackTrace();
				break;
		}

	}
}
