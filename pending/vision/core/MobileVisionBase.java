/*
 * Ties a shared model handle's lifetime to a vision component. Construction takes a reference on
 * the handle and queues a no-op task to run once the model has loaded. The close method, also
 * fired by the lifecycle ON_DESTROY event, cancels that task and gives the reference back.
 */
package vision.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import model.ModelHandle;

public abstract class MobileVisionBase implements Closeable, LifecycleObserver {
    public static final GmsLogger logger = new GmsLogger("MobileVisionBase", "");
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public final Executor executor;
    public final ModelHandle modelManager;
    public final CancellationTokenSource cancellationSource;

    public MobileVisionBase(ModelHandle logHandler, Executor command) {
        this.modelManager = logHandler;
        this.cancellationSource = new CancellationTokenSource();
        this.executor = command;
        ((AtomicInteger) logHandler.refCount).incrementAndGet();
        // The load-wait task uses this component's cancellation token, so closing before the model
        // loads cancels it, and its failures are only logged.
        Task<?> task = logHandler.callAfterLoad(command, NullCallable.INSTANCE, this.cancellationSource.getToken());
        task.addOnFailureListener(ModelPreloader.failureListener);
    }


    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @KeepForSdk
    public synchronized void close() {
        // getAndSet makes every later close call return here, so the handle is released at most
        // once.
        if (this.closed.getAndSet(true)) {
            return;
        }
        this.cancellationSource.cancel();
        this.modelManager.release(this.executor);
    }
}
