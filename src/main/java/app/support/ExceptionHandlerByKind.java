/*
 * Coroutine exception handler whose behaviour is fixed by an integer kind at construction. It is
 * registered under the context key passed in, and handleException never rethrows the error.
 */
package app.support;

import app.analytics.EventReporter;
import app.analytics.LoginSyncEvent;
import app.history.SharedLiveDataHolder;
import app.sync2.SyncManager;
import androidx.lifecycle.MutableLiveData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

// Kind 1 resets the login sync state and reports the failure; the other kinds only print the error.
public final class ExceptionHandlerByKind extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	public final int $kind;

	public ExceptionHandlerByKind(CoroutineContext.Key key, int kind) {
		super(key);
		this.$kind = kind;
	}

	@Override
	public final void handleException(CoroutineContext context, Throwable exception) {
		switch (this.$kind) {
			case 0:
				exception.printStackTrace();
				break;
			case 1:
				// Clears the shared running job and posts FALSE with postValue, which may be
				// called from a background thread.
				SyncManager.runningJob = null;
				SyncManager.syncState.postValue(Boolean.FALSE);
				LoginSyncEvent evt = new LoginSyncEvent();
				// Broadcasts a new LoginSyncEvent on the bus channel named after the event class.
				// Observers keyed by that same name receive it.
				LiveEventBus.get(LoginSyncEvent.class.getName()).post(evt);

				// The failure event carries SyncManager.sourceLanguage as its argument.
				EventReporter.logEventWithArg("DT_Login_sync_failed", SyncManager.sourceLanguage);

				break;
			case 2:
				exception.printStackTrace();
				break;
			default:
				MutableLiveData liveData = SharedLiveDataHolder.sharedLiveData;
				exception.printStackTrace();
				break;
		}

	}
}
