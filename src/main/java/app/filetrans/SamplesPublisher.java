package app.filetrans;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

/**
 * Coroutine body that hands a prepared list to the view model's samples LiveData and completes
 * with Unit without suspending. create copies the view model and list into a fresh instance for
 * the new continuation, and invoke runs it immediately.
 */
public final class SamplesPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SampleViewModel viewModel;
   public final List samples;

   public SamplesPublisher(SampleViewModel viewModel, List samples, Continuation $completion) {
      super(2, $completion);
      this.viewModel = viewModel;
      this.samples = samples;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      MutableLiveData liveData = this.viewModel.samples;
      // LiveData.setValue must run on the main thread, so this block has to be launched on a main
      // dispatcher; from an IO thread it would throw.
      liveData.setValue(this.samples);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new SamplesPublisher(this.viewModel, this.samples, $completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SamplesPublisher)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
